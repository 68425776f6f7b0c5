/*
 * Lists the circle posts published by a user and handles comments, likes, deletes, sign-ups and
 * new posts. targetId comes from the intent and defaults to the current user; in that case a
 * publish button is shown. The presenter reports back through the CircleContract.View2 methods,
 * and showCircleDetail filters each post's operations before handing the list to CircleAdapter.
 * Before a PickerDialog opens, fromCamera is set to choose what its camera and gallery callbacks
 * do: capture a sign-up photo, or open PublishCircleActivity. Results return through
 * onActivityResult request codes 502, 10002 and the ImageSelector's 10001.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.app.utils.picture.PhotoUtils;
import com.alralix.pro.alralix.component.DaggerPersonalPublishComponent;
import com.alralix.pro.alralix.di.module.PersonalPublishModule;
import com.alralix.pro.alralix.mvp.contract.CircleContract;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;
import com.alralix.pro.alralix.mvp.model.entity.CommentConfig;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.presenter.PersonalPublishPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.CircleAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.view.SkipFirstSpacingDecoration;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalPublishActivity extends BaseActivity<PersonalPublishPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, CircleContract.View2, PickerDialog.TextInputCallback, PickerDialog.PublishTypeCallback {

    /**
     * This class never assigns it; initData passes whatever has been set straight to the list.
     */
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Id of the user whose posts are listed, used for every load and for the operation filter.
     */
    private int targetId;
    @BindView(R.id.srv_main_list)
    protected SuperRecyclerView srvListView;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;
    private CircleAdapter adapter;
    private CommentConfig commentConfig;
    @BindView(R.id.tv_collection_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_right_button)
    protected TextView tvRightButton;
    /**
     * One fixed capture path per activity instance, so every camera capture here writes to and
     * uploads the same file.
     */
    private File photoFile;
    private ImageSelector imageSelector;
    /**
     * Sign-up parameters held from showSignUpDialog until a photo path is known in
     * signUpWithPhoto.
     */
    private HashMap<String, Object> params;
    /**
     * True when the picker was opened for a sign-up photo; false when it was opened to start a new
     * post.
     */
    private boolean fromCamera;

    {
        // Runs before the constructor body, so the DCIM/Camera path and file name are fixed once
        // when the activity is created.
        photoFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator, PhotoUtils.createFileName());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_collection;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPersonalPublishComponent
                .builder()
                .initialize(appComponent)
                .personalPublishModule(new PersonalPublishModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserInfoLoader.loadUserInfo();
        // Without a "targetId" extra this falls back to the current user, which turns the page
        // into the user's own publish list.
        this.targetId = getIntent().getIntExtra("targetId", GlobalUserInfoEntity.getInstance().getUserId());
        String targetName = getIntent().getStringExtra("targetName");
        if (targetId == GlobalUserInfoEntity.getInstance().getUserId()) {
            tvTitle.setText(getString(R.string.s_my_publish));
            tvRightButton.setVisibility(View.VISIBLE);
            tvRightButton.setText(getString(R.string.s_to_publish));
        } else {
            tvTitle.setText(String.format(getString(R.string.s_some_one_publish), targetName));
            tvRightButton.setVisibility(View.GONE);
        }
        tvNoData.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.img_empty_publish), null, null);
        tvNoData.setText(getString(R.string.s_no_publish));
        mPresenter.loadCircles(targetId);
        UserInfoLoader.loadUserInfo();
        // The second argument is true only when the viewer owns the listed posts.
        adapter = new CircleAdapter(getHostActivity(), targetId == GlobalUserInfoEntity.getInstance().getUserId());
        adapter.setPresenter(mPresenter);
        adapter.setSignUpListener(((CircleAdapter.SignUpListener) mPresenter));
        srvListView.setLayoutManager(layoutManager);
        srvListView.addItemDecoration(new SkipFirstSpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(10.0F), true));
        srvListView.setAdapter(adapter);
        // Stretches the load-more progress view to full width.
        srvListView.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        srvListView.setRefreshListener(this);

    }

    @Override
    public void showCircleDetail(CircleResponse response) {
        stopRefresh();
        // isNotEmpty is false for both null and empty lists, and both cases show the empty state.
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(response.getData().getDataList())) {
            showList();
            int userId = GlobalUserInfoEntity.getInstance().getUserId();
            // Each post's operation list is replaced in place before the items reach the adapter.
            // With userId 5 and targetId 9: an operation by 5 is kept, one aimed at 5 is kept, one
            // by 9 aimed at 9 is kept, and one by 9 aimed at 7 is dropped.
            for (CircleResponse.CircleItem cItem : response.getData().getDataList()) {
                // Keep only operations involving the current user, or the target talking to themself
                List<CircleResponse.OperateItem> operateItemList = new ArrayList<>();
                for (CircleResponse.OperateItem oi : cItem.getOperateItemList()) {
                    int commenterId = oi.getCommenterId();
                    int commentPersonId = oi.getCommentTargetId();
                    if (commenterId == userId) {
                        operateItemList.add(oi);
                    } else {
                        if (commentPersonId == userId) {
                            operateItemList.add(oi);
                        } else {
                            if (commenterId == targetId && commentPersonId == targetId) {
                                operateItemList.add(oi);
                            }
                        }
                    }
                }
                cItem.setOperateItemList(operateItemList);
            }
            adapter.setItems(response.getData().getDataList());
            adapter.notifyDataSetChanged();
        } else {
            showNoData();
        }
    }

    public void stopRefresh() {
        srvListView.setRefreshing(false);
        // Re-registers the refresh listener after each load completes.
        srvListView.setRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_button:
                // Clearing fromCamera makes the picker's choices open PublishCircleActivity rather
                // than take a sign-up photo.
                this.fromCamera = false;
                new PickerDialog(getHostActivity(), R.layout.dialog_bottom_three_item).showPublishTypes(false,this);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful publish reloads the list. Other result codes for 502 fall through to the
        // checks below, which do not match them.
        if (requestCode == 502) {
            if (resultCode == RESULT_OK) {
                mPresenter.loadCircles(targetId);
                return;
            }
        }
        // Camera capture for sign-up finished; the photo written to photoFile is uploaded.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            CommonDialog.dismissCurrentDialog();
            CommonDialog.showLoadingDialog(getHostActivity());
            mPresenter.uploadImage(photoFile.getAbsolutePath());
            return;
        }
        // Gallery picks from the ImageSelector started with code 10001. Only the first selected
        // path is uploaded, which fits the selector's limit of one image.
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(imageSelector) && imageSelector.isResultFor(requestCode, resultCode, data)) {
            ArrayList<SingleImageModule> results = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(results)) {
                ArrayList<String> imagePath = new ArrayList<>();
                for (SingleImageModule sim : results) {
                    imagePath.add(sim.path);
                }
                CommonDialog.dismissCurrentDialog();
                if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(imagePath)) {
                    CommonDialog.showLoadingDialog(getHostActivity());
                    mPresenter.uploadImage(imagePath.get(0));
                }
            }
        }
    }

    @Override
    public void showNoData() {
        srvListView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList() {
        srvListView.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
    }

    @Override
    public void showCommentBox(int circlePosition, CommentConfig cc) {
        // Saved for onTextInput, which reads the parent id and comment type, and for
        // showOperateMenu, which reads the post position.
        commentConfig = cc;
        new PickerDialog(getHostActivity(), R.layout.dialog_bottom_edit).showEditDialog(null, this);
    }

    @Override
    public void showOperateMenu(CircleResponse.OperateItem operateItem) {
        // Appends the new operation to the post at commentConfig.circlePosition, creating the list
        // if it is empty. This relies on showCommentBox having set commentConfig first; a null
        // item is ignored.
        if (operateItem != null) {
            CircleResponse.CircleItem circleItem = (CircleResponse.CircleItem) adapter.getItems().get(commentConfig.circlePosition);
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(circleItem.getOperateItemList())) {
                circleItem.setOperateItemList(new ArrayList<CircleResponse.OperateItem>());
            }
            circleItem.getOperateItemList().add(operateItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateComment(CircleResponse.OperateItem operateItem) {
        showOperateMenu(operateItem);
    }

    @Override
    public void showSignUpDialog(HashMap<String, Object> params) {
        this.params = params;
        // Asks for a front-facing photo; choosing the confirm button opens the photo chooser.
        CommonDialog.showCommonDialog(getHostActivity(), null, "报名需发送你的正面照片", "取消", "选择照片", this::showPhotoChooser);
    }

    private void showPhotoChooser(View view) {
        // Setting fromCamera makes openCamera and openImageSelector collect a sign-up photo
        // instead of starting a post.
        this.fromCamera = true;
        new PickerDialog(getHostActivity(), R.layout.dialog_bottom_three_item).showPublishTypes(true,this);
    }

    @Override
    public void signUpWithPhoto(String imagePath) {
        // params must already have been set by showSignUpDialog.
        params.put("imagePath", imagePath);
        mPresenter.loadCommentList(params);
    }

    @Override
    public void showSignUpSuccess() {
        CommonDialog.showSimpleDialog(getHostActivity(), "报名成功", null, "确定", PersonalPublishActivity::dismissDialog);
    }

    private static void dismissDialog(View view) {
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    public void updateOperateItem(CircleResponse.OperateItem operateItem, int position) {
        CircleResponse.CircleItem cItem = (CircleResponse.CircleItem) adapter.getItems().get(position);
        // A praiseFlag of 1 marks the post liked and adds one to the count, e.g. 3 becomes 4; any
        // other flag unmarks it and subtracts one.
        if (operateItem.getPraiseFlag() == 1) {
            cItem.setIsPraise(1);
            cItem.setPraiseNum(cItem.getPraiseNum() + 1);
        } else {
            cItem.setIsPraise(0);
            cItem.setPraiseNum(cItem.getPraiseNum() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeCircle(int position) {
        // Removing the last post switches to the empty state before the adapter refreshes.
        adapter.getItems().remove(position);
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(adapter.getItems())) {
            showNoData();
        }
        adapter.notifyDataSetChanged();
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
        if (fromCamera) {
            // The read and write grants let the camera app use the output URI.
            Intent takeIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // From Android N, file URIs passed to other apps throw, so a FileProvider content URI
            // with the authority package name + ".FileProvider" is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(getHostActivity(), getHostActivity().getPackageName() + ".FileProvider", photoFile);
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            startActivityForResult(takeIntent, 10002);
        } else {
            Intent publishCircle = new Intent(this, PublishCircleActivity.class);
            // publishType 1 is sent from the camera choice and 2 from the gallery choice; a
            // successful publish returns through code 502 and reloads the list.
            publishCircle.putExtra("publishType", 1);
            com.jess.arms.utils.ArmsUtils.startActivityForResult(this, publishCircle, 502);
        }
    }

    @Override
    public void openImageSelector() {
        if (fromCamera) {
            // Single-image picker whose result is matched in onActivityResult through isResultFor
            // with request code 10001.
            imageSelector = new ImageSelector.SelectorBuilder()
                    .setColumnCount(3)
                    .setShowTakePicture(true)
                    .setMaxCount(1)
                    .setMode(0)
                    .setMaxSize(1)
                    .fromActivity(this, 10001);
            imageSelector.start();
        } else {
            Intent publishCircle = new Intent(this, PublishCircleActivity.class);
            publishCircle.putExtra("publishType", 2);
            com.jess.arms.utils.ArmsUtils.startActivityForResult(this, publishCircle, 502);
        }
    }

    @Override
    public void onTextInput(String str) {
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(str)) {
            ToastUtils.showShort("评论不能为空");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", commentConfig.parentItemId);
        // Refreshes user info before the current user id is read for the comment.
        UserInfoLoader.loadUserInfo();
        params.put("userId", GlobalUserInfoEntity.getInstance().getUserId());
        params.put("context", str);
        // SHELF comments send flag 2; all other comment types send 4.
        params.put("flag", commentConfig.commentType == CommentConfig.Type.SHELF ? 2 : 4);
        mPresenter.loadCommentList(params);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadCircles(targetId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showProvinces(List<AllAreaResponse.Province> provinceList) {

    }

    @Override
    public void showCities(List<AllAreaResponse.Province> provinceList) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

}
