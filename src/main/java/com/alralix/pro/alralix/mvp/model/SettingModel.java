/*
 * Holds no requests of its own and only passes the repository manager to BaseModel to satisfy
 * SimpleViewContract.Model.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.SimpleViewContract;

public class SettingModel extends BaseModel implements SimpleViewContract.Model {

    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
