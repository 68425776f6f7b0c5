/*
 * Shows EvaluationMessageResponse.EvaluationInfo items in the same item_system_message layout as
 * the other message lists, with an EvaluationMessageHolder binding each row.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationMessageResponse;
import com.alralix.pro.alralix.mvp.ui.holder.EvaluationMessageHolder;

import java.util.List;

public class EvaluationMessageAdapter extends DefaultAdapter<EvaluationMessageResponse.EvaluationInfo> {

    public EvaluationMessageAdapter(List<EvaluationMessageResponse.EvaluationInfo> infos) {

        super(infos);
    }

    /**
     * A single view type is used, so every row gets the same holder class regardless of viewType.
     */
    @Override
    public BaseHolder<EvaluationMessageResponse.EvaluationInfo> getHolder(View view, int viewType) {

        return new EvaluationMessageHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {

        return R.layout.item_system_message;
    }
}
