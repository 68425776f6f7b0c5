/*
 * A request list screen whose model fetches a SeeRequestResponse and updates one request by id.
 * Its view toggles an empty state and exposes its Activity and layout manager.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.SeeRequestResponse;

import io.reactivex.Observable;

public interface SeeRequestContract {
    interface View2 extends IView {

        void showNoData(boolean noData);

        Activity currentActivity();

        RecyclerView.LayoutManager getLayoutManager();
    }
    interface Model extends IModel {
        Observable<SeeRequestResponse> fetchSeeRequests();
        /**
         * The agree flag selects between the two outcomes for the same requestId.
         */
        Observable<BaseResponse> updateRequest(int requestId,boolean agree);
    }
}
