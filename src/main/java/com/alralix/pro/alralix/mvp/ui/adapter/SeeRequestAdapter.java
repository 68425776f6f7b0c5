/*
 * Shows SeeRequestResponse.SeeRequestInfo items in item_see_request rows, each built by a
 * SeeRequestHolder that receives this adapter's presenter.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.SeeRequestResponse;
import com.alralix.pro.alralix.mvp.presenter.SeeRequestPresenter;
import com.alralix.pro.alralix.mvp.ui.holder.SeeRequestHolder;

import java.util.List;

public class SeeRequestAdapter extends DefaultAdapter<SeeRequestResponse.SeeRequestInfo> {

    /**
     * Public and reassignable, but each holder gets the value present when getHolder runs, so
     * reassigning it affects only holders created afterwards.
     */
    public SeeRequestPresenter presenter;

    public SeeRequestAdapter(List<SeeRequestResponse.SeeRequestInfo> infos, SeeRequestPresenter presenter) {

        super(infos);

        this.presenter = presenter;
    }

    @Override
    public BaseHolder<SeeRequestResponse.SeeRequestInfo> getHolder(View view, int viewType) {

        return new SeeRequestHolder(view, presenter);
    }

    @Override
    public int getLayoutId(int viewType) {

        return R.layout.item_see_request;
    }
}
