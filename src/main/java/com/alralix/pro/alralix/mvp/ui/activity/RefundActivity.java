/*
 * Refund request screen for one order. The order id comes from the "id" intent extra, and the
 * presenter fills the reason list view. The refund button sends the request, and
 * onRefundSubmitted, the callback for a successful submit, reports success and closes.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.RefundComponentImpl;
import com.alralix.pro.alralix.di.module.RefundModule;
import com.alralix.pro.alralix.mvp.contract.SubmitContract;
import com.alralix.pro.alralix.mvp.presenter.RefundPresenter;
import com.umeng.analytics.MobclickAgent;

public class RefundActivity extends BaseActivity<RefundPresenter> implements View.OnClickListener, SubmitContract.View2 {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.et_refund_detail)
    protected EditText etRefundDtail;
    @BindView(R.id.tv_refund)
    protected TextView tvRefund;
    @BindView(R.id.lv_refund_select_item_container)
    protected ListView lvRefundList;
    private String orderId;


    /**
     * Injection fills mPresenter, which initData uses straight away to load reasons into
     * lvRefundList.
     */
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        RefundComponentImpl.builder()
                .initialize(appComponent)
                .refundModule(new RefundModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // orderId stays null when the extra is absent and is passed as is to submitRefund.
        orderId = getIntent().getStringExtra("id");
        mPresenter.loadRefundReasons(lvRefundList);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_refund;
    }

    @Override
    public void killMyself() {

    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refund:
                // From this screen the second argument is always -1.
                mPresenter.submitRefund(orderId, -1);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRefundSubmitted() {
        ToastUtils.showShort("\u63d0\u4ea4\u9000\u6b3e\u6210\u529f");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
