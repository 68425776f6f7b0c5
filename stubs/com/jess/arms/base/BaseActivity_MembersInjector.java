// Replacement for MVPArms (me.jessyan:arms), which no registry serves: sets BaseActivity.mPresenter (the
// injectMPresenter step of the generated members injector).
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
