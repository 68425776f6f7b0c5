/*
 * Shows SystemNoticeResponse.SystemNoticeInfo items in the shared item_system_message layout, each
 * bound by a SystemMessageHolder, with one view type and no extra state.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.SystemNoticeResponse;
import com.alralix.pro.alralix.mvp.ui.holder.SystemMessageHolder;

import java.util.List;

public class SystemNoticeAdapter extends DefaultAdapter<SystemNoticeResponse.SystemNoticeInfo> {

    public SystemNoticeAdapter(List<SystemNoticeResponse.SystemNoticeInfo> infos) {

        super(infos);
    }

    /**
     * A new holder is made for each inflated row view; viewType is not consulted.
     */
    @Override
    public BaseHolder<SystemNoticeResponse.SystemNoticeInfo> getHolder(View view, int viewType) {

        return new SystemMessageHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {

        return R.layout.item_system_message;
    }
}
