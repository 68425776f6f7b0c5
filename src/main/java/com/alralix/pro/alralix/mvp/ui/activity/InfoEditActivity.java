/*
 * Edits the signed-in user's profile, filling the form from the "info" extra and the shared
 * GlobalUserInfoEntity and showing the extra rows unless sex is 0. Pickers and tag dialogs write
 * both the visible text and request values into one params map, which ensureParams creates on
 * first need with the user id. The presenter loads areas and tag options and hands them back
 * through showProvinces, showCities and showTags, and the place and range pickers use those lists.
 * Save checks the fields in a fixed order, submitInfo sends params, and onInfoSaved copies the
 * values into memory and preferences before finishing with info as the result when something
 * changed.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.InfoEditComponentImpl;
import com.alralix.pro.alralix.di.module.InfoEditModule;
import com.alralix.pro.alralix.app.utils.TagData;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.mvp.contract.ProfileEdit;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.AreaBean;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.PersonalInfo;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.presenter.InfoEditPresenter;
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
 * The activity is the presenter's view and also the target of several dialog callbacks, so the
 * same callback serves many fields: selectType routes onTagsConfirm and pickerField routes
 * onTagSelected, and the click cases that open those dialogs set them first.
 */
public class InfoEditActivity extends BaseActivity<InfoEditPresenter> implements View.OnClickListener, ProfileEdit.View2, PickerDialog.CodeSelectCallback, PickerDialog.TagSelectCallback, PickerDialog.AreaSelectCallback, CommonDialog.OnTagsConfirmListener {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.iv_man_info_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.et_man_info_nick)
    protected EditText etNick;
    @BindView(R.id.tv_save)
    protected TextView tvSave;
    @BindView(R.id.tv_man_info_place)
    protected TextView tvPlace;
    @BindView(R.id.tv_man_info_job)
    protected TextView tvJob;
    @BindView(R.id.tv_man_info_age)
    protected TextView tvAge;
    @BindView(R.id.tv_man_info_range)
    protected TextView tvRange;
    @BindView(R.id.et_man_info_personal_introduction)
    protected EditText etIntroduction;
    @BindView(R.id.tv_man_info_personal_introduction_input_tip)
    protected TextView tvIntroductionInputNumTip;
    @BindView(R.id.gv_man_info_personal_tags)
    protected ResizeGridView gvTags;
    @BindView(R.id.rl_man_info_place)
    protected RelativeLayout rlPlace;
    @BindView(R.id.rl_man_info_range)
    protected RelativeLayout rlRange;
    @BindView(R.id.rl_man_info_age)
    protected RelativeLayout rlAge;
    @BindView(R.id.tv_female_info_emotion)
    protected TextView tvEmotion;
    @BindView(R.id.tv_female_info_performance)
    protected TextView tvPerformance;
    @BindView(R.id.tv_female_info_style)
    protected TextView tvStyle;
    @BindView(R.id.tv_female_info_language)
    protected TextView tvLanguage;
    @BindView(R.id.tv_female_info_condition)
    protected TextView tvCondition;
    @BindView(R.id.tv_female_info_height)
    protected TextView tvHeight;
    @BindView(R.id.tv_female_info_weight)
    protected TextView tvWeight;
    @BindView(R.id.tv_female_info_chest)
    protected TextView tvChest;
    @BindView(R.id.et_female_info_wechat)
    protected EditText etWechat;
    @BindView(R.id.et_female_info_qq)
    protected EditText etQQ;
    @BindView(R.id.et_female_info_earnest)
    protected EditText etEarnest;
    @BindView(R.id.rl_female_info_qq)
    protected RelativeLayout rlQQContainer;
    @BindView(R.id.rl_female_info_wechat)
    protected RelativeLayout rlWechatContainer;
    @BindView(R.id.rl_female_info_chest)
    protected RelativeLayout rlChestContainer;
    @BindView(R.id.rl_female_info_performance)
    protected RelativeLayout rlPerformance;
    @BindView(R.id.rl_female_info_weight)
    protected RelativeLayout rlWeightContainer;
    @BindView(R.id.rl_female_info_height)
    protected RelativeLayout rlHeightContainer;
    @BindView(R.id.rl_female_info_style)
    protected RelativeLayout rlStyle;
    @BindView(R.id.rl_female_info_language)
    protected RelativeLayout rlLanguage;
    @BindView(R.id.rl_female_info_condition)
    protected RelativeLayout rlConditionContainer;
    @BindView(R.id.rl_info_edit_female_info_emotion)
    protected RelativeLayout rlEmotion;
    @BindView(R.id.rl_female_info_earnest)
    protected RelativeLayout rlEarnestContainer;

    /**
     * Profile passed in through the "info" extra; it is updated on save or avatar upload and
     * handed back to the caller in finish.
     */
    private PersonalInfo.Info info;
    /**
     * Set by a completed save or an avatar upload; finish only returns a result while it is true.
     */
    private boolean infoChanged;
    /**
     * Province list sorted by sortId, built in showProvinces; it is null until that callback runs
     * and is passed to both area pickers.
     */
    private List<AreaBean> areas;
    /**
     * Maps a province id, as a string, to its city entries; built in showCities and given to the
     * area pickers together with areas.
     */
    private HashMap<String, List<AreaBean>> areaMap;
    /**
     * Ids of grid tags currently selected; drives whether a tap on a tag removes or appends its
     * text in the introduction.
     */
    private List<Integer> selectedTagIds = new ArrayList<>();
    private int selectType;
    private int pickerField;
    /**
     * Range picks kept between openings of the range dialog so earlier choices are handed back to
     * it; rebuilt in onTagsConfirm for type 12.
     */
    private List<AreaBean> selectedAreas;
    /**
     * Created when the avatar is tapped and reused in onActivityResult to read the picked photos.
     */
    private ImageSelector imageSelector;
    /**
     * Request body collected over the whole session: area, tag and avatar picks go in as they
     * happen, and submitInfo adds the text fields before saving.
     */
    private HashMap<String, Object> params;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // mPresenter is used from initData onward, so it relies on this injection having run
        // first.
        InfoEditComponentImpl
                .builder()
                .initialize(appComponent)
                .module(new InfoEditModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Only the layout id is returned here; the base class uses it for the screen.
        return R.layout.activity_info_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 2 = HIDE_NOT_ALWAYS
        ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(0, 2);
        infoChanged = false;
        // When the extra is absent, info is null and the fill block further down is skipped.
        info = (PersonalInfo.Info) getIntent().getSerializableExtra("info");

        // Sex 0 hides all the extra rows; any other value shows them and fills them from the
        // global entity rather than from info.
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            rlEmotion.setVisibility(View.GONE);
            rlLanguage.setVisibility(View.GONE);
            rlStyle.setVisibility(View.GONE);
            rlConditionContainer.setVisibility(View.GONE);
            rlPerformance.setVisibility(View.GONE);
            rlWeightContainer.setVisibility(View.GONE);
            rlHeightContainer.setVisibility(View.GONE);
            rlChestContainer.setVisibility(View.GONE);
            rlWechatContainer.setVisibility(View.GONE);
            rlQQContainer.setVisibility(View.GONE);
            rlEarnestContainer.setVisibility(View.GONE);
        } else {
            rlEmotion.setVisibility(View.VISIBLE);
            rlLanguage.setVisibility(View.VISIBLE);
            rlStyle.setVisibility(View.VISIBLE);
            rlConditionContainer.setVisibility(View.VISIBLE);
            rlEarnestContainer.setVisibility(View.VISIBLE);
            // These values come from the global entity, which dismissProgress updates on every
            // save, so they match what was last saved in this process.
            tvEmotion.setText(GlobalUserInfoEntity.getInstance().getEmotion());
            tvLanguage.setText(GlobalUserInfoEntity.getInstance().getLanguage());
            tvStyle.setText(GlobalUserInfoEntity.getInstance().getStyle());
            tvCondition.setText(GlobalUserInfoEntity.getInstance().getCondition());
            tvPerformance.setText(GlobalUserInfoEntity.getInstance().getPerformance());
            rlWeightContainer.setVisibility(View.VISIBLE);
            rlHeightContainer.setVisibility(View.VISIBLE);
            rlChestContainer.setVisibility(View.VISIBLE);
            rlWechatContainer.setVisibility(View.VISIBLE);
            rlQQContainer.setVisibility(View.VISIBLE);
            etWechat.setText(GlobalUserInfoEntity.getInstance().getWechat());
            etQQ.setText(GlobalUserInfoEntity.getInstance().getQq());
            String height = GlobalUserInfoEntity.getInstance().getHeight();
            // Height, weight, chest and earnest show the "保密" text in place of the stored value
            // when ObjectUtils.isEmpty is true for that value.
            tvHeight.setText(ObjectUtils.isEmpty(height) ? "保密" : height);
            String weight = GlobalUserInfoEntity.getInstance().getWeight();
            tvWeight.setText(ObjectUtils.isEmpty(weight) ? "保密" : weight);
            String chest = GlobalUserInfoEntity.getInstance().getChest();
            tvChest.setText(ObjectUtils.isEmpty(chest) ? "保密" : chest);
            String earnest = GlobalUserInfoEntity.getInstance().getEarnest();
            etEarnest.setText(ObjectUtils.isEmpty(earnest) ? "保密" : earnest);
        }

        // Avatar, nickname, place, job, age and range come from info; the introduction still comes
        // from the global entity.
        if (ObjectUtils.isNotEmpty(info)) {
            ImageLoader.getInstance().loadAvatar(this, ivAvatar, info.getAvatar());
            etNick.setText(info.getNick());
            tvPlace.setText(info.getPlace());
            tvJob.setText(info.getJob());
            // Age is shown here without a suffix, while a pick adds "岁"; dismissProgress strips
            // that suffix only if present, so "25" and "25岁" are stored alike as "25".
            tvAge.setText(String.valueOf(info.getAge()));
            tvRange.setText(info.getRange());
            etIntroduction.setText(GlobalUserInfoEntity.getInstance().getIntroduction());
            // The counter is formatted with the current length, e.g. 37 for a 37-character
            // introduction, the same way the TextWatcher below does after each edit.
            tvIntroductionInputNumTip.setText(String.format(getString(R.string.s_input_tip_100), etIntroduction.getText().toString().length()));
        }

        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            etIntroduction.setHint(getString(R.string.s_introduction_male_input_tip_txt));
        } else {
            etIntroduction.setHint(getString(R.string.s_introduction_female_input_tip_txt));
        }
        // Loads the options for the tag grid, using 5 when sex is 0 and 6 otherwise; the result
        // arrives in showTags, which reads the introduction set above to preselect tags.
        mPresenter.loadTagOptions(GlobalUserInfoEntity.getInstance().getSex() == 0 ? 5 : 6, null, null);

        // Only these three views get this activity as listener here; the other ids handled in
        // onClick are not registered in this method.
        ivAvatar.setOnClickListener(this);
        rlPlace.setOnClickListener(this);
        rlRange.setOnClickListener(this);

        // Results arrive in showProvinces and showCities; until then areas and areaMap are null
        // and the area pickers receive null lists.
        mPresenter.loadAreas();

        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including the setText calls made when grid tags are
                // toggled, so the counter never lags the text.
                tvIntroductionInputNumTip.setText(String.format(getString(R.string.s_input_tip_100), etIntroduction.getText().toString().length()));
            }
        });
    }

    @Override
    public void showLoading() {
        // Called by the presenter around its requests.
        CommonDialog.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    /**
     * Runs once the save has gone through. It copies the on-screen values into info and into the
     * shared GlobalUserInfoEntity, writes them under the "AlraLix" keys, and then closes the
     * screen.
     */
    @Override
    public void onInfoSaved() {
        // The copying and closing happen in dismissProgress.
        dismissProgress();
    }

    @Override
    public void dismissProgress() {
        // Example: "25岁" is cut to "25" by dropping its last character; "25" is kept as is.
        String age = tvAge.getText().toString();
        info.setAge(age.contains("岁") ? age.substring(0, age.length() - 1) : age);
        info.setNick(etNick.getText().toString());
        info.setIntroduction(etIntroduction.getText().toString());
        info.setPlace(tvPlace.getText().toString());
        info.setJob(tvJob.getText().toString());
        String range = tvRange.getText().toString();
        // The multi-choice hint text "可以多选" is treated as no range and stored as empty.
        info.setRange(range.contains("可以多选") ? "" : range);
        // Makes finish return the updated info with RESULT_OK.
        infoChanged = true;
        // The global entity is what initData reads next time, so these setters decide what the
        // form shows when reopened.
        GlobalUserInfoEntity.getInstance().setHeight(tvHeight.getText().toString());
        GlobalUserInfoEntity.getInstance().setWeight(tvWeight.getText().toString());
        GlobalUserInfoEntity.getInstance().setChest(tvChest.getText().toString());
        GlobalUserInfoEntity.getInstance().setWechat(etWechat.getText().toString());
        GlobalUserInfoEntity.getInstance().setQq(etQQ.getText().toString());
        GlobalUserInfoEntity.getInstance().setIntroduction(etIntroduction.getText().toString());
        GlobalUserInfoEntity.getInstance().setStyle(tvStyle.getText().toString());
        GlobalUserInfoEntity.getInstance().setPerformance(tvPerformance.getText().toString());
        GlobalUserInfoEntity.getInstance().setLanguage(tvLanguage.getText().toString());
        GlobalUserInfoEntity.getInstance().setEmotion(tvEmotion.getText().toString());
        GlobalUserInfoEntity.getInstance().setCondition(tvCondition.getText().toString());
        GlobalUserInfoEntity.getInstance().setEarnest(etEarnest.getText().toString());

        // Some preference keys differ from the field names: introduction is stored under
        // "introduce", condition under "conditions" and emotion under "feelings".
        SPUtils.getInstance("AlraLix").put("height", tvHeight.getText().toString());
        SPUtils.getInstance("AlraLix").put("weight", tvWeight.getText().toString());
        SPUtils.getInstance("AlraLix").put("chest", tvChest.getText().toString());
        SPUtils.getInstance("AlraLix").put("wechat", etWechat.getText().toString());
        SPUtils.getInstance("AlraLix").put("qq", etQQ.getText().toString());
        SPUtils.getInstance("AlraLix").put("language", tvLanguage.getText().toString());
        SPUtils.getInstance("AlraLix").put("introduce", etIntroduction.getText().toString());
        SPUtils.getInstance("AlraLix").put("conditions", tvCondition.getText().toString());
        SPUtils.getInstance("AlraLix").put("feelings", tvEmotion.getText().toString());
        SPUtils.getInstance("AlraLix").put("style", tvStyle.getText().toString());
        SPUtils.getInstance("AlraLix").put("performance", tvPerformance.getText().toString());
        SPUtils.getInstance("AlraLix").put("earnest", etEarnest.getText().toString());

        // finish now sets the result, since infoChanged was set above.
        finish();
    }

    @Override
    public void showProvinces(List<AllAreaResponse.Province> provinces) {
        // Rebuilt from scratch on each call, so a second load replaces the earlier list.
        areas = new ArrayList<>();
        for (AllAreaResponse.Province province : provinces) {
            AreaBean t = new AreaBean();
            t.setName(province.getName());
            t.setId(String.valueOf(province.getId()));
            t.setRemark(province.getRemark());
            t.setSortId(province.getProSort());
            areas.add(t);
        }
        // Sorted ascending by sortId so the picker lists provinces in server order.
        Collections.sort(areas, InfoEditActivity::compareBySortId);
    }

    private static int compareBySortId(AreaBean city, AreaBean city1) {
        // Example: sortIds 3 and 1 give 2, so the entry with sortId 1 comes first.
        return city.getSortId() - city1.getSortId();
    }

    @Override
    public void showCities(List<AllAreaResponse.Province> provinces) {
        // Keys are String.valueOf(province id), the same form as the ids set in showProvinces, so
        // a picked province can be looked up here.
        areaMap = new HashMap<>();
        for (AllAreaResponse.Province province : provinces) {
            List<AllAreaResponse.City> cities = province.getChildren();
            List<AreaBean> areas = new ArrayList<>();

            if (ObjectUtils.isNotEmpty(cities)) {
                for (AllAreaResponse.City city : cities) {
                    AreaBean t = new AreaBean();
                    t.setSortId(city.getCitySort());
                    t.setId(String.valueOf(city.getId()));
                    t.setName(city.getName());
                    // For cities the remark is filled with the city name.
                    t.setRemark(city.getName());
                    areas.add(t);
                }
            } else {
                // a province without cities is listed as its own only entry
                AreaBean t = new AreaBean();
                t.setName(province.getName());
                t.setId(String.valueOf(province.getId()));
                t.setRemark(province.getRemark());
                t.setSortId(province.getProSort());
                areas.add(t);
            }
            areaMap.put(String.valueOf(province.getId()), areas);
        }
    }

    @Override
    public void showTags(List<TagBean> tags) {
        // A null or empty list leaves the grid without an adapter, so no tag can be toggled.
        if (ObjectUtils.isNotEmpty(tags)) {
            if (ObjectUtils.isNotEmpty(etIntroduction)) {
                // preselect the tags already written in the introduction
                String[] options = etIntroduction.getText().toString().split(" ");
                for (String sig : options) {
                    for (TagBean tgg : tags) {
                        if (tgg.getTag().equals(sig)) {
                            tgg.setSelected(true);
                            selectedTagIds.add(tgg.getId());
                        }
                    }
                }
            }

            // Built after preselection so the adapter shows the flags set above.
            EvaluationTagAdapter adapter = new EvaluationTagAdapter(this, tags, false);
            gvTags.setAdapter(adapter);
            gvTags.setOnItemClickListener((parent, view, position, id) -> {
                // toggleTag flips the tag at the tapped position and returns it; membership in
                // selectedTagIds then decides between removing and appending its text.
                TagBean tag = adapter.toggleTag(position);
                if (selectedTagIds.contains(tag.getId())) {
                    for (int index = 0; index < selectedTagIds.size(); index++) {
                        if (selectedTagIds.get(index) == tag.getId()) {
                            selectedTagIds.remove(index);
                            // On removal every match of the tag text is cut from the introduction
                            // and the result trimmed; if the introduction is already empty, only
                            // the id is removed.
                            String oldTxt = etIntroduction.getText().toString();
                            if (ObjectUtils.isEmpty(oldTxt)) {
                                return;
                            }
                            oldTxt = oldTxt.replaceAll(tag.getTag(), "");
                            etIntroduction.setText(oldTxt.trim());
                        }
                    }
                } else {
                    // Appending adds the tag and a space, e.g. "Fun " then "Tall" gives "Fun Tall
                    // ", the space-separated form the preselection above splits on.
                    selectedTagIds.add(tag.getId());
                    String oldTxt = etIntroduction.getText().toString();
                    if (ObjectUtils.isEmpty(oldTxt)) {
                        oldTxt = tag.getTag() + " ";
                        etIntroduction.setText(oldTxt);
                    } else {
                        oldTxt = oldTxt + tag.getTag() + " ";
                        etIntroduction.setText(oldTxt);
                    }
                }
            });
        }
    }

    @Override
    public void showAvatar(String path) {
        // Makes sure the map exists before the uploaded path is put into it.
        ensureParams();
        // info and infoChanged are updated at once, so even leaving without saving returns the new
        // avatar through finish.
        info.setAvatar(path);
        infoChanged = true;
        params.put("avartar", path);
    }

    /**
     * The unit suffix added here is part of the displayed text and is later sent as is. Chest does
     * not come through here; it uses onCodeSelected.
     */
    @Override
    public void onTagSelected(int index, String value) {
        // pickerField: 0 age, 1 height, 2 weight
        switch (pickerField) {
            case 0:
                // Example: value "25" is shown as "25岁".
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
    public void onClick(View v) {
        // The map is created before the switch so every branch, including the save checks that
        // read params, has one.
        int id = v.getId();
        ensureParams();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_man_info_avatar:
                // Allows one photo in a four-column grid with a camera option; the result comes
                // back to onActivityResult under request code 10001.
                imageSelector = new ImageSelector.SelectorBuilder()
                        .setColumnCount(4)
                        .setShowTakePicture(true)
                        .setMaxCount(1)
                        .setMode(0)
                        .setMaxSize(1)
                        .fromActivity(this, 10001);
                imageSelector.start();
                break;
            case R.id.tv_man_info_age:
                // pickerField is set before the dialog opens so that onTagSelected knows which
                // field the picked value belongs to.
                pickerField = 0;
                // Age choices come from TagData.shortTags.
                new PickerDialog(this, R.layout.dialog_job_select).showSingleChoice(TagData.shortTags, getString(R.string.s_age), this);
                break;
            case R.id.rl_man_info_place:
                // Passes 11 as the type and the lists loaded by loadAreas; the picked area arrives
                // in onAreaSelected.
                new PickerDialog(this, R.layout.dialog_area_select).showAreaPicker(areas, areaMap, 11, this);
                break;
            case R.id.rl_man_info_range:
                // Reuses earlier range picks so the dialog can show them as selected.
                if (ObjectUtils.isEmpty(selectedAreas)) {
                    selectedAreas = new ArrayList<>();
                }
                // Type 12 makes onTagsConfirm treat the confirmed tags as the dating range.
                selectType = 12;
                PickerDialog pickerDialog = new PickerDialog(this, R.layout.dialog_rang_select);
                pickerDialog.showTagPicker(areas, areaMap, selectedAreas, this);
                break;
            case R.id.tv_save:
                // Checks run in order and the first failure shows its toast and stops the save;
                // this one requires a nickname that is not blank after trimming.
                if (ObjectUtils.isEmpty(etNick.getText().toString().trim())) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                if (ObjectUtils.isEmpty(tvPlace.getText().toString()) && (ObjectUtils.isEmpty(tvPlace.getText().toString()) || tvPlace.getText().toString().equals(getString(R.string.s_please_select)))) {
                    ToastUtils.showShort("请选择所在地");
                    return;
                }
                // Passes if citysId was set by a range pick, or if tvRange holds a value other
                // than the multi-choice hint, such as one loaded from info.
                if (ObjectUtils.isEmpty(params.get("citysId")) && (ObjectUtils.isEmpty(tvRange.getText().toString()) || tvRange.getText().toString().equals(getString(R.string.s_multi_choose)))) {
                    ToastUtils.showShort("请选择约会范围");
                    return;
                }
                // Only sex 1 gets these extra checks.
                if (GlobalUserInfoEntity.getInstance().getSex() == 1) {
                    if (ObjectUtils.isEmpty(tvAge.getText().toString()) || tvAge.getText().toString().equals(getString(R.string.s_please_select))) {
                        ToastUtils.showShort("请选择年龄");
                        return;
                    }
                    if (ObjectUtils.isEmpty(tvHeight.getText().toString()) || tvHeight.getText().toString().equals(getString(R.string.s_please_select))) {
                        ToastUtils.showShort("请选择身高");
                        return;
                    }
                    if (ObjectUtils.isEmpty(tvWeight.getText().toString()) || tvWeight.getText().toString().equals(getString(R.string.s_please_select))) {
                        ToastUtils.showShort("请选择体重");
                        return;
                    }
                    if (ObjectUtils.isEmpty(tvChest.getText().toString()) || tvChest.getText().toString().equals(getString(R.string.s_please_select))) {
                        ToastUtils.showShort("请选择胸围");
                        return;
                    }
                    if (ObjectUtils.isEmpty(etEarnest.getText().toString().trim())) {
                        ToastUtils.showShort("请输入约会金额");
                        return;
                    }
                    // Each tag field below passes either through its typeId entry in params from a
                    // dialog pick or through shown text that is not the hint.
                    if (ObjectUtils.isEmpty(params.get("typeId8")) && (ObjectUtils.isEmpty(tvCondition.getText().toString()) || tvCondition.getText().toString().equals(getString(R.string.s_multi_choose)))) {
                        ToastUtils.showShort("请选择约会条件");
                        return;
                    }
                    if (ObjectUtils.isEmpty(params.get("typeId2")) && (ObjectUtils.isEmpty(tvStyle.getText().toString()) || tvStyle.getText().toString().equals(getString(R.string.s_multi_choose)))) {
                        ToastUtils.showShort("请选择风格");
                        return;
                    }
                    if (ObjectUtils.isEmpty(params.get("typeId3")) && (ObjectUtils.isEmpty(tvLanguage.getText().toString()) || tvLanguage.getText().toString().equals(getString(R.string.s_multi_choose)))) {
                        ToastUtils.showShort("请选择语言");
                        return;
                    }
                    if (ObjectUtils.isEmpty(params.get("typeId7")) && (ObjectUtils.isEmpty(tvEmotion.getText().toString()) || tvEmotion.getText().toString().equals(getString(R.string.s_multi_choose)))) {
                        ToastUtils.showShort("请选择感情");
                        return;
                    }
                    // Fails only when both QQ and WeChat are blank after trimming.
                    if (ObjectUtils.isEmpty(etQQ.getText().toString().trim()) && ObjectUtils.isEmpty(etWechat.getText().toString().trim())) {
                        ToastUtils.showShort("QQ 和 微信至少要填一项");
                        return;
                    }
                }
                // Job and introduction are checked for every sex.
                if (ObjectUtils.isEmpty(params.get("typeId10")) && (ObjectUtils.isEmpty(tvJob.getText().toString()) || tvJob.getText().toString().equals(getString(R.string.s_multi_choose)))) {
                    ToastUtils.showShort("请选择职业");
                    return;
                }
                if (ObjectUtils.isEmpty(etIntroduction.getText().toString().trim())) {
                    ToastUtils.showShort("请填写个人介绍");
                    return;
                }
                submitInfo();
                break;
            case R.id.rl_info_edit_female_info_emotion:
                // Each tag row sets selectType first and passes this as callback; the confirmed
                // tags come back to onTagsConfirm.
                selectType = 7;
                mPresenter.loadTagOptions(selectType, null, this);
                break;
            case R.id.rl_female_info_condition:
                selectType = 8;
                mPresenter.loadTagOptions(selectType, null, this);
                break;
            case R.id.rl_female_info_language:
                selectType = 3;
                mPresenter.loadTagOptions(selectType, null, this);
                break;
            case R.id.rl_female_info_performance:
                selectType = 1;
                mPresenter.loadTagOptions(selectType, null, this);
                break;
            case R.id.rl_female_info_style:
                selectType = 2;
                mPresenter.loadTagOptions(selectType, null, this);
                break;
            case R.id.rl_man_info_job:
                selectType = 10;
                mPresenter.loadTagOptions(selectType, null, this);
                break;
            case R.id.tv_female_info_chest:
                // Chest uses the code picker and is seeded with the current text. Its result
                // arrives in onCodeSelected.
                new PickerDialog(this, R.layout.dialog_area_select).showCodePicker(tvChest.getText().toString(), this);
                break;
            case R.id.tv_female_info_height:
                pickerField = 1;
                // Height choices come from TagData.longTags.
                new PickerDialog(this, R.layout.dialog_job_select).showSingleChoice(TagData.longTags, getString(R.string.s_tall), this);
                break;
            case R.id.tv_female_info_weight:
                pickerField = 2;
                // Weight choices come from TagData.ageTags.
                new PickerDialog(this, R.layout.dialog_job_select).showSingleChoice(TagData.ageTags, getString(R.string.s_weight), this);
                break;
        }
    }

    private void submitInfo() {
        // Adds the typed and shown values to the picks already in params, then hands the whole map
        // to the presenter.
        if (ObjectUtils.isNotEmpty(params)) {
            params.put("nickName", etNick.getText().toString());
            // Age is sent as shown, e.g. "25岁" after a pick.
            params.put("age", tvAge.getText().toString());
            params.put("introduce", etIntroduction.getText().toString());

            params.put("height", tvHeight.getText().toString().trim());
            params.put("weight", tvWeight.getText().toString().trim());
            params.put("chest", tvChest.getText().toString().trim());
            params.put("weixin", etWechat.getText().toString().trim());
            params.put("qq", etQQ.getText().toString().trim());
            params.put("amountPrice", etEarnest.getText().toString().trim());
            // On success the presenter calls onInfoSaved, which stores the values and closes the
            // screen.
            mPresenter.saveUserInfo(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the selector's own request are handled; others are left to the base
        // class.
        if (imageSelector.isResultFor(requestCode, resultCode, data)) {
            ArrayList<SingleImageModule> imgList = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
            if (ObjectUtils.isNotEmpty(imgList)) {
                List<String> photos = new ArrayList<>();
                for (SingleImageModule singleImageModule : imgList) {
                    photos.add(singleImageModule.path);
                }
                if (ObjectUtils.isNotEmpty(photos)) {
                    // The first photo is shown at once as a preview and then uploaded; showAvatar
                    // receives the resulting path.
                    ImageLoader.getInstance().loadAvatar(this, ivAvatar, photos.get(0));
                    mPresenter.uploadAvatar(photos.get(0));
                }
            }
        }
    }

    /**
     * The map is created only while ObjectUtils.isEmpty(params) holds. After that, the same map collects picks
     * from every dialog until the save. The user info is loaded before the user id is read.
     */
    private void ensureParams() {
        if (ObjectUtils.isEmpty(params)) {
            params = new HashMap<>();
            // The user info is loaded first so that getUserId reads a current value.
            UserInfoLoader.loadUserInfo();
            params.put("userId", GlobalUserInfoEntity.getInstance().getUserId());
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onAreaSelected(int type, String data) {
        // The area callback can run before any click, so the map is ensured here too.
        ensureParams();
        // data: provinceId,province,cityId,address
        String[] area = data.split(",");
        if (ObjectUtils.isNotEmpty(area)) {
            // Example: "12,North,1203,Harbor" stores provinceId 12, province North, cityId 1203
            // and address Harbor, and shows Harbor.
            params.put("provinceId", area[0]);
            params.put("province", area[1]);
            params.put("cityId", area[2]);
            params.put("address", area[3]);
            tvPlace.setText(area[3]);
        } else {
            tvPlace.setText("");
        }
    }

    @Override
    public void onTagsConfirm(List<TagBean> data) {
        // Each tag is followed by "/" and each id by ","; every case below drops the last
        // separator, so tags A(id 3) and B(id 7) give "A/B" and "3,7".
        StringBuilder tags = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        if (ObjectUtils.isNotEmpty(data)) {
            for (TagBean tagBean : data) {
                tags.append(tagBean.getTag()).append("/");
                ids.append(tagBean.getId()).append(",");
            }
        }
        // selectType tells which field the confirmed tags belong to
        switch (selectType) {
            // Each case writes the joined tags to its row and the joined ids to params under
            // typeId plus the selectType number, which the save checks read.
            case 7:
                tvEmotion.setText(tags.toString().substring(0, tags.toString().length() - 1));
                params.put("typeId7", ids.toString().substring(0, ids.toString().length() - 1));
                break;
            case 10:
                tvJob.setText(tags.toString().substring(0, tags.toString().length() - 1));
                params.put("typeId10", ids.toString().substring(0, ids.toString().length() - 1));
                break;
            case 8:
                tvCondition.setText(tags.toString().substring(0, tags.toString().length() - 1));
                params.put("typeId8", ids.toString().substring(0, ids.toString().length() - 1));
                break;
            case 3:
                tvLanguage.setText(tags.toString().substring(0, tags.toString().length() - 1));
                params.put("typeId3", ids.toString().substring(0, ids.toString().length() - 1));
                break;
            case 2:
                tvStyle.setText(tags.toString().substring(0, tags.toString().length() - 1));
                params.put("typeId2", ids.toString().substring(0, ids.toString().length() - 1));
                break;
            case 1:
                tvPerformance.setText(tags.toString().substring(0, tags.toString().length() - 1));
                params.put("typeId1", ids.toString().substring(0, ids.toString().length() - 1));
                break;
            case 12:
                // Range picks also rebuild selectedAreas as selected entries, so reopening the
                // range dialog shows them checked.
                if (ObjectUtils.isNotEmpty(data)) {
                    selectedAreas = new ArrayList<>();
                    for (TagBean tagBean : data) {
                        AreaBean areaBean = new AreaBean();
                        areaBean.setName(tagBean.getTag());
                        areaBean.setId(String.valueOf(tagBean.getId()));
                        areaBean.setSelected(true);
                        selectedAreas.add(areaBean);
                    }
                }
                tvRange.setText(tags.toString().substring(0, tags.toString().length() - 1));
                // Range ids go to citysId and the names to citysName, rather than under a typeId
                // key.
                params.put("citysId", ids.toString().substring(0, ids.toString().length() - 1));
                params.put("citysName", tags.toString().substring(0, tags.toString().length() - 1));
                break;
        }
    }


    @Override
    public void finish() {
        // Without a change no result is set, so the caller receives Android's default of
        // RESULT_CANCELED.
        if (infoChanged) {
            Intent intent = new Intent();
            intent.putExtra("info", info);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onCodeSelected(String text) {
        // An empty pick leaves the previous chest text in place.
        if (ObjectUtils.isNotEmpty(text)) {
            tvChest.setText(text);
        }
    }

    @Override
    public Activity getHostActivity() {
        // Gives the presenter the activity it needs as host.
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the Umeng analytics agent records this page's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the session started in onResume.
        MobclickAgent.onPause(this);
    }
}
