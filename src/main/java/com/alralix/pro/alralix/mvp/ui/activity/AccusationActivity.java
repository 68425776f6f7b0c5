/*
 * Builds a report screen for one account: the injected presenter fills the reason list, the user
 * writes a remark and adds evidence photos, and a submit click sends the target account id to the
 * presenter. Tapping an empty grid cell opens ImageSelector. onActivityResult turns the picked
 * paths into Files and asks the presenter to upload them. showUploadResult, the view callback for
 * an upload result, then inserts the returned addresses into the shared photos list ahead of the
 * add cell. targetId comes from the intent in initData, and only a non-negative value lets
 * submission go through.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.AccusationActivityInjectorImpl;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.di.module.AccusationModule;
import com.alralix.pro.alralix.mvp.contract.DataContract;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.presenter.AccusationPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.PhotoGridAdapter;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 举报页面
 */
public class AccusationActivity extends BaseActivity<AccusationPresenter> implements View.OnClickListener,
        DataContract.View2 {

    /**
     * Filled by AccusationActivity_ViewBinding from the layout returned by initView; that class
     * sits in the same package and assigns these fields directly.
     */
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_submit)
    protected TextView tvSubmit;
    @BindView(R.id.lv_accusation_selection_list)
    protected ListView lvAccusationList;
    @BindView(R.id.et_accusation_remark)
    protected EditText etAccusationRemark;
    @BindView(R.id.tv_accusation_remark_input_tip)
    protected TextView tvAccusationRemarkTip;
    @BindView(R.id.gv_accusation_photo_list)
    protected ResizeGridView gvPhotoList;

    // 要举报的账号id
    private int targetId = -1;

    /**
     * Backing list for the grid, seeded in initData with one placeholder of image type -1 and no
     * address. E.g. 8 uploads plus the placeholder make 9 entries, so the ninth upload removes
     * index 8 (the placeholder) and appends, leaving 9 photos and no add cell.
     */
    private List<Photo> photos;
    private PhotoGridAdapter photoAdapter;
    /**
     * Null until the first tap on an empty cell, and onActivityResult ignores every result while
     * it is null.
     */
    private ImageSelector imageSelector;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Wires this activity into the dependency graph through AccusationModule; initData uses
        // mPresenter right after this runs.
        AccusationActivityInjectorImpl.builder()
                .appComponent(appComponent)
                .accusationModule(new AccusationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_accusation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to -1 when the extra is absent, and onClick then refuses to submit and shows
        // an error toast.
        targetId = getIntent().getIntExtra("targetId", -1);
        // 1.加载举报原因列表
        mPresenter.loadAccusations(lvAccusationList);
        // 2.初始化图片选择器，最多9张图片
        photos = new ArrayList<>();
        Photo blankPhoto = new Photo();
        blankPhoto.setImgType(-1);
        photos.add(blankPhoto);
        photoAdapter = new PhotoGridAdapter(this, photos, true, (BasePresenter) mPresenter);
        gvPhotoList.setAdapter(photoAdapter);
        // The listener looks positions up in photoAdapter.getPhotos(), so grid positions must
        // match that list.
        gvPhotoList.setOnItemClickListener((parent, view, position, id) -> onPhotoItemClick(parent,
                view, position, id));
        // 3.输入限制初始化
        tvAccusationRemarkTip.setText(String.format(getString(R.string.s_input_tip_500), 0));
        etAccusationRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null or empty text shows 0, otherwise the current length; e.g. 12 typed
                // characters format the tip with 12. The count is only displayed here.
                if (ObjectUtils.isEmpty(s)) {
                    tvAccusationRemarkTip.setText(String.format(getString(R.string.s_input_tip_500), 0));
                } else {
                    tvAccusationRemarkTip.setText(String.format(getString(R.string.s_input_tip_500), s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 图片处理
     */
    private void onPhotoItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only cells whose image address passes ObjectUtils.isEmpty open the selector. The add-photo cell is
        // created without an address.
        if (ObjectUtils.isEmpty(photoAdapter.getPhotos().get(position).getImgAddress())) {
            // A new selector is built on every tap: 3 columns, a camera entry, at most 9 picks,
            // request code 10001 for the result round trip.
            imageSelector = new ImageSelector.SelectorBuilder()
                    .setColumnCount(3)
                    .setShowTakePicture(true)
                    .setMaxCount(9)
                    .setMode(1)
                    .fromActivity(this, 10001);
            imageSelector.start();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            // Only negative ids are rejected, so an id of 0 is submitted.
            if (targetId >= 0) {
                mPresenter.submitAccusation(targetId);
            } else {
                ToastUtils.showShort("内部错误，请重试");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the Umeng SDK records this page's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // ======================图片选择器result实现部分==========================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives before any selector was built is ignored.
        if (imageSelector == null) {
            return;
        }
        if (imageSelector.isResultFor(requestCode, resultCode, data)) {
            ArrayList<SingleImageModule> singlePhotoPath = imageSelector.getSelectedPhotos(requestCode,
                    resultCode, data);
            // An empty selection uploads nothing; otherwise each picked path becomes one File.
            if (ObjectUtils.isNotEmpty(singlePhotoPath)) {
                ArrayList<File> files = new ArrayList<>();
                for (SingleImageModule i : singlePhotoPath) {
                    files.add(new File(i.path));
                }
                // 上传文件
                if (ObjectUtils.isNotEmpty(files)) {
                    mPresenter.uploadImages(files);
                }
            }
        }
    }
    // ======================图片选择器result实现部分==========================

    /**
     * Shows the uploaded photos in the grid before the add-photo cell; at 9 photos the last cell is
     * replaced.
     */
    @Override
    public void showUploadResult(MultiImageResponse response) {
        List<String> urls = response.getData().getImagePaths();
        if (ObjectUtils.isNotEmpty(urls)) {
            for (String url : urls) {
                Photo photo = new Photo();
                photo.setImgAddress(url);
                // Uploaded entries get type 16 and an address. Only the placeholder lacks an
                // address, and that is what onPhotoItemClick tests.
                photo.setImgType(16);
                if (photos.size() == 9) {
                    photos.remove(8);
                    photos.add(photo);
                } else {
                    // Inserting at size - 1 keeps the placeholder last, e.g. [p1, blank] becomes
                    // [p1, new, blank].
                    photos.add(photos.size() - 1, photo);
                }
            }
        }
        // Runs after all insertions, and also when urls is empty, so the adapter always gets the
        // current list.
        photoAdapter.setPhotos(photos);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public Activity currentActivity() {
        // Gives the contract's other side this screen as a plain Activity.
        return this;
    }

}
