/*
 * Shows one request row and handles its buttons. setData fills the title, content and time, then
 * compares the item's male id with the user id from GlobalUserInfoEntity. When they match, the
 * state tag and all three buttons are hidden; otherwise the item's image state drives the photo
 * button, and its accepted state chooses between the accept and deny buttons and the state tag.
 * One listener serves all three buttons and routes by view id in onItemClick, either to the
 * presenter or to ShowPhotoActivity.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.model.entity.SeeRequestResponse;
import com.alralix.pro.alralix.mvp.presenter.SeeRequestPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.ShowPhotoActivity;

import java.util.ArrayList;

public class SeeRequestHolder extends BaseHolder<SeeRequestResponse.SeeRequestInfo> {
    @BindView(R.id.tv_item_see_request_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_item_see_request_accept_tag)
    protected TextView tvAcceptTag;
    @BindView(R.id.tv_item_see_request_tip)
    protected TextView tvContentTip;
    @BindView(R.id.tv_item_see_request_time)
    protected TextView tvTime;
    @BindView(R.id.tv_item_see_request_his_photo)
    protected TextView tvHisPhoto;
    @BindView(R.id.tv_item_see_request_accept)
    protected TextView tvAccept;
    @BindView(R.id.tv_item_see_request_deny)
    protected TextView tvDeny;

    /**
     * Receives accept and deny responses; it is set at construction and never replaced.
     */
    private SeeRequestPresenter presenter;

    public SeeRequestHolder(View itemView, SeeRequestPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        // UserInfoLoader.loadUserInfo runs each time a holder is created, before any row is bound.
        UserInfoLoader.loadUserInfo();
    }

    @Override
    public void setData(SeeRequestResponse.SeeRequestInfo item, int position) {
        tvTitle.setText(item.getTitle());
        tvContentTip.setText(item.getContent());
        tvTime.setText(item.getTime());
        if (item.getMaleId() == GlobalUserInfoEntity.getInstance().getUserId()) {       //我是男方
            // 已接受|已拒绝|查看他的照片
            tvAcceptTag.setVisibility(View.GONE);
            tvHisPhoto.setVisibility(View.GONE);
            tvDeny.setVisibility(View.GONE);
            tvAccept.setVisibility(View.GONE);
        } else {     //我是女方
            // Image status 1 hides the photo button; any other value shows it.
            if (item.getImageStatus() == 1) {
                tvHisPhoto.setVisibility(View.GONE);
            } else {
                tvHisPhoto.setVisibility(View.VISIBLE);
            }
            // The listener captures this item, so binding the row again replaces it with a
            // listener for the new item.
            View.OnClickListener listener = v -> {
                onItemClick(item, v);
            };
            tvHisPhoto.setOnClickListener(listener);
            // A state other than 0, 1 or 2 matches no case, so the accept, deny and tag views keep
            // whatever a previous bind left them.
            switch (item.getAcceptedState()) {
                case 0:         //未接受和拒绝
                    tvAccept.setVisibility(View.VISIBLE);
                    tvDeny.setVisibility(View.VISIBLE);
                    tvAcceptTag.setVisibility(View.GONE);
                    // Accept and deny get listeners only in state 0; in states 1 and 2 both
                    // buttons are hidden.
                    tvAccept.setOnClickListener(listener);
                    tvDeny.setOnClickListener(listener);
                    break;
                case 1:                     //已接受
                    tvAcceptTag.setVisibility(View.VISIBLE);
                    tvAcceptTag.setText(itemView.getContext().getString(R.string.s_accepted));
                    tvAcceptTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_green_blue));
                    tvDeny.setVisibility(View.GONE);
                    tvAccept.setVisibility(View.GONE);
                    break;
                case 2:                     //已拒绝
                    tvAcceptTag.setVisibility(View.VISIBLE);
                    tvAcceptTag.setText(itemView.getContext().getString(R.string.s_denied));
                    tvAcceptTag.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_text_99));
                    tvDeny.setVisibility(View.GONE);
                    tvAccept.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void onItemClick(SeeRequestResponse.SeeRequestInfo item, View v) {
        switch (v.getId()) {
            case R.id.tv_item_see_request_accept:
                presenter.respondToRequest(item.getId(), true);
                break;
            case R.id.tv_item_see_request_deny:
                presenter.respondToRequest(item.getId(), false);
                break;
            case R.id.tv_item_see_request_his_photo:
                Intent intent = new Intent(itemView.getContext(), ShowPhotoActivity.class);
                ArrayList<Photo> list = new ArrayList<>(1);
                Photo p = new Photo();
                // The photo activity receives a list with one Photo of type 2 whose address is the
                // request photo, plus the message id.
                p.setImgType(2);
                p.setImgAddress(item.getRequestPhoto());
                list.add(p);
                intent.putExtra("photoList", list);
                intent.putExtra("messageId", item.getId());
                // The item view's context is cast to Activity, so the list must be inflated with
                // an Activity context; the result returns to that Activity with request code 201.
                ArmsUtils.startActivityForResult((Activity) itemView.getContext(), intent, 201);
                break;
        }
    }
}
