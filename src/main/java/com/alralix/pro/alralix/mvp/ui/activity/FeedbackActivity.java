/*
 * Collects a suggestion and a contact method and passes both to the presenter for submission. Taps
 * arrive in onClick, where the back view finishes the screen and the submit view checks the
 * suggestion before calling submitFeedback. While the presenter works, showLoading and hideLoading
 * open and close a loading dialog through CommonDialog. Resume and pause are reported to the
 * analytics agent.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.FeedbackComponentImpl;
import com.alralix.pro.alralix.di.module.FeedbackModule;
import com.alralix.pro.alralix.mvp.contract.FormSubmit;
import com.alralix.pro.alralix.mvp.presenter.FeedbackPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Feedback form. The suggestion goes through ObjectUtils.isEmpty before submitting; the contact method goes
 * through no such step and may be empty.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements View.OnClickListener, FormSubmit.View2 {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_submit)
    protected TextView tvSubmit;
    @BindView(R.id.et_feedback_suggest)
    protected EditText etSuggest;
    @BindView(R.id.et_feedback_contract_method)
    protected EditText etContactMethod;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter with this activity as the FormSubmit view; onClick calls mPresenter,
        // so injection has to precede any submit tap.
        FeedbackComponentImpl.builder()
                .appComponent(appComponent)
                .feedbackModule(new FeedbackModule(this))
                .build()
                .inject(this);
    }

    /**
     * Nothing to prepare here: the form starts empty and all work happens on click.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two cases match no branch and the tap does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_submit:
                // Both branches use the trimmed text, so leading and trailing spaces never reach
                // ObjectUtils.isEmpty or the presenter.
                if (ObjectUtils.isEmpty(etSuggest.getText().toString().trim())) {
                    // Shows a short toast and skips the presenter, so a suggestion made only of
                    // spaces never reaches submitFeedback.
                    ToastUtils.showShort("请先填写提交内容");
                } else {
                    // The texts are read and trimmed again rather than reused; for a suggestion
                    // typed as "  ok  " the presenter receives "ok", together with the trimmed
                    // contact text, which can be empty.
                    mPresenter.submitFeedback(etSuggest.getText().toString().trim(), etContactMethod.getText().toString().trim());
                }
                break;
        }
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

    @Override
    public void showLoading() {
        // Paired with hideLoading, which closes the dialog again through CommonDialog.
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

}
