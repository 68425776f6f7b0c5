/*
 * Supplies the user-info list from NewUserModule.provideUserList, which starts empty and is a new
 * ArrayList on every get().
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewUserModule_ProvideUserListFactory implements Factory<List<UserListResponse.UserListInfo>> {
    private final NewUserModule module;

    public NewUserModule_ProvideUserListFactory(NewUserModule module){
        this.module = module;
    }

    @Override
    public List<UserListResponse.UserListInfo> get() {
        // Because nothing is cached here, two get() calls return two different lists, and filling
        // one leaves the other empty; null would throw NullPointerException.
        return Preconditions.checkNotNull(this.module.provideUserList(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<UserListResponse.UserListInfo>> create(NewUserModule module){
        return new NewUserModule_ProvideUserListFactory(module);
    }
}
