/*
 * Fills one system notice row by writing a SystemNoticeInfo's title, content and creation time
 * into three TextViews bound by id.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.SystemNoticeResponse;

public class SystemMessageHolder extends BaseHolder<SystemNoticeResponse.SystemNoticeInfo> {
    @BindView(R.id.tv_system_message_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_system_message_tip)
    protected TextView tvContent;
    @BindView(R.id.tv_system_message_time)
    protected TextView tvTime;

    public SystemMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SystemNoticeResponse.SystemNoticeInfo item, int position) {
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        tvTime.setText(item.getCreateAt());
    }
}
