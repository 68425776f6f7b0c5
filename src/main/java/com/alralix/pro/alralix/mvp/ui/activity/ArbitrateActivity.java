/*
 * Collects an arbitration request for one order into the params map that the presenter submits:
 * the order id, the caller's user id, uploaded photo addresses and the written reason. initData
 * needs an orderId extra and closes the screen with a toast when it is missing. Photos go from a
 * grid tap through ImageSelector and an upload. showUploadResult then adds each address to the
 * grid and joins the addresses into params under "urls". onSubmitted shows a success toast and
 * finishes.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.ArbitrateActivityInjectorImpl;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.di.module.ArbitrateModule;
import com.alralix.pro.alralix.mvp.contract.ImageUpload;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.presenter.ArbitratePresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.PhotoGridAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description : 申请仲裁
 */
public class ArbitrateActivity extends BaseActivity<ArbitratePresenter> implements View.OnClickListener,
        ImageUpload.View2 {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.et_arbitrate_content)
    protected EditText etArbitrateContent;
    @BindView(R.id.gv_arbitrate_photo_list)
    protected ResizeGridView gvPhotoList;
    @BindView(R.id.tv_arbitrate)
    protected TextView tvArbitrate;

    private PhotoGridAdapter photoAdapter;
    private List<Photo> photos;

    /**
     * Built up across the screen: orderid and the user id in initData, urls after each upload,
     * reason at submit time. It stays null when initData returns early.
     */
    private HashMap<String, Object> params;

    /**
     * Null until a cell tap builds it, and onActivityResult returns early while it is null.
     */
    private ImageSelector imageSelector;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ArbitrateActivityInjectorImpl.builder()
                .appComponent(appComponent)
                .arbitrateModule(new ArbitrateModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_arbitrate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String orderId = getIntent().getStringExtra("orderId");
        // A null or empty order id ends the screen before params, photos or the grid are set up.
        if (ObjectUtils.isEmpty(orderId)) {
            ToastUtils.showShort("内部错误，请重试");
            finish();
            return;
        }
        params = new HashMap<>();
        params.put("orderid", orderId);
        // Sex 0 stores the user id under boyId; any other value stores it under girlId.
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            params.put("boyId", GlobalUserInfoEntity.getInstance().getUserId());
        } else {
            params.put("girlId", GlobalUserInfoEntity.getInstance().getUserId());
        }

        // Starts with a single placeholder of type -1 and no address, which serves as the
        // add-photo cell.
        photos = new ArrayList<>();
        Photo blankPhoto = new Photo();
        blankPhoto.setImgType(-1);
        photos.add(blankPhoto);
        photoAdapter = new PhotoGridAdapter(this, photos, true, (BasePresenter) mPresenter);
        gvPhotoList.setAdapter(photoAdapter);
        gvPhotoList.setOnItemClickListener((parent, view, position, id) -> onPhotoItemClick(parent,
                view, position, id));
    }

    private void onPhotoItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only cells without an address open the picker, and the placeholder is the one created
        // without one.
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

    // ===================仲裁网络层实现===========================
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

    }

    // ===================仲裁网络层实现===========================
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_arbitrate) {
            // An empty reason stops submission with a toast and leaves params unchanged.
            if (ObjectUtils.isEmpty(etArbitrateContent.getText().toString())) {
                ToastUtils.showShort("请填写仲裁理由");
                return;
            }
            // Stored only at submit time, so params carries the text as it is when the button is
            // tapped, and a repeat tap overwrites it.
            params.put("reason", etArbitrateContent.getText().toString());
            mPresenter.submitArbitration(params);
        }
    }

    // ======================图片选择器result实现部分==========================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    // ======================图片上传实现部分==========================
    /**
     * 添加了图片
     */
    public void addPhoto(Photo photo) {
        // photos is null only when initData has not created it. This branch then builds the list
        // as the new photo plus a trailing placeholder, with a fresh adapter and a listener that
        // opens the picker from any cell.
        if (photos == null) {
            photos = new ArrayList<Photo>();
            photos.add(photo);
            Photo blankPhoto = new Photo();
            blankPhoto.setImgType(-1);
            photos.add(blankPhoto);
            photoAdapter = new PhotoGridAdapter(this, photos, true, null);
            gvPhotoList.setAdapter(photoAdapter);
            gvPhotoList.setVisibility(View.VISIBLE);
            gvPhotoList.setOnItemClickListener((parent, view, position, id) -> pickPhotos(parent, view,
                    position, id));
        } else {
            // 已满9张时替换最后一格
            if (photos.size() == 9) {
                photos.remove(8);
                photos.add(photo);
            } else {
                // Inserting at size - 1 keeps the placeholder last, e.g. [p1, blank] becomes [p1,
                // new, blank]. At 9 entries the last one is replaced instead.
                photos.add(photos.size() - 1, photo);
            }
        }
    }

    /**
     * 打开图片选择器
     */
    private void pickPhotos(AdapterView<?> parent, View view, int position, long id) {
        // Unlike onPhotoItemClick, this opens the picker without checking which cell was tapped.
        imageSelector = new ImageSelector.SelectorBuilder()
                .setColumnCount(3)
                .setShowTakePicture(true)
                .setMode(1)
                .setMaxCount(9)
                .fromActivity(this, 10001);
        imageSelector.start();
    }

    /**
     * 展示图片上传结果
     */
    @Override
    public void showUploadResult(MultiImageResponse picResults) {
        // Each address goes to the grid through addPhoto and into a comma-separated buffer, in
        // response order.
        List<String> urls = picResults.getData().getImagePaths();
        StringBuilder uploadImgUrl = new StringBuilder();
        if (ObjectUtils.isNotEmpty(urls)) {
            for (String url : urls) {
                Photo photo = new Photo();
                photo.setImgAddress(url);
                photo.setImgType(16);
                this.addPhoto(photo);
                uploadImgUrl.append(url).append(",");
            }
        }
        if (ObjectUtils.isNotEmpty(uploadImgUrl)) {
            // Cuts the trailing comma, e.g. "a.jpg,b.jpg," becomes "a.jpg,b.jpg". Each upload
            // appends its addresses to any already stored under "urls".
            String joined = uploadImgUrl.toString().substring(0, uploadImgUrl.lastIndexOf(","));
            Object previous = params.get("urls");
            // E.g. a stored "a.jpg" plus the new "b.jpg,c.jpg" gives "a.jpg,b.jpg,c.jpg". With
            // nothing stored yet, the joined string is used as is.
            params.put("urls", ObjectUtils.isEmpty(previous) ? joined : previous + "," + joined);
        }
        // 上传完毕，刷新图片列表
        photoAdapter.setPhotos(photos);
    }

    @Override
    public void onSubmitted() {
        ToastUtils.showShort("提交成功");
        finish();
    }
    // ======================图片上传实现部分==========================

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
