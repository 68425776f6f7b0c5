/*
 * Shows VIP purchase options and, for users who are already VIP, a short profile panel. initData
 * asks the presenter for the options and, when the global user entity reports VIP, for user info;
 * the answers arrive through showVipTime and showUserInfo. Each option view gets this activity as
 * its select listener, and selectVipTime matches the picked title against the kept options and
 * opens a pay-tool picker. A RESULT_OK in onActivityResult marks the user as VIP and switches
 * panels.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.component.DaggerVIPPayComponent;
import com.alralix.pro.alralix.di.module.VipPayModule;
import com.alralix.pro.alralix.mvp.contract.VipPurchase;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.VipTimeResponse;
import com.alralix.pro.alralix.mvp.presenter.VIPPayPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.view.utils.VipTimeViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员充值
 */
public class VIPPayActivity extends BaseActivity<VIPPayPresenter> implements View.OnClickListener ,
        VipPurchase.View2, VipTimeViewUtils.OnVipTimeSelectListener{

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_vip_tip_more)
    protected TextView tvVipTipMore;
    @BindView(R.id.ll_vip_buy_selections_container)
    protected LinearLayout llVipBuySelectionsContainer;
    @BindView(R.id.cl_normal_vip_introduction_container)
    protected ConstraintLayout clNormalVipIntroductionContainer;
    @BindView(R.id.rl_continue_vip_simple_info_container)
    protected RelativeLayout rlVipSimpleInfoContainer;
    @BindView(R.id.iv_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    protected TextView tvUserName;
    @BindView(R.id.tv_vip_time_tip)
    protected TextView tvVipLeftTime;

    /**
     * Holds the options with typeId 1, in the same order as their views in
     * llVipBuySelectionsContainer; selectVipTime searches it by title.
     */
    private List<VipTimeResponse.VipTimeInfo> vipTimeInfos;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with a VipPayModule wrapping this activity and injects this
        // activity's fields, mPresenter included.
        DaggerVIPPayComponent
                .builder()
                .initialize(appComponent)
                .vipPayModule(new VipPayModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_vip_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.loadVipTimes();
        vipTimeInfos = new ArrayList<>();
        // VIP users see the info panel and trigger a user-info request; for others the panel is
        // hidden, so showUserInfo fills it only for VIP users.
        if (GlobalUserInfoEntity.getInstance().isVIP()){
            rlVipSimpleInfoContainer.setVisibility(View.VISIBLE);
            mPresenter.loadUserInfo();
        }else {
            rlVipSimpleInfoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Handles only the back icon and the privileges link; any other id is ignored.
        switch (v.getId()){
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_vip_tip_more://会员的特权
                CommonDialog.showVipMoreInfoDialog(this);
                break;
        }
    }

    /**
     * 展示支付方式选择面板
     */
    private void showPayDialog(float amount) {
        // The amount and the presenter are both passed to the dialog's showPayTools; the dialog
        // object is not kept.
        new PickerDialog(this, R.layout.dialog_pay_tool_select).
                showPayTools(amount, mPresenter);
    }

    @Override
    public void showVipTime(VipTimeResponse response) {
        // An empty or null list adds nothing; entries are appended without clearing, so a second
        // response adds more views and list entries.
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(response.getData().getDataList())){
            for (VipTimeResponse.VipTimeInfo info:response.getData().getDataList()){
                // Only typeId 1 entries become choices, and getDefaultVal() == 1 is passed as a
                // flag to the view. For example, items typed 1, 2, 1 yield two views and two list
                // entries.
                if (info.getTypeId() == 1) {
                    vipTimeInfos.add(info);
                    View view = VipTimeViewUtils.createVipTimeView(this, info.getTitle(),
                            info.getOldPrice(), info.getNewPrice(), info.getDefaultVal() == 1, this);
                    llVipBuySelectionsContainer.addView(view);
                }
            }
        }
    }

    @Override
    public void showUserInfo(SimpleUserInfoResponse.SimpleUserInfo simpleUserInfo) {
        ImageLoader.getInstance().loadAvatar(this,ivAvatar,simpleUserInfo.getAvatar());
        tvUserName.setText(simpleUserInfo.getNick());
        // The VIP day count fills the placeholder in s_vip_time_top_tip.
        tvVipLeftTime.setText(String.format(getString(R.string.s_vip_time_top_tip),simpleUserInfo.getVipDays()));
    }

    @Override
    public void selectVipTime(String time) {

        // Returns when no options have been kept yet.
        if (!com.blankj.utilcode.util.ObjectUtils.isNotEmpty(vipTimeInfos)){
            return;
        }

        // The first option whose title equals time wins, and with no match nothing happens; time
        // must be non-null, since equals is called on it.
        for (int i = 0 ; i < vipTimeInfos.size(); i++) {
            if (time.equals(vipTimeInfos.get(i).getTitle())){
                showPayDialog(i);
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any request finishing with RESULT_OK counts. The flag is
        // saved in the AlraLix preferences and the global entity is updated; then the intro panel
        // is hidden, the info panel is shown and user info is reloaded to fill it.
        if (resultCode == Activity.RESULT_OK){
            com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").put("vipFlag", true);
            GlobalUserInfoEntity.getInstance().setVIP(true);
            clNormalVipIntroductionContainer.setVisibility(View.GONE);
            rlVipSimpleInfoContainer.setVisibility(View.VISIBLE);
            mPresenter.loadUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
