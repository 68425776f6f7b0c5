/*
 * Registration step in which the user picks a sex before moving on to either the profile page or
 * the invitation-code page. initData checks the incoming extras, defaults the sex to 0 (man) and
 * requests the invitation-code page state; the response handler and the error handler each push 0
 * or 1 into resultSubject. onClick updates the selection and, on "next", asks for confirmation;
 * openNextPage waits for resultSubject if it is still empty, picks the target page from the flag
 * and the sex, and forwards the extras.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.InvitationCodePageResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class SexChooseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_sex_choose_man)
    protected ImageView ivMan;
    @BindView(R.id.iv_sex_choose_female)
    protected ImageView ivFemale;
    @BindView(R.id.tv_sex_choose_next)
    protected TextView tvNext;
    @BindView(R.id.tv_sex_choose_description)
    protected TextView tvSexChooseDescription;
    @BindView(R.id.tv_sex_choose_man_tag)
    protected TextView tvManTag;
    @BindView(R.id.tv_sex_choose_female_tag)
    protected TextView tvFemaleTag;

    /**
     * Retrofit service taken straight from the repository manager, since this screen has no Dagger
     * component of its own.
     */
    private LoginApi model;
    private boolean hasError;
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        model = appComponent.repositoryManager().obtainRetrofitService(LoginApi.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets the layout draw behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Extras are checked only when "source" is empty; when a source is present, a missing
        // identification is not treated as an error here.
        if (ObjectUtils.isEmpty(getIntent().getStringExtra("source"))){
            if (ObjectUtils.isEmpty(getIntent())){
                hasError = true;
                ToastUtils.showShort("错误，请返回重新获取验证码");
                finish();
                return;
            }
            if (ObjectUtils.isEmpty(getIntent().getStringExtra("identification"))){
                hasError = true;
                ToastUtils.showShort("错误，请返回重新获取验证码");
                finish();
            }
        }

        // Resets any sex value left from an earlier screen so that the global state matches the
        // default man selection whose tag is turned white below.
        GlobalUserInfoEntity.getInstance().setSex(0);
        tvManTag.setTextColor(ContextCompat.getColor(this,android.R.color.white));
        // Runs on the io scheduler, is bound to this activity's lifecycle and delivers on the main
        // thread, so resultSubject receives its value on the main thread.
        model.getInvitationCodePage()
                .subscribeOn(Schedulers.io())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleInvitationCodeResponse,this::handleError);

    }
    // 1 when the invitation code page can be skipped, otherwise 0
    private BehaviorSubject<Integer> resultSubject = BehaviorSubject.create();

    /**
     * Flag is 1 only for code 200 with state "1". Example: code 200 and state "0" gives 0 with no
     * toast; code 500 gives 0 plus a toast of the server message.
     */
    private void handleInvitationCodeResponse(InvitationCodePageResponse response) throws Exception{
        if (ObjectUtils.isEmpty(response)){
            resultSubject.onNext(0);
            ToastUtils.showShort("网络错误");
            return;
        }
        if (response.getCode() == 200){
            if (response.getData().getState().equals("1")){
                resultSubject.onNext(1);
            }else{
                resultSubject.onNext(0);
            }
        }else{
            resultSubject.onNext(0);
            ToastUtils.showShort(response.getMessage());
        }
    }

    /**
     * Emits 0 on failure so that an openNextPage call already waiting on the subject still
     * proceeds, towards the invitation-code page for a man.
     */
    private void handleError(Throwable throwable) throws Exception{
        ToastUtils.showShort("出错了");
        resultSubject.onNext(0);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sex_choose;
    }


    @Override
    public void onClick(View v) {
        // The extras are read on each click and passed along unchanged; any that are absent are
        // forwarded as null.
        String phone = getIntent().getStringExtra("phone");
        String identification = getIntent().getStringExtra("identification");
        String openId = getIntent().getStringExtra("openId");
        String source = getIntent().getStringExtra("source");
        String password = getIntent().getStringExtra("password");
        switch (v.getId()){
            case R.id.iv_sex_choose_man:
                ivFemale.setImageResource(R.mipmap.icon_select_female_normal);
                ivMan.setImageResource(R.mipmap.icon_select_male_press);
                // 0 stands for man and 1 for female, matching the "boy"/"girl" mapping in
                // openNextPage.
                GlobalUserInfoEntity.getInstance().setSex(0);
                tvManTag.setTextColor(ContextCompat.getColor(this,android.R.color.white));
                tvSexChooseDescription.setText(getString(R.string.s_choose_sex_man_tip));
                tvFemaleTag.setTextColor(ContextCompat.getColor(this,R.color.c_text_66));
                break;
            case R.id.iv_sex_choose_female:
                ivMan.setImageResource(R.mipmap.icon_select_male_normal);
                ivFemale.setImageResource(R.mipmap.icon_select_female_press);
                GlobalUserInfoEntity.getInstance().setSex(1);
                tvFemaleTag.setTextColor(ContextCompat.getColor(this,android.R.color.white));
                tvSexChooseDescription.setText(getString(R.string.s_choose_sex_female_tip));
                tvManTag.setTextColor(ContextCompat.getColor(this,R.color.c_text_66));
                break;
            case R.id.tv_sex_choose_next:
                // The confirmation callback receives the dialog's view as v1 and carries the
                // extras read above into openNextPage.
                CommonDialog.showCommonDialog(this,
                        "提示",
                        "注册后不能修改性别，确定吗？\n提示：注册女生只能查看男生用户，注册男生只能查看女生用户",
                        getString(R.string.s_cancel),
                        getString(R.string.s_sure),
                        v1 -> openNextPage(phone, identification,openId,source,password,v1));
                break;
        }
    }

    private void openNextPage(String phone, String identification,String openId,String source,String password,View v1) {
        Intent intent;
        // The BehaviorSubject keeps the latest value, so a result that arrived before the tap is
        // used at once. Otherwise the page is opened when the request emits.
        if (!resultSubject.hasValue()) {
            // take(1) ends the subscription after the first value, and by then hasValue is true,
            // so the recursive call goes straight on to choose the page.
            resultSubject.take(1).subscribe(flag -> openNextPage(phone, identification, openId, source, password, v1));
            return;
        }
        // Flag 1 always leads to the profile page; with flag 0, sex 1 also leads there while sex 0
        // leads to InvitationCodeActivity. Example: flag 0 and sex 0 opens the invitation-code
        // page.
        if (resultSubject.getValue() == 1) {
            intent = new Intent(SexChooseActivity.this, RegisterPerfectInfoActivity.class);
        }else if (GlobalUserInfoEntity.getInstance().getSex() == 1){
            intent = new Intent(SexChooseActivity.this, RegisterPerfectInfoActivity.class);
        }else{
            intent = new Intent(SexChooseActivity.this,
                    InvitationCodeActivity.class);
        }
        intent.putExtra("phone",phone);
        intent.putExtra("identification",identification);
        intent.putExtra("openId",openId);
        intent.putExtra("source",source);
        intent.putExtra("password",password);
        intent.putExtra("sex",GlobalUserInfoEntity.getInstance().getSex() == 1 ? "girl":"boy");
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
        // The confirmation dialog is closed only after the next activity has been started.
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called as a pair to track the analytics session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
