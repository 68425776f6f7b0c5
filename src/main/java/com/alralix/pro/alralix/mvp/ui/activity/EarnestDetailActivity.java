/*
 * Shows one earnest-money date order. initData takes the order summary passed in the starting
 * Intent and asks the presenter for its details, which come back through showEarnestDetail. That
 * method fills the text fields from the loaded details, but it picks the button labels, visibility
 * and enabled states from the summary's state code and the current user's sex (0 versus any other
 * value). onClick then routes the actions: the main button either confirms the date or opens an
 * evaluation dialog, whose confirmed tags go back to the presenter and end in finishEditing.
 * Refund, customer-service chat and profile navigation are the other actions, and a refund result
 * returned through onActivityResult marks the order as refunding.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.component.DaggerEarnestDetailComponent;
import com.alralix.pro.alralix.di.module.EarnestDetailModule;
import com.alralix.pro.alralix.mvp.contract.EarnestDetail;
import com.alralix.pro.alralix.mvp.model.entity.EarnestDetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EarnestResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.presenter.EarnestDetailPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.RealEvaluateDialog;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

/**
 * 约会详情
 *
 */
public class EarnestDetailActivity extends BaseActivity<EarnestDetailPresenter> implements EarnestDetail.View2, View.OnClickListener, RealEvaluateDialog.OnTagsConfirmListener {
    /**
     * Bound view fields keep non-private access because the binding class assigns them directly
     * through the activity reference.
     */
    @BindView(R.id.iv_back)
    protected ImageView ivBack;

    @BindView(R.id.iv_earnest_item_avatar)
    protected ImageView ivEarnestDetailAvatar;
    @BindView(R.id.iv_earnest_vip_tag)
    protected ImageView ivEarnestDetail_VipOrAuth;

    @BindView(R.id.tv_earnest_nick)
    protected TextView tvEarnestDetailNick;
    @BindView(R.id.tv_earnest_place)
    protected TextView tvEarnestDetailAddress;
    @BindView(R.id.tv_earnest_date_state)
    protected TextView tvEarnestDetailState;

    @BindView(R.id.tv_earnest_detail_order_id)
    protected TextView tvEarnestDetailOrderId;
    @BindView(R.id.tv_earnest_detail_account)
    protected TextView tvEarnestDetailAccount;
    @BindView(R.id.tv_earnest_detail_time)
    protected TextView tvEarnestDetailTime;
    @BindView(R.id.tv_earnest_detail_pay_method)
    protected TextView tvEarnestDetailPayMethod;
    @BindView(R.id.tv_earnest_detail_earnest)
    protected TextView tvEarnestDetailEarnest;

    /**
     * The refund status row is made visible only by showEarnestDetail, for states 3 and 4.
     */
    @BindView(R.id.rl_earnest_detail_refund_state_container)
    protected RelativeLayout rlEarnestDetailRefundStateContainer;
    @BindView(R.id.tv_earnest_detail_refund_state)
    protected TextView tvEarnestDetailRefundState;

    @BindView(R.id.tv_earnest_detail_contact_service)
    protected TextView tvEarnestDetailContactService;
    @BindView(R.id.tv_earnest_detail_refund)
    protected TextView tvEarnestDetailRefund;
    /**
     * This is a dual-purpose button: its label is the mode switch that onClick reads, so the
     * confirm text set for state 1 must match the literal compared there.
     */
    @BindView(R.id.tv_earnest_detail_evaluation_or_confirm)
    protected TextView tvEarnestDetailEvaluateOrConfirm;


    /**
     * Fallback evaluation tags stored by showTags; it stays null until the presenter delivers
     * them.
     */
    private List<TagBean> defaultTags;
    /**
     * The order summary from the Intent; every state decision and every id sent to the presenter
     * or to other screens is read from it.
     */
    private EarnestResponse.EarnestInfo earnestInfo;
    /**
     * The most recent evaluation dialog, replaced on each showTagSelection and dismissed by
     * finishEditing.
     */
    private RealEvaluateDialog evaluateDialog;
    @BindView(R.id.cl_earnest_detail_target_info_container)
    protected ConstraintLayout clEarnestDetailTargetInfoContainer;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // The module is built with this activity as its view, and the injection supplies the
        // mPresenter used by initData and onClick.
        DaggerEarnestDetailComponent
                .builder()
                .initialize(appComponent)
                .earnestDetailModule(new EarnestDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_earnest_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "item_circle" extra is required: without it earnestInfo is null and the next call
        // throws.
        earnestInfo = (EarnestResponse.EarnestInfo) getIntent().getSerializableExtra("item_circle");
        mPresenter.loadDetail(earnestInfo.getOrderId());
    }

    @Override
    public void showEarnestDetail(EarnestDetailResponse.EarnestDetailInfo info) {
        // The text fields come from the loaded details, while the state handling further down
        // reads the Intent's summary instead.
        ImageLoader.getInstance().loadAvatar(this, ivEarnestDetailAvatar, info.getAvatar());
        tvEarnestDetailAddress.setText(String.format(getString(R.string.s_date_place), info.getAddress()));
        tvEarnestDetailAccount.setText(info.getAccount());
        tvEarnestDetailEarnest.setText(info.getPayString());
        tvEarnestDetailNick.setText(info.getNick());
        tvEarnestDetailPayMethod.setText(info.getPayMethod());
        tvEarnestDetailState.setText(info.getOrderStateString());
        tvEarnestDetailTime.setText(info.getTime());
        tvEarnestDetailOrderId.setText(info.getOrderId());

        // The badge shows for any isAuth above zero, for example 1, and is hidden for 0 or
        // negative values.
        ivEarnestDetail_VipOrAuth.setVisibility(earnestInfo.getIsAuth() > 0 ? View.VISIBLE : View.GONE);
        // For sex 0, state 1 offers refund and confirm, states 2, 4 and 6 offer an evaluation, and
        // states 3 and 5 lock the refund button with a grey label.
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {//男士
            // State 1 shows the refund button and labels the main button with the confirm text, so
            // onClick submits a confirmation instead of opening the dialog.
            if (earnestInfo.getState() == 1) {
                tvEarnestDetailRefund.setVisibility(View.VISIBLE);
                tvEarnestDetailEvaluateOrConfirm.setEnabled(true);
                tvEarnestDetailRefund.setText("退款");
                tvEarnestDetailEvaluateOrConfirm.setText("确认约会");
            } else if (earnestInfo.getState() == 3 || earnestInfo.getState() == 4) {//已申请退款，已退款
                // The refund row appears for both 3 and 4, and the inner branches then set the
                // buttons differently.
                rlEarnestDetailRefundStateContainer.setVisibility(View.VISIBLE);
                if (earnestInfo.getState() == 4) {//已退款
                    tvEarnestDetailRefund.setVisibility(View.GONE);
                    tvEarnestDetailEvaluateOrConfirm.setVisibility(View.VISIBLE);
                    // A male-side evaluation count above zero disables the button, so onClick
                    // cannot open a second evaluation for this order.
                    if (earnestInfo.getNumOfEvaluationFromMale() > 0) {
                        tvEarnestDetailEvaluateOrConfirm.setEnabled(false);
                        tvEarnestDetailEvaluateOrConfirm.setText("已评价");
                    } else {
                        tvEarnestDetailEvaluateOrConfirm.setText("进行评价");
                    }
                } else if (earnestInfo.getState() == 3) {//退款中
                    // Here the refund button stays visible but disabled and greyed, and the status
                    // row repeats the same text.
                    tvEarnestDetailRefund.setEnabled(false);
                    tvEarnestDetailRefund.setText("退款中");
                    tvEarnestDetailRefund.setTextColor(ContextCompat.getColor(this, R.color.c_text_99));
                    tvEarnestDetailRefundState.setText("退款中");
                } else {
                    tvEarnestDetailRefundState.setText("已退款");
                    tvEarnestDetailRefund.setVisibility(View.GONE);
                }
            } else if (earnestInfo.getState() == 2) {//待评价
                tvEarnestDetailRefund.setVisibility(View.GONE);
                // In this state the count only changes the label; the button's enabled state is
                // left as the layout set it.
                if (earnestInfo.getNumOfEvaluationFromMale() > 0) {
                    tvEarnestDetailEvaluateOrConfirm.setText("已评价");
                } else {
                    tvEarnestDetailEvaluateOrConfirm.setText("进行评价");
                }
            } else if (earnestInfo.getState() == 5) {//仲裁中
                // During arbitration the main button is hidden, and the disabled grey refund
                // button carries the status.
                tvEarnestDetailEvaluateOrConfirm.setVisibility(View.GONE);
                tvEarnestDetailRefund.setEnabled(false);
                tvEarnestDetailRefund.setText("仲裁中");
                tvEarnestDetailRefund.setTextColor(ContextCompat.getColor(this, R.color.c_text_99));
            } else if (earnestInfo.getState() == 6) {
                // State 6 follows the same evaluation rule as state 4 but leaves the refund row
                // untouched.
                tvEarnestDetailRefund.setVisibility(View.GONE);
                tvEarnestDetailEvaluateOrConfirm.setVisibility(View.VISIBLE);
                if (earnestInfo.getNumOfEvaluationFromMale() > 0) {
                    tvEarnestDetailEvaluateOrConfirm.setEnabled(false);
                    tvEarnestDetailEvaluateOrConfirm.setText("已评价");
                } else {
                    tvEarnestDetailEvaluateOrConfirm.setText("进行评价");
                }

            }
        } else {
            // For any sex other than 0, the refund button is hidden before the state checks, so
            // only the main button and the status row carry the state.
            tvEarnestDetailRefund.setVisibility(View.GONE);
            if (earnestInfo.getState() == 1) {
                // In state 1 there is nothing to evaluate yet, so the button is disabled with a
                // "cannot evaluate" label.
                tvEarnestDetailEvaluateOrConfirm.setEnabled(false);
                tvEarnestDetailEvaluateOrConfirm.setText("未能评价");
            } else if (earnestInfo.getState() == 4 || earnestInfo.getState() == 2) {//已退款/待评价
                // The female-side count decides here: above zero disables the button, and zero
                // enables it explicitly.
                if (earnestInfo.getNumOfEvaluationFromFemale() > 0) {
                    tvEarnestDetailEvaluateOrConfirm.setEnabled(false);
                    tvEarnestDetailEvaluateOrConfirm.setText("已评价");
                } else {
                    tvEarnestDetailEvaluateOrConfirm.setEnabled(true);
                    tvEarnestDetailEvaluateOrConfirm.setText("进行评价");
                }
                if (earnestInfo.getState() == 4) {//已退款
                    rlEarnestDetailRefundStateContainer.setVisibility(View.VISIBLE);
                    tvEarnestDetailRefundState.setText("对方申请了退款--已退款");
                }
            } else if (earnestInfo.getState() == 3) {//退款中
                rlEarnestDetailRefundStateContainer.setVisibility(View.VISIBLE);
                tvEarnestDetailRefundState.setText("对方申请了退款--退款中");
                // While the other side's refund is pending, evaluation is blocked the same way as
                // in state 1.
                tvEarnestDetailEvaluateOrConfirm.setEnabled(false);
                tvEarnestDetailEvaluateOrConfirm.setText("未能评价");
            } else if (earnestInfo.getState() == 5) {//仲裁中
                tvEarnestDetailEvaluateOrConfirm.setVisibility(View.GONE);
                tvEarnestDetailRefund.setEnabled(false);
                tvEarnestDetailRefund.setText("仲裁中");
                tvEarnestDetailRefund.setTextColor(ContextCompat.getColor(this, R.color.c_text_99));
            } else if (earnestInfo.getState() == 6) {
                tvEarnestDetailRefund.setVisibility(View.GONE);
                tvEarnestDetailEvaluateOrConfirm.setVisibility(View.VISIBLE);
                // Same rule as states 2 and 4, using the female-side count.
                if (earnestInfo.getNumOfEvaluationFromFemale() > 0) {
                    tvEarnestDetailEvaluateOrConfirm.setEnabled(false);
                    tvEarnestDetailEvaluateOrConfirm.setText("已评价");
                } else {
                    tvEarnestDetailEvaluateOrConfirm.setText("进行评价");
                }

            }

        }
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void dismissProgress() {
        // Re-enables the main button with the evaluate label; onClick treats any label other than
        // the confirm text as a request to evaluate.
        tvEarnestDetailEvaluateOrConfirm.setEnabled(true);
        tvEarnestDetailEvaluateOrConfirm.setText("进行评价");
    }

    @Override
    public void showTagSelection(List<TagBean> tags, List<TagBean> selectedTags, String target, String orderId, String nick) {
        // A new dialog is built on each request; the flag passed is true when selectedTags holds
        // any entry, and the chosen tags return through onTagsConfirmed.
        evaluateDialog = new RealEvaluateDialog();
        evaluateDialog.show(this, R.layout.dialog_evaluate, tags, selectedTags, target, orderId, ObjectUtils.isNotEmpty(selectedTags), nick, this);
    }

    @Override
    public void finishEditing() {
        // This relies on showTagSelection having run first, since it dismisses the dialog stored
        // there; the label is updated locally without reloading the order.
        evaluateDialog.dismiss();
        tvEarnestDetailEvaluateOrConfirm.setText("已评价");
    }

    @Override
    public void showTags(List<TagBean> tags) {
        // Only stored here; onClick uses the list when the summary has no tags for the user's
        // side.
        defaultTags = tags;
    }

    @Override
    public void showLoading() {
        // The loading dialog is shared through CommonDialog, and hideLoading dismisses whichever
        // dialog is current.
        CommonDialog.showLoadingDialog(this);

    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_earnest_detail_evaluation_or_confirm:
                // The action is chosen by the button's current text, not by a stored flag, so the
                // label set for state 1 and this literal must stay identical.
                if (tvEarnestDetailEvaluateOrConfirm.getText().toString().equals("确认约会")) {/*男生确认约会*/
                    mPresenter.submitEarnest(earnestInfo.getOrderId(), 1, "");
                } else {/*进入评价界面*/
                    List<TagBean> finalTags;
                    // Sex 0 starts from the male-side evaluation list, its own, as the counts above
                    // do; any other value starts from the female-side list.
                    if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                        finalTags = earnestInfo.getListOfEvaluationFromMale();
                    } else {
                        finalTags = earnestInfo.getListOfEvaluationFromFemale();
                    }
                    // A null or empty side list falls back to defaultTags, which is itself null if
                    // showTags has not yet run.
                    finalTags = (ObjectUtils.isEmpty(finalTags) ? defaultTags : finalTags);
                    // The person evaluated is getId() for sex 0 and getUserId() otherwise; this is
                    // the same split the target-info click uses.
                    mPresenter.loadEvaluationTags(
                            GlobalUserInfoEntity.getInstance().getSex() == 0 ? earnestInfo.getId() : earnestInfo.getUserId(),
                            earnestInfo.getAvatar(),
                            earnestInfo.getNick(),
                            earnestInfo.getOrderId(),
                            finalTags);
                }
                break;
            case R.id.tv_earnest_detail_refund:
                // Request code 501 is the value onActivityResult checks to mark the refund as in
                // progress.
                Intent refundIntent = new Intent(this, RefundActivity.class);
                refundIntent.putExtra("id", earnestInfo.getOrderId());
                com.jess.arms.utils.ArmsUtils.startActivityForResult(this, refundIntent, 501);
                break;
            case R.id.tv_earnest_detail_contact_service:
                // Chat opens only on a live connection. Otherwise a non-empty token starts a
                // reconnect and the user must tap again, while an empty token asks for a fresh
                // login.
                if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    RongIM.getInstance().startPrivateChat(this, "SUPPORT0000000000001", "客服");
                } else {
                    if (ObjectUtils.isNotEmpty(GlobalUserInfoEntity.getInstance().getToken())) {
                        ToastUtils.showShort("链接服务器失败，请重试");
                        RongConnector.connect(this, GlobalUserInfoEntity.getInstance().getToken());
                    } else {
                        ToastUtils.showShort("Token无效，请尝试重新登录");
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_earnest_detail_target_info_container:
                // Sex 0 opens the info detail by getId() under "id"; any other value opens the
                // evaluation screen by getUserId() under "infoId".
                if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                    Intent i = new Intent(this, InfoDetailActivity.class);
                    i.putExtra("id", earnestInfo.getId());
                    com.jess.arms.utils.ArmsUtils.startActivity(i);
                } else {
                    Intent i = new Intent(this, EvaluationActivity.class);
                    i.putExtra("infoId", earnestInfo.getUserId());
                    com.jess.arms.utils.ArmsUtils.startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTagsConfirmed(String orderId, List<TagBean> tags) {
        // Forwards the order id and the dialog's chosen tags to the presenter unchanged.
        mPresenter.submitEvaluation(orderId, tags);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the refund screen gives the refund button the same label and
        // disabled state as state 3, without reloading the details.
        if (requestCode == 501 && resultCode == RESULT_OK) {
            tvEarnestDetailRefund.setText("退款中");
            tvEarnestDetailRefund.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to the Umeng analytics agent; each onResume call is paired with the
        // onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
