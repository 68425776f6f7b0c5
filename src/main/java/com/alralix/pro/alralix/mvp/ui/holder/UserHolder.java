/*
 * Binds one user list entry to a row and sends taps on the row's action button back to a callback
 * supplied by the caller. The two constructor flags fix the row's mode. In blacklist mode the
 * action button is a block or unblock text button, otherwise it is a collect toggle icon, and
 * enroll mode hides it in favour of a link that opens the user's enrollment photo. setData sets
 * the visibility and content of each view it touches on every call and registers click handlers
 * that capture the current data and position.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.base.BaseHolder;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.activity.ShowPhotoActivity;
import com.alralix.pro.alralix.mvp.ui.listener.Callback;
import com.alralix.pro.alralix.mvp.ui.listener.PagingListener;
import com.alralix.pro.alralix.mvp.ui.listener.ScrollListener;

import java.util.ArrayList;

public class UserHolder extends BaseHolder<UserListResponse.UserListInfo> {

    @BindView(R.id.iv_avatar)
    protected ImageView ivAvatar;               //头像
    @BindView(R.id.iv_avatar_vip_or_auth_label)
    protected ImageView ivVIPOrAuthLabel;       //头像右下角VIP或认证标签

    @BindView(R.id.tv_item_display_name)
    protected TextView tvName;                  //用户名
    @BindView(R.id.tv_item_brief_personal_info)
    protected TextView tvBriefInfo;             //年龄和身高

    @BindView(R.id.tv_item_brief_evaluate)
    protected TextView tvBriefEvaluate;         //距离，在线状态
    @BindView(R.id.tv_item_img_num)
    protected TextView tvImgNum;                //图片数量
    @BindView(R.id.tv_item_img_type)
    protected TextView tvImgType;               //图片类型

    @BindView(R.id.tv_item_collect_and_black)
    protected TextView tvCollectOrBlack;        //收藏或加入黑名单
    @BindView(R.id.ll_evaluate_labels)
    protected LinearLayout llEvaluateLabels;    //评价标签
    @BindView(R.id.tv_check_enroll_image)
    protected TextView tvCheckEnrollImage;      //查看报名大图

    /**
     * Expected to implement ScrollListener in blacklist mode and PagingListener otherwise, because
     * onCollectOrBlackClick casts it to one of those.
     */
    private Callback listener;
    private boolean blackListMode;

    private boolean enrollMode;


    public UserHolder(View itemView, boolean blackListMode, boolean enrollMode, Callback listener) {
        super(itemView);
        this.listener = listener;
        this.blackListMode = blackListMode;
        this.enrollMode = enrollMode;
    }

    @Override
    public void setData(final UserListResponse.UserListInfo data, final int position) {

        //头像
        ImageLoader.getInstance().loadAvatar(itemView.getContext(), ivAvatar, data.getAvartar());
        //VIP还是认证标签
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            // The badge depends on the viewing user's own sex. When it is 0, every row shows an
            // auth badge: types 1 and 2 share one icon, type 3 has another, and unauthenticated
            // users get a third. For any other value, only VIP users show a badge.
            ivVIPOrAuthLabel.setVisibility(View.VISIBLE);
            if (data.getAuth() == 1) {    //是认证用户
                switch (data.getAuthe_type()) {
                    case 1:
                    case 2:
                        ivVIPOrAuthLabel.setImageResource(R.mipmap.autheicon2);
                        break;
                    case 3:
                        ivVIPOrAuthLabel.setImageResource(R.mipmap.autheicon3);
                        break;
                }
            } else {
                ivVIPOrAuthLabel.setImageResource(R.mipmap.autheicon1);
            }
        } else if (data.getVip() == 1) {  //是vip用户
            ivVIPOrAuthLabel.setVisibility(View.VISIBLE);
            ivVIPOrAuthLabel.setImageResource(R.mipmap.icon_vip_label);
        } else {
            ivVIPOrAuthLabel.setVisibility(View.GONE);
        }
        //昵称
        tvName.setText(data.getNickName());
        //个人基本描述信息：年龄+身高
        tvBriefInfo.setText(data.getAgeHeight());
        //距离+在线状态
        tvBriefEvaluate.setVisibility(View.VISIBLE);
        // The evaluate labels are hidden and the distance line is shown on every bind, so a
        // recycled row never keeps labels.
        llEvaluateLabels.setVisibility(View.GONE);
        // The format string receives the distance first and then the online message.
        tvBriefEvaluate.setText(String.format(itemView.getContext().getString(
                R.string.s_user_item_distance_online), data.getDistance(), data.getOnLineMsg()));
        if (blackListMode) {    //黑名单模式
            // Padding is set in both branches because the same view switches between a padded text
            // button and an unpadded icon background.
            tvCollectOrBlack.setPadding(10, 5, 10, 5);
            // A positive flag (blocked) shows "取消拉黑" on the green background. A flag of 0 or less
            // shows "加入黑名单" on the white background.
            if (data.getBlackListFlag() > 0) {
                tvCollectOrBlack.setBackgroundResource(R.drawable.bg_green_blue_circle_rectangle);
                tvCollectOrBlack.setText("取消拉黑");
                tvCollectOrBlack.setTextColor(itemView.getContext().getResources().getColor(android.R.color.white));
            } else {
                tvCollectOrBlack.setText("加入黑名单");
                tvCollectOrBlack.setTextColor(itemView.getContext().getResources().getColor(R.color.c_text_66));
                tvCollectOrBlack.setBackgroundResource(R.drawable.bg_white_gray_circle_rectangle);
            }
        } else {        //非黑名单模式，是普通模式，收藏内容
            // Clearing the text and padding lets the collect icon fill the view as its background.
            tvCollectOrBlack.setText("");
            tvCollectOrBlack.setPadding(0, 0, 0, 0);
            if (data.getCollectionCount() > 0) {
                tvCollectOrBlack.setBackgroundResource(R.mipmap.ic_collect_on);
            } else {
                tvCollectOrBlack.setBackgroundResource(R.mipmap.ic_collect_off);
            }
        }
        //查看报名大图
        if(enrollMode) {        //报名活动模式
            // Enroll mode hides the button configured above. Both branches set both visibilities,
            // so the two views never show together.
            tvCollectOrBlack.setVisibility(View.GONE);
            tvCheckEnrollImage.setVisibility(View.VISIBLE);
            // The lambda captures this bind's data, so a tap opens the photo of the entry bound
            // most recently.
            tvCheckEnrollImage.setOnClickListener(v -> showEnrollPhoto(data, v));
        } else {
            tvCheckEnrollImage.setVisibility(View.GONE);
            tvCollectOrBlack.setVisibility(View.VISIBLE);
        }

        //图片类型 2:付费 3:申请
        if (data.getSeeType() == 3) {    //申请查看
            tvImgType.setVisibility(View.VISIBLE);
            tvImgType.setText(itemView.getContext().getString(R.string.s_apply_for_detail_text));
            tvImgType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.ic_applyalbum),
                    null, null, null);
            tvImgType.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_text_40d0bc));
        } else if (data.getSeeType() == 2) {        //付费查看
            tvImgType.setVisibility(View.VISIBLE);
            tvImgType.setText(itemView.getContext().getString(R.string.s_pay_for_photos_text));
            tvImgType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.ic_payalbum),
                    null, null, null);
            tvImgType.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_light_gold_text));
        } else {
            // Any other seeType, for example 0 or 1, hides the label.
            tvImgType.setVisibility(View.GONE);
        }

        //图片数量
        if (data.getImagesCount() > 0) {
            // A count of 0 or less hides the badge, while a count of 5 shows "5".
            tvImgNum.setVisibility(View.VISIBLE);
            tvImgNum.setText(String.valueOf(data.getImagesCount()));
        } else {
            tvImgNum.setVisibility(View.GONE);
        }

        // The handler is registered again on every bind so that it uses the current data and
        // position rather than those from an earlier bind.
        tvCollectOrBlack.setOnClickListener(v -> onCollectOrBlackClick(data, position, v));

    }

    /**
     * Wraps the single imagePath in a one-element Photo list under the "photoList" extra and
     * starts ShowPhotoActivity through ArmsUtils.
     */
    private void showEnrollPhoto(UserListResponse.UserListInfo data, View view) {

        ArrayList<Photo> photos = new ArrayList<>();
        Photo photo = new Photo();
        photo.setImgAddress(data.getImagePath());
        photos.add(photo);

        Intent intent = new Intent(itemView.getContext(), ShowPhotoActivity.class);
        intent.putExtra("photoList", photos);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    /**
     * 收藏或黑名单按钮点击事件
     */
    private void onCollectOrBlackClick(UserListResponse.UserListInfo data, int position, View view) {
        // Sends the user id, a delta and the position. The delta is -1 when the user is currently
        // blocked (or collected), so the tap undoes that state, and 1 otherwise; for example,
        // blackListFlag 2 sends -1. When no listener was given, ObjectUtils.isNotEmpty returns
        // false and nothing happens.
        if (blackListMode) {
            if (ObjectUtils.isNotEmpty(listener)) {
                ((ScrollListener) listener).onScrolled(data.getId(), data.getBlackListFlag() > 0 ? -1 : 1, position);
            }
        } else {
            if (ObjectUtils.isNotEmpty(listener)) {
                ((PagingListener) listener).onPageChanged(data.getId(), data.getCollectionCount() > 0 ? -1 : 1, position);
            }
        }
    }
}
