/*
 * Shows a paged list of users with pull-to-refresh and lets the user take or pick one photo that
 * the injected presenter uploads. Every page request goes through the presenter with a counter
 * that advances as the request is sent. showUserList reads that counter to decide whether a
 * response replaces the list or is appended to it. The first load, pull-to-refresh, a tap on the
 * empty view and the load-more listener all feed this one path. Camera and gallery results return
 * through onActivityResult and end in an upload of a single file path.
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
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.di.component.DaggerHotUsersComponent;
import com.alralix.pro.alralix.di.module.HotUsersModule;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.app.utils.picture.PhotoUtils;
import com.alralix.pro.alralix.mvp.contract.UserRelation;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.HotUsersPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;
import com.alralix.pro.alralix.mvp.ui.listener.PagingListener;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Serves as the presenter's view, the refresh listener, the picker dialog's callback and the
 * adapter's paging listener.
 */
public class HotFragment extends BaseFragment<HotUsersPresenter> implements  SwipeRefreshLayout.OnRefreshListener, UserRelation.View2, PickerDialog.PublishTypeCallback, PagingListener {

    @BindView(R.id.srv_fragment_main)
    protected SuperRecyclerView srvListView;
    @BindView(R.id.tv_no_data)
    protected View vNoData;
    public UserListAdapter2 adapter;
     public RecyclerView.LayoutManager layoutManager;
    public RxPermissions rxPermissions;
    /**
     * The one capture target for this instance: openCamera hands it to the camera app and
     * onActivityResult reads the same path back, so later captures reuse the same file name.
     */
    private File cameraFile;
    /**
     * Next page to request, kept one ahead of the page last requested, so it reads 2 while the
     * first page's response is handled.
     */
    private int pageNumber = 1;
    /**
     * Null until openImageSelector runs; onActivityResult checks it before asking whether a result
     * belongs to the selector.
     */
    private ImageSelector imageSelector;

    /**
     * Builds the capture file once, in the DCIM/Camera folder of external storage, with a name
     * from PhotoUtils.createFileName().
     */
    public HotFragment(){
        cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator, PhotoUtils.createFileName());
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and a module that wraps this
        // fragment, then injects mPresenter; initData dereferences mPresenter, so injection has to
        // run first.
        DaggerHotUsersComponent.builder()
                .initialize(appComponent)
                .hotUsersModule(new HotUsersModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.item_main_list_page, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter starts empty, and the same instance goes to the presenter, so the presenter
        // and the list share one adapter.
        adapter = new UserListAdapter2(new ArrayList<>(), false, this);
        //传递数据和控制逻辑

        mPresenter.setAdapter(adapter);
        srvListView.setLayoutManager(layoutManager);
        srvListView.setAdapter(adapter);
        // The load-more footer spans the full list width.
        srvListView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        srvListView.setRefreshListener(this);   //覆写的onRefresh()


        // The load-more callback ignores its three arguments and requests the next page;
        // showUserList later swaps in an equivalent listener, or removes it when a later page
        // comes back empty.
        srvListView.setupMoreListener((i, i1, i2) -> onLoadMore(i, i1, i2), 1);
        // Post-increment: page 1 is requested with 20 items and the counter is left at 2, which
        // showUserList treats as the first page.
        mPresenter.loadHotUsers(pageNumber++, 20);
        // A tap on the empty-state view retries with the same reload as pull-to-refresh.
        vNoData.setOnClickListener(v -> onNoDataClick(v));

    }

    private void onLoadMore(int i, int i1, int i2){
        // Later pages ask for 20 items too, and the counter moves on before the response arrives.
        mPresenter.loadHotUsers(pageNumber++, 20);
    }

    private void onNoDataClick(View v){
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reloads only when the list view is bound; the spinner stops at once instead of waiting
        // for the response.
        if (ObjectUtils.isNotEmpty(srvListView)){    //不为空
            srvListView.setRefreshing(false);
            // A refresh restarts at page 1 with 20 items, the same as the first load, so the next
            // response replaces the list.
            pageNumber = 1;
            mPresenter.loadHotUsers(pageNumber++, 20);
        }
    }


    @Override
    public void showUserList(UserListResponse response) {
        // Trace: the first load or a refresh requests page 1 and leaves the counter at 2, so its
        // response takes this branch; a load-more then requests page 2 and leaves 3, so that
        // response is appended.
        if (pageNumber == 2) {    //第一页
            resetRefreshState();
            adapter.setData(response.getData().getDataList());
            // An empty first page swaps the list for the tappable empty view; a non-empty one
            // brings the list back and re-arms load-more, which an earlier empty page may have
            // cleared.
            if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                showNoData();
            } else {
                hideNoData();
                srvListView.setupMoreListener((i, i1, i2) -> onLoadMoreAfterRefresh(i, i1, i2), 1);
            }
        } else {
            // An empty later page ends paging: the footer spinner is hidden and the load-more
            // listener is cleared, so scrolling requests nothing more until a non-empty first page
            // installs a listener again.
            if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                ToastUtils.showShort("没有更多数据");
                srvListView.hideMoreProgress();
                srvListView.setupMoreListener(null, 1);
                return;
            }
            adapter.appendData(response.getData().getDataList());
        }
    }

    /**
     * Makes the same request as onLoadMore and is installed after each non-empty first page.
     */
    private void onLoadMoreAfterRefresh(int i, int i1, int i2){
        mPresenter.loadHotUsers(pageNumber++, 20);
    }

    /**
     * Stops the pull spinner and sets this fragment as the refresh listener again, so pulling
     * still reaches onRefresh.
     */
    private void resetRefreshState() {
        srvListView.setRefreshing(false);
        srvListView.setRefreshListener(this);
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

    /**
     * Puts the empty-state view in place of the list; hideNoData reverses this, so after either
     * call exactly one of the two is visible.
     */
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
        // Passes the paging callback's three values unchanged to the presenter's updateCollection.
        mPresenter.updateCollection(i, i1, i2);
    }

    @Override
    public void openCamera() {
        // Asks a camera app to write the photo into cameraFile; the grant flags let that app read
        // and write through the content URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", cameraFile) :
                Uri.fromFile(cameraFile));
        // onActivityResult matches request code 10002 to pick up the captured file.
        startActivityForResult(intent, 10002);

    }

    @Override
    public void openImageSelector() {
        // Allows one image from a three-column grid with no camera tile; the selector is kept so
        // onActivityResult can ask it whether a result is its own.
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

        // A successful capture is first added to the system gallery; if that throws, the trace is
        // printed and the upload still goes ahead with the file path.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            try {
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                        cameraFile.getAbsolutePath(), cameraFile.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            String path = cameraFile.getAbsolutePath();
            mPresenter.uploadImage(path);
        } else if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            // An OK result for request code 10003 reloads the list from page 1.
            onRefresh();
        } else if (ObjectUtils.isNotEmpty(imageSelector) && imageSelector.isResultFor(requestCode, resultCode, data)) {
            // Only the first selected path is uploaded; an empty or missing selection uploads
            // nothing.
            ArrayList<SingleImageModule> list = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
            if (ObjectUtils.isNotEmpty(list)) {
                ArrayList<String> paths = new ArrayList<>();
                for (SingleImageModule module : list) {
                    paths.add(module.path);
                }
                if (ObjectUtils.isNotEmpty(paths)) {
                    mPresenter.uploadImage(paths.get(0));
                }
            }
        }
    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        // Returns the host activity, which is null while the fragment is not attached.
        return super.getActivity();
    }

}
