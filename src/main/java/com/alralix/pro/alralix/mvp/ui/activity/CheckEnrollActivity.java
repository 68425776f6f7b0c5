/*
 * Lists the users enrolled for one item, whose id comes from the "itemId" extra, through a
 * UserListAdapter2 shared with the presenter. An empty response swaps in a no-data view, and
 * tapping that view retries the load. The activity also serves as the picker callback: openCamera
 * or openImageSelector starts an external activity, and onActivityResult passes a single image
 * path to the presenter's submitImage. Paging events are forwarded to the presenter unchanged.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.app.utils.picture.PhotoUtils;
import com.alralix.pro.alralix.component.DaggerCheckEnrollComponent;
import com.alralix.pro.alralix.di.module.CheckEnrollModule;
import com.alralix.pro.alralix.mvp.contract.UserProfile;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.CheckEnrollPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.listener.PagingListener;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class CheckEnrollActivity extends BaseActivity<CheckEnrollPresenter> implements UserProfile.View2, PickerDialog.PublishTypeCallback, PagingListener {
    @BindView(R.id.srv_main_list)
    protected SuperRecyclerView srvListView;
    @BindView(R.id.tv_no_data)
    protected View vNoData;
    @BindView(R.id.tv_collection_title)
    protected TextView tvTitle;

    public RecyclerView.LayoutManager layoutManager;
    public UserListAdapter2 adapter;
    private ImageSelector imageSelector;
    /**
     * Capture target under DCIM/Camera on external storage, named by PhotoUtils.createFileName.
     * The path is fixed when the activity object is created, so every capture from this instance
     * writes to the same file.
     */
    private File cameraFile = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator, PhotoUtils.createFileName());
    /**
     * Item whose enrollments are listed; it is 0 when the extra is absent and is reused by the
     * retry and the 10003 reload.
     */
    private int itemId;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCheckEnrollComponent
                .builder()
                .initialize(appComponent)
                .checkEnrollModule(new CheckEnrollModule(this))
                .build()
                .inject(CheckEnrollActivity.this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collection;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read first because the initial load below and every later reload depend on it.
        itemId = getIntent().getIntExtra("itemId", 0);
        tvTitle.setText(getString(R.string.s_check_enroll));
        adapter=new UserListAdapter2(new ArrayList<>(),true,this);
        // The presenter gets the adapter before the first load, so the presenter and the list fill
        // the same instance.
        mPresenter.setAdapter(adapter);
        srvListView.setAdapter(adapter);
        mPresenter.loadEnrollList(itemId);

        srvListView.setLayoutManager(layoutManager);
        srvListView.setAdapter(adapter);

        // A tap on the no-data view repeats the same load for the same itemId.
        vNoData.setOnClickListener(this::onNoDataClick);
    }


    private void onNoDataClick(View view) {
        mPresenter.loadEnrollList(itemId);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Swaps to the empty state; this method and showListView always leave exactly one of the two
     * views visible.
     */
    public void showEmptyView(){
        vNoData.setVisibility(View.VISIBLE);
        srvListView.setVisibility(View.GONE);
    }

    public void showListView(){
        vNoData.setVisibility(View.GONE);
        srvListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserList(UserListResponse response) {
        // ObjectUtils.isEmpty treats both null and a zero-size list as empty. Otherwise the
        // adapter's data is replaced, not appended, so each response is taken as the whole list.
        if (ObjectUtils.isEmpty(response.getData().getDataList())) {
            showEmptyView();
        } else {
            showListView();
            adapter.setData(response.getData().getDataList());
        }

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(getHostActivity(), getHostActivity().getPackageName() + ".FileProvider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile));
        }
        startActivityForResult(intent, 10002);
    }

    @Override
    public void openImageSelector() {
        // Single-image picker: three columns, no take-picture tile, at most one selection. Its
        // result comes back under 10001 and is recognised by isResultFor, so the selector is kept
        // in a field for onActivityResult.
        imageSelector = new ImageSelector.SelectorBuilder()
                .setColumnCount(3)
                .setShowTakePicture(false)
                .setMaxCount(1)
                .setMode(0)
                .setMaxSize(1)
                .fromActivity(this, 10001);
        imageSelector.start();
    }

    @Override
    public void onPageChanged(int currentPage, int totalPage, int currentSize) {
        mPresenter.updateCollectionCount(currentPage,totalPage,currentSize);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera branch: the captured file is added to the media store so galleries can see it. A
        // FileNotFoundException is only logged, and the upload of the file path still goes ahead.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            try {
                MediaStore.Images.Media.insertImage(getHostActivity().getContentResolver(), cameraFile.getAbsolutePath(), cameraFile.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            mPresenter.submitImage(cameraFile.getAbsolutePath());

        }else if (requestCode==10003&&resultCode==RESULT_OK){
            // A successful 10003 result reloads the list for the same item.
            mPresenter.loadEnrollList(itemId);
        } else if (ObjectUtils.isNotEmpty(imageSelector)) {
            if (imageSelector.isResultFor(requestCode, resultCode, data)) {
                ArrayList<SingleImageModule> selectedImages = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
                if (ObjectUtils.isNotEmpty(selectedImages)) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (SingleImageModule singleImageModule : selectedImages) {
                        paths.add(singleImageModule.path);
                    }
                    if (ObjectUtils.isNotEmpty(paths)) {
                        mPresenter.submitImage(paths.get(0));
                    }
                }
            }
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
}
