/*
 * Fills one circle-list row: it loads the poster's avatar, picks which badge to show from the
 * poster's sex and auth or VIP flags, and writes the nickname and post text as one line with the
 * nickname tinted. Every value comes from the item passed to setData.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.base.BaseHolder;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.CircleListResponse;

public class CircleListHolder extends BaseHolder<CircleListResponse.CircleListItem> {
    @BindView(R.id.iv_circle_list_item_avatar)
    protected ImageView ivCircleListItemAvatar;
    @BindView(R.id.iv_circle_list_item_vip_or_auth_tag)
    protected ImageView ivAuthOrVIPTag;
    @BindView(R.id.tv_circle_list_item_content)
    protected TextView tvContent;
    @BindView(R.id.tv_circle_list_item_create_time)
    protected TextView tvPublishTime;

    public CircleListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CircleListResponse.CircleListItem data, int position) {
        ImageLoader.getInstance().loadAvatar(itemView.getContext(), ivCircleListItemAvatar, data.getAvatar());
        // Badge rule: a missing or empty sex hides the badge; sex "G" shows the auth badge only
        // when isAuth is 1; any other sex shows the VIP badge only when isVIP is 1. Every path
        // sets visibility, so a reused row never shows a leftover badge.
        if (ObjectUtils.isNotEmpty(data.getSex())) {
            if (data.getSex().equals("G")) {
                if (data.getIsAuth() == 1) {
                    ivAuthOrVIPTag.setVisibility(View.VISIBLE);
                    ivAuthOrVIPTag.setImageResource(R.mipmap.ic_attestation);
                } else {
                    ivAuthOrVIPTag.setVisibility(View.GONE);
                }
            } else {
                if (data.getIsVIP() == 1) {
                    ivAuthOrVIPTag.setVisibility(View.VISIBLE);
                    ivAuthOrVIPTag.setImageResource(R.mipmap.icon_vip_label);
                } else {
                    ivAuthOrVIPTag.setVisibility(View.GONE);
                }
            }
        } else {
            ivAuthOrVIPTag.setVisibility(View.GONE);
        }
        // Nickname and content are joined with one space, and the span covers only the nickname's
        // characters; e.g. nick "Amy" and content "hi" give "Amy hi", with indices 0 to 3 ("Amy")
        // colored.
        String content = data.getNick() +" "+ data.getContent();
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_green_blue)), 0, data.getNick().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        tvPublishTime.setText(data.getPublishTime());
    }
}
