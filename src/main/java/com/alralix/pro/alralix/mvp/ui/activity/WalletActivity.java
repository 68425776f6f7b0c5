/*
 * Lets a user view the wallet balance, save a payout account and request a withdrawal. initData
 * requests wallet data from the presenter and fills the account fields from saved preferences;
 * showWallet stores the result, which the withdraw and income-from buttons read later. A
 * withdrawal passes the checks in onClick and opens a money dialog given the balance as an int;
 * the onProgress callback then sends the amount to the presenter together with the account fields.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.WalletActivityInjectorImpl;
import com.alralix.pro.alralix.di.module.WalletModule;
import com.alralix.pro.alralix.mvp.contract.Wallet;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.WalletResponse;
import com.alralix.pro.alralix.mvp.presenter.WalletPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.listener.RefreshListener;
import com.umeng.analytics.MobclickAgent;

public class WalletActivity extends BaseActivity<WalletPresenter> implements View.OnClickListener, Wallet.View2
        , RefreshListener {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_wallet_money)
    protected TextView tvMoney;
    @BindView(R.id.tv_wallet_withdraw_cash)
    protected TextView tvWithdrawCash;
    @BindView(R.id.et_input_account)
    protected EditText etAccount;
    @BindView(R.id.tv_wallet_tip)
    protected TextView tvWalletTip;
    @BindView(R.id.tv_sure_account)
    protected TextView tvSureAccount;
    @BindView(R.id.et_input_owner)
    protected EditText etAccountOwner;
    @BindView(R.id.tv_withdrawing)
    protected TextView tvWithdrawing;
    @BindView(R.id.tv_income_from)
    protected TextView tvIncomeFrom;

    /**
     * 当前可提现的余额
     */
    private float money;
    /**
     * Holds the last data from showWallet; it is null until then, and while it is null the
     * income-from button does nothing.
     */
    private WalletResponse.Data walletData;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Uses WalletActivityInjectorImpl with a WalletModule wrapping this activity to inject
        // mPresenter.
        WalletActivityInjectorImpl
                .builder()
                .initialize(appComponent)
                .walletModule(new WalletModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_wallet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.loadWallet();
        // Sex 0 picks s_man_wallet_tip; any other value picks s_female_wallet_tip.
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            tvWalletTip.setText(getString(R.string.s_man_wallet_tip));
        } else {
            tvWalletTip.setText(getString(R.string.s_female_wallet_tip));
        }
        // Pre-fills both inputs from the keys alipayAccount and alipayAccountName in the AlraLix
        // preferences, defaulting to an empty string.
        etAccount.setText(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("alipayAccount",""));
        etAccountOwner.setText(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("alipayAccountName",""));
    }

    @Override
    public void showWallet(WalletResponse.Data data) {
        walletData = data;
        String moneyText = data.getMoney();
        // money keeps the parsed balance for the withdraw dialog, while the display uses the
        // original text. For example, "12.50" shows through s_money_with_sign unchanged and stores
        // 12.5.
        money = Float.valueOf(moneyText);
        tvMoney.setText(String.format(getString(R.string.s_money_with_sign), moneyText));
        // getApplyMoneys fills s_money_with_unit in the withdrawing label.
        tvWithdrawing.setText(String.format(getString(R.string.s_money_with_unit), data.getApplyMoneys()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void onRefreshStart() {

    }

    public void onRefreshStop() {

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
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure_account:
                // Emptiness is judged on the trimmed text, yet the untrimmed text is sent.
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastUtils.showLong("请先填写支付宝账号");
                    return;
                }
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(etAccountOwner.getText().toString().trim())) {
                    ToastUtils.showLong("请先填写支付宝账户姓名");
                    return;
                }
                mPresenter.updateAlipayAccount(etAccount.getText().toString(),
                        etAccountOwner.getText().toString());
                break;
            case R.id.tv_wallet_withdraw_cash:
                // Users with sex 1 must be authed before withdrawing, and other sex values skip
                // this check; both account fields must then be non-blank.
                if (GlobalUserInfoEntity.getInstance().getSex() == 1 &&
                        !GlobalUserInfoEntity.getInstance().isAuthed()) {
                    ToastUtils.showShort("提现前请先通过认证");
                    return;
                }
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastUtils.showLong("请先填写支付宝账号");
                    return;
                }
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(etAccountOwner.getText().toString().trim())) {
                    ToastUtils.showLong("请先填写支付宝账户姓名");
                    return;
                }
                // The balance is truncated to int for the dialog, so 12.75 becomes 12; this
                // activity is passed as the dialog's listener.
                CommonDialog.showMoneySetDialog(this, true, (int) money, this);
                break;
            case R.id.tv_income_from:
                // Does nothing until showWallet has stored data; after that it opens
                // IncomeFromListActivity with that data under the walletData extra.
                if (walletData != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, IncomeFromListActivity.class);
                    intent.putExtra("walletData", walletData);
                    com.jess.arms.utils.ArmsUtils.startActivity(intent);
                }
        }
    }

    @Override
    public void onProgress(float progress) {
        // progress is forwarded as the withdraw amount, and the account text is read at this
        // moment rather than when the dialog opened.
        mPresenter.withdraw(progress, etAccount.getText().toString(), etAccountOwner.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session on resume; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
