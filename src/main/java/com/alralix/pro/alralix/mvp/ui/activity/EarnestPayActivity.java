/*
 * A payment screen for an earnest amount: initData looks up the method label and asks the
 * presenter for the detail of the intent's targetId, and showDetail fills in the nick and avatar
 * and wires the amount slider. The slider writes a whole-hundred amount into both payAmount and
 * the money text. Clicks on the method container and the pay button check that the money text is
 * not empty before handing off to the presenter. When the activity started with request code 4001
 * returns RESULT_OK, the screen passes the shown amount back to its caller and closes.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerEarnestPayComponent;
import com.alralix.pro.alralix.di.module.EarnestPayModule;
import com.alralix.pro.alralix.mvp.contract.OrderPay;
import com.alralix.pro.alralix.mvp.model.entity.DetailResponse;
import com.alralix.pro.alralix.mvp.presenter.EarneatPayPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class EarnestPayActivity extends BaseActivity<EarneatPayPresenter> implements View.OnClickListener, OrderPay.View2 {

    @BindView(R.id.iv_earnest_pay_avatar)
    protected ImageView ivEarnestPayAvatar;
    @BindView(R.id.tv_earnest_pay_nick)
    protected TextView tvEarnestPayNick;
    @BindView(R.id.tv_earnest_pay_money)
    protected TextView tvEarnestPayMoney;
    @BindView(R.id.rl_earnest_pay_method_container)
    protected RelativeLayout rlEarnestPayMethodContainer;
    @BindView(R.id.tv_earnest_pay_pay)
    protected TextView tvEarnestPayPay;

    /**
     * Not bound by ButterKnife; it stays null until initData finds it inside the method container.
     */
    private TextView payMethodLabel;
    /**
     * Whole amount in steps of 100, taken from the slider and sent to pay; it stays 0 until the
     * slider moves after showDetail has run.
     */
    private int payAmount;
    @BindView(R.id.sb_money_rang_selector)
    protected SeekBar sbMoneyRangeSelector;

    //显示支付方式
    @Override
    public void showPayStatus(String from) {
        // Any other value leaves the label as it was.
        switch (from) {
            case "wechat":
                payMethodLabel.setText("微信");
                break;
            case "alipay":
                payMethodLabel.setText("支付宝");
                break;
        }
    }

    @Override
    public void showDetail(DetailResponse response) {
        DetailResponse.DetailInfo result = response.getData();
        tvEarnestPayNick.setText(result.getNick());
        ImageLoader.getInstance().loadAvatar(this, ivEarnestPayAvatar, result.getAvatar());
        // The listener is set only here, so slider moves before the detail arrives change neither
        // payAmount nor the money text; a later call replaces the listener.
        sbMoneyRangeSelector.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division drops the remainder before scaling, e.g. progress 37 gives 37 /
                // 10 = 3, then 300, and progress 9 gives 0.
                payAmount = progress / 10 * 100;
                tvEarnestPayMoney.setText(String.valueOf(payAmount));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //显示加载
    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(this);
    }

    //隐藏加载
    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    //关闭页面
    @Override
    public void killMyself() {
        finish();
    }

    //信息错误时关闭页面
    @Override
    public void showError() {
        finish();
    }

    //注入依赖
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerEarnestPayComponent
                .builder()
                .initialize(appComponent)
                .earnestPayModule(new EarnestPayModule(this))
                .build()
                .inject(this);
    }

    //布局ID
    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_earnest_pay;
    }

    //初始化数据
    @Override
    public void initData(Bundle bundle) {
        // The label lives inside the method container, and showPayStatus(String) depends on this lookup having
        // run first.
        payMethodLabel = (TextView) rlEarnestPayMethodContainer.findViewById(R.id.tv_earnest_pay_method);
        // Integer.valueOf throws NumberFormatException if the "targetId" extra is missing or not a
        // decimal integer.
        mPresenter.loadOrderDetail(Integer.valueOf(getIntent().getStringExtra("targetId")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code, and non-OK results, leave the screen open.
        if (requestCode == 4001) {
            if (resultCode == RESULT_OK) {
                // The intent only carries result data back to the caller; setResult does not start
                // ConversationActivity.
                Intent intent = new Intent(EarnestPayActivity.this, ConversationActivity.class);
                // Sends the displayed text, which the slider listener keeps equal to payAmount.
                intent.putExtra("money", tvEarnestPayMoney.getText().toString());//支付金额
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_earnest_pay_method_container://修改支付方式
                // Blocks opening the method dialog until the money text holds a value.
                if (ObjectUtils.isEmpty(tvEarnestPayMoney.getText().toString())) {
                    ToastUtils.showShort("请选择金额");
                    return;
                }
                // Float.valueOf parses the integer text set by the slider, e.g. "300" becomes
                // 300.0.
                mPresenter.showPayDialog(Float.valueOf(tvEarnestPayMoney.getText().toString()));
                break;
            case R.id.tv_earnest_pay_pay://立即支付
                if (ObjectUtils.isEmpty(tvEarnestPayMoney.getText().toString())) {
                    ToastUtils.showShort("请选择金额");
                    return;
                }
                // Pays with the int field rather than re-parsing the text shown on screen.
                mPresenter.pay(payAmount);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics SDK can track this page's visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
