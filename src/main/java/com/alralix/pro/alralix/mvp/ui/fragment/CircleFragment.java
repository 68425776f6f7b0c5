/*
 * Shows a paged feed of circle posts that can be filtered by gender, sort order and city, and lets
 * the user comment on, like and sign up for posts. One shared queryParams map holds the current
 * filters and page start, and every reload goes through mPresenter.loadCircleList. The presenter
 * answers through the view callbacks, such as showCircleDetail, showProvinces and showCities.
 * pageIndex is always post-incremented after being written as "start", so a value of 2 at response
 * time marks a first-page load. The pickFromCamera flag is set before a picker opens and decides
 * whether camera or gallery choices publish a post or capture a sign-up photo.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.annotation.SuppressLint;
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
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerCircleComponent;
import com.alralix.pro.alralix.di.module.CircleModule;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.app.utils.picture.PhotoUtils;
import com.alralix.pro.alralix.mvp.contract.CircleDetail;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.AreaBean;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;
import com.alralix.pro.alralix.mvp.model.entity.CommentConfig;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.presenter.CirclePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.PublishCircleActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.CircleAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.view.SkipFirstSpacingDecoration;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleFragment extends com.jess.arms.base.BaseFragment<CirclePresenter>
        implements View.OnClickListener,
        CircleDetail.View2,
        PickerDialog.ChoiceCallback,
        PickerDialog.TextInputCallback,
        PickerDialog.PublishTypeCallback,
        PickerDialog.AreaSelectCallback {

    @BindView(R.id.tv_circle_place)
    protected TextView tvPlace;
    @BindView(R.id.tv_circle_sex)
    protected TextView tvSex;
    @BindView(R.id.tv_circle_time)
    protected TextView tvTime;
    @BindView(R.id.tv_circle_publish_tip_close)
    protected TextView tvTipClose;
    @BindView(R.id.iv_circle_publish)
    protected ImageView ivPublish;
    @BindView(R.id.rl_circle_publish_tip_container)
    protected RelativeLayout rlPublishTipContainer;
    @BindView(R.id.rv_circle_list)
    protected SuperRecyclerView rvCircleList;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;
    @BindView(R.id.rl_circle_main_container)
    protected RelativeLayout rlCircleContainer;
    @BindView(R.id.rl_circle_title_container)
    protected RelativeLayout rlCircleTitleContainer;

    /**
     * Filters and paging sent with every list request: userId, gender, sortId, start, size and,
     * once an area is chosen, cityId.
     */
    private HashMap<String, Object> queryParams;
    /**
     * Sign-up request handed over by showSignUpDialog; signUpWithPhoto adds the uploaded photo
     * path to it.
     */
    private HashMap<String, Object> publishParams;
    /**
     * Next page number to request; each request writes it to "start" and then advances it by one.
     */
    private int pageIndex = 1;
    protected CircleAdapter adapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private List<AreaBean> areaList;
    private HashMap<String, List<AreaBean>> areaChildrenMap;
    /**
     * False when the publish icon opened the picker, so camera or gallery starts a new post; true
     * when the sign-up dialog opened it, so they capture a photo for upload.
     */
    private boolean pickFromCamera;
    /**
     * Target of the comment box opened last; onTextInput and showOperateMenu read it, so
     * showCommentBox must run before either.
     */
    private CommentConfig commentConfig;
    /**
     * Capture target under the external DCIM/Camera folder; the name is chosen once per fragment
     * instance, so every capture in that instance writes the same file.
     */
    private File cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator, PhotoUtils.createFileName());
    private ImageSelector imageSelector;


    @Override
    @Nullable
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Injects this fragment's dependencies; initData uses mPresenter and adapter without
        // creating them, so this must run first.
        DaggerCircleComponent.builder()
                .appComponent(appComponent)
                .circleModule(new CircleModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's own layout params are not applied from a
        // container.
        return inflater.inflate(R.layout.fragment_circle, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds the first query from the stored user: sex 0 gets gender "G" and the female label,
        // any other value gets "B" and the male label, sorted by sortId 1 with 20 items per page.
        queryParams = new HashMap<>();
        UserInfoLoader.loadUserInfo();
        queryParams.put("userId", GlobalUserInfoEntity.getInstance().getUserId());
        queryParams.put("sortId", 1);
        queryParams.put("gender", GlobalUserInfoEntity.getInstance().getSex() == 0 ? "G" : "B");
        // Sends start 1 and leaves pageIndex at 2, which showCircleDetail reads as a first page.
        queryParams.put("start", pageIndex++);
        queryParams.put("size", 20);
        tvSex.setText(getString(GlobalUserInfoEntity.getInstance().getSex() == 0 ? R.string.s_female_tag : R.string.s_man_tag));
        tvTime.setText(
                getString(R.string.s_time_all_tag)
        );
        // Loads areas now so that areaList and areaChildrenMap are ready before the place picker
        // is opened.
        mPresenter.loadAreaData();
        adapter.setPresenter(mPresenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCircleList.setLayoutManager(layoutManager);
        rvCircleList.addItemDecoration(new SkipFirstSpacingDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(10.0F), true));
        rvCircleList.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        rvCircleList.setAdapter(adapter);
        adapter.setSignUpListener(mPresenter);
        mPresenter.loadCircleList(queryParams);
        bindRefreshListener();
        tvTipClose.setOnClickListener(this);
        tvPlace.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        ivPublish.setOnClickListener(this);
        tvNoData.setOnClickListener(this);
        refreshListener = this::reloadFirstPage;
        // The threshold argument is 1; once the first page arrives, showCircleDetail replaces this
        // listener with loadNextPage.
        rvCircleList.setupMoreListener((limit, maxItem, lastItem) -> loadMoreCircles(limit, maxItem, lastItem), 1);
    }

    private void reloadFirstPage() {
        // Resets paging so the reply replaces the list instead of being appended; for example
        // start becomes 1 and pageIndex becomes 2.
        rvCircleList.setRefreshing(false);
        pageIndex = 1;
        queryParams.put("start", pageIndex++);
        mPresenter.loadCircleList(queryParams);
    }

    private void loadMoreCircles(int num, int total, int maxLastVisiblePosition) {
        // Requests the page after the last one asked for; the scroll arguments are not used.
        queryParams.put("start", pageIndex++);
        mPresenter.loadCircleList(queryParams);
    }

    @Override
    public void showCircleDetail(CircleResponse data) {
        // 请求第一页后 pageIndex 已自增为 2
        if (pageIndex == 2) {
            // The first page replaces all items and turns endless loading back on, which undoes
            // the null listener set when an earlier query ran out of pages.
            finishRefresh();
            adapter.setItems(data.getData().getDataList());
            rvCircleList.setupMoreListener((limit, maxItem, lastItem) -> loadNextPage(limit, maxItem, lastItem), 1);
        } else {
            // 分页情况处理
            if (ObjectUtils.isEmpty(data.getData().getDataList())) {
                // An empty later page ends paging: the progress row is hidden and the
                // more-listener is removed until the next first-page load.
                ToastUtils.showShort("没有更多数据");
                rvCircleList.hideMoreProgress();
                rvCircleList.setupMoreListener(null, 1);
            } else {
                adapter.getItems().addAll(data.getData().getDataList());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadNextPage(int pageNum, int totalCount, int maxLastPageVisiblePosition) {
        queryParams.put("start", pageIndex++);
        mPresenter.loadCircleList(queryParams);
    }

    @Override
    public void showLoading() {
        CommonDialog.showLoadingDialog(getActivity());
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }


    @Override
    public void showProvinces(List<AllAreaResponse.Province> data) {
        // Turns each province into an AreaBean for the picker's top level; the id becomes a string
        // to match the keys of areaChildrenMap.
        areaList = new ArrayList<>();
        for (AllAreaResponse.Province province : data) {
            AreaBean bean = new AreaBean();
            bean.setName(province.getName());
            bean.setId(String.valueOf(province.getId()));
            bean.setRemark(province.getRemark());
            bean.setSortId(province.getProSort());
            areaList.add(bean);
        }
    }

    @Override
    public void showCities(List<AllAreaResponse.Province> data) {
        // Maps each province id to its cities. A province with no cities maps to a one-item list
        // holding the province itself, so every province in the data has at least one selectable
        // child.
        areaChildrenMap = new HashMap<>();
        for (AllAreaResponse.Province province : data) {
            List<AllAreaResponse.City> children = province.getChildren();
            List<AreaBean> areaBeans = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(children)) {
                for (AllAreaResponse.City city : children) {
                    AreaBean bean = new AreaBean();
                    bean.setSortId(city.getCitySort());
                    bean.setId(String.valueOf(city.getId()));
                    bean.setName(city.getName());
                    // The city's name is also stored as its remark.
                    bean.setRemark(city.getName());
                    areaBeans.add(bean);
                }
            } else {
                AreaBean bean = new AreaBean();
                bean.setName(province.getName());
                bean.setId(String.valueOf(province.getId()));
                bean.setRemark(province.getRemark());
                bean.setSortId(province.getProSort());
                areaBeans.add(bean);
            }
            String id = String.valueOf(province.getId());
            areaChildrenMap.put(id, areaBeans);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_circle_publish: {
                // The publish icon always clears the flag, so a camera or gallery choice made from
                // this picker opens the publish screen.
                pickFromCamera = false;
                new PickerDialog(getActivity(), R.layout.dialog_bottom_three_item).showPublishTypes(false, this);
                break;
            }
            case R.id.tv_circle_time: {
                new PickerDialog(getActivity(), R.layout.dialog_bottom_four_item).showFilterOptions(1, this);
                break;
            }
            case R.id.tv_circle_sex: {
                new PickerDialog(getActivity(), R.layout.dialog_bottom_four_item).showFilterOptions(0, this);
                break;
            }
            case R.id.tv_circle_place: {
                // Uses the area data loaded in initData; both collections stay null until the
                // presenter has called showProvinces and showCities.
                new PickerDialog(getActivity(), R.layout.dialog_area_select).showAreaPicker(areaList, areaChildrenMap, 13, this);
                break;
            }
            case R.id.tv_circle_publish_tip_close: {
                rlPublishTipContainer.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_no_data: {
                // Sends the current query again unchanged, including its current "start".
                mPresenter.loadCircleList(queryParams);
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void openCamera() {
        // In sign-up mode, launches the system camera writing to cameraFile; from Android N a
        // FileProvider content URI is used, and the grant flags let the camera app write to it.
        if (pickFromCamera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoURI;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", cameraFile);
            else photoURI = Uri.fromFile(cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // The capture result comes back to onActivityResult under this request code.
            startActivityForResult(intent, 0x2712);
        } else {
            Intent intent = new Intent(getContext(), PublishCircleActivity.class);
            // publishType 1 starts the publish screen in its camera mode; the result returns under
            // 0x1F5.
            intent.putExtra("publishType", 1);
            com.jess.arms.utils.ArmsUtils.startActivityForResult(this, intent, 0x1F5);
        }
    }

    @Override
    public void openImageSelector() {
        if (pickFromCamera) {
            // In sign-up mode, opens a three-column gallery that allows one photo and offers a
            // take-picture entry; its result is matched by imageSelector.isResultFor.
            imageSelector = new ImageSelector
                    .SelectorBuilder()
                    .setColumnCount(3)
                    .setShowTakePicture(true)
                    .setMaxCount(1)
                    .setMode(0)
                    .setMaxSize(1)
                    .fromFragment(this, 10001);
            imageSelector.start();
        } else {
            Intent intent = new Intent(getContext(), PublishCircleActivity.class);
            // publishType 2 starts the publish screen in its gallery mode, with the same 0x1F5
            // result as the camera path.
            intent.putExtra("publishType", 2);
            com.jess.arms.utils.ArmsUtils.startActivityForResult(this, intent, 0x1F5);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1F5: a post was published, so the feed reloads from page 1 to show it.
        if (requestCode == 0x1F5 && resultCode == Activity.RESULT_OK)
            reloadFirstPage();
        // A finished capture is first added to the system media store so it shows in the gallery;
        // a failure there is only logged, and the upload still goes ahead.
        if (requestCode == 0x2712 && resultCode == Activity.RESULT_OK) {
            try {
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), cameraFile.getAbsolutePath(), cameraFile.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            mPresenter.uploadImage(cameraFile.getAbsolutePath());
        } else if (ObjectUtils.isNotEmpty(imageSelector) && imageSelector.isResultFor(requestCode, resultCode, data)) {
            ArrayList<SingleImageModule> list = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
            ArrayList<String> paths = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(list)) {
                for (SingleImageModule module : list)
                    paths.add(module.path);
                if (ObjectUtils.isNotEmpty(paths))
                    mPresenter.uploadImage(paths.get(0));
            }

        }
    }

    @Override
    public void onChoiceSelected(int newPosition) {
        // Each choice restarts from page 1 so the reply replaces the list. Positions 0, 1 and -1
        // set gender "B", "G" or empty; positions -2, 2 and 4 set sortId 1, 2 or 3.
        pageIndex = 1;
        switch (newPosition) {
            case 0: {
                tvSex.setText(getString(R.string.s_man_tag));
                queryParams.put("gender", "B");
                queryParams.put("start", pageIndex++);
                mPresenter.loadCircleList(queryParams);
                break;
            }
            case 1: {
                tvSex.setText(getString(R.string.s_female_tag));
                queryParams.put("gender", "G");
                queryParams.put("start", pageIndex++);
                mPresenter.loadCircleList(queryParams);
                break;
            }
            case -1: {
                tvSex.setText(getString(R.string.s_all));
                queryParams.put("gender", "");
                queryParams.put("start", pageIndex++);
                mPresenter.loadCircleList(queryParams);
                break;
            }
            case -2: {
                tvTime.setText(getString(
                        R.string.s_time_all_tag
                ));
                queryParams.put("sortId", 1);
                queryParams.put("start", pageIndex++);
                mPresenter.loadCircleList(queryParams);
                break;
            }
            case 2: {
                tvTime.setText(
                        R.string.s_time_new_tag
                );
                queryParams.put("sortId", 2);
                queryParams.put("start", pageIndex++);
                mPresenter.loadCircleList(queryParams);
                break;
            }
            case 4: {
                tvTime.setText(
                        R.string.s_time_far_tag
                );
                queryParams.put("sortId", 3);
                queryParams.put("start", pageIndex++);
                mPresenter.loadCircleList(queryParams);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAreaSelected(int tag, String ids) {
        // ids is a comma-separated path whose second-last part is the city id and whose last part
        // is the label; for example "5,31,X" sends cityId "31" and shows "X".
        String[] idArray = null;
        if (ObjectUtils.isNotEmpty(ids)) {
            idArray = ids.split(",");
        }
        pageIndex = 1;
        // An empty selection or the "all" text removes the city filter instead of sending an empty
        // value.
        if (ObjectUtils.isEmpty(idArray) || ids.equals(getString(R.string.s_all))) {
            tvPlace.setText(
                    getString(R.string.s_all)
            );
            queryParams.remove("cityId");
        } else {
            // Uses the second-last and last parts, as in the "5,31,X" example above.
            queryParams.put("cityId", idArray[idArray.length - 2]);
            tvPlace.setText(idArray[idArray.length - 1]);
        }
        queryParams.put("start", pageIndex++);
        mPresenter.loadCircleList(queryParams);
    }

    public void finishRefresh() {
        rvCircleList.setRefreshing(false);
        // Re-attaching here is what installs reloadFirstPage for pull-to-refresh, because
        // refreshListener is still null when bindRefreshListener runs in initData.
        rvCircleList.setRefreshListener(refreshListener);
        rvCircleList.hideMoreProgress();
        rvCircleList.showRecycler();
    }

    private void bindRefreshListener() {
        rvCircleList.setRefreshListener(refreshListener);
    }

    @Override
    public void showNoData() {
        tvNoData.setVisibility(View.VISIBLE);
        rvCircleList.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        tvNoData.setVisibility(View.GONE);
        rvCircleList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCommentBox(int position, CommentConfig config) {
        this.commentConfig = config;
        // Stores the target and then opens a text-input dialog; the text typed there comes back to
        // onTextInput.
        new PickerDialog(getActivity(), R.layout.dialog_bottom_edit).showEditDialog(null, this);
    }

    @Override
    public void showOperateMenu(CircleResponse.OperateItem operateItem) {
        if (operateItem != null) {
            // Appends the new comment to the post at the position saved in commentConfig, creating
            // the list if it is empty, and redraws only that row.
            CircleResponse.CircleItem circleItem = (CircleResponse.CircleItem) adapter.getItems().get(commentConfig.circlePosition);
            if (ObjectUtils.isEmpty(circleItem.getOperateItemList())) {
                circleItem.setOperateItemList(new ArrayList<>());
            }
            circleItem.getOperateItemList().add(operateItem);
            adapter.notifyItemChanged(commentConfig.circlePosition);
        }
    }

    @Override
    public void updateComment(CircleResponse.OperateItem operateItem) {
        // A new comment is shown in the same way as an operate item.
        showOperateMenu(operateItem);
    }

    @Override
    public void showSignUpDialog(HashMap<String, Object> data) {
        this.publishParams = data;
        // The confirm button leads to showPhotoSourceDialog.
        CommonDialog.showCommonDialog(getActivity(), null, "报名需发送你的正面照片", "取消", "选择照片", this::showPhotoSourceDialog);
    }

    private void showPhotoSourceDialog(View v) {
        CommonDialog.dismissCurrentDialog();
        // Sets sign-up mode before showing the picker, so camera or gallery supplies a photo for
        // upload instead of opening the publish screen.
        pickFromCamera = true;
        new PickerDialog(getActivity(), R.layout.dialog_bottom_three_item).showPublishTypes(true, this);
    }

    @Override
    public void signUpWithPhoto(String imagePath) {
        // publishParams is set only in showSignUpDialog, which starts the photo flow that leads
        // here.
        publishParams.put("imagePath", imagePath);
        // The finished sign-up is sent through the same presenter call that posts comments.
        mPresenter.loadCommentList(publishParams);
    }

    @Override
    public void showSignUpSuccess() {
        CommonDialog.showInfoDialog(getActivity(), "报名成功", null, null, "确定", null, CircleFragment::closeSuccessDialog);
    }

    private static void closeSuccessDialog(View v) {
        CommonDialog.dismissCurrentDialog();
    }

    @Override
    public void updateOperateItem(CircleResponse.OperateItem result, int position) {
        // praiseFlag is taken as the new like count: a count above the old one marks the post
        // liked. For example, 5 → 6 sets isPraise 1, and 5 → 4 sets 0.
        CircleResponse.CircleItem circleItem = (CircleResponse.CircleItem) adapter.getItems().get(position);
        if (result.getPraiseFlag() > circleItem.getPraiseNum())
            circleItem.setIsPraise(1);
        else
            circleItem.setIsPraise(0);
        circleItem.setPraiseNum(result.getPraiseFlag());
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onTextInput(String content) {
        // Empty text is refused with a toast, and no request is sent.
        if (ObjectUtils.isEmpty(content)) {
            ToastUtils.showShort("评论不能为空");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Builds a comment request on the post saved by showCommentBox; flag is 2 for a SHELF
        // comment and 4 otherwise.
        params.put("id", commentConfig.parentItemId);
        UserInfoLoader.loadUserInfo();
        params.put("userId", GlobalUserInfoEntity.getInstance().getUserId());
        params.put("context", content);
        params.put("flag", commentConfig.commentType == CommentConfig.Type.SHELF ? 2 : 4);
        mPresenter.loadCommentList(params);
    }
}
