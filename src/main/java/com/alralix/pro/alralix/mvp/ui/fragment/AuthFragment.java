/*
 * Shows a paged list of users that pulls to refresh and loads more as the user scrolls, and lets
 * the user take or pick a photo to upload. Requests go through the injected presenter with a page
 * counter that is bumped as each request is sent, and showUserList uses that counter to tell a
 * first page from a later one. The camera writes to one file fixed at construction, and
 * onActivityResult sends the taken or picked path to the presenter. The presenter gets the adapter
 * in initData, so setupFragmentComponent must run first.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerAuthUsersComponent;
import com.alralix.pro.alralix.di.module.AuthUsersModule;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.app.utils.picture.PhotoUtils;
import com.alralix.pro.alralix.mvp.contract.UserSearch;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.AuthUsersPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;
import com.alralix.pro.alralix.mvp.ui.listener.PagingListener;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * The authenticated users tab: the same paged list as NewFragment and HotFragment.
 */
public class AuthFragment extends BaseFragment<AuthUsersPresenter> implements SwipeRefreshLayout.OnRefreshListener, UserSearch.View2, PickerDialog.PublishTypeCallback, PagingListener {

    @BindView(R.id.srv_fragment_main)
    protected SuperRecyclerView srvListView;
    @BindView(R.id.tv_no_data)
    protected View vNoData;

    public UserListAdapter2 adapter;
    public RecyclerView.LayoutManager layoutManager;
    public RxPermissions rxPermissions;
    private File cameraFile;
    /**
     * This is the number of the next page to request, not the page on screen. After any request it
     * is one higher than the page that was asked for.
     */
    private int pageNumber = 1;
    private ImageSelector imageSelector;

    public AuthFragment() {
        // The target is chosen once per fragment instance, so every photo this fragment takes is
        // written to the same file name.
        cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator, PhotoUtils.createFileName());
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerAuthUsersComponent
                .builder()
                .initialize(appComponent)
                .authUsersModule(new AuthUsersModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_main_list_page, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new UserListAdapter2(new ArrayList<>(), false, this);
        // The presenter is handed the adapter here, so mPresenter must already be injected when
        // initData runs.
        mPresenter.setAdapter(adapter);
        srvListView.setLayoutManager(layoutManager);
        srvListView.setAdapter(adapter);
        // This stretches the bottom "more" progress bar across the full width of the list.
        srvListView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        srvListView.setRefreshListener(this);
        // A threshold of 1 asks for the next page only once the last item is visible.
        srvListView.setupMoreListener((i, i1, i2) -> onLoadMore(), 1);
        // Page 1 asks for 20 items and leaves the counter at 2, which showUserList treats as the first page.
        mPresenter.loadUsers(pageNumber++, 20);
        vNoData.setOnClickListener(v -> onRefresh());
    }

    private void onLoadMore() {
        mPresenter.loadUsers(pageNumber++, 20);
    }

    @Override
    public void onRefresh() {
        if (ObjectUtils.isNotEmpty(srvListView)) {
            srvListView.setRefreshing(false);
            // Resetting to 1 and requesting page 1 leaves the counter at 2, so the reply is
            // handled as a first page. For example, after two load-mores the counter is 4, and a
            // refresh brings it back to 2.
            pageNumber = 1;
            mPresenter.loadUsers(pageNumber++, 20);
        }
    }

    @Override
    public void showUserList(UserListResponse response) {
        // Trace: refresh asks for page 1 and the counter becomes 2, so this branch replaces the
        // list. A load-more asks for page 2 and the counter becomes 3, so the reply goes to the
        // else branch and is appended.
        if (pageNumber == 2) {    //第一页
            srvListView.setRefreshing(false);
            srvListView.setRefreshListener(this);
            adapter.setData(response.getData().getDataList());
            if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                showNoData();
            } else {
                hideNoData();
                // The more listener is put back here because an earlier empty later page removed
                // it.
                srvListView.setupMoreListener((i, i1, i2) -> onLoadMore(), 1);
            }
        } else {
            if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                // An empty later page means the end of the list. The progress bar is hidden by
                // hand because no adapter change arrives to hide it.
                ToastUtils.showShort("没有更多数据");
                srvListView.hideMoreProgress();
                // With the listener removed, further scrolling asks for nothing until a non-empty
                // first page installs it again.
                srvListView.setupMoreListener(null, 1);
                return;
            }
            adapter.appendData(response.getData().getDataList());
        }
    }

    public void showNoData() {
        vNoData.setVisibility(View.VISIBLE);
        srvListView.setVisibility(View.GONE);
    }

    public void hideNoData() {
        vNoData.setVisibility(View.GONE);
        srvListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageChanged(int i, int i1, int i2) {
        // Paging reports from the adapter's holders go straight on to the presenter.
        mPresenter.updateCollection(i, i1, i2);
    }

    @Override
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", cameraFile) :
                Uri.fromFile(cameraFile));
        startActivityForResult(intent, 10002);
    }

    @Override
    public void openImageSelector() {
        // Allows one photo from a 3-column grid with no take-picture tile. Request code 10001 is
        // what isResultFor matches later.
        imageSelector = new ImageSelector.SelectorBuilder()
                .setColumnCount(3)
                .setShowTakePicture(false)
                .setMaxCount(1)
                .setMode(0)
                .setMaxSize(1)
                .fromFragment(this, 10001);
        imageSelector.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result first copies the shot into the media store. If that fails it is only
        // logged, and the file path is still uploaded.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            try {
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                        cameraFile.getAbsolutePath(), cameraFile.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            mPresenter.uploadPhoto(cameraFile.getAbsolutePath());
        } else if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            // A successful result for request 10003 reloads the list from page 1.
            onRefresh();
        } else if (ObjectUtils.isNotEmpty(imageSelector) && imageSelector.isResultFor(requestCode, resultCode, data)) {
            ArrayList<SingleImageModule> list = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
            if (ObjectUtils.isNotEmpty(list)) {
                mPresenter.uploadPhoto(list.get(0).path);
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // The presenter uses this to get the fragment's host activity.
        return super.getActivity();
    }
}
