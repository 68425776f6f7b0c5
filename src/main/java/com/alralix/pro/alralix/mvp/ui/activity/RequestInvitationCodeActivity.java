/*
 * Collects the details for an invitation-code request: a city picked from area data, a phone
 * number, a channel, and optional WeChat and recommender text. initData asks the presenter for
 * area data, which comes back through showProvinces and showCities. Those two build the province
 * list and a map from province id to its cities, the inputs of the area picker. The submit tap
 * checks the required fields in order and passes all five values to the presenter.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.RequestInvitationCodeComponentImpl;
import com.alralix.pro.alralix.di.module.RequestInvitationCodeModule;
import com.alralix.pro.alralix.mvp.contract.SubmitInfoContract;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.AreaBean;
import com.alralix.pro.alralix.mvp.presenter.RequestInvitationCodePresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestInvitationCodeActivity extends BaseActivity<RequestInvitationCodePresenter> implements SubmitInfoContract.View2, PickerDialog.TagSelectCallback,
        PickerDialog.AreaSelectCallback {
    @BindView(R.id.rl_request_invitation_code_phone_container)
    protected RelativeLayout rlPhoneContainer;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.et_request_invitation_code_phone)
    protected EditText etPhone;
    @BindView(R.id.et_request_invitation_code_wechat)
    protected EditText etWechat;
    @BindView(R.id.tv_upload_request)
    protected TextView tvRequest;
    @BindView(R.id.tv_request_invitation_code_place)
    protected TextView tvPlace;
    @BindView(R.id.et_request_invitation_code_recommend)
    protected EditText etRecommend;
    @BindView(R.id.et_request_invitation_code_channel)
    protected EditText etChannel;
    /**
     * Phone number received in the launching intent; when it is present, the typed phone is
     * ignored on submit.
     */
    private String phone;
    /**
     * Picker entries built from the area response, one per province; null until showProvinces
     * runs.
     */
    private List<AreaBean> provinces;
    /**
     * Keyed by the province id as a string, the same form showProvinces stores in each AreaBean's
     * id, so a province's id can look up its cities.
     */
    private HashMap<String, List<AreaBean>> cityMap;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        RequestInvitationCodeComponentImpl.builder().appComponent(appComponent).requestInvitationCodeModule(new RequestInvitationCodeModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_request_invitation_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Area loading starts before the phone check; the picker's lists stay null until the
        // presenter answers.
        mPresenter.loadAreaData();
        phone = getIntent().getStringExtra("phone");
        // Shows the phone row only when no phone came in the intent; otherwise its visibility from
        // the layout is left as it is.
        if (ObjectUtils.isEmpty(phone)) {
            rlPhoneContainer.setVisibility(View.VISIBLE);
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
        finish();
    }

    /**
     * Only the back and submit ids are listed here.
     */
    @OnClick({R.id.iv_back, R.id.tv_upload_request})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_request_invitation_code_place:
                new PickerDialog(this, R.layout.dialog_area_select).showAreaPicker(provinces, cityMap, 11, this);
                break;
            case R.id.tv_upload_request:
                // Checks stop at the first failure: city, then phone, then channel. The WeChat and
                // recommender fields may be left empty.
                if (ObjectUtils.isEmpty(tvPlace.getText().toString())) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                // The phone counts as missing only if both the intent value and the typed field
                // are empty; for example, an intent phone with an empty field passes.
                if (ObjectUtils.isEmpty(phone) && ObjectUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (ObjectUtils.isEmpty(etChannel.getText().toString())) {
                    ToastUtils.showShort("请输入获知渠道");
                    return;
                }
                // The intent phone takes priority over the typed one whenever it is non-empty.
                mPresenter.requestInvitationCode(tvPlace.getText().toString(), etChannel.getText().toString(), etWechat.getText().toString(), etRecommend.getText().toString(), ObjectUtils.isEmpty(phone) ? etPhone.getText().toString() : phone);
                break;
        }
    }

    @Override
    public void showProvinces(List<AllAreaResponse.Province> provinces) {
        // Replaces any earlier list each time the area data arrives; an empty response gives an
        // empty list.
        this.provinces = new ArrayList<>();
        for (AllAreaResponse.Province province : provinces) {
            AreaBean areaBean = new AreaBean();
            areaBean.setName(province.getName());
            areaBean.setId(String.valueOf(province.getId()));
            areaBean.setRemark(province.getRemark());
            areaBean.setSortId(province.getProSort());
            this.provinces.add(areaBean);
        }
    }

    @Override
    public void showCities(List<AllAreaResponse.Province> provinces) {
        // Rebuilt from scratch on each call, so it always matches the latest response.
        cityMap = new HashMap<>();
        for (AllAreaResponse.Province province : provinces) {
            List<AllAreaResponse.City> cities = province.getChildren();
            List<AreaBean> areaBeans = new ArrayList<>();
            // For cities, the remark is set to the city name, while provinces use their own
            // remark.
            if (ObjectUtils.isNotEmpty(cities)) {
                for (AllAreaResponse.City city : cities) {
                    AreaBean bean = new AreaBean();
                    bean.setSortId(city.getCitySort());
                    bean.setId(String.valueOf(city.getId()));
                    bean.setName(city.getName());
                    bean.setRemark(city.getName());
                    areaBeans.add(bean);
                }
            } else {
                // A province with no cities gets a one-entry list holding itself, so picking it
                // still yields a second level.
                AreaBean areaBean = new AreaBean();
                areaBean.setName(province.getName());
                areaBean.setId(String.valueOf(province.getId()));
                areaBean.setRemark(province.getRemark());
                areaBean.setSortId(province.getProSort());
                areaBeans.add(areaBean);
            }
            String key = String.valueOf(province.getId());
            cityMap.put(key, areaBeans);
        }
    }

    @Override
    public void onAreaSelected(int width, String place) {
        // The picked value is split on commas: with more than three parts the fourth is shown,
        // otherwise the second; for example "a,b,c,d" shows d and "a,b" shows b.
        String[] data = place.split(",");
        tvPlace.setText(data.length>3?data[3]:data[1]);
    }

    @Override
    public void onTagSelected(int width, String result) {
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics SDK can time each visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
