/*
 * Wraps VipPayModule as a Factory for VipPurchase.View2. get calls provideVipPayView, which reads
 * getVipPayView and rejects null, and create is a static shorthand for the constructor.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.VipPurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the VipPurchase.View2 stored in VipPayModule, the same reference each time.
 */
public final class VipPayViewFactory implements Factory<VipPurchase.View2> {
    private final VipPayModule module;

    public VipPayViewFactory(VipPayModule module) {
        this.module = module;
    }

    @Override
    public VipPurchase.View2 get() {
        return provideVipPayView();
    }

    public VipPurchase.View2 provideVipPayView() {
        // A VipPayModule constructed with a null view makes this throw NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.getVipPayView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VipPurchase.View2> create(VipPayModule module) {
        return new VipPayViewFactory(module);
    }
}
