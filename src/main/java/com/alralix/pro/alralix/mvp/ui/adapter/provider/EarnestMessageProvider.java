/*
 * Renders EarnestMessage entries in the conversation list. The annotation ties this provider to
 * that message class. newView inflates a row and caches its money TextView in the view tag, and
 * bindView fills that view from the message. The summary shown outside the chat is built from the
 * same money value, and tapping a row does nothing.
 */
package com.alralix.pro.alralix.mvp.ui.adapter.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.EarnestMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = EarnestMessage.class,
        showReadState = true,
        showSummaryWithName = false,
        showPortrait = true,
        centerInHorizontal = false)
public class EarnestMessageProvider extends IContainerItemProvider.MessageProvider<EarnestMessage> {

    @Override
    public void bindView(View view, int i, EarnestMessage testMessage, UIMessage uiMessage) {
        updateMoneyView(view, i, testMessage, uiMessage);
    }

    @Override
    public Spannable getContentSummary(EarnestMessage testMessage) {
        return buildSummary(testMessage);
    }

    @Override
    public void onItemClick(View view, int i, EarnestMessage testMessage, UIMessage uiMessage) {
        onContentClick(view, i, testMessage, uiMessage);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The layout is inflated with no parent. The holder is stored as the tag so that later
        // binds skip findViewById.
        View view = LayoutInflater.from(context).inflate(R.layout.item_earnest_message, null);
        EarnestViewHolder holder=new EarnestViewHolder();
        holder.moneyView=view.findViewById(R.id.tv_earnest_message_money);
        view.setTag(holder);
        return view;
    }

    public void updateMoneyView(View view, int i, EarnestMessage testMessage, UIMessage uiMessage){
       // This relies on the tag set in newView, so the view must have been created by newView.
       EarnestViewHolder holder = (EarnestViewHolder) view.getTag();
        holder.moneyView.setText(testMessage.getMoney());

    }

    public Spannable buildSummary(EarnestMessage testMessage) {
        // A null message gives an empty summary. A money value of 100 gives 定金：￥100.
        return new SpannableString(testMessage == null ? "" : "定金：￥" + testMessage.getMoney());
    }

    public void onContentClick(View view, int i, EarnestMessage testMessage, UIMessage uiMessage) {
    }

    private class EarnestViewHolder{
        private TextView moneyView;
    }
}
