/*
 * A notice list screen whose model fetches SystemNoticeResponse pages. Its view toggles an empty
 * state and exposes its Activity and layout manager.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.SystemNoticeResponse;

import io.reactivex.Observable;

public interface SystemNoticeContract {
    interface View2 extends IView {

        Activity currentActivity();
        void showNoData(boolean noData);

        RecyclerView.LayoutManager getLayoutManager();
    }
    interface Model extends IModel {
        /**
         * Takes the page as an int, so a caller that loads more pages passes each page number in
         * turn.
         */
        Observable<SystemNoticeResponse> fetchNotices(int page);
    }
}
