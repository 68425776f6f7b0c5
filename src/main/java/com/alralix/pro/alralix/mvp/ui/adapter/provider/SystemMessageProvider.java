/*
 * Renders SystemMessage entries, which EarnestPayPlugin sends with the paid amount as the title,
 * in the same row layout used for deposit messages. newView caches the single TextView in the view
 * tag, and bindView shows the title with a currency sign. The summary is a fixed deposit label,
 * and tapping a row opens VIPPayActivity.
 */
package com.alralix.pro.alralix.mvp.ui.adapter.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = SystemMessage.class,
        showReadState = true,
        showSummaryWithName = false,
        showPortrait = true,
        centerInHorizontal = false)
public class SystemMessageProvider extends IContainerItemProvider.MessageProvider<SystemMessage> {

    @Override
    public void bindView(View view, int i, SystemMessage systemMessage, UIMessage uiMessage) {
        updateTitleView(view, i, systemMessage, uiMessage);
    }

    @Override
    public Spannable getContentSummary(SystemMessage systemMessage) {
        return buildSummary(systemMessage);
    }

    @Override
    public void onItemClick(View view, int i, SystemMessage systemMessage, UIMessage uiMessage) {
        openVipPage(view, i, systemMessage, uiMessage);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // This reuses the earnest layout and its money TextView id, so both message types look
        // alike.
        View view = LayoutInflater.from(context).inflate(R.layout.item_earnest_message, null);
        SystemViewHolder holder = new SystemViewHolder();
        holder.titleView = view.findViewById(R.id.tv_earnest_message_money);
        view.setTag(holder);
        return view;
    }

    public void updateTitleView(View view, int i, SystemMessage systemMessage, UIMessage uiMessage) {
        SystemViewHolder holder = (SystemViewHolder) view.getTag();
        String title = systemMessage.getTitle();
        // The sign is added only when the title contains none anywhere: 50 becomes ￥50, while ￥50
        // stays as it is.
        if (!title.contains("￥")) {
            title = "￥" + title;
        }
        holder.titleView.setText(title);
    }

    public Spannable buildSummary(SystemMessage testMessage) {
        // The summary ignores the message and is always the same text.
        return new SpannableString("定金消息");
    }

    public void openVipPage(View view, int i, SystemMessage systemMessage, UIMessage uiMessage) {
        //跳转VIP充值页面
        ArmsUtils.startActivity(VIPPayActivity.class);
    }

    private static class SystemViewHolder {
        private TextView titleView;
    }
}
