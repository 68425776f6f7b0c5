/*
 * Implements UserInfoContract.Model without a repository manager, because the protected
 * constructor hands null to BaseModel.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.UserInfoContract;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.Observable;

public class SystemMessageFragmentModel extends BaseModel implements UserInfoContract.Model {

    /**
     * Being protected, this constructor can be called only from subclasses or the same package.
     */
    protected SystemMessageFragmentModel() {
        super(null);
    }

    @Override
    public Observable<SimpleUserInfoResponse> fetchUserInfo(int userId) {
        return null;
    }
}
