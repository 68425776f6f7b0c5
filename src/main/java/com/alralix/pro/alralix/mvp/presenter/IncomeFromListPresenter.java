/*
 * Fills an income list whose first row is always a filter header, and reloads it when a filter
 * type or a date range is chosen. setupList must run first: it creates the adapter and header,
 * attaches them to the RecyclerView and does the first load, and the header's listener then drives
 * later loads. page and the optional start and end dates are kept between loads, so a date range
 * stays applied when the filter changes, and the filter stays applied when the dates change.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.IncomeList;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.IncomeFromListResponse;
import com.alralix.pro.alralix.mvp.model.entity.WalletResponse;
import com.alralix.pro.alralix.mvp.ui.adapter.IncomeFromListAdapter;
import com.alralix.pro.alralix.mvp.ui.adapter.IncomeFromListAdapter_Impl;
import com.alralix.pro.alralix.mvp.ui.holder.IncomeFromHeaderView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class IncomeFromListPresenter extends BasePresenter<IncomeList.Model, IncomeList.View2> {
    private RxErrorHandler errorHandler;
    private IncomeFromListAdapter adapter;
    /**
     * Holds the filter type plus one rather than a page position. It is passed as the second
     * argument to the model, while the next two arguments are fixed at 1 and 100.
     */
    private int page;
    /**
     * The same header object is put back at position 0 on every load.
     */
    private IncomeFromHeaderView.FilterState header;
    private String startDate;
    private String endDate;

    public IncomeFromListPresenter(IncomeList.Model model, IncomeList.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void setupList(RecyclerView list, WalletResponse.Data walletBean) {
        adapter = new IncomeFromListAdapter_Impl();
        header = new IncomeFromHeaderView.FilterState(walletBean, 0);
        list.setLayoutManager(mRootView.getLayoutManager());
        list.setAdapter(adapter);
        mRootView.showNoData(false);
        page = 1;
        loadList();
        adapter.createHeaderBinder().setFilterListener(new IncomeFromHeaderView.FilterListener() {
            @Override
            public void onFilterSelected(int type) {
                // Type 0 maps to 1, the value used for the first load; type 1 maps to 2, and so
                // on.
                page = type + 1;
                loadList();
            }

            @Override
            public void onDateSelectRequested() {

                mRootView.openDateSelector();
            }
        });
    }

    /**
     * If either argument is null, the next load uses the undated request; if both are non-null, it
     * uses the dated one.
     */
    public void setDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        loadList();
    }

    private void loadList() {
        // The list is emptied and reset to just the header before the request, so rows from an
        // earlier load are dropped and new results are appended after the header.
        adapter.getItems().clear();
        adapter.getItems().add(header);
        adapter.notifyDataSetChanged();
        mRootView.showLoading();
        Observable<IncomeFromListResponse> observable;
        if (startDate != null && endDate != null) {
            observable = mModel.fetchIncomeListByDate(GlobalUserInfoEntity.getInstance().getUserId(), page, 1, 100, startDate, endDate);
        } else {
            observable = mModel.fetchIncomeList(GlobalUserInfoEntity.getInstance().getUserId(), page, 1, 100);
        }
        // doOnTerminate fires on both completion and error, so the loading indicator is hidden
        // whichever way the request ends.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnTerminate(()-> {
                    mRootView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<IncomeFromListResponse>(errorHandler) {
                    @Override
                    public void onNext(IncomeFromListResponse incomeFromListResponse) {
                        handleIncomeList(incomeFromListResponse);
                    }

                    private void handleIncomeList(IncomeFromListResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            List<IncomeFromListResponse.Item> itemList = response.getData().getDataList();
                            // An empty data list leaves only the header; showNoData was set to
                            // false in setupList and is not changed here.
                            adapter.getItems().addAll(itemList);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }
}
