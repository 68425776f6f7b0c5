/*
 * Collects a new user's profile after sign-up, checks it, and sends it through the presenter to
 * finish registration. initData reads the sign-up values from the launching Intent, shows or hides
 * the extra rows by sex, and asks the presenter for areas and tags; the presenter answers through
 * showProvinces, showCities and showTags. Row clicks open pickers whose callbacks (onTagSelected,
 * onTagsConfirm, onAreaSelected, onCodeSelected) write display text and comma-joined id strings
 * into fields. pickerType and currentTagType must be set before a picker opens, because the shared
 * callbacks use them to choose the field to fill. The next button validates, builds one parameter
 * map and calls submitPerfectInfo or register; then onComplete runs uploadLocation, and
 * onLocationUploaded opens MainActivity.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.DeviceUtils;
import com.alralix.pro.alralix.app.utils.TagData;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.component.RegisterPerfectInfoComponentImpl;
import com.alralix.pro.alralix.di.module.RegisterPerfectInfoModule;
import com.alralix.pro.alralix.mvp.contract.RegisterContract;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.AreaBean;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.presenter.RegisterPerfectInfoPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.EvaluationTagAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * One instance receives every picker and dialog result through the implemented callback
 * interfaces, so it keeps the selection state that those callbacks share.
 */
public class RegisterPerfectInfoActivity extends BaseActivity<RegisterPerfectInfoPresenter>
        implements View.OnClickListener, RegisterContract.View2, PickerDialog.CodeSelectCallback, PickerDialog.TagSelectCallback, PickerDialog.AreaSelectCallback, CommonDialog.OnTagsConfirmListener {
    /**
     * ButterKnife fills these views from the layout returned by initView; onClick uses the id of
     * this button to run validation and submission.
     */
    @BindView(R.id.tv_female_next)
    protected TextView tvNext;
    @BindView(R.id.iv_female_info_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.et_female_info_nick)
    protected EditText etNick;
    @BindView(R.id.rl_female_info_place)
    protected RelativeLayout rlPlace;
    @BindView(R.id.tv_female_info_place)
    protected TextView tvPlace;
    @BindView(R.id.rl_female_info_range)
    protected RelativeLayout rlRange;
    @BindView(R.id.tv_female_info_range)
    protected TextView tvRange;
    @BindView(R.id.rl_female_info_age)
    protected RelativeLayout rlAge;
    @BindView(R.id.tv_female_info_age)
    protected TextView tvAge;
    @BindView(R.id.tv_female_info_height)
    protected TextView tvHeight;
    @BindView(R.id.tv_female_info_weight)
    protected TextView tvWeight;
    @BindView(R.id.tv_female_info_chest)
    protected TextView tvChest;
    @BindView(R.id.et_female_info_earnest)
    protected EditText etEarnest;
    @BindView(R.id.rl_female_info_performance)
    protected RelativeLayout rlPerformance;
    @BindView(R.id.tv_female_info_performance)
    protected TextView tvPerformance;
    @BindView(R.id.rl_female_info_condition)
    protected RelativeLayout rlConditionContainer;
    @BindView(R.id.tv_female_info_condition)
    protected TextView tvCondition;
    @BindView(R.id.rl_female_info_height)
    protected RelativeLayout rlHeightContainer;
    @BindView(R.id.rl_female_info_weight)
    protected RelativeLayout rlWeightContainer;
    @BindView(R.id.rl_female_info_chest)
    protected RelativeLayout rlChestContainer;
    @BindView(R.id.rl_female_info_earnest)
    protected RelativeLayout rlEarnestContainer;
    @BindView(R.id.rl_female_info_style)
    protected RelativeLayout rlStyle;
    @BindView(R.id.tv_female_info_style)
    protected TextView tvStyle;
    @BindView(R.id.rl_female_info_language)
    protected RelativeLayout rlLanguage;
    @BindView(R.id.tv_female_info_language)
    protected TextView tvLanguage;
    @BindView(R.id.rl_female_info_emotion)
    protected RelativeLayout rlEmotion;
    @BindView(R.id.tv_female_info_emotion)
    protected TextView tvEmotion;
    @BindView(R.id.rl_female_info_contact_wechat)
    protected RelativeLayout rlWechatContainer;
    @BindView(R.id.rl_female_info_contact_qq)
    protected RelativeLayout rlQQContainer;
    @BindView(R.id.et_female_info_qq_wechat)
    protected EditText etQQ;
    @BindView(R.id.tv_female_info_contact_tag)
    protected TextView tvContactTag;
    @BindView(R.id.et_female_info_contact_wechat)
    protected EditText etWechat;
    @BindView(R.id.rl_female_info_job)
    protected RelativeLayout rlJob;
    @BindView(R.id.tv_female_info_job)
    protected TextView tvJob;
    @BindView(R.id.et_man_info_personal_introduction)
    protected EditText etIntroduction;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_man_info_personal_introduction_input_tip)
    protected TextView tvIntroductionInputTip;
    @BindView(R.id.gv_man_info_personal_tags)
    protected ResizeGridView gvTags;
    @BindView(R.id.tv_female_info_contact_tip)
    protected TextView tvtvContactTip;
    /**
     * Created only when the avatar is clicked; onActivityResult uses it to recognise and read the
     * picker's result for request code 10001.
     */
    private ImageSelector imageSelector;
    /**
     * provinceAreas is built and sorted by showProvinces; rangeAreas stays null until a range is
     * confirmed, then holds the confirmed picks marked selected and is handed back to the range
     * picker.
     */
    private List<AreaBean> provinceAreas, rangeAreas;
    /**
     * Keyed by the province id as a string, the same form showProvinces stores in each AreaBean
     * id; a province with no cities maps to a one-item list holding the province itself.
     */
    private HashMap<String, List<AreaBean>> cityAreas;
    /**
     * Which single-choice field the picker fills: 0 for age, 1 for height, 2 for weight. It is set
     * before the dialog opens because onTagSelected does not say which field it belongs to.
     */
    private int pickerType;
    /**
     * Sent as "openid" only on the register path, when source is not empty.
     */
    private String openId;
    private String sex;
    private String professionalId;
    /**
     * conditionIds, styleIds, languageIds and emotionIds hold comma-joined tag ids written by
     * onTagsConfirm; each must be non-empty before a "girl" profile can be sent.
     */
    private String conditionIds;
    private String styleIds;
    private String languageIds;
    private String emotionIds;
    private String performanceIds;
    /**
     * Set by showAvatar after an upload; sent as an empty string while still null.
     */
    private String avatarUrl;
    /**
     * scopes holds comma-joined ids and scopesName holds slash-joined names, both from a confirmed
     * range pick with currentTagType 12.
     */
    private String scopes, scopesName;
    /**
     * Sent as "inviteCode" only when sex is not "girl" and the extra was present.
     */
    private String invitationCode;

    private String phone;
    private String password;
    /**
     * An empty source selects the phone-and-password submission; any other value selects the
     * openId registration.
     */
    private String source;
    /**
     * Ids of the grid tags that are currently toggled on; each id here has its tag text followed
     * by a space appended to the introduction.
     */
    private List<Integer> selectedTagIds = new ArrayList<>();
    private String jobName;
    private String identification;

    /**
     * Set before a multi-choice picker opens so onTagsConfirm knows the target: 1 performance, 2
     * style, 3 language, 7 emotion, 8 condition, 10 job, 12 range.
     */
    private int currentTagType;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component around a module that holds this view; inject(this) fills the
        // injected fields, including the presenter that initData uses right away.
        RegisterPerfectInfoComponentImpl.builder()
                .appComponent(appComponent)
                .registerPerfectInfoModule(new RegisterPerfectInfoModule(this))
                .build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without an Intent the method stops after the toast, so no listeners are set and no areas
        // or tags are loaded.
        if (ObjectUtils.isEmpty(getIntent())) {
            ToastUtils.showShort("错误，请重新注册");
            return;
        }
        openId = getIntent().getStringExtra("openId");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        source = getIntent().getStringExtra("source");
        sex = getIntent().getStringExtra("sex");
        identification = getIntent().getStringExtra("identification");
        invitationCode = getIntent().getStringExtra("invitationCode");
        rlPlace.setOnClickListener(this);
        rlJob.setOnClickListener(this);
        // Area results arrive later through showProvinces and showCities; until they do, the place
        // and range pickers receive null lists.
        mPresenter.loadAreas();
        // Only "boy" hides the extra rows; every other value of sex, "girl" included, shows them.
        if ("boy".equals(sex)) {
            rlEmotion.setVisibility(View.GONE);
            rlLanguage.setVisibility(View.GONE);
            rlStyle.setVisibility(View.GONE);
            rlConditionContainer.setVisibility(View.GONE);
            rlWeightContainer.setVisibility(View.GONE);
            rlHeightContainer.setVisibility(View.GONE);
            rlChestContainer.setVisibility(View.GONE);
            rlWechatContainer.setVisibility(View.GONE);
            rlQQContainer.setVisibility(View.GONE);
            rlEarnestContainer.setVisibility(View.GONE);
            tvContactTag.setVisibility(View.GONE);
            tvtvContactTip.setVisibility(View.GONE);
        } else {
            rlEmotion.setVisibility(View.VISIBLE);
            rlLanguage.setVisibility(View.VISIBLE);
            rlStyle.setVisibility(View.VISIBLE);
            rlConditionContainer.setVisibility(View.VISIBLE);
            rlWeightContainer.setVisibility(View.VISIBLE);
            rlHeightContainer.setVisibility(View.VISIBLE);
            rlChestContainer.setVisibility(View.VISIBLE);
            rlWechatContainer.setVisibility(View.VISIBLE);
            rlQQContainer.setVisibility(View.VISIBLE);
            rlEarnestContainer.setVisibility(View.VISIBLE);
            tvContactTag.setVisibility(View.VISIBLE);
            tvtvContactTip.setVisibility(View.VISIBLE);
        }
        // Grid tags use type 5 for "boy" and 6 otherwise; the null last argument differs from the
        // onClick calls, which pass this activity as the confirm listener.
        mPresenter.loadTags(sex.equals("boy") ? 5 : 6, null, null);
        // The counter starts at zero, formatted with s_input_tip_100.
        tvIntroductionInputTip.setText(String.format(getString(R.string.s_input_tip_100), 0));
        etIntroduction.setHint(getString(sex.equals("boy") ? R.string.s_introduction_male_input_tip_txt
                : R.string.s_introduction_female_input_tip_txt));
        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText calls made by the tag grid in
                // showTags, so the count also follows tag insertions and removals.
                tvIntroductionInputTip.setText(String.format(getString(R.string.s_input_tip_100), etIntroduction.getText().toString().length()));
            }
        });
        // Both contact fields share one handler, so the warning appears for whichever field gains
        // focus first.
        etQQ.setOnFocusChangeListener(this::showContactWarning);
        etWechat.setOnFocusChangeListener(this::showContactWarning);
    }

    /**
     * Set to true before the dialog is shown, so later focus gains on either field skip the
     * warning for the rest of the activity's life.
     */
    private boolean contactWarningShown = false;
    private void showContactWarning(View view, boolean b) {
        if (!contactWarningShown && b) {
            contactWarningShown = true;
            CommonDialog.showCommonDialog(this, "提示", "请填写可以联系的联系方式，查询不到可能会被客服封号", getString(R.string.s_cancel), getString(R.string.s_sure), v -> {
                CommonDialog.dismissCurrentDialog();
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch keys off the view id; the multi-choice branches record currentTagType
        // before loading, and the single-choice branches record pickerType before opening the
        // picker.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_female_info_job:
                currentTagType = 10;
                mPresenter.loadTags(currentTagType, null, this);
                break;
            case R.id.rl_female_info_emotion:
                //情感状态
                currentTagType = 7;
                mPresenter.loadTags(currentTagType, null, this);
                break;
            case R.id.rl_female_info_condition:
                currentTagType = 8;
                mPresenter.loadTags(currentTagType, null, this);
                break;
            case R.id.rl_female_info_performance:
                //才华
                currentTagType = 1;
                mPresenter.loadTags(currentTagType, null, this);
                break;
            case R.id.rl_female_info_style:
                //风格
                currentTagType = 2;
                mPresenter.loadTags(currentTagType, null, this);
                break;
            case R.id.rl_female_info_language:
                //语言
                currentTagType = 3;
                mPresenter.loadTags(currentTagType, null, this);
                break;
            case R.id.tv_female_info_chest:
                //胸围
                new PickerDialog(this, R.layout.dialog_area_select).showCodePicker(tvChest.getText().toString(), this);
                break;
            case R.id.rl_female_info_range:
                currentTagType = 12;
                // Passing the previously confirmed rangeAreas lets the picker reopen with those
                // picks; the result returns through onTagsConfirm with type 12.
                new PickerDialog(this, R.layout.dialog_rang_select).showTagPicker(provinceAreas, cityAreas, rangeAreas, this);
                break;
            case R.id.rl_female_info_place:
                // Area tag 11 is passed here, and onAreaSelected acts only on that tag.
                new PickerDialog(this, R.layout.dialog_area_select).showAreaPicker(provinceAreas, cityAreas, 11, this);
                break;
            case R.id.iv_female_info_avatar:
                // Allows one photo from a three-column grid, with a camera option, under request
                // code 10001, which onActivityResult checks for.
                imageSelector = new ImageSelector.SelectorBuilder()
                        .setColumnCount(3)
                        .setShowTakePicture(true)
                        .setMaxCount(1)
                        .setMode(0)
                        .setMaxSize(1)
                        .fromActivity(this, 10001);
                imageSelector.start();
                break;
            case R.id.tv_female_info_age:
                // The picker callback carries no field id, so this value routes the chosen age; 1
                // and 2 below do the same for height and weight.
                pickerType = 0;
                new PickerDialog(this, R.layout.dialog_job_select).showSingleChoice(TagData.shortTags, getString(R.string.s_age), this);
                break;
            case R.id.tv_female_info_height:
                pickerType = 1;
                new PickerDialog(this, R.layout.dialog_job_select).showSingleChoice(TagData.longTags, getString(R.string.s_tall), this);
                break;
            case R.id.tv_female_info_weight:
                pickerType = 2;
                new PickerDialog(this, R.layout.dialog_job_select).showSingleChoice(TagData.ageTags, getString(R.string.s_weight), this);
                break;
            // Checks run in a fixed order, and the first failure shows its toast and returns, so
            // only one message appears per tap.
            case R.id.tv_female_next:
                if (ObjectUtils.isEmpty(etNick.getText().toString().trim())) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                } else if (ObjectUtils.isEmpty(tvPlace.getText().toString()) || tvPlace.getText().toString().equals(getString(R.string.s_please_select))) {
                    ToastUtils.showShort("请选择所在地");
                    return;
                } else if (ObjectUtils.isEmpty(scopes) && (ObjectUtils.isEmpty(tvRange.getText().toString()) || tvRange.getText().toString().equals(getString(R.string.s_multi_choose)))) {
                    ToastUtils.showShort("请选择约会范围");
                    return;
                } else if (ObjectUtils.isEmpty(tvAge.getText().toString()) || tvAge.getText().toString().equals("请选择")) {
                    ToastUtils.showShort("请选择年龄");
                    return;
                }
                // These checks run only for "girl"; the rows are also visible for other non-"boy"
                // values, but those values skip the checks.
                if (sex.equals("girl")) {
                    if (ObjectUtils.isEmpty(tvHeight.getText().toString().trim()) || tvHeight.getText().toString().equals("请选择")) {
                        ToastUtils.showShort("请选择身高");
                        return;
                    }
                    if (ObjectUtils.isEmpty(tvWeight.getText().toString().trim()) || tvWeight.getText().toString().equals("请选择")) {
                        ToastUtils.showShort("请选择体重");
                        return;
                    }
                    if (ObjectUtils.isEmpty(tvChest.getText().toString().trim()) || tvChest.getText().toString().equals("请选择")) {
                        ToastUtils.showShort("请选择胸围");
                        return;
                    }
                    if (ObjectUtils.isEmpty(etEarnest.getText().toString())) {
                        ToastUtils.showShort("请输入约会金额");
                        return;
                    }
                    if (ObjectUtils.isEmpty(conditionIds)) {
                        ToastUtils.showShort("请选择约会条件");
                        return;
                    }
                    if (ObjectUtils.isEmpty(styleIds)) {
                        ToastUtils.showShort("请选择风格");
                        return;
                    }
                    if (ObjectUtils.isEmpty(languageIds)) {
                        ToastUtils.showShort("请选择语言");
                        return;
                    }
                    if (ObjectUtils.isEmpty(emotionIds)) {
                        ToastUtils.showShort("请选择感情");
                        return;
                    }
                    // Filling either QQ or WeChat is enough; the check fails only when both are
                    // blank after trimming.
                    if (ObjectUtils.isEmpty(etQQ.getText().toString().trim()) && ObjectUtils.isEmpty(etWechat.getText().toString().trim())) {
                        ToastUtils.showShort("QQ 和 微信至少要填一项");
                        return;
                    }
                }
                // professionalId is set only when the job picker confirms with currentTagType 10,
                // so a job must be chosen for every sex.
                if (ObjectUtils.isEmpty(professionalId)) {
                    ToastUtils.showShort("请选择职业");
                    return;
                }

                if (ObjectUtils.isEmpty(etIntroduction.getText().toString().trim())) {
                    ToastUtils.showShort("请填写个人介绍");
                    return;
                }

                // Keys present for every sex go in first; the girl-only fields, the invite code
                // and the credentials are added below.
                HashMap<String, Object> params = new HashMap<>();
                params.put("avartar", avatarUrl == null ? "" : avatarUrl);
                // randomCode is added only when the ObjectUtils.isNotEmpty check on identification passes.
                if (ObjectUtils.isNotEmpty(identification)) {
                    params.put("randomCode", identification);
                }
                // Age, height and weight are sent as the displayed text, including the unit added
                // in onTagSelected. Picking "170" for height sends "170CM".
                params.put("age", tvAge.getText().toString().trim());
                params.put("nickName", etNick.getText().toString().trim());
                params.put("address", tvPlace.getText().toString());
                params.put("professionalId", professionalId);
                params.put("scopes", scopes);
                params.put("scopesName", scopesName);
                params.put("machineId", DeviceUtils.getMachineId());
                params.put("introduce", etIntroduction.getText().toString().trim());
                // typeId2, typeId3, typeId7 and typeId8 carry the ids for tag types 2, 3, 7 and 8,
                // matching the currentTagType values that filled them.
                if (sex.equals("girl")) {
                    params.put("height", tvHeight.getText().toString().trim());
                    params.put("weight", tvWeight.getText().toString().trim());
                    params.put("chest", tvChest.getText().toString().trim());
                    params.put("amountPrice", etEarnest.getText().toString().trim());
                    params.put("typeId2", styleIds);
                    params.put("typeId3", languageIds);
                    params.put("typeId7", emotionIds);
                    params.put("typeId8", conditionIds);
                    params.put("qq", etQQ.getText().toString().trim());
                    params.put("weixin", etWechat.getText().toString().trim());
                } else if (invitationCode != null) {
                    params.put("inviteCode", invitationCode);
                }
                // source decides the path: when the ObjectUtils.isEmpty check on source passes, the phone and
                // password are sent through submitPerfectInfo; otherwise openId is sent through
                // register.
                if (ObjectUtils.isEmpty(source)) {
                    params.put("mobile", phone);
                    params.put("passWord", password);
                    mPresenter.submitPerfectInfo(sex, params);
                } else {
                    params.put("openid", openId);
                    mPresenter.register(sex, params);
                }
                break;
        }
    }

    /**
     * pickerType, set in onClick before the picker opened, chooses the field, and a unit suffix is
     * added: picking "25" while pickerType is 0 shows "25岁".
     */
    @Override
    public void onTagSelected(int position, String value) {
        switch (pickerType) {
            case 0:
                tvAge.setText(String.valueOf(value + "岁"));
                break;
            case 1:
                tvHeight.setText(String.valueOf(value + "CM"));
                break;
            case 2:
                tvWeight.setText(String.valueOf(value + "KG"));
                break;
        }
    }

    @Override
    public void onComplete() {
        // Registration is done: the location upload follows, then onLocationUploaded opens the
        // main screen.
        mPresenter.uploadLocation();
    }

    @Override
    public void showAvatar(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        ImageLoader.getInstance().loadAvatar(this, ivAvatar, avatarUrl);
    }

    /**
     * Rebuilds the province list on each call, then sorts it by sortId in ascending order; for
     * example, sortIds 3, 1, 2 become 1, 2, 3.
     */
    @Override
    public void showProvinces(List<AllAreaResponse.Province> provinces) {
        provinceAreas = new ArrayList<>();
        for (AllAreaResponse.Province province : provinces) {
            AreaBean bean = new AreaBean();
            bean.setName(province.getName());
            bean.setId(String.valueOf(province.getId()));
            bean.setRemark(province.getRemark());
            bean.setSortId(province.getProSort());
            provinceAreas.add(bean);
        }
        Collections.sort(provinceAreas, (bean, bean2) -> bean.getSortId() - bean2.getSortId());
    }

    /**
     * Unlike showProvinces, this leaves each city list in server order and stores the city name as
     * the remark as well.
     */
    @Override
    public void showCities(List<AllAreaResponse.Province> provinces) {
        cityAreas = new HashMap<>();
        for (AllAreaResponse.Province province : provinces) {
            List<AllAreaResponse.City> citys = province.getChildren();
            List<AreaBean> cityAreasCell = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(citys)) {
                for (AllAreaResponse.City city : citys) {
                    AreaBean bean = new AreaBean();
                    bean.setSortId(city.getCitySort());
                    bean.setId(String.valueOf(city.getId()));
                    bean.setName(city.getName());
                    bean.setRemark(city.getName());
                    cityAreasCell.add(bean);
                }
            } else {
                // 没有下级城市时添加省份自身
                AreaBean bean = new AreaBean();
                bean.setName(province.getName());
                bean.setId(String.valueOf(province.getId()));
                bean.setRemark(province.getRemark());
                bean.setSortId(province.getProSort());
                cityAreasCell.add(bean);
            }
            // The key uses the same String.valueOf form as the province bean ids, so the pickers
            // can look up a province's cities by its id.
            String id = String.valueOf(province.getId());
            cityAreas.put(id, cityAreasCell);
        }
    }

    /**
     * An empty or null list leaves the grid unchanged.
     */
    @Override
    public void showTags(List<TagBean> tags) {
        if (ObjectUtils.isNotEmpty(tags)) {
            EvaluationTagAdapter adapter = new EvaluationTagAdapter(this, tags, false);
            gvTags.setAdapter(adapter);
            gvTags.setOnItemClickListener((parent, view, position, id) -> {
                // toggleTag flips the tag's state in the adapter; selectedTagIds then decides
                // whether the tap removes or appends the tag's text.
                TagBean bean = adapter.toggleTag(position);
                if (selectedTagIds.contains(bean.getId())) {
                    for (int i = 0; i < selectedTagIds.size(); i++) {
                        if (selectedTagIds.get(i) == bean.getId()) {
                            selectedTagIds.remove(i);
                            String content = etIntroduction.getText().toString();
                            // The id is already removed at this point; an empty introduction just
                            // ends the handler.
                            if (ObjectUtils.isEmpty(content)) return;
                            // Removes every occurrence of the tag followed by a space: with "Kind
                            // Calm Kind " and "Kind" removed, the text becomes "Calm ".
                            content = content.replaceAll(bean.getTag() + " ", "");
                            etIntroduction.setText(content);
                        }
                    }
                } else {
                    selectedTagIds.add(bean.getId());
                    String content = etIntroduction.getText().toString();
                    if (ObjectUtils.isEmpty(content)) {
                        // The tag and one trailing space are appended, so "Calm " plus "Kind"
                        // gives "Calm Kind ", the form that the removal branch matches.
                        content = bean.getTag() + " ";
                    } else {
                        content += bean.getTag() + " ";
                    }
                    etIntroduction.setText(content);
                }
            });
        }

    }

    @Override
    public void onLocationUploaded() {
        // This ends the form: after the two ArmsUtils calls the activity finishes itself.
        ArmsUtils.clearActivities(this);
        ArmsUtils.startActivity(MainActivity.class);
        finish();
    }

    /**
     * Shows the loading dialog, which hideLoading closes through CommonDialog's current-dialog
     * handle.
     */
    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    /**
     * Gives the presenter this activity as the context for its work.
     */
    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that the selector recognises are handled; other activity results pass
        // through to the superclass alone.
        if (imageSelector.isResultFor(requestCode, resultCode, data)) {
            ArrayList<SingleImageModule> photos = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
            if (ObjectUtils.isNotEmpty(photos)) {
                List<String> strings = new ArrayList<>();
                for (SingleImageModule model : photos)
                    strings.add(model.path);
                //上传图片
                if (ObjectUtils.isNotEmpty(strings))
                    mPresenter.uploadAvatar(strings.get(0));
            }
        }
    }

    /**
     * The picker returns a comma-separated name; the fourth part is shown when there are more than
     * three parts, otherwise the second. "A,B,C,D" shows "D", and "A,B,C" shows "B".
     */
    @Override
    public void onAreaSelected(int tag, String name) {
        String[] split = name.split(",");
        if (tag == 11) {
            tvPlace.setText(split.length > 3 ? split[3] : split[1]);
        }
    }

    /**
     * Joins tag names with "/" and ids with ",", then removes the last character from each: tags
     * (5,"X") and (9,"Y") give the text "X/Y" and the ids "5,9".
     */
    @Override
    public void onTagsConfirm(List<TagBean> tags) {
        StringBuilder tagContent = new StringBuilder();
        StringBuilder tagIds = new StringBuilder();
        if (ObjectUtils.isNotEmpty(tags)) {
            for (TagBean bean : tags) {
                tagContent.append(bean.getTag());
                tagContent.append("/");
                tagIds.append(bean.getId());
                tagIds.append(",");
            }
        }
        // currentTagType, set in onClick before the picker opened, chooses the field that receives
        // the joined text and ids.
        switch (currentTagType) {
            case 1:
                tvPerformance.setText(tagContent.toString().substring(0, tagContent.toString().length() - 1));
                performanceIds = tagIds.toString().substring(0, tagIds.toString().length() - 1);
                break;
            case 2:
                tvStyle.setText(tagContent.toString().substring(0, tagContent.toString().length() - 1));
                styleIds = tagIds.toString().substring(0, tagIds.toString().length() - 1);
                break;
            case 3:
                tvLanguage.setText(tagContent.toString().substring(0, tagContent.toString().length() - 1));
                languageIds = tagIds.toString().substring(0, tagIds.toString().length() - 1);
                break;
            case 7:
                tvEmotion.setText(tagContent.toString().substring(0, tagContent.toString().length() - 1));
                emotionIds = tagIds.toString().substring(0, tagIds.toString().length() - 1);
                break;
            case 8:
                tvCondition.setText(tagContent.toString().substring(0, tagContent.toString().length() - 1));
                conditionIds = tagIds.toString().substring(0, tagIds.toString().length() - 1);
                break;
            case 10:
                tvJob.setText(tagContent.toString().substring(0, tagContent.toString().length() - 1));
                jobName = tagContent.toString().substring(0, tagContent.toString().length() - 1);
                professionalId = tagIds.toString().substring(0, tagIds.toString().length() - 1);
                break;
            case 12:
                if (ObjectUtils.isNotEmpty(tags)) {
                    // The list is rebuilt with each item marked selected, so the next range picker
                    // opens with the current picks checked.
                    rangeAreas = new ArrayList<>();
                    for (TagBean bean : tags) {
                        AreaBean bean1 = new AreaBean();
                        bean1.setName(bean.getTag());
                        bean1.setId(String.valueOf(bean.getId()));
                        bean1.setSelected(true);
                        rangeAreas.add(bean1);
                    }
                }
                tvRange.setText(tagContent.toString().substring(0, tagContent.toString().length() - 1));
                // scopes and scopesName are submitted and also let the range check in onClick
                // pass.
                scopes = tagIds.toString().substring(0, tagIds.toString().length() - 1);
                scopesName = tagContent.toString().substring(0, tagContent.toString().length() - 1);
                break;
        }
    }

    @Override
    public void onCodeSelected(String chestName) {
        // The chest text is replaced only when the ObjectUtils.isNotEmpty check on chestName passes.
        if (ObjectUtils.isNotEmpty(chestName))
            tvChest.setText(chestName);
    }

    /**
     * The base activity inflates this layout, and the ButterKnife views above are bound from it.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_female_info_edit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause in pairs; onPause below makes the
        // matching call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
