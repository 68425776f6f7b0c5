/*
 * Displays one earnest-related message row by copying the message's title, content and time
 * straight into three text views, with no formatting and no state kept.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.EarnestMessageResponse;

public class EarnestMessageHolder extends BaseHolder<EarnestMessageResponse.EarnestMessageInfo> {
    @BindView(R.id.tv_system_message_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_system_message_tip)
    protected TextView tvContent;
    @BindView(R.id.tv_system_message_time)
    protected TextView tvTime;

    public EarnestMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(EarnestMessageResponse.EarnestMessageInfo data, int position) {
        // Values are shown exactly as the record holds them; nothing is trimmed, formatted or
        // hidden when empty.
        tvTitle.setText(data.getMessageTitle());
        tvContent.setText(data.getMessageContent());
        tvTime.setText(data.getTime());
    }
}
