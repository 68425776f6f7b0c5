/*
 * Shows one user's profile detail screen. initData reads the profile id from the launching intent
 * and asks the presenter to load it. The presenter answers through showEvaluationDetail, which
 * fills the header, status line, tags and either a photo grid or a pay prompt. onClick dispatches
 * by view id to the presenter, to dialogs or to other activities, and the presenter reports back
 * through setFollowed, showTags and dismissEvaluateDialog. Several callbacks share targetId, the
 * last loaded evaluationInfo and the follow flags, and finish reads the flags to choose its
 * result.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.component.DaggerEvaluationComponent;
import com.alralix.pro.alralix.di.module.EvaluationModule;
import com.alralix.pro.alralix.mvp.contract.EvaluationDetail;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationDetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.presenter.EvaluationPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.PhotoGridAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.RealEvaluateDialog;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;
import com.alralix.pro.alralix.mvp.ui.view.utils.TagViewFactory;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the callback target for the picker and evaluate dialogs, so
 * the presenter and the dialogs both call back into this one object.
 */
public class EvaluationActivity extends BaseActivity<EvaluationPresenter> implements View.OnClickListener, EvaluationDetail.View2, PickerDialog.BlacklistCallback, PickerDialog.PayToolCallback, RealEvaluateDialog.OnTagsConfirmListener {
    /**
     * Stays -1 until initData reads the intent extra. A negative value stops initData before any
     * load.
     */
    private int targetId = -1;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.iv_evaluation_more)
    protected ImageView ivMore;
    @BindView(R.id.iv_evaluation_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.iv_evaluation_vip)
    protected ImageView ivVIP;
    @BindView(R.id.tv_evaluation_nick)
    protected TextView tvNick;
    @BindView(R.id.tv_evaluation_brief_info)
    protected TextView tvBriefInfo;
    @BindView(R.id.tv_evaluation_date_range)
    protected TextView tvDateRange;
    @BindView(R.id.tv_evaluation_introduction)
    protected TextView tvIntroduction;
    @BindView(R.id.gv_evaluation_photos)
    protected ResizeGridView gvPhotos;
    @BindView(R.id.tv_evaluation_no_photo_tip)
    protected TextView tvNoPhoto;
    @BindView(R.id.tv_evaluation_tag)
    protected TextView tvEvaluationTag;
    @BindView(R.id.ll_evaluation_container)
    protected LinearLayout llEvaluations;
    @BindView(R.id.rl_evaluation_top_container)
    protected RelativeLayout rlEvaluationTopContainer;
    @BindView(R.id.ll_evaluation_photos_pay_tip_container)
    protected LinearLayout llPayPhotosContainer;
    @BindView(R.id.ll_extra_operation_container)
    protected LinearLayout llExtraOperationContainer;
    @BindView(R.id.tv_detail_follow)
    protected TextView tvFollow;
    @BindView(R.id.tv_detail_talk)
    protected TextView tvTalk;
    @BindView(R.id.tv_detail_evaluate)
    protected TextView tvEvaluate;
    @BindView(R.id.tv_evaluation_pay_for_photos)
    protected TextView tvPayForPhotos;
    @BindView(R.id.tv_evaluation_real_tip)
    protected TextView tvRealTip;
    @BindView(R.id.tv_detail_online_info)
    protected TextView tvOnlineInfo;
    @BindView(R.id.tv_detail_distance_info)
    protected TextView tvDistanceInfo;
    @BindView(R.id.ll_check_circle_container)
    protected LinearLayout llCheckCirckContainer;
    /**
     * Null until the first showEvaluationDetail. onClick, the photo openers, onTagsConfirmed and
     * payWithAlipay read its nick, id, price or counts, so they expect a detail to have been
     * shown.
     */
    private EvaluationDetailResponse.EvaluationInfo evaluationInfo;
    /**
     * Baseline follow state, taken from the collection flag on each detail load.
     */
    private boolean initialFollow;
    private boolean followed;
    /**
     * True only while the current follow state differs from the baseline; finish turns this into
     * the activity result.
     */
    private boolean followChanged;
    /**
     * The same list instance is handed to every RealEvaluateDialog this screen opens.
     */
    private List<TagBean> etNewTagList = new ArrayList<>();
    /**
     * Set by showTags; dismissEvaluateDialog needs it to exist.
     */
    private RealEvaluateDialog realEvaluateDialog;

    /**
     * Empty body, so an empty-state call leaves the current views unchanged.
     */
    public void showEmpty() {

    }

    @Override
    public void showEvaluationDetail(EvaluationDetailResponse responseData) {
        // Replaces any earlier detail, so a reload through loadEvaluationDetail redraws everything below
        // from the new data.
        evaluationInfo = responseData.getData();
        // The avatar URL feeds both the round avatar and the blurred header background.
        ImageLoader.getInstance().loadAvatar(this, ivAvatar, evaluationInfo.getAvatar());
        ImageLoader.getInstance().loadBackground(this, rlEvaluationTopContainer, evaluationInfo.getAvatar());
        tvNick.setText(evaluationInfo.getNick());
        tvBriefInfo.setText(String.format(getString(R.string.s_detail_brief_info), evaluationInfo.getJob(), evaluationInfo.getAge(), evaluationInfo.getCity()));
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(evaluationInfo.getOnlineMessage())) {
            // Splits on the middle dot. "A·B" shows A as distance and B as online text. A message
            // without the dot, or with three or more parts, shows only the first part as online
            // text and takes distance from getDistance. A message made only of dots splits to an
            // empty array, because trailing empty strings are dropped.
            String[] split = evaluationInfo.getOnlineMessage().split("·");
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(split)) {
                if (split.length == 2) {
                    tvDistanceInfo.setText(split[0]);
                    tvOnlineInfo.setText(split[1]);
                } else {
                    tvOnlineInfo.setText(split[0]);
                    tvDistanceInfo.setText(evaluationInfo.getDistance());
                }
            } else {
                // Fixed fallback texts for unknown last-login time and unknown distance.
                tvOnlineInfo.setText("未知上次登录时间");
                tvDistanceInfo.setText("未知距离");
            }
        } else {
            tvOnlineInfo.setText("未知上次登录时间");
            tvDistanceInfo.setText("未知距离");
        }
        tvDateRange.setText(String.format(getString(R.string.s_detail_date_range), evaluationInfo.getRange()));
        tvIntroduction.setText(com.blankj.utilcode.util.ObjectUtils.isEmpty(evaluationInfo.getIntrodution()) ? "这个人很懒，没有留下个人介绍" : evaluationInfo.getIntrodution());
        // Only a flag of exactly 1 counts as followed; followed starts equal to the baseline.
        initialFollow = evaluationInfo.getCollectionFlag() == 1;
        followed = initialFollow;
        tvFollow.setBackgroundResource(followed ? R.mipmap.ic_collect_on : R.mipmap.ic_collect_off);
        // Hidden first so that a reload resets it; it is shown again below only for vip or auth.
        ivVIP.setVisibility(View.GONE);
        // On one's own profile the follow, talk and evaluate row is hidden.
        if (GlobalUserInfoEntity.getInstance().getUserId() == targetId) {
            llExtraOperationContainer.setVisibility(View.GONE);
        }
        if (evaluationInfo.getIsVip() > 0 || evaluationInfo.getIsAuth() > 0) {
            ivVIP.setVisibility(View.VISIBLE);
            // Auth takes priority over vip. The extra tip appears only for vip without auth.
            if (evaluationInfo.getIsAuth() > 0) {
                ivVIP.setImageResource(R.mipmap.ic_attestation);
            } else if (evaluationInfo.getIsVip() > 0) {
                ivVIP.setImageResource(R.mipmap.icon_vip_label);
                tvRealTip.setVisibility(View.VISIBLE);
            }
        }
        // Cleared before refilling so that a reload does not duplicate tag views. For one's own
        // profile, showTags later appends into this emptied container.
        llEvaluations.removeAllViews();
        if (GlobalUserInfoEntity.getInstance().getUserId() != targetId) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(evaluationInfo.getTagList())) {
                for (TagBean tagBean : evaluationInfo.getTagList()) {
                    View tagView = TagViewFactory.createTagView(this, tagBean.getTag(), String.valueOf(tagBean.getNum()));
                    llEvaluations.addView(tagView);
                }
            }
        } else {
            // One's own tags arrive asynchronously through showTags rather than from this
            // response.
            mPresenter.loadTags(targetId, true);
        }
        List<Photo> photos = evaluationInfo.getPhotos();
        UserInfoLoader.loadUserInfo();
        // Photos are shown on one's own profile, or on another's when the check state is anything
        // but 2. State 2 shows the pay prompt instead.
        if (targetId == GlobalUserInfoEntity.getInstance().getUserId() || evaluationInfo.getCheckDetailState() != 2) {
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(photos)) {
                tvNoPhoto.setVisibility(View.VISIBLE);
                llPayPhotosContainer.setVisibility(View.GONE);
                gvPhotos.setVisibility(View.GONE);
            } else {
                gvPhotos.setVisibility(View.VISIBLE);
                llPayPhotosContainer.setVisibility(View.GONE);
                // 纠正后台返回的图片类型
                for (Photo photo : photos) {
                    // Each check sees the value left by the earlier checks on the same photo, but
                    // no result matches a later check, so nothing cascades. For example 4 becomes
                    // 3 after the 3-check has already run, so it stays 3. The overall mapping is
                    // 3→0, 4→3, 5→4, 6→8.
                    if (photo.getImgType() == 3) {
                        photo.setImgType(0);
                    }
                    if (photo.getImgType() == 4) {
                        photo.setImgType(3);
                    }
                    if (photo.getImgType() == 5) {
                        photo.setImgType(4);
                    }
                    if (photo.getImgType() == 6) {
                        photo.setImgType(8);
                    }
                }
            }
            // Built even when the list is empty (the grid is hidden then), so the adapter and
            // click handler always match the current load.
            PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(this, photos, false, mPresenter);
            gvPhotos.setAdapter(photoGridAdapter);
            gvPhotos.setOnItemClickListener((parent, view, position, id) -> openPhotoFromDetail(photoGridAdapter, parent, view, position, id));
        } else {
            llPayPhotosContainer.setVisibility(View.VISIBLE);
            // The album price is formatted into the pay prompt; the same price goes to the pay
            // dialog in onClick.
            tvPayForPhotos.setText(String.format(getString(R.string.s_click_to_pay_photo), evaluationInfo.getAlbumMoney()));
            gvPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * 从初次进入的详情界面进入查看照片
     */
    private void openPhotoFromDetail(PhotoGridAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShowPhotoActivity.class);
        // The cast requires the adapter's list to be an ArrayList. The photo viewer gets the list,
        // the nick as title, the tapped position and the profile id.
        intent.putExtra("photoList", (ArrayList) adapter.getPhotos());
        intent.putExtra("title", evaluationInfo.getNick());
        intent.putExtra("currentItem", position);
        intent.putExtra("targetId", evaluationInfo.getId());
        // Request code 201 makes onActivityResult rebuild the grid from the list the viewer
        // returns.
        com.jess.arms.utils.ArmsUtils.startActivityForResult(EvaluationActivity.this, intent, 201);
    }

    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(getHostActivity());
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter; every presenter call on this screen depends on this running first.
        DaggerEvaluationComponent.builder().appComponent(appComponent).evaluationModule(new EvaluationModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_evaluation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields -1, which shows an error toast and leaves the screen unloaded.
        targetId = getIntent().getIntExtra("infoId", -1);
        if (targetId < 0) {
            com.blankj.utilcode.util.ToastUtils.showShort("数据错误");
            return;
        }
        mPresenter.loadEvaluationDetail(targetId);
    }

    @Override
    public void setFollowed(boolean followed) {
        this.followed = followed;
        tvFollow.setBackgroundResource(followed ? R.mipmap.ic_collect_on : R.mipmap.ic_collect_off);
        // Example: baseline false, toggled on, gives true; toggled off again gives false, so
        // finish reports no change.
        followChanged = initialFollow != followed;
    }

    public void refreshFollow() {
        UserInfoLoader.loadUserInfo();
        // One's own profile is not reloaded. Otherwise reloading resets the follow baseline in
        // showEvaluationDetail.
        if (targetId == GlobalUserInfoEntity.getInstance().getUserId()) {
            return;
        }
        mPresenter.loadEvaluationDetail(targetId);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // Expects the viewer's result intent to carry the possibly edited list under
            // "photoList". A new adapter replaces the old one, and later taps route through
            // openPhotoAfterEdit.
            PhotoGridAdapter photoGridAdapter1 = new PhotoGridAdapter(this, (List<Photo>) data.getSerializableExtra("photoList"), false, mPresenter);
            gvPhotos.setAdapter(photoGridAdapter1);
            gvPhotos.setOnItemClickListener((parent, view, position, id) -> openPhotoAfterEdit(photoGridAdapter1, parent, view, position, id));
        } else if (requestCode == 4001 && resultCode == RESULT_OK) {
            gvPhotos.setVisibility(View.VISIBLE);
            llPayPhotosContainer.setVisibility(View.GONE);
            List<Photo> photos = evaluationInfo.getPhotos();
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(photos)) {
                tvNoPhoto.setVisibility(View.VISIBLE);
                gvPhotos.setVisibility(View.GONE);
            } else {
                // 纠正后台返回的图片类型
                for (Photo photo : photos) {
                    if (photo.getImgType() == 3) {
                        photo.setImgType(0);
                    }
                    if (photo.getImgType() == 4) {
                        photo.setImgType(3);
                    }
                    if (photo.getImgType() == 5) {
                        photo.setImgType(4);
                    }
                    if (photo.getImgType() == 6) {
                        photo.setImgType(8);
                    }
                }
                PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(this, photos, false, mPresenter);
                gvPhotos.setAdapter(photoGridAdapter);
                gvPhotos.setOnItemClickListener((parent, view, position, id) -> openPhotoAfterPay(photoGridAdapter, parent, view, position, id));
            }
        }
    }

    /**
     * 从详细图集界面返回后再次进入详细图集界面
     */
    private void openPhotoAfterEdit(PhotoGridAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShowPhotoActivity.class);
        intent.putExtra("photoList", (ArrayList) adapter.getPhotos());
        intent.putExtra("title", evaluationInfo.getNick());
        intent.putExtra("currentItem", position);
        intent.putExtra("targetId", evaluationInfo.getId());
        // Reuses 201, so every return from the viewer rebuilds the grid again.
        com.jess.arms.utils.ArmsUtils.startActivityForResult(EvaluationActivity.this, intent, 201);
    }

    /**
     * 从初次进入的详情界面进入支付完毕后进入详细图集界面
     */
    private void openPhotoAfterPay(PhotoGridAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShowPhotoActivity.class);
        intent.putExtra("photoList", (ArrayList) adapter.getPhotos());
        intent.putExtra("title", evaluationInfo.getNick());
        intent.putExtra("currentItem", position);
        intent.putExtra("targetId", evaluationInfo.getId());
        // Also 201, so after paying the grid is rebuilt the same way on return.
        com.jess.arms.utils.ArmsUtils.startActivityForResult(EvaluationActivity.this, intent, 201);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                EvaluationActivity.this.finish();
                break;
            case R.id.iv_evaluation_more:
                // Opens the user-actions sheet; choosing blacklist calls back into
                // onBlacklistClick.
                new PickerDialog(this, R.layout.dialog_bottom_acusation).showUserActions(targetId, false, this);
                break;
            case R.id.tv_evaluation_pay_for_photos:
                mPresenter.showPayToolDialog(evaluationInfo.getAlbumMoney());
                break;
            case R.id.tv_detail_evaluate:
                // false marks an evaluate request; the tags come back through showTags.
                mPresenter.loadTags(targetId, false);
                break;
            case R.id.tv_detail_follow:
                // Sends -1 when currently followed and 1 otherwise; the resulting state comes back
                // through setFollowed.
                mPresenter.toggleCollection(targetId, followed ? -1 : 1);
                break;
            case R.id.tv_detail_talk:
                // Chat needs both an authed user and a stored non-empty token from the "AlraLix"
                // preferences. The peer id is targetId as a string, and the nick shown on screen
                // becomes the chat title.
                if (GlobalUserInfoEntity.getInstance().isAuthed()) {
                    String token = com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("token");
                    if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(token)) {
                        RongIM.getInstance().startPrivateChat(this, String.valueOf(targetId), tvNick.getText().toString());
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("Token无效，请尝试重新登录");
                    }
                } else {
                    // Unauthed users get a dialog whose confirm button runs startAuth.
                    CommonDialog.showInfoDialog(this, "你还没进行认证", "认证你的真实性后才能主动聊天", null, "马上认证", null, EvaluationActivity::startAuth);
                }
                break;
            case R.id.ll_check_circle_container:
                Intent intent = new Intent(this, PersonalPublishActivity.class);
                // Passes the id and nick so the publish list opens for this profile.
                intent.putExtra("targetId", targetId);
                intent.putExtra("targetName", evaluationInfo.getNick());
                com.jess.arms.utils.ArmsUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Static so that it fits the dialog's single-View callback as a method reference. It closes
     * the dialog before starting AuthActivity.
     */
    private static void startAuth(View v) {
        CommonDialog.dismissCurrentDialog();
        com.jess.arms.utils.ArmsUtils.startActivity(AuthActivity.class);
    }

    @Override
    public void finish() {
        // Both the back icon and the default back key end here, so the caller sees RESULT_OK only
        // when the follow state really changed.
        if (followChanged) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void showTags(List<TagBean> tags) {
        // Branches on whose profile this is, not on the flag passed to loadTags. Another user's
        // tags open the evaluate dialog, while one's own are appended to the tag list.
        UserInfoLoader.loadUserInfo();
        if (targetId != GlobalUserInfoEntity.getInstance().getUserId()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请约会完后再评价");
            realEvaluateDialog = new RealEvaluateDialog();
            // Opens the evaluate dialog with the loaded tags, the shared new-tag list, and this
            // profile's avatar and nick. Confirming calls onTagsConfirmed.
            realEvaluateDialog.show(this, R.layout.dialog_evaluate, tags, etNewTagList, evaluationInfo.getAvatar(), evaluationInfo.getNick(), true, null, this);
        } else {
            // Appends without clearing; the clear happens in showEvaluationDetail before loadTags
            // is called.
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(tags)) {
                for (TagBean tagBean : tags) {
                    View tagView = TagViewFactory.createTagView(this, tagBean.getTag(), String.valueOf(tagBean.getNum()));
                    llEvaluations.addView(tagView);
                }
            }
        }
    }

    @Override
    public void onTagsConfirmed(String tagText, List<TagBean> selectedTagBeanList) {
        // Remaining = max minus used. With max 3 and used 2, it submits and counts 3 locally,
        // before any reply; the next attempt sees 0 and shows a toast. The toast depends on
        // whether any evaluation was already used.
        if (evaluationInfo.getMaxEvaluationNum() - evaluationInfo.getEvaluationNum() > 0) {
            mPresenter.submitTags(selectedTagBeanList, evaluationInfo.getId());
            evaluationInfo.setEvaluationNum(evaluationInfo.getEvaluationNum() + 1);
        } else {
            if (evaluationInfo.getEvaluationNum() > 0) {
                com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.s_evaluate_over_time_tip));
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.s_female_to_male_evaluate_tip));
            }
        }
    }

    @Override
    public void onBlacklistClick() {
        // Passes the profile id and a fixed 1 to the presenter.
        mPresenter.addToBlacklist(targetId, 1);
    }

    @Override
    public void dismissEvaluateDialog() {
        realEvaluateDialog.dismiss();
    }

    @Override
    public void payWithWechat(float newRating) {
        // Forwards the value unchanged to the presenter's onPriceChanged.
        mPresenter.onPriceChanged(newRating);
    }

    @Override
    public void payWithAlipay(float price) {
        // Pays the given price against the loaded profile's id.
        mPresenter.payForService(price, evaluationInfo.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; this must stay paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
