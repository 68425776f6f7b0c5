/*
 * Shows another user's profile, loaded by id, and handles unlocking that profile's album, contact
 * details, earnest and chat, either for free or by payment. initData reads the id and asks the
 * presenter for the detail. The presenter answers through showDetail, which fills the views and
 * stores detailInfo and lockInfo, and every click handler later reads those two. An unlock click
 * either spends a VIP free chance or goes to the presenter, whose reply arrives in showLockInfo.
 * When payment is needed, payType records what is being bought so that payWithAlipay and
 * onActivityResult know what to reveal. A background thread started on window focus waits for
 * detailInfo and then posts to mainHandler, which draws the avatar across the two header images;
 * the destroyed flag stops both.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.ClickGuard;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.component.InfoDetailComponentImpl;
import com.alralix.pro.alralix.di.module.DetailModule;
import com.alralix.pro.alralix.mvp.contract.LockUnlock;
import com.alralix.pro.alralix.mvp.model.entity.DetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.model.entity.UnlockResponse;
import com.alralix.pro.alralix.mvp.presenter.InfoDetailPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.PhotoGridAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.RealEvaluateDialog;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailActivity extends BaseActivity<InfoDetailPresenter> implements View.OnClickListener, LockUnlock.View2, PickerDialog.BlacklistCallback,
        PickerDialog.PayToolCallback,

        RealEvaluateDialog.OnTagsConfirmListener {

    /**
     * User id taken from the "id" extra, or 0 when the extra is absent. It is used for loading,
     * following, chat, evaluation tags and the photo viewer.
     */
    private int                   targetId;
    /**
     * Null until showDetail runs. The polling thread waits for it to be set, and almost every
     * click and callback dereferences it.
     */
    private DetailResponse.DetailInfo detailInfo;
    /**
     * Starts empty. It is passed to the evaluation dialog next to the full tag list each time
     * showTags runs.
     */
    private List<TagBean>         tagList       = new ArrayList<>();
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.iv_detail_avatar)
    protected ImageView ivDetailAvatar;
    @BindView(R.id.iv_detail_top_bg)
    protected ImageView ivTopBgTopPart;
    @BindView(R.id.iv_detail_extra_bottom_half)
    protected ImageView ivTopBgBottomPart;
    @BindView(R.id.tv_detail_evaluate)
    protected TextView   tvEvaluate;
    @BindView(R.id.iv_detail_more)
    protected ImageView  ivMore;
    @BindView(R.id.tv_detail_nick)
    protected TextView   tvDetailNick;
    @BindView(R.id.iv_detail_identification_or_vip)
    protected ImageView  ivVipOrAuthed;
    @BindView(R.id.tv_detail_follow)
    protected TextView tvFollow;
    @BindView(R.id.tv_detail_brief_info)
    protected TextView tvBriefInfo;
    @BindView(R.id.tv_detail_date_condition)
    protected TextView tvDateCondition;
    @BindView(R.id.tv_detail_date_content)
    protected TextView tvDateContent;
    @BindView(R.id.tv_detail_distance_info)
    protected TextView tvDistanceInfo;
    @BindView(R.id.tv_detail_online_info)
    protected TextView tvOnlineInfo;
    @BindView(R.id.ll_detail_wechat_container)
    protected LinearLayout llWechatContainer;
    @BindView(R.id.tv_detail_wechat)
    protected TextView tvWechat;
    @BindView(R.id.tv_detail_qq)
    protected TextView tvQQ;
    @BindView(R.id.tv_detail_qq_copy_tip)
    protected TextView tvQQCopyTip;
    @BindView(R.id.tv_detail_wechat_copy_tip)
    protected TextView tvWechatCopyTip;
    @BindView(R.id.ll_detail_qq_container)
    protected LinearLayout llQQContainer;
    @BindView(R.id.tv_detail_date_earnest)
    protected TextView tvEarnest;
    @BindView(R.id.ll_earnest_container)
    protected LinearLayout llEarnestContainer;
    @BindView(R.id.tv_detail_weight)
    protected TextView tvWeight;
    @BindView(R.id.tv_detail_pay_for_photos)
    protected TextView           tvPayForPhotos;
    @BindView(R.id.tv_detail_no_photo)
    protected TextView           tvNoPhoto;
    @BindView(R.id.gv_detail_photos)
    protected ResizeGridView     gvPhotos;
    @BindView(R.id.ll_detail_photos_pay_tip_container)
    protected LinearLayout       llPayPhotosContainer;
    @BindView(R.id.rl_detail_top_container)
    protected RelativeLayout     rlDetailTopContainer;
    @BindView(R.id.tv_detail_emotion)
    protected TextView           tvEmotion;
    @BindView(R.id.tv_detail_bust)
    protected TextView           tvBust;
    @BindView(R.id.tv_detail_tall)
    protected TextView           tvTall;
    @BindView(R.id.tv_detail_language)
    protected TextView           tvLanguage;
    @BindView(R.id.tv_detail_talk)
    protected TextView           tvTalk;
    @BindView(R.id.tv_detail_introduction)
    protected TextView           tvIntroduction;
    @BindView(R.id.tv_detail_style)
    protected TextView           tvStyle;
    @BindView(R.id.tv_detail_follow_info)
    protected TextView           tvFollowInfo;
    @BindView(R.id.tv_detail_real_tip)
    protected TextView           tvRealTip;
    @BindView(R.id.tv_detail_date_range)
    protected TextView           tvDateRange;
    @BindView(R.id.ll_check_circle_container)
    protected LinearLayout       llCheckCirckContainer;
    /**
     * Bound to the main looper, so the message sent from the polling thread is handled on the UI
     * thread, where views may be touched.
     */
    private Handler              mainHandler;
    private RealEvaluateDialog   evaluateDialog;
    /**
     * True means WeChat, QQ and earnest are shown in clear. The click handlers only start an
     * unlock while it is false. It is copied from lockInfo in showDetail and set to true after a
     * successful unlock or payment.
     */
    private boolean lockFlag;
    /**
     * True means the album may be shown. When checkDetailState is 2 and this is false, the
     * pay-for-photos prompt replaces the grid.
     */
    private boolean imageLockFlag;
    /**
     * Follow state as last loaded by showDetail. setFollowed compares against it to decide
     * followChanged.
     */
    private boolean initialFollowed;
    private boolean followChanged;
    /**
     * What the next payment buys: 0 the album, 1 contact details, 2 chat. It is set just before a
     * pay dialog opens and read by payWithAlipay and onActivityResult.
     */
    private int     payType;
    /**
     * Taken from the detail response. It supplies the VIP free count and the unlocked count the
     * click handlers subtract, and it stays null until showDetail has run past the daily-limit
     * check.
     */
    private DetailResponse.LockInfo lockInfo;
    /**
     * -1 means not yet computed. showDetail fills it once from the daily maximum minus the daily
     * count, so the daily-limit dialogs only appear for the first detail response. The click
     * handlers declare locals of the same name that shadow this field.
     */
    private int     remainingChances  = -1;
    /**
     * Volatile because the polling thread reads it while onDestroy writes it on the main thread.
     */
    private volatile boolean destroyed;

    /**
     * 详情页
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout id for the base class to inflate; the BindView fields are bound
        // against this layout.
        return R.layout.activity_info_detail;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the dependency component with a DetailModule bound to this view and injects it.
        // This supplies mPresenter, which initData already uses.
        InfoDetailComponentImpl.builder().initialize(appComponent).detailModule(new DetailModule(this)).build()
                         .inject(this);
    }


    /**
     * 初始化一些变量
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The message content is ignored. Any message triggers a reload of the header images, as
        // long as the activity is alive and both image views exist.
        mainHandler = new Handler(getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (!destroyed && ObjectUtils.isNotEmpty(ivTopBgTopPart)
                                && ObjectUtils.isNotEmpty(ivTopBgBottomPart)) {
                    // Heights are read at handling time, after layout. Example: a top view of 300
                    // px and a bottom view of 200 px give the top call 300, 500, 500 and the
                    // bottom call 200, 200, 500, both passed to ImageLoader.loadSection.
                    int topHeight = ivTopBgTopPart.getHeight();
                    int bottomHeight = ivTopBgBottomPart.getHeight();
                    ImageLoader.getInstance().loadSection(InfoDetailActivity
                                                    .this, ivTopBgTopPart, detailInfo
                                                    .getAvatar(), topHeight, topHeight + bottomHeight, topHeight + bottomHeight);
                    ImageLoader.getInstance().loadSection(InfoDetailActivity
                                                    .this, ivTopBgBottomPart, detailInfo
                                                    .getAvatar(), bottomHeight, bottomHeight, topHeight + bottomHeight);
                }
                super.handleMessage(msg);
            }
        };
        targetId = getIntent().getIntExtra("id", 0);
        // The response comes back through showDetail, which sets detailInfo and so releases the
        // polling thread.
        mPresenter.loadDetail(targetId);
    }


    @Override
    public void showLoading() {
        // Presenter-driven loading indicator; CommonDialog tracks a single current dialog, which
        // hideLoading dismisses.
        CommonDialog.showLoadingDialog(this);
    }


    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_detail_follow:
                // Sends -1 when the profile is currently followed and 1 otherwise. The icon only
                // changes when the presenter calls setFollowed.
                mPresenter.toggleCollect(targetId, detailInfo.getIsFollow() > 0 ? -1 : 1);
                break;
            case R.id.iv_detail_more:
                //点击举报
                new PickerDialog(this, R.layout.dialog_bottom_acusation).showUserActions(
                                detailInfo.getId(), detailInfo.isInBlackList(), this);
                break;
            case R.id.tv_detail_qq:
            case R.id.ll_detail_qq_container:
                // Acts only while contacts are hidden. Once lockFlag is true, tapping does nothing
                // here and copying is done by long-press.
                if (!lockFlag) {
                    if (GlobalUserInfoEntity.getInstance().isVIP()) {
                        final int remainingChances;
                        // Free VIP chances left are vipFreeCount minus unlockedCount, which can go
                        // negative, so the dialog is shown a value clamped at 0. Example: 3 free
                        // and 5 used give -2, the dialog shows 0, and confirming leads to payment.
                        remainingChances = lockInfo.getVipFreeCount() - lockInfo
                                        .getUnlockedCount();

                        // The one-element array lets the lambda reach the dialog that the same
                        // call returns. A captured local must be effectively final and cannot be
                        // assigned from the call's result.
                        final Dialog[] dialogPay = new Dialog[1];
                        dialogPay[0] = CommonDialog.showUnlockTipDialog(this, remainingChances <= 0 ? 0 : remainingChances, 10,
                                                                                  view1 -> {
                                 payQqUnlock(dialogPay, remainingChances, view1);

                                                                                  });
                        break;
                     } else {
                        // A non-VIP viewer goes straight to the presenter with type 3.
                        // showLockInfo then either reveals the contacts or asks for payment.
                        mPresenter.unlockContact(detailInfo.getId(), 3);
                    }
                }
                break;
            case R.id.tv_detail_wechat:
            case R.id.ll_detail_wechat_container:
                if (!lockFlag) {
                    if (GlobalUserInfoEntity.getInstance().isVIP()) {
                        final int remainingChances;
                        remainingChances = lockInfo.getVipFreeCount() - lockInfo
                                        .getUnlockedCount();

                        final Dialog[] dialogPayWechat = new Dialog[1];
                        dialogPayWechat[0] = CommonDialog.showUnlockTipDialog(this, remainingChances <= 0 ? 0 : remainingChances, 10,
                                                                                  view1 -> {
                                 payWechatUnlock(dialogPayWechat, remainingChances, view1);

                                                                                  });
                        break;
                     } else {
                        // Type 2 is the WeChat contact unlock, as labelled in showLockInfo.
                        mPresenter.unlockContact(detailInfo.getId(), 2);
                    }
                }
                break;
            case R.id.ll_earnest_container:
            case R.id.tv_detail_date_earnest:
                if (!lockFlag) {
                    if (GlobalUserInfoEntity.getInstance().isVIP()) {
                        int remainingChances =
                                        lockInfo.getVipFreeCount() - lockInfo.getUnlockedCount();
                        final Dialog[] dialogPayEarnest = new Dialog[1];
                        dialogPayEarnest[0] = CommonDialog
                                        .showUnlockTipDialog(this, remainingChances <= 0 ? 0 : remainingChances, 10, view1 -> {
                                 payEarnestUnlock(dialogPayEarnest, remainingChances, view1);


                        });
                        break;
                    } else {
                        // Type 5 is the earnest unlock; its reveal path is shared with WeChat and
                        // QQ.
                        mPresenter.unlockContact(detailInfo.getId(), 5);
                    }
                }
                break;

            case R.id.tv_detail_talk:
                // The rapid-click guard applies only to chat, so a double tap cannot open two
                // dialogs or two chats.
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                // While locked, this branch either shows the VIP dialog or asks the presenter for
                // type 4. The break keeps the chat below from opening, so the chat only opens once
                // lockFlag is true.
                if (!lockFlag) {
                    if (GlobalUserInfoEntity.getInstance().isVIP()) {
                        int remainingChances =
                                        lockInfo.getVipFreeCount() - lockInfo.getUnlockedCount();
                        final Dialog[] dialogPay = new Dialog[1];
                        dialogPay[0] = CommonDialog
                                        .showUnlockTipDialog(this, remainingChances <= 0 ? 0 : remainingChances, 10, view1 -> {
                                 payChatUnlock(dialogPay, remainingChances, view1);
                        });
                    } else {
                        mPresenter.unlockContact(detailInfo.getId(), 4);
                    }
                    break;
                }

                //判断Token是否还有效
                String temporaryToken = com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("token");
                if (ObjectUtils
                                .isNotEmpty(temporaryToken)) {
                    // The conversation is keyed by targetId as a string and titled with the
                    // profile's nick.
                    RongIM.getInstance().startPrivateChat(this, String
                                    .valueOf(targetId), detailInfo
                                                                     .getNick());
                } else {
                    ToastUtils.showShort("Token无效，请尝试重新登录");
                }
                break;
            case R.id.ll_check_circle_container:
                // Opens the profile owner's posts, passing the id and nick.
                Intent intent = new Intent(this, PersonalPublishActivity.class);
                intent.putExtra("targetId", targetId);
                intent.putExtra("targetName", detailInfo
                                .getNick());
                ArmsUtils.startActivity(intent);
                break;
            case R.id.tv_detail_evaluate:
                // The presenter fetches the tag list and answers through showTags.
                mPresenter.loadEvaluationTags(targetId);
                break;
            case R.id.tv_detail_pay_for_photos:
                // Unlike the contact cases, this does not check lockFlag or imageLockFlag, and the
                // VIP dialog shows the album price instead of the fixed 10.
                if (GlobalUserInfoEntity.getInstance().isVIP()) {
                    int remainingChances =
                                    lockInfo.getVipFreeCount() - lockInfo.getUnlockedCount();
                    float money = detailInfo.getAlbumMoney();
                    final Dialog[] dialogPay = new Dialog[1];
                    dialogPay[0] = CommonDialog
                                    .showUnlockTipDialog(this, remainingChances <= 0 ? 0 : remainingChances, money, view1 -> {
                                 payAlbumUnlock(dialogPay, remainingChances,
                                                   money, view1);
                            });
                    break;
                } else {
                    // A non-VIP viewer skips the presenter unlock and gets the share dialog
                    // directly. payType 0 makes a later Alipay payment go through as the album
                    // service.
                    payType = 0;
                    mPresenter.showShareDialog(tvDetailNick.getText().toString(), detailInfo
                                                       .getAlbumMoney(), false, detailInfo
                                                       .getAvatar());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付聊天解锁
     */
    private void payChatUnlock(Dialog[] dialogPay, int remainingChances, View view) {
        // Dismisses the tip dialog first. A positive chance count spends a free unlock of type 4;
        // otherwise payType becomes 2 and the pay-tool picker opens with a fixed 10. The picked
        // tool calls payWithWechat or payWithAlipay.
        dialogPay[0].dismiss();
        if (remainingChances > 0) {
            mPresenter.unlockContact(detailInfo.getId(), 4);
        } else {
            payType = 2;
            new PickerDialog(this, R.layout.dialog_pay_tool_select)
                            .showPayTools(10, this);
        }
    }


    /**
     * 支付查看相册解锁
     */
    private void payAlbumUnlock(Dialog[] dialogPay, int remainingChances, float money, View view) {
        dialogPay[0].dismiss();
        if (remainingChances > 0) {
            // Free chances unlock the album (type 1). Otherwise the picker opens with the album
            // price and payType 0.
            mPresenter.unlockContact(detailInfo.getId(), 1);
        } else {
            payType = 0;
            new PickerDialog(this, R.layout.dialog_pay_tool_select)
                            .showPayTools(money, this);
        }
    }

    /**
     * 支付查看微信解锁
     */
    private void payWechatUnlock(Dialog[] dialogPayWechat, int remainingChances, View view) {
        dialogPayWechat[0].dismiss();
        if (remainingChances > 0) {

            // Free chances unlock type 2. Otherwise the picker opens with payType 1, which
            // onActivityResult treats as revealing all contact fields.
            mPresenter.unlockContact(detailInfo.getId(), 2);
        } else {
            payType = 1;
            new PickerDialog(this, R.layout.dialog_pay_tool_select)
                            .showPayTools(10, this);
        }
    }

    /**
     * 支付QQ解锁
     */
    private void payQqUnlock(Dialog[] dialogPay, int remainingChances, View view) {
        dialogPay[0].dismiss();
        if (remainingChances > 0) {
            mPresenter.unlockContact(detailInfo.getId(), 3);
        } else {
            // QQ shares payType 1 with WeChat and earnest, because a successful contact payment
            // reveals all three at once.
            payType = 1;
            new PickerDialog(this, R.layout.dialog_pay_tool_select)
                            .showPayTools(10, this);
        }
    }

    /**
     * 支付订金解锁
     */
    private void payEarnestUnlock(Dialog[] dialogPay, int remainingChances, View view) {
        dialogPay[0].dismiss();
        if (remainingChances > 0) {
            mPresenter.unlockContact(detailInfo.getId(), 5);
        } else {
            // Same as QQ and WeChat: payType 1 and a fixed amount of 10.
            payType = 1;
            new PickerDialog(this, R.layout.dialog_pay_tool_select)
                            .showPayTools(10, this);
        }
    }


    @Override
    public void showDetail(DetailResponse detailResponse) {
        // Each response replaces detailInfo. All later reads, including the clipboard lambdas, see
        // the newest one.
        detailInfo = detailResponse.getData();

        // Only the first response computes the daily count and may show the limit dialogs; later
        // calls go straight to filling the views.
        if (remainingChances < 0) {
            remainingChances = detailInfo.getDayMaxCount() - detailInfo
                            .getDayCount();
            // The daily-limit dialogs apply only to non-VIP viewers, and only when getIsRepeat is
            // 0.
            if (!GlobalUserInfoEntity.getInstance().isVIP() && detailInfo.getIsRepeat() == 0) {
                // With no views left for the day, the left button closes the dialog and the
                // activity and the right one opens the VIP page. The return leaves the page
                // unfilled and lockInfo and the flags unset.
                if (detailInfo.getDayMaxCount() - detailInfo.getDayCount() == 0) {
                    CommonDialog.showInfoDialog(this, null, getString(R.string.s_check_chance_used),
                                                  null, getString(R.string.s_upgrade_vip), view -> {
                             dismissAndFinish(view);
                            },
                                                  InfoDetailActivity::openVipPayOnUpgrade
                    );
                    return;
                } else if (detailInfo.getDayMaxCount() - detailInfo
                                .getDayCount() <= 2) {
                    // format is static, so calling it on the resource string is String.format with
                    // the resource string as template and the remaining count as argument.
                    CommonDialog.showCommonDialog(this, getString(R.string.s_check_detail_count_title)
                                                                .format(getString(R.string.s_check_detail_count_title), detailInfo
                                                                                .getDayMaxCount() - detailInfo.getDayCount()),
                                                  getString(R.string.s_check_detail_count_tip)
                                                                  .format(getString(R.string.s_check_detail_count_tip),
                                                                          detailInfo.getDayMaxCount()),
                                                  getString(R.string.s_continue_check),
                                                  getString(R.string.s_upgrade_vip),
                                                  InfoDetailActivity::openVipPayOnContinue
                    );
                }
            }
        }


        ImageLoader.getInstance().loadAvatar(this, ivDetailAvatar, detailInfo.getAvatar());
        // Recorded on every detail load; setFollowed compares the live state against it.
        initialFollowed = detailInfo.getIsFollow() > 0;
        tvFollow.setBackgroundResource(
                        detailInfo.getIsFollow() > 0 ? R
                                        .mipmap.ic_collect_on : R.mipmap.ic_collect_off);
        tvDetailNick.setText(detailInfo.getNick());
        tvBriefInfo.setText(detailInfo.getBriefInfo());
        // Empty fields show a placeholder. Bust, tall and weight are upper-cased when present.
        tvBust.setText(ObjectUtils.isEmpty(detailInfo
                                               .getBust()) ? "保密" : detailInfo.getBust().toUpperCase());
        tvDateCondition.setText(ObjectUtils
                                                .isEmpty(detailInfo.getCondition()) ? "保密" : detailInfo
                                                                                    .getCondition());
        tvDateContent.setText(ObjectUtils
                                              .isEmpty(detailInfo.getProgrammes()) ? "不限" : detailInfo
                                                                                          .getProgrammes());
        tvEmotion.setText(ObjectUtils
                                          .isEmpty(detailInfo.getEmotion()) ? "保密" : detailInfo
                                                                                     .getEmotion());
        tvIntroduction.setText(ObjectUtils
                                               .isEmpty(detailInfo.getIntroduction()) ? "这个人很懒，没有留下个人介绍" : detailInfo
                                                                                                   .getIntroduction());
        tvLanguage.setText(ObjectUtils
                                           .isEmpty(detailInfo.getLanguage()) ? "不限" : detailInfo.getLanguage());
        tvStyle.setText(ObjectUtils
                                        .isEmpty(detailInfo.getStyles()) ? "不限" : detailInfo.getStyles());
        tvTall.setText(ObjectUtils
                                       .isEmpty(detailInfo.getTall()) ? "保密" : detailInfo.getTall().toUpperCase());
        // The online message is split on "·". Two parts put the first into distance and the second
        // into online. Any other count puts the first into online and takes distance from
        // getDistance; example "A·B·C" shows online "A". A message made only of separators splits
        // to an empty array and gets the unknown placeholders.
        if (ObjectUtils.isNotEmpty(detailInfo.getOnlineMessage())) {
            String[] strArr = detailInfo.getOnlineMessage().split("·");
            if (ObjectUtils.isNotEmpty(strArr)) {
                if (strArr.length == 2) {
                    tvDistanceInfo
                                    .setText(strArr[0]);
                    tvOnlineInfo
                                    .setText(strArr[1]);
                } else {
                    tvOnlineInfo
                                    .setText(strArr[0]);
                    tvDistanceInfo
                                    .setText(detailInfo.getDistance());
                }
            } else {
                tvOnlineInfo
                                .setText("未知上次登录时间");
                tvDistanceInfo.setText("未知距离");
            }
        } else {
            tvOnlineInfo
                            .setText("未知上次登录时间");
            tvDistanceInfo.setText("未知距离");
        }

        // The date range is inserted into a format resource.
        tvDateRange.setText(String.format(getString(R.string.s_detail_date_range), detailInfo
                                                                                          .getDateRange()));

        // When the current user's sex value is 0, the badge and tip reflect the profile's
        // authentication. Otherwise only a VIP label is shown, or the badge is hidden.
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            if (detailInfo.getIsAuthed() == 1) {
                // An autheType outside 1 to 3 leaves drawable null. setCompoundDrawables then
                // clears the left icon, while the tip text and badge keep their previous values.
                Drawable drawable = null;
                switch (detailInfo.getAutheType()) {
                    case 1:
                        tvRealTip.setText("我们通过验证码照片确认照片是她本人");
                        drawable = getHostActivity().getResources().getDrawable(R.mipmap.authe_type1);
                        // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                        // must be set or the icon has no size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ivVipOrAuthed.setImageResource(R.mipmap.autheicon2);
                        break;
                    case 2:
                        tvRealTip.setText("她已通过视频认证真实性");
                        drawable = getHostActivity().getResources().getDrawable(R.mipmap.authe_type2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ivVipOrAuthed.setImageResource(R.mipmap.autheicon2);
                        break;
                    case 3:
                        tvRealTip.setText("她是系统认证的优质女生");
                        drawable = getHostActivity().getResources().getDrawable(R.mipmap.authe_type3);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ivVipOrAuthed.setImageResource(R.mipmap.autheicon3);
                        break;
                }
                tvRealTip.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = getHostActivity().getResources().getDrawable(R.mipmap.no_authe);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The unauthenticated tip gets its own background and text colour on top of its
                // own icon and badge.
                tvRealTip.setBackgroundColor(Color.parseColor("#FFECE8"));
                tvRealTip.setTextColor(Color.parseColor("#F86341"));
                tvRealTip.setText("她还没认证身份的真实性");
                tvRealTip.setCompoundDrawables(drawable, null, null, null);
                ivVipOrAuthed.setImageResource(R.mipmap.autheicon1);
            }
        } else {
            if (detailInfo.getIsVIP() == 1) {
                ivVipOrAuthed.setVisibility(View.VISIBLE);
                ivVipOrAuthed.setImageResource(R.mipmap.icon_vip_label);
            } else {
                ivVipOrAuthed.setVisibility(View.GONE);
            }

        }
        // Stored here so the click handlers can compute free chances; both lock flags are copied
        // out of it.
        lockInfo = detailInfo.getLockInfo();
        lockFlag = lockInfo.isLockFlag();
        imageLockFlag = lockInfo.isImageLockFlag();
        // The WeChat row appears only when the profile has a WeChat value. While locked it shows
        // placeholder text and has no copy action.
        if (ObjectUtils.isNotEmpty(detailInfo.getWechat())) {
            llWechatContainer.setVisibility(View.VISIBLE);
            if (lockFlag) {
                tvWechat
                                .setText(detailInfo.getWechat());
                tvWechat
                                .setTextColor(ContextCompat.getColor(this, R.color.c_text_33));
                tvWechatCopyTip.setVisibility(View.VISIBLE);
                // Long-press copies the value to the clipboard with the label "wechat". Returning
                // true consumes the long-press.
                tvWechat.setOnLongClickListener(view -> {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context
                                                                                             .CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("wechat", detailInfo.getWechat());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort("微信已复制到粘贴板");
                    return true;
                });
            } else {
                tvWechat
                                .setText(getString(R.string.s_input_already));
                // Clears a copy listener that an earlier unlocked load may have set.
                tvWechat.setOnLongClickListener(null);
                tvWechatCopyTip.setVisibility(View.GONE);
            }

        } else {
            llWechatContainer.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(detailInfo.getQq())) {
            llQQContainer.setVisibility(View.VISIBLE);
            if (lockFlag) {
                tvQQ.setText(detailInfo.getQq());
                tvQQ.setTextColor(ContextCompat.getColor(this, R.color.c_text_33));
                tvQQCopyTip.setVisibility(View.VISIBLE);
                tvQQ.setOnLongClickListener(view -> {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context
                                                                                             .CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("qq", detailInfo.getQq());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort("QQ已复制到粘贴板");
                    return true;
                });
            } else {
                tvQQ.setText(getString(R.string.s_input_already));
                tvQQ.setOnLongClickListener(null);
                tvQQCopyTip.setVisibility(View.GONE);
            }

        } else {
            llQQContainer.setVisibility(View.GONE);
        }
        // Earnest shows its value, or "免费" when empty, only once unlocked. Unlike the other rows,
        // its container is never hidden.
        if (lockFlag) {
            tvEarnest
                            .setText(ObjectUtils
                                                 .isEmpty(detailInfo.getEarnest()) ? "免费" : detailInfo
                                                                                                   .getEarnest());
            tvEarnest
                            .setTextColor(ContextCompat.getColor(this, R.color.c_text_33));
        } else {
            tvEarnest
                            .setText(getString(R.string.s_input_already));
        }
        tvWeight.setText(ObjectUtils
                                         .isEmpty(detailInfo.getWeight()) ? "保密" : detailInfo
                                                                                       .getWeight().toUpperCase());


        List<Photo> photos = detailInfo.getDetailPhotos();
        // With checkDetailState 2 and the album locked, a pay prompt with the album price replaces
        // the grid. Otherwise the grid is shown, or the no-photo text when there are no photos.
        if (detailInfo
                        .getCheckDetailState() == 2 && !imageLockFlag) {
            llPayPhotosContainer.setVisibility(View.VISIBLE);
            tvPayForPhotos.setText(getString(R.string.s_click_to_pay_photo)
                                                   .format(getString(R.string.s_click_to_pay_photo), detailInfo
                                                                                                                    .getAlbumMoney()));
            gvPhotos.setVisibility(View.GONE);
        } else {
            if (ObjectUtils.isEmpty(photos)) {
                tvNoPhoto.setVisibility(View.VISIBLE);
                llPayPhotosContainer.setVisibility(View.GONE);
                gvPhotos.setVisibility(View.GONE);
            } else {
                gvPhotos.setVisibility(View.VISIBLE);
                llPayPhotosContainer.setVisibility(View.GONE);
                // Remaps imgType in place on the Photo objects held by detailInfo: 3 to 0, 4 to 1,
                // 5 to 4, 6 to 8. The checks run in order within one pass, so a 5 becomes 4 and
                // stays 4 because the check for 4 has already run. Other values are unchanged.
                for (Photo photo : photos) {
                    if (photo.getImgType() == 3) {
                        photo.setImgType(0);
                    }
                    if (photo.getImgType() == 4) {
                        photo.setImgType(1);
                    }
                    if (photo.getImgType() == 5) {
                        photo.setImgType(4);
                    }
                    if (photo.getImgType() == 6) {
                        photo.setImgType(8);
                    }
                }
                // The adapter also receives the presenter; the false flag is passed through
                // unchanged.
                PhotoGridAdapter photoAdapter = new PhotoGridAdapter(this,
                                                                     photos, false, mPresenter);
                gvPhotos.setAdapter(photoAdapter);
                // A tap opens the full-screen viewer at the tapped position.
                gvPhotos.setOnItemClickListener(
                        (parent, view, position, id) -> openPhotoViewer(photoAdapter, parent, view,
                                                                        position, id));
            }

        }
    }

    /**
     * Left button of the limit dialog: closes the dialog and leaves the page.
     */
    private void dismissAndFinish(View view) {
        CommonDialog.dismissCurrentDialog();
        finish();
    }

    /**
     * Both limit dialogs route their VIP button to the VIP payment page through these static
     * handlers.
     */
    private static void openVipPayOnUpgrade(View view) {
        ArmsUtils.startActivity(VIPPayActivity.class);
    }

    private static void openVipPayOnContinue(View view) {
        ArmsUtils.startActivity(VIPPayActivity.class);
    }

    private void openPhotoViewer(PhotoGridAdapter photoAdapter, AdapterView<?> parent, View view,
                                 int position, long id) {
        // The viewer receives the list, nick, position and targetId. Request code 201 sends its
        // returned list to onActivityResult. The cast picks the Serializable overload of putExtra,
        // since List itself is not Serializable.
        Intent intent = new Intent(InfoDetailActivity.this, ShowPhotoActivity.class);
        intent.putExtra("photoList", (ArrayList<Photo>) photoAdapter
                        .getPhotos());
        intent.putExtra("title", detailInfo.getNick());
        intent.putExtra("currentItem", position);
        intent.putExtra("targetId", targetId);
        ArmsUtils.startActivityForResult(InfoDetailActivity.this, intent, 201);
    }


    /**
     * Runs on every focus change, not only the first, and each call starts a new thread.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Polls every 100 ms until detailInfo is set or the activity is destroyed, then sends
        // message 0 once. Focus implies the header views have been laid out, so the heights the
        // handler reads are non-zero.
        new Thread() {
            @Override
            public void run() {
                while (!destroyed) {
                    if (ObjectUtils.isEmpty(detailInfo)) {
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                            // Any exception from sleep is ignored and the loop keeps polling.
                            e.getStackTrace();
                        }
                    } else {
                        mainHandler.sendEmptyMessage(0);
                        break;
                    }
                }
                super.run();
            }
        }.start();
    }

    @Override
    public void showTags(List<TagBean> allTagList) {
        // The toast appears every time, just before the dialog opens.
        ToastUtils.showShort("请在约会完后再评价");
        evaluateDialog = new RealEvaluateDialog();
        // The dialog gets all tags, the current selection, avatar and nick. Confirmation returns
        // through onTagsConfirmed.
        evaluateDialog.show(this, R.layout.dialog_evaluate, allTagList, tagList, detailInfo
                                    .getAvatar(), detailInfo.getNick(), true, null, this);
    }

    @Override
    public void dismissEvaluateDialog() {
        // Called by the presenter after tags are submitted.
        evaluateDialog.dismiss();
    }

    @Override
    public void setFollowed(boolean followed) {
        // Updating the local state makes the next tap send the opposite value. Example: initially
        // followed, then unfollow sets followChanged true; follow again sets it back to false.
        detailInfo.setIsFollow(followed ? 1 : 0);
        tvFollow.setBackgroundResource(
                        followed ? R.mipmap.ic_collect_on : R.mipmap.ic_collect_off);
        followChanged = initialFollowed != followed;
    }

    @Override
    public void toggleBlacklisted() {
        // Flips the local flag once the presenter confirms, so the next onBlacklistClick sends the
        // opposite value.
        detailInfo.setInBlackList(!detailInfo.isInBlackList());
    }

    @Override
    public void showLockInfo(UnlockResponse.LockInfo lockInfo, int type) {
        // The type passed back is the one given to unlockContact. A readable result reveals that
        // content; otherwise the matching payment path opens.
        if (lockInfo.isCanReadFlag()) {
            //解锁成功
            switch (type) {
                case 1://相册
                    // Album unlock repeats the remap and grid setup from showDetail. The return
                    // skips everything below.
                    imageLockFlag = true;
                    List<Photo> photos = detailInfo.getDetailPhotos();
                    gvPhotos.setVisibility(View.VISIBLE);
                    llPayPhotosContainer.setVisibility(View.GONE);
                    for (Photo photo : photos) {
                        if (photo.getImgType() == 3) {
                            photo.setImgType(0);
                        }
                        if (photo.getImgType() == 4) {
                            photo.setImgType(1);
                        }
                        if (photo.getImgType() == 5) {
                            photo.setImgType(4);
                        }
                        if (photo.getImgType() == 6) {
                            photo.setImgType(8);
                        }
                    }

                    PhotoGridAdapter photoAdapter = new PhotoGridAdapter(this,
                                                                         photos, false, mPresenter);
                    gvPhotos.setAdapter(photoAdapter);
                    gvPhotos.setOnItemClickListener(
                            (view, view1, position, id) -> openPhotoViewerAfterUnlock(photoAdapter,
                                                                                      view, view1,
                                                                                      position, id));
                    return;
                case 4://微信（聊天）
                    //判断Token是否还有效
                    String temporaryToken = com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("token");
                    if (ObjectUtils
                                    .isNotEmpty(temporaryToken)) {
                        RongIM.getInstance().startPrivateChat(this, String
                                        .valueOf(targetId), detailInfo
                                                                         .getNick());
                    } else {
                        ToastUtils.showShort("Token无效，请尝试重新登录");
                    }
                // Case 4 has no break, so a chat unlock also continues here, setting lockFlag and
                // revealing WeChat, QQ and earnest.
                case 2://微信（联系方式）
                case 3://QQ（联系方式）
                case 5://订金
                    // Any contact type reveals all three fields together. Rows hidden earlier for
                    // empty values stay hidden.
                    lockFlag = true;
                    tvWechat
                                    .setText(detailInfo.getWechat());
                    tvWechat
                                    .setTextColor(ContextCompat.getColor(this, R.color.c_text_33));
                    tvWechatCopyTip.setVisibility(View.VISIBLE);
                    tvWechat.setOnLongClickListener(view -> {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context
                                                                                                 .CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("wechat", detailInfo.getWechat());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort("微信已复制到粘贴板");
                        return true;
                    });
                    tvQQ.setText(detailInfo.getQq());
                    tvQQ.setTextColor(ContextCompat.getColor(this, R.color.c_text_33));
                    tvQQCopyTip.setVisibility(View.VISIBLE);
                    tvQQ.setOnLongClickListener(view -> {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context
                                                                                                 .CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("qq", detailInfo.getQq());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort("QQ已复制到粘贴板");
                        return true;
                    });

                    tvEarnest
                                    .setText(ObjectUtils
                                                         .isEmpty(detailInfo.getEarnest()) ? "免费" : detailInfo
                                                                                                           .getEarnest());
                    tvEarnest
                                    .setTextColor(ContextCompat.getColor(this, R.color.c_text_33));
                    break;
                default:
                    break;

            }
        } else {
            // Not readable: album opens the share dialog with payType 0; contacts open a pay
            // dialog for 10 with payType 1; chat opens the same dialog with payType 2.
            switch (type) {
                case 1://相册
                    payType = 0;
                    mPresenter.showShareDialog(tvDetailNick.getText().toString(), detailInfo
                                                       .getAlbumMoney(), false,
                                               detailInfo.getAvatar());
                    return;
                case 2://微信（联系方式）
                case 3://QQ（联系方式）
                case 5://订金
                    payType = 1;
                    CommonDialog.showPayDialog(this, tvDetailNick.getText()
                                                                 .toString(), 10, true, detailInfo
                                                       .getAvatar());
                    break;
                case 4://微信（聊天）
                    payType = 2;
                    CommonDialog.showPayDialog(this, tvDetailNick.getText()
                                                                 .toString(), 10, true, detailInfo
                                                       .getAvatar());
                    break;
                default:
                    break;
            }
        }
    }

    private void openPhotoViewerAfterUnlock(PhotoGridAdapter photoAdapter, AdapterView<?> view,
                                            View view1, int position, long id) {
        // Same viewer launch as openPhotoViewer, bound to the grid rebuilt after an unlock;
        // request code 201 again brings the list back.
        Intent intent = new Intent(InfoDetailActivity.this, ShowPhotoActivity.class);
        intent.putExtra("photoList", (ArrayList<Photo>) photoAdapter
                        .getPhotos());
        intent.putExtra("title", detailInfo.getNick());
        intent.putExtra("currentItem", position);
        intent.putExtra("targetId", targetId);
        ArmsUtils.startActivityForResult(InfoDetailActivity.this, intent, 201);
    }

    @Override
    public Activity getHostActivity() {
        // Lets the presenter and showDetail reach this activity, for example for resources.
        return this;
    }

    public void doNothing() {

    }

    @Override
    public void onTagsConfirmed(String otherInfo, List<TagBean> tags) {
        // Evaluation is allowed while max minus count is above 0, and the local count rises at
        // once without waiting for the submit result. Example: max 1, count 0 submits and sets
        // count to 1; a second confirm shows the over-time tip because count is above 0; max 0
        // with count 0 shows the other tip.
        if (detailInfo.getMaxEvaluationNum() - detailInfo.getEvaluationNum() > 0) {
            mPresenter.submitTags(tags, detailInfo.getId());
            detailInfo.setEvaluationNum(detailInfo.getEvaluationNum() + 1);
        } else {
            if (detailInfo.getEvaluationNum() > 0) {
                ToastUtils.showShort(getString(R.string.s_evaluate_over_time_tip));
            } else {
                ToastUtils.showShort(getString(R.string.s_male_to_female_evaluate_tip));
            }
        }
    }

    @Override
    public void finish() {
        // The result code tells the caller whether the follow state differs from the one loaded.
        // Overriding finish covers the back button, the back icon and dismissAndFinish.
        if (followChanged) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void onBlacklistClick() {
        // Sends -1 when the profile is in the blacklist and 1 otherwise; toggleBlacklisted flips
        // the flag afterwards.
        mPresenter.submitFeedback(detailInfo.getId(), detailInfo.isInBlackList() ? -1 : 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list returned by the viewer replaces the grid adapter; detailInfo's photo list is
        // not replaced.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            PhotoGridAdapter photoAdapter = new PhotoGridAdapter(this,
                                                                 (List<Photo>) data
                                                                                 .getSerializableExtra("photoList"), false, mPresenter);
            gvPhotos.setAdapter(photoAdapter);
            gvPhotos
                            .setOnItemClickListener(
                                    (view, view1, position, id) -> openPhotoViewerAfterResult(
                                                    photoAdapter, view, view1, position, id));

        }
        // A successful result for request 4001 reveals what payType says was bought. payType 1 or
        // 2 reveals all contacts and also opens chat when a token exists; payType 0 reveals the
        // album.
        if (requestCode == 4001 && resultCode == RESULT_OK) {
            if (payType == 1 || payType == 2) {
                lockFlag = true;
                tvWechat
                                .setText(detailInfo.getWechat());
                tvWechatCopyTip
                                .setVisibility(View.VISIBLE);
                tvWechat.setOnLongClickListener(view -> {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context
                                                                                             .CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("wechat", detailInfo.getWechat());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort("微信已复制到粘贴板");
                    return true;
                });

                tvQQ.setText(detailInfo.getQq());
                tvQQCopyTip
                                .setVisibility(View.VISIBLE);
                tvQQ.setOnLongClickListener(view -> {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context
                                                                                             .CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("qq", detailInfo.getQq());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort("QQ已复制到粘贴板");
                    return true;
                });


                tvEarnest
                                .setText(ObjectUtils
                                                     .isEmpty(detailInfo.getEarnest()) ? "免费" : detailInfo
                                                                                                       .getEarnest());
                tvEarnest
                                .setTextColor(ContextCompat.getColor(this, R.color.c_text_33));

                String token = com.blankj.utilcode.util.SPUtils.getInstance("AlraLix")
                                .getString("token");

                if (ObjectUtils.isNotEmpty(token)) {
                    RongIM.getInstance().startPrivateChat(this, String.valueOf(targetId), detailInfo.getNick());
                } else {
                    ToastUtils.showShort("Token无效，请尝试重新登录");
                }
            }

            if (payType == 0) {
                imageLockFlag = true;
                List<Photo> photos = detailInfo.getDetailPhotos();
                gvPhotos.setVisibility(View.VISIBLE);
                llPayPhotosContainer.setVisibility(View.GONE);
                for (Photo photo : photos) {
                    if (photo.getImgType() == 3) {
                        photo.setImgType(0);
                    }
                    if (photo.getImgType() == 4) {
                        photo.setImgType(1);
                    }
                    if (photo.getImgType() == 5) {
                        photo.setImgType(4);
                    }
                    if (photo.getImgType() == 6) {
                        photo.setImgType(8);
                    }
                }
                PhotoGridAdapter photoAdapter = new PhotoGridAdapter(this,
                                                                     photos, false, mPresenter);
                gvPhotos.setAdapter(photoAdapter);
                gvPhotos.setOnItemClickListener(
                        (view, view1, position, id) -> openPhotoViewerFromResult(photoAdapter, view,
                                                                                 view1, position,
                                                                                 id));
            }
        }
    }

    private void openPhotoViewerAfterResult(PhotoGridAdapter photoAdapter, AdapterView<?> view,
                                            View view1, int position, long id) {
        // Same viewer launch for the grid rebuilt from the viewer's returned list.
        Intent intent = new Intent(InfoDetailActivity.this, ShowPhotoActivity.class);
        intent.putExtra("photoList", (ArrayList<Photo>) photoAdapter
                        .getPhotos());
        intent.putExtra("title", detailInfo.getNick());
        intent.putExtra("currentItem", position);
        intent.putExtra("targetId", targetId);
        ArmsUtils.startActivityForResult(InfoDetailActivity.this, intent, 201);
    }

    private void openPhotoViewerFromResult(PhotoGridAdapter photoAdapter, AdapterView<?> view,
                                           View view1, int position, long id) {
        // Same viewer launch for the grid rebuilt after a paid album unlock.
        Intent intent = new Intent(InfoDetailActivity.this, ShowPhotoActivity.class);
        intent.putExtra("photoList", (ArrayList<Photo>) photoAdapter
                        .getPhotos());
        intent.putExtra("title", detailInfo.getNick());
        intent.putExtra("currentItem", position);
        intent.putExtra("targetId", targetId);
        ArmsUtils.startActivityForResult(InfoDetailActivity.this, intent, 201);
    }

    @Override
    public void payWithWechat(float money) {
        // WeChat payment passes only the amount. Alipay also sends a service code and the profile
        // id.
        mPresenter.payByWechat(money);
    }

    @Override
    public void payWithAlipay(float money) {
        // payType 0 maps to service 3; 1 and 2 both map to 4.
        mPresenter.payService(payType==0?3:4, money,detailInfo.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时间
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计时间
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Set first so a running poll loop exits and a message already being handled skips the
        // image loads.
        destroyed = true;
        if (mainHandler != null) {
            // A null token removes every pending message and callback of this handler.
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
