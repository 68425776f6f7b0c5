package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.IncomeFromListResponse;

import io.reactivex.Observable;

public interface IncomeList {

    interface View2 extends IView {

        Activity getHostActivity();

        RecyclerView.LayoutManager getLayoutManager();

        /**
         * Lets old rows be dropped before a refresh.
         */
        void clearList();

        void setRefreshing(boolean refreshing);
    }

    interface Model extends IModel {

        Observable<IncomeFromListResponse> fetchIncmeList(int page, int pageSize, int userId, int type);

        /**
         * type comes before userId here, the reverse of fetchIncmeList. Dates are Strings.
         */
        Observable<IncomeFromListResponse> fetchIncomeListByDate(int page, int pageSize, int type, int userId, String startDate, String endDate);
    }
}
