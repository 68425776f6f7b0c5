// Replacement for MVPArms (me.jessyan:arms), which no registry serves: sets BaseFragment.mPresenter (the
// injectMPresenter step of the generated members injector).
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
