/*
 * Fetches paged income records from WalletApi, either unbounded or limited to a start and end
 * time. Both methods pass their arguments through unchanged and read no user state.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.IncomeList;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.IncomeFromListResponse;

import io.reactivex.Observable;

public class IncomeFromListModel extends BaseModel implements IncomeList.Model {

    public IncomeFromListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<IncomeFromListResponse> fetchIncomeList(int idType, int page, int pageSize, int type) {

        // No user id is added here; idType, page, pageSize and type go out in that order.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getIncomeRecords(idType, page, pageSize, type);
    }

    @Override
    public Observable<IncomeFromListResponse> fetchIncomeListByDate(int idType, int page, int pageSize, int type, String startTime, String endTime) {

        // startTime and endTime are sent as the strings given, and their format is not checked
        // here.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getIncomeRecordsByTime(idType, page, pageSize, type, startTime, endTime);
    }
}
