/*
 * Minimal contract: the view only exposes its current Activity and the model adds nothing to
 * IModel.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SimpleViewContract {
    interface View2 extends IView {
        Activity currentActivity();
    }
    interface Model extends IModel {
    }
}
