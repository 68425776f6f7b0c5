/*
 * Supplies the earnest-detail bindings: the view given to the constructor, and an
 * EarnestDetailModel returned unchanged as EarnestDetail.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.EarnestDetail;
import com.alralix.pro.alralix.mvp.model.EarnestDetailModel;

public class EarnestDetailModule {
    private EarnestDetail.View2 view;

    public EarnestDetailModule(EarnestDetail.View2 view) {
        this.view = view;
    }

    public EarnestDetail.View2 getView() {
        return view;
    }

    public EarnestDetail.Model providePresenter(EarnestDetailModel model) {
        return model;
    }
}
