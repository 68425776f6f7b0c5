// Replacement for MVPArms (me.jessyan:arms), which no registry serves: the view side of MVP.
package com.jess.arms.mvp;

import android.content.Intent;

import com.jess.arms.utils.ArmsUtils;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void killMyself() {
    }

    /**
     * This method is abstract in MVPArms; here it shows a Toast by default.
     */
    default void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    default void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }
}
