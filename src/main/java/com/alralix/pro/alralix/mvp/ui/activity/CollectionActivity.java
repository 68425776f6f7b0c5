/*
 * Pages a user list 20 at a time through the presenter into a UserListAdapter2 that the presenter
 * also holds. pageIndex tracks the next page: a response while it equals 2 replaces the list and
 * toggles the no-data view, and a later empty page ends paging by removing the load-more listener.
 * Pull-to-refresh restarts at page 1 and re-arms load-more. The activity is also the picker
 * callback: a camera or gallery image path goes to the presenter's uploadInfoImage, and adapter
 * paging events go to collectUser.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.app.utils.picture.PhotoUtils;
import com.alralix.pro.alralix.component.CollectionComponentImpl;
import com.alralix.pro.alralix.di.module.CollectionModule;
import com.alralix.pro.alralix.mvp.contract.UserFollow;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.CollectionPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.listener.PagingListener;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class CollectionActivity extends BaseActivity<CollectionPresenter> implements SwipeRefreshLayout.OnRefreshListener, UserFollow.View2, PickerDialog.PublishTypeCallback, PagingListener {

    @BindView(R.id.srv_main_list)
    protected SuperRecyclerView srvListView;

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;
    public RecyclerView.LayoutManager layoutManager;
    public UserListAdapter2 adapter;
    private ImageSelector imageSelector;
    /**
     * Capture target under DCIM/Camera, named by PhotoUtils.createFileName and fixed for the life
     * of this activity object.
     */
    private File cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator, PhotoUtils.createFileName());
    public RxPermissions rxPermissions;
    /**
     * Next page to request; each request post-increments it, so it is 2 right after page 1 is
     * requested.
     */
    private int pageIndex=1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        CollectionComponentImpl
                .builder()
                .initialize(appComponent)
                .collectionModule(new CollectionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collection;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter=new UserListAdapter2(new ArrayList(),false,this);
        // Shared with the presenter before the first request, so both work on the same adapter
        // instance.
        mPresenter.setAdapter(adapter);
        srvListView.setAdapter(adapter);
        // Requests page 1 with size 20 and leaves pageIndex at 2.
        mPresenter.loadUserList(pageIndex++,20);

        srvListView.setRefreshListener(this);
        srvListView.setLayoutManager(layoutManager);
        srvListView.setAdapter(adapter);
        // The load-more spinner fills the row.
        srvListView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        srvListView.setRefreshListener(this);
        // The 1 is the SuperRecyclerView threshold for firing onLoadMore; each firing requests the
        // next page from pageIndex.
        srvListView.setupMoreListener((currentPage, totalPage, currentSize) ->
                onLoadMore(currentPage, totalPage, currentSize), 1);
    }

    /**
     * The view's counters are not used; only pageIndex chooses the page.
     */
    private void onLoadMore(int currentPage, int totalPage, int currentSize) {
        mPresenter.loadUserList(pageIndex++,20);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        this.finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNoData(boolean noData) {
        // The list and the no-data label are always set to opposite visibility.
        srvListView.setVisibility(noData ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUserList(UserListResponse response) {
        // pageIndex 2 means this answers a page-1 request, so the data is replaced and the empty
        // state decided. On later pages an empty list means the end: a toast shows, the spinner
        // hides and the listener is removed until onRefresh re-arms it. For example, pages 1 and 2
        // each hold 20 items, page 3 is empty, so paging stops with pageIndex at 4.
        if (pageIndex==2) {
            resetRefresh();
            adapter.setData(response.getData().getDataList());
            if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                showNoData(true);
            } else {
                showNoData(false);
            }
        }else {
            if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                ToastUtils.showShort("没有更多数据");
                srvListView.hideMoreProgress();
                srvListView.setupMoreListener(null, 1);
            }else {
                adapter.appendData(response.getData().getDataList());
            }

        }
    }

    private void resetRefresh() {
        srvListView.setRefreshing(false);
        srvListView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and reinstalls the load-more listener in case an empty page removed it.
        // The page-1 request leaves pageIndex at 2, so the response replaces the list.
        srvListView.setRefreshing(false);
        pageIndex=1;
        srvListView.setupMoreListener((currentPage, totalPage, currentSize) ->
                onLoadMore(currentPage, totalPage, currentSize), 1);
        mPresenter.loadUserList(pageIndex++,20);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onPageChanged(int currentPage, int totalPage, int currentSize) {
        // Paging counters from the adapter go to the presenter unchanged.
        mPresenter.collectUser(currentPage,totalPage,currentSize);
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
    public void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0 以上
            Uri uri = FileProvider.getUriForFile(getHostActivity(), getHostActivity().getPackageName() + ".FileProvider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            //7.0 以下
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile));
        }
        startActivityForResult(intent, 10002);
    }

    @Override
    public void openImageSelector() {
        // One-image picker whose result returns under 10001; it is kept in a field so
        // onActivityResult can read the selection.
        imageSelector = new ImageSelector.SelectorBuilder()
                .setColumnCount(3)// 图片显示列数
                .setShowTakePicture(false)//是否显示拍照图片
                .setMaxCount(1)//图片最大选择数量
                .setMode(0)//选择模式
                .setMaxSize(1)
                .fromActivity(this, 10001);
        imageSelector.start();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file path is uploaded even if adding it to the media store fails, because that
        // failure is only logged.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            try {
                MediaStore.Images.Media.insertImage(getHostActivity().getContentResolver(), cameraFile.getAbsolutePath(), cameraFile.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            mPresenter.uploadInfoImage( cameraFile.getAbsolutePath());

        }else if (requestCode==10003&&resultCode==RESULT_OK){
            // A successful 10003 result refreshes the whole list from page 1.
            onRefresh();
        }
        else if (ObjectUtils.isNotEmpty(imageSelector)) {
            if (imageSelector.isResultFor(requestCode, resultCode, data)) {
                ArrayList<SingleImageModule> selectedImages = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
                if (ObjectUtils.isNotEmpty(selectedImages)) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (SingleImageModule singleImageModule : selectedImages) {
                        paths.add(singleImageModule.path);
                    }
                    if (ObjectUtils.isNotEmpty(paths)) {
                        mPresenter.uploadInfoImage( paths.get(0));
                    }
                }
            }
        }
    }


}
