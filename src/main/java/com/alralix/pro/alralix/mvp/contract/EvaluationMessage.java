/*
 * Contract for an evaluation message list with the same shape as EarnestMessage2. Model has a
 * single RxJava fetch with no arguments, and View2 exposes its host Activity and layout manager
 * plus no-data and empty toggles.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationMessageResponse;

import io.reactivex.Observable;

public interface EvaluationMessage {

    interface View2 extends IView {
        Activity getHostActivity();

        RecyclerView.LayoutManager getLayoutManager();

        void showNoData(boolean noData);

        void showEmpty(boolean empty);
    }

    interface Model extends IModel {

        Observable<EvaluationMessageResponse> fetchEvaluationMessages();
    }
}
