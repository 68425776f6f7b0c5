/*
 * Shows EarnestResponse.EarnestInfo items in item_earnest rows, each built by an EarnestHolder
 * that receives the presenter this adapter was created with.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.EarnestResponse;
import com.alralix.pro.alralix.mvp.presenter.EarnestPresenter;
import com.alralix.pro.alralix.mvp.ui.holder.EarnestHolder;

import java.util.List;

public class EarnestAdapter extends DefaultAdapter<EarnestResponse.EarnestInfo> {

    /**
     * Held only to hand the same instance to every holder getHolder creates; it is never replaced
     * after construction.
     */
    private EarnestPresenter presenter;

    public EarnestAdapter(List<EarnestResponse.EarnestInfo> infos, EarnestPresenter presenter) {

        super(infos);
        this.presenter = presenter;
    }

    @Override
    public BaseHolder<EarnestResponse.EarnestInfo> getHolder(View view, int viewType) {

        return new EarnestHolder(view, presenter);
    }

    @Override
    public int getLayoutId(int viewType) {

        return R.layout.item_earnest;
    }
}
