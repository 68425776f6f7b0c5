// Replacement for MVPArms (me.jessyan:arms), which no registry serves: the presenter side of MVP.
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
