/*
 * Screen for composing and publishing a date post. The user's text, photos, city, day and duration
 * are all written into one shared request map, which is then sent to the presenter. Area data and
 * duration choices arrive through the view callbacks. Picked images are uploaded first, and the
 * returned addresses join the photo grid ahead of the placeholder tile. Publishing validates the
 * map, then either submits at once for users who pass the sex and VIP or auth check, or asks the
 * presenter; a true setLoadingState or a 4001 RESULT_OK result later submits too.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.component.PublishCircleComponentImpl;
import com.alralix.pro.alralix.di.module.PublishCircleModule;
import com.alralix.pro.alralix.mvp.contract.AreaContract;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.AreaBean;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.presenter.PublishCirclePresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.PhotoGridAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves both as the presenter's view and as the callback target for the area, duration and
 * payment pickers, so every user choice ends in a method of this class.
 */
public class PublishCircleActivity extends BaseActivity<PublishCirclePresenter>
        implements View.OnClickListener,
        AreaContract.View2,
        PickerDialog.TagSelectCallback,
        PickerDialog.PayToolCallback,
        PickerDialog.AreaSelectCallback {

    @BindView(R.id.tv_publish_circle_title)
    protected TextView tvTitle;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.et_publish_circle_content)
    protected EditText etPublishContent;
    @BindView(R.id.gv_publish_circle_photo_list)
    protected ResizeGridView gvPhotoList;
    @BindView(R.id.rl_publish_circle_date_city_container)
    protected RelativeLayout rlDateCityContainer;//地区
    @BindView(R.id.tv_publish_circle_date_city)
    protected TextView tvCity;
    @BindView(R.id.rl_publish_circle_date_date_container)
    protected RelativeLayout rlDateDateContainer;//约会日期
    @BindView(R.id.tv_publish_circle_date_date)
    protected TextView tvDate;
    @BindView(R.id.rl_publish_circle_date_time_container)
    protected RelativeLayout rlDateTimeContainer;//约会时间
    @BindView(R.id.tv_publish_circle_date_time)
    protected TextView tvTime;
    @BindView(R.id.tv_publish_circle)
    protected TextView tvPublish;
    @BindView(R.id.tv_publish_circle_male_tip)
    protected TextView tvPublishCircleMaleTip;
    /**
     * Adapter over photos; addPhoto replaces it when it has to build a new list.
     */
    private PhotoGridAdapter photoAdapter;
    /**
     * Photo tiles in grid order. A tile with imgType -1 and no address stays last as the picker
     * button until nine photos fill the list.
     */
    private List<Photo> photos;
    private ImageSelector imageSelector;
    private com.bigkoo.pickerview.TimePickerView timePicker;
    /**
     * Province list and province-id to cities map; both stay null until showProvinces and
     * showCities run, and the area picker gets whatever they hold at tap time.
     */
    private List<AreaBean> areas;
    private HashMap<String, List<AreaBean>> cityMap;
    /**
     * Request body built across the screen. It is seeded with userId, gender and typeId, then
     * gains cityId, cityName, releaseDay, releaseTimeId, releaseTimeName, urls and context as the
     * user acts.
     */
    private HashMap<String, Object> publishParams;
    private int publishType;//1 普通约会 2 报名约会

    /**
     * Builds the screen's component with a module bound to this view and injects it, which fills
     * mPresenter for initData and the click handlers.
     */
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        PublishCircleComponentImpl
                .builder()
                .initialize(appComponent)
                .publishCircleModule(new PublishCircleModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra falls back to type 1; the same value is sent as typeId.
        publishType = getIntent().getIntExtra("publishType", 1);//publishType 1 普通约会 2 报名约会
        publishParams = new HashMap<>();
        // User info is loaded before the global entity is read for userId and gender; sex 0 maps
        // to "B", and any other value maps to "G".
        UserInfoLoader.loadUserInfo();
        publishParams.put("userId", GlobalUserInfoEntity.getInstance().getUserId());
        publishParams.put("gender", GlobalUserInfoEntity.getInstance().getSex() == 0 ? "B" : "G");
        publishParams.put("typeId", publishType);

        rlDateCityContainer.setOnClickListener(this);
        tvCity.setOnClickListener(this);

        rlDateDateContainer.setOnClickListener(this);
        tvDate.setOnClickListener(this);

        rlDateTimeContainer.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        // Type 2 uses the enroll string for both title and button; any other value uses the normal
        // one.
        if (publishType == 2) {
            tvTitle.setText(getString(R.string.s_publish_circle_title_enroll));
            tvPublish.setText(getString(R.string.s_publish_circle_title_enroll));
        } else {
            tvTitle.setText(getString(R.string.s_publish_circle_title_normal));
            tvPublish.setText(getString(R.string.s_publish_circle_title_normal));
        }
        photos = new ArrayList<>();
        // placeholder item that opens the image picker
        Photo tempPhoto = new Photo();
        tempPhoto.setImgType(-1);
        photos.add(tempPhoto);
        // The adapter gets the presenter and edit mode; taps on the grid are routed to
        // onPhotoItemClick.
        photoAdapter = new PhotoGridAdapter(this, photos, true, mPresenter);
        photoAdapter.setEditMode(true);
        gvPhotoList.setAdapter(photoAdapter);
        gvPhotoList.setOnItemClickListener((adapterView, view, position, id) -> onPhotoItemClick(adapterView, view, position, id));

        // Areas are requested up front so the city picker has data. The date picker is built once
        // here and reused by every date tap.
        mPresenter.loadAreas();
        initTimePicker();
        tvPublishCircleMaleTip.setVisibility(View.VISIBLE);
        // Sex 1 gets the second tip text; every other value gets the first.
        if (GlobalUserInfoEntity.getInstance().getSex() == 1) {
            tvPublishCircleMaleTip.setText(R.string.s_publish_circle_tip_2);
        } else {
            tvPublishCircleMaleTip.setText(R.string.s_publish_circle_tip);
        }
    }

    /**
     * Only a tile with an empty address, which is the placeholder, opens the picker; taps on
     * uploaded photos do nothing. The selector is kept in imageSelector so onActivityResult can
     * recognise and read its result.
     */
    private void onPhotoItemClick(AdapterView adapterView, View view, int position, long id) {
        if (ObjectUtils.isEmpty(photoAdapter.getPhotos().get(position).getImgAddress())) {
            imageSelector = new ImageSelector.SelectorBuilder()
                    .setColumnCount(3)
                    .setShowTakePicture(true)
                    .setMaxCount(9)
                    .setMode(1)
                    .fromActivity(this, 10001);
            imageSelector.start();
        }
    }

    /**
     * Shows only the year, month and day columns with empty unit labels, starts on the current
     * date and hands the chosen Date to onTimeSelected.
     */
    private void initTimePicker() {
        timePicker = new com.bigkoo.pickerview.TimePickerView.Builder(this, (date, view) -> onTimeSelected(date, view))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(-12303292)
                .setContentSize(20)
                .setDate(Calendar.getInstance())//系统时间
                .build();
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_publish_circle;
    }

    @Override
    public void killMyself() {

    }

    @Override
    public Activity currentActivity() {
        return this;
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_publish_circle_date_city_container:
            case R.id.tv_publish_circle_date_city:
                // Passes areas and cityMap as they stand, so the picker shows whatever the
                // presenter has delivered so far.
                new PickerDialog(this, R.layout.dialog_area_select)
                        .showAreaPicker(areas, cityMap, 11, this);
                break;
            case R.id.rl_publish_circle_date_date_container:
            case R.id.tv_publish_circle_date_date:
                timePicker.show();
                break;
            case R.id.rl_publish_circle_date_time_container:
            case R.id.tv_publish_circle_date_time:
                // Duration choices are fetched on every tap; the pick returns through
                // onTagSelected.
                mPresenter.loadDateTags();
                break;
            case R.id.tv_publish_circle:
                // Sex 0 with VIP, or sex 1 with auth, publishes at once. Every other user,
                // including any other sex value, goes through the presenter's right check.
                if (validateInput()) {
                    if ((GlobalUserInfoEntity.getInstance().getSex() == 0 && GlobalUserInfoEntity.getInstance().isVIP())
                            || (GlobalUserInfoEntity.getInstance().getSex() == 1 && GlobalUserInfoEntity.getInstance().isAuthed())) {
                        submitPublish();
                    } else {
                        mPresenter.checkPublishRight();
                    }
                }
                break;
        }
    }

    /**
     * Checks content, city, day and duration in that order and toasts only the first one missing.
     * Content is trimmed, so whitespace-only text fails.
     */
    private boolean validateInput() {
        boolean flag = true;
        String content = etPublishContent.getText().toString().trim();
        if (ObjectUtils.isEmpty(content)) {
            flag = false;
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u7ea6\u4f1a\u5185\u5bb9");
        } else if (ObjectUtils.isEmpty(publishParams.get("cityName"))) {
            flag = false;
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u7ea6\u4f1a\u57ce\u5e02");
        } else if (ObjectUtils.isEmpty(publishParams.get("releaseDay"))) {
            flag = false;
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u7ea6\u4f1a\u65e5\u671f");
        } else if (ObjectUtils.isEmpty(publishParams.get("releaseTimeName"))) {
            flag = false;
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u7ea6\u4f1a\u65f6\u957f");
        }
        return flag;
    }

    /**
     * Validates again because onActivityResult and setLoadingState also call this method. Photos
     * are gathered only when the list holds more than the lone placeholder, and the placeholder
     * itself is skipped because its address is empty.
     */
    private void submitPublish() {
        if (validateInput()) {
            StringBuilder sb = new StringBuilder();
            List<Photo> photos = photoAdapter.getPhotos();
            if (ObjectUtils.isNotEmpty(photos) && photos.size() > 1) {
                for (Photo photo : photos) {
                    if (ObjectUtils.isNotEmpty(photo.getImgAddress())) {
                        sb.append(photo.getImgAddress()).append(",");
                    }
                }
            }
            // Two photos a and b give "a,b," here and "a,b" after the cut. With no photos, urls is
            // never put in the map.
            if (ObjectUtils.isNotEmpty(sb)) {
                // drop the trailing comma
                String imagesString = sb.toString().substring(0, sb.toString().length() - 1);
                publishParams.put("urls", imagesString);
            }
            // Content is sent untrimmed, unlike the text checked in validateInput.
            publishParams.put("context", etPublishContent.getText().toString());
            mPresenter.publishCircle(publishParams);
        }

    }

    /**
     * Code 4001 with RESULT_OK goes straight to publishing. Any other result is read only if a
     * picker was opened and the result belongs to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            submitPublish();
            return;
        }
        if (imageSelector == null) {
            return;
        }
        if (imageSelector.isResultFor(requestCode, resultCode, data)) {
            ArrayList<SingleImageModule> selectedPhotos = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
            if (ObjectUtils.isNotEmpty(selectedPhotos)) {
                // Selected paths become files and are uploaded. The photos join the grid only when
                // showImages delivers the uploaded addresses.
                ArrayList<File> imagePaths = new ArrayList<>();
                for (SingleImageModule module : selectedPhotos) {
                    imagePaths.add(new File(module.path));
                }
                if (ObjectUtils.isNotEmpty(imagePaths)) {
                    mPresenter.uploadImages(imagePaths);
                }
            }
        }
    }

    /**
     * With no list yet, starts one holding the photo and then the placeholder, plus a new adapter
     * and a listener that opens the picker on any tap.
     */
    public void addPhoto(Photo photo) {
        if (this.photos == null) {
            this.photos = new ArrayList<>();
            this.photos.add(photo);
            Photo tempPhoto = new Photo();
            tempPhoto.setImgType(-1);
            this.photos.add(tempPhoto);
            photoAdapter = new PhotoGridAdapter(this, this.photos, true, null);
            gvPhotoList.setAdapter(photoAdapter);
            gvPhotoList.setVisibility(View.VISIBLE);
            gvPhotoList.setOnItemClickListener((adapterView, view, position, id) -> openImageSelector(adapterView, view, position, id));
        } else {
            // at most nine items: the ninth photo replaces the placeholder
            if (this.photos.size() == 9) {
                // At size nine the last slot is removed: eight photos plus the placeholder become
                // nine photos, and once the list is full each further photo replaces the ninth.
                // Below nine, the photo goes just before the placeholder; for example, size 3
                // inserts at index 2.
                this.photos.remove(8);
                this.photos.add(photo);
            } else {
                this.photos.add(this.photos.size() - 1, photo);
            }
        }

    }

    /**
     * Opens the picker whichever tile was tapped, with the same settings as onPhotoItemClick.
     */
    private void openImageSelector(AdapterView adapterView, View view, int position, long id) {
        imageSelector = new ImageSelector.SelectorBuilder()
                .setColumnCount(3)
                .setShowTakePicture(true)
                .setMode(1)
                .setMaxCount(9)
                .fromActivity(this, 10001);
        imageSelector.start();
    }

    /**
     * Returns RESULT_OK to the caller and closes the screen.
     */
    @Override
    public void onPublishSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The handler is created along with the activity, so it runs on the thread that built it. Each
     * returned address becomes a type-16 photo added in order, and the adapter is then refreshed
     * with the updated list.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MultiImageResponse response = (MultiImageResponse) msg.obj;
            List<String> imagePaths = response.getData().getImagePaths();
            for (String imagePath : imagePaths) {
                Photo photo = new Photo();
                photo.setImgAddress(imagePath);
                photo.setImgType(16);
                addPhoto(photo);
            }
            photoAdapter.setPhotos(photos);
        }
    };

    /**
     * Copies each province's name, id as a string, remark and sort value into an AreaBean.
     */
    @Override
    public void showProvinces(List<AllAreaResponse.Province> provinces) {
        areas = new ArrayList<>();
        for (AllAreaResponse.Province province : provinces) {
            AreaBean areaBean = new AreaBean();
            areaBean.setName(province.getName());
            areaBean.setId(String.valueOf(province.getId()));
            areaBean.setRemark(province.getRemark());
            areaBean.setSortId(province.getProSort());
            areas.add(areaBean);
        }
    }

    /**
     * Keys each province's cities by the province id string. A province without children maps to a
     * one-item list holding itself, so every province has an entry to select. City remarks reuse
     * the city name.
     */
    @Override
    public void showCities(List<AllAreaResponse.Province> provinces) {
        cityMap = new HashMap<>();
        for (AllAreaResponse.Province province : provinces) {
            List<AllAreaResponse.City> children = province.getChildren();
            List<AreaBean> cities = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(children)) {
                for (AllAreaResponse.City city : children) {
                    AreaBean areaBean = new AreaBean();
                    areaBean.setSortId(city.getCitySort());
                    areaBean.setId(String.valueOf(city.getId()));
                    areaBean.setName(city.getName());
                    areaBean.setRemark(city.getName());
                    cities.add(areaBean);
                }
            } else {
                AreaBean areaBean = new AreaBean();
                areaBean.setName(province.getName());
                areaBean.setId(String.valueOf(province.getId()));
                areaBean.setRemark(province.getRemark());
                areaBean.setSortId(province.getProSort());
                cities.add(areaBean);
            }
            String provinceId = String.valueOf(province.getId());
            cityMap.put(provinceId, cities);
        }
    }

    @Override
    public void showImages(MultiImageResponse response) {
        // Posts the response through imageHandler instead of changing views here, so the grid is
        // updated on the handler's thread.
        Message message = imageHandler.obtainMessage();
        message.obj = response;
        imageHandler.sendMessage(message);
    }

    @Override
    public void setLoadingState(boolean rightState) {
        // True publishes. False shows the pay dialog with an action label chosen by publishType
        // and a fixed amount of 10.0f.
        if (rightState) {
            submitPublish();
        } else {
            String action = publishType == 1 ? "\u53d1\u5e03\u666e\u901a\u7ea6\u4f1a" : "\u53d1\u5e03\u62a5\u540d\u7ea6\u4f1a";
            GlobalUserInfoEntity.getInstance().getSex();
            CommonDialog.showPayDialog(this, action, 10.0f, false, null);
        }
    }

    /**
     * Formats the picked day as yyyy-MM-dd for both releaseDay and the label, and switches the
     * label colour to mark the field as set.
     */
    private void onTimeSelected(Date date, View view) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        publishParams.put("releaseDay", sdf.format(date));
        tvDate.setText(sdf.format(date));
        tvDate.setTextColor(ContextCompat.getColor(this, R.color.c_text_33));
    }

    @Override
    public void onAreaSelected(int tagId, String cityInfo) {
        // comma-separated id/name pairs; the city pair follows the province pair when present
        String[] cityData = cityInfo.split(",");
        // Example: "3,A,31,B" has four parts, so cityId is 31 and cityName is B. "3,A" has two
        // parts, so the province pair is used. The label shows the same name that is stored.
        if (cityData.length > 3) {
            publishParams.put("cityId", cityData[2]);
            publishParams.put("cityName", cityData[3]);
        } else {
            publishParams.put("cityId", cityData[0]);
            publishParams.put("cityName", cityData[1]);
        }
        tvCity.setText(cityData.length > 3 ? cityData[3] : cityData[1]);
        tvCity.setTextColor(ContextCompat.getColor(this, R.color.c_text_33));
    }

    /**
     * Stores the picked duration's id and name; the name is the field validateInput requires.
     */
    @Override
    public void onTagSelected(int alpha, String scale) {
        publishParams.put("releaseTimeId", alpha);
        publishParams.put("releaseTimeName", scale);
        tvTime.setText(scale);
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.c_text_33));
    }

    /**
     * Paired with onPause so the analytics SDK records this page's session.
     */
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

    /**
     * Each pay method passes the chosen amount to its own presenter call.
     */
    @Override
    public void payWithWechat(float alpha) {
        mPresenter.payOrder(alpha);
    }

    @Override
    public void payWithAlipay(float scale) {
        mPresenter.payOrderInWebView(scale);
    }
}
