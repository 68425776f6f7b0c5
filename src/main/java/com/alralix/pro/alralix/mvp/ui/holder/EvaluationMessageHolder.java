/*
 * Fills one evaluation-message list row, setting the three TextViews bound by id from an
 * EvaluationInfo's title, content and time.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationMessageResponse;

public class EvaluationMessageHolder extends BaseHolder<EvaluationMessageResponse.EvaluationInfo> {
    @BindView(R.id.tv_system_message_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_system_message_tip)
    protected TextView tvContent;
    @BindView(R.id.tv_system_message_time)
    protected TextView tvTime;

    public EvaluationMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(EvaluationMessageResponse.EvaluationInfo item, int position) {
        tvTitle.setText(item.getMessageTitle());
        tvContent.setText(item.getMessageContent());
        tvTime.setText(item.getTime());
    }
}
