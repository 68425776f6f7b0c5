/*
 * A plain BaseModel with only a constructor; SearchModel extends it to reuse the repository
 * manager wiring.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.EmptyModelContract;

public class UserChildModel extends BaseModel implements EmptyModelContract {

    public UserChildModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
