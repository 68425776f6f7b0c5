/*
 * Pairs an update view that exposes its current Activity with a model whose fetchUpdate emits an
 * UpdateResponse as an RxJava Observable.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.UpdateResponse;

import io.reactivex.Observable;

public interface AppUpdateContract {
    interface View2 extends IView {

        Activity currentActivity();
    }
    interface Model extends IModel {
        Observable<UpdateResponse> fetchUpdate();
    }
}
