/*
 * Contract for an income list with optional date filtering. Model fetches a page by user id, type,
 * start and size, or the same page bounded by start and end dates. View2 exposes its Activity and
 * layout manager, opens a date selector and toggles a no-data state.
 */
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

        void openDateSelector();

        void showNoData(boolean noData);
    }

    interface Model extends IModel {

        Observable<IncomeFromListResponse> fetchIncomeList(int userId, int type, int start, int size);

        /**
         * Same order as fetchIncomeList. Dates are Strings.
         */
        Observable<IncomeFromListResponse> fetchIncomeListByDate(int userId, int type, int start, int size, String startDate, String endDate);
    }
}
