/*
 * Contract for a paged circle list: Model has separate RxJava calls for the first load and for
 * loading more by page number. View2 shows the resulting CircleListResponse or an empty view.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.CircleListResponse;

import io.reactivex.Observable;

public interface CircleList {

    interface View2 extends IView {

        void showCircleList(CircleListResponse response);

        void showEmptyView();
    }

    interface Model extends IModel {

        Observable<CircleListResponse> fetchCircleList(int page);

        Observable<CircleListResponse> fetchMoreCircleList(int page);
    }
}
