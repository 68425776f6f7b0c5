/*
 * Contract for a paged user list: Model fetches a page by page number and page size and updates a
 * user's relation. View2 exposes its Activity, its layout manager and an adapter typed as
 * ScrollListener, and toggles a no-data state.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.listener.ScrollListener;

import io.reactivex.Observable;

public interface PagedUserList {

    interface View2 extends IView {

        void showNoData(boolean noData);

        Activity getHostActivity();

        ScrollListener getUserAdapter();

        RecyclerView.LayoutManager getLayoutManager();
    }

    interface Model extends IModel {

        Observable<UserListResponse> fetchUserList(int page, int pageSize);

        Observable<BaseResponse> updateRelation(int userId, int relation);
    }
}
