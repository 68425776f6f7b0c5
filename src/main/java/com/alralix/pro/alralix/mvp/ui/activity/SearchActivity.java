/*
 * Shows a search bar over a paged user list. Each non-empty text change resets paging and asks the
 * presenter for page 1, and scrolling near the end asks for the next page. The presenter's result
 * returns through showUserList, which either replaces the list or appends to it. The page field is
 * shared by onRefresh, loadNextPage and showUserList and holds the next page to request, so 2
 * marks a first-page result. Through the PickerDialog callbacks, the activity also opens the
 * camera or a single-image picker and passes the chosen file path to submitPhoto.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.SearchComponentImpl;
import com.alralix.pro.alralix.di.module.SearchModule;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.app.utils.picture.PhotoUtils;
import com.alralix.pro.alralix.mvp.contract.UserListPageContract;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.SearchPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;
import com.alralix.pro.alralix.mvp.ui.listener.PagingListener;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.view.SearchBar;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SwipeRefreshLayout.OnRefreshListener, UserListPageContract.View2, PickerDialog.PublishTypeCallback, PagingListener {

    @BindView(R.id.sb_search)
    protected SearchBar sbSearch;
    @BindView(R.id.srv_search)
    protected SuperRecyclerView srvListView;
    @BindView(R.id.tv_no_data)
    protected View vNoData;

    @Inject
    public UserListAdapter2 adapter;
    @Inject
    public RecyclerView.LayoutManager layoutManager;

    /**
     * The name comes from PhotoUtils.createFileName when the activity object is created, so every
     * camera capture in this instance writes to, and submits, the same file.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator, PhotoUtils.createFileName());
    /**
     * Null until openImageSelector runs, which is why onActivityResult checks it before asking
     * whether a result belongs to the picker.
     */
    private ImageSelector imageSelector;

    /**
     * Read from the intent extra "searchType" in initData, defaulting to 0, and sent unchanged
     * with every list request.
     */
    private int searchType;
    /**
     * Null until the first non-empty text change, and sent as it stands by both onRefresh and
     * loadNextPage.
     */
    private String keyword;
    /**
     * Number of the next page to request; it is advanced as each request is sent, not when its
     * result arrives.
     */
    private int page = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        SearchComponentImpl.builder()
                .initialize(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        searchType = getIntent().getIntExtra("searchType", 0);
        sbSearch.setCancelVisible(true);
        sbSearch.setInputEnabled(true);
        sbSearch.setOnQueryTextListener(new SearchBar.SearchListener() {
            @Override
            public boolean onTextChange(String newText) {
                // When ObjectUtils.isEmpty(newText) holds, the list is emptied without a request and keyword keeps
                // its previous value.
                if (ObjectUtils.isEmpty(newText)) {
                    adapter.setData(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                    return false;
                }
                keyword = newText;
                // Every text change that leaves text starts over from page 1 with the new keyword.
                onRefresh();
                return false;
            }

            @Override
            public boolean onSubmit(String query) {
                // Submitting adds nothing, because each text change has already searched.
                return false;
            }

            @Override
            public void onClear() {

            }

            @Override
            public void onCancel() {
                // Cancel closes the whole screen rather than only clearing the text.
                finish();
            }
        });
        // Replaces the injected adapter with a new empty one, and both the presenter and the list
        // view are handed this same instance.
        adapter = new UserListAdapter2(new ArrayList<>(), false, this);
        mPresenter.setAdapter(adapter);
        srvListView.setLayoutManager(layoutManager);
        srvListView.setAdapter(adapter);
        // The load-more progress view spans the full width.
        srvListView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        //Set the listener to invoke when swipe to refresh.
        srvListView.setRefreshListener(this);
        // loadNextPage ignores the three scroll values the more-listener passes to it.
        srvListView.setupMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> loadNextPage(numberOfItems, numberBeforeMore, currentItemPos), 1);
    }

    private void loadNextPage(int numberOfItems, final int numberBeforeMore, final int currentItemPos) {
        // Sends the current page with 20 items and then advances the counter; for example, with
        // page 3 it requests page 3 and leaves 4.
        mPresenter.loadUserList(searchType, keyword, page++, 20);
    }

    @Override
    public void showUserList(UserListResponse response) {
        // The page counter is already advanced past the first page when its result arrives
        if (page == 2) {
            resetRefresh();
            // A first page replaces the adapter's contents, so results for an earlier keyword are
            // dropped, and the empty view appears when the page has no users.
            adapter.setData(response.getData().getDataList());
            if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                showEmptyView();
            } else {
                showData();
            }
        } else {
            if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                ToastUtils.showShort("没有更多数据");
                // An empty later page ends paging: the spinner is hidden and the more-listener is
                // removed until onRefresh installs it again.
                srvListView.hideMoreProgress();
                srvListView.setupMoreListener(null, 1);
            } else {
                // A non-empty later page is appended without changing which view is visible.
                adapter.appendData(response.getData().getDataList());
            }
        }
    }

    private void resetRefresh() {
        srvListView.setRefreshing(false);
        srvListView.setRefreshListener(this);
    }

    /**
     * Shows the no-data view and hides the list.
     */
    @Override
    public void showEmptyView() {
        vNoData.setVisibility(View.VISIBLE);
        srvListView.setVisibility(View.GONE);
    }

    /**
     * Counterpart of showEmptyView, called from showUserList for a non-empty first page.
     */
    public void showData() {
        vNoData.setVisibility(View.GONE);
        srvListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner right away; resetRefresh stops it again when a first-page result
        // arrives.
        srvListView.setRefreshing(false);
        // Page 1 is requested with size 20, and page is left at 2, which showUserList takes to
        // mean a first-page result.
        page = 1;
        // Reinstalls the more-listener, which an earlier empty page may have removed, so paging
        // works again for the new keyword.
        srvListView.setupMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> loadNextPage(numberOfItems, numberBeforeMore, currentItemPos), 1);
        mPresenter.loadUserList(searchType, keyword, page++, 20);
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    @Override
    public void onPageChanged(int current, int total, int visibility) {
        mPresenter.updateCollectionCount(current, total, visibility);
    }

    @Override
    public void openCamera() {
        // Asks a camera app to write the full-size photo to photoFile through EXTRA_OUTPUT, and
        // the grant flags let that app read and write the URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri photoUri;
        // Before Android N a plain file URI is passed. From N on, handing a file URI to another
        // app throws, so a content URI is used instead, taken from the FileProvider whose
        // authority is the package name plus ".FileProvider".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            /* 7.0以下 */
            photoUri = Uri.fromFile(photoFile);
        } else {
            /* 7.0或以上 */
            photoUri = FileProvider.getUriForFile(
                    currentActivity(),
                    currentActivity().getPackageName() + ".FileProvider", photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // onActivityResult matches request code 10002 to treat the result as a camera capture.
        startActivityForResult(intent, 10002);
    }

    @Override
    public void openImageSelector() {
        // Configures a picker that allows at most one image and has no take-picture entry, tied to
        // request code 10001 so that isResultFor can recognise its result.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture that does not return RESULT_OK submits nothing.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            try {
                /*将所拍的图片添加到系统相册*/
                MediaStore.Images.Media.insertImage(currentActivity().getContentResolver(),
                        photoFile.getAbsolutePath(), photoFile.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Submitted whether or not insertImage threw.
            mPresenter.submitPhoto(photoFile.getAbsolutePath());
        } else if (ObjectUtils.isNotEmpty(imageSelector) && imageSelector.isResultFor(requestCode, resultCode, data)) {
            //图片结果处理
            ArrayList<SingleImageModule> images = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
            if (ObjectUtils.isNotEmpty(images)) {
                ArrayList<String> imageString = new ArrayList<>();
                for (SingleImageModule module : images) {
                    imageString.add(module.path);
                }
                if (ObjectUtils.isNotEmpty(imageString)) {
                    // Only the first selected path is submitted.
                    mPresenter.submitPhoto(imageString.get(0));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
