/*
 * Shows EarnestMessageResponse.EarnestMessageInfo items as rows of the shared item_system_message
 * layout, each bound by an EarnestMessageHolder; the adapter adds no state of its own.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.EarnestMessageResponse;
import com.alralix.pro.alralix.mvp.ui.holder.EarnestMessageHolder;

import java.util.List;

public class EarnestMessageAdapter extends DefaultAdapter<EarnestMessageResponse.EarnestMessageInfo> {

    public EarnestMessageAdapter(List<EarnestMessageResponse.EarnestMessageInfo> infos) {

        super(infos);
    }

    @Override
    public BaseHolder<EarnestMessageResponse.EarnestMessageInfo> getHolder(View view, int viewType) {

        return new EarnestMessageHolder(view);
    }

    /**
     * Every row uses one layout, so viewType is ignored here and in getHolder.
     */
    @Override
    public int getLayoutId(int viewType) {

        return R.layout.item_system_message;
    }
}
