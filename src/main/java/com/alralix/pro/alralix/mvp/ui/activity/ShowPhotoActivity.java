/*
 * Shows a swipeable full-screen gallery of the Photo list passed in the launching Intent, with one
 * inflated item_show_photo_view page per photo, and keeps the presenter pointed at whichever photo
 * is on screen. initData reads the extras and builds every page up front. It hands the pages to
 * ViewGroupPagerAdapter and registers a page listener that updates currentPosition and the
 * presenter's photo. When a payment result arrives through showPayResult or onActivityResult, the
 * photo at currentPosition gets its new imgType and its page is redrawn. finish returns the
 * possibly changed photoList to the caller as the result Intent.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerShowPhotoComponent;
import com.alralix.pro.alralix.di.module.ShowPhotoModule;
import com.alralix.pro.alralix.mvp.contract.ServicePayContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.presenter.ShowPhotoPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.ViewGroupPagerAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.view.ShowPhotoView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 查看大图
 */
public class ShowPhotoActivity extends BaseActivity<ShowPhotoPresenter> implements ServicePayContract.View2 {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_show_photos_title)
    protected TextView tvTitle;
    @BindView(R.id.vp_show_photos_pager)
    protected ViewPager vpPhotos;

    /**
     * Deserialized from the "photoList" extra. It is changed in place whenever a photo's imgType
     * changes and is sent back from finish, so the caller sees the updated types.
     */
    private ArrayList<Photo> photoList;
    private ViewGroupPagerAdapter pagerAdapter;
    /**
     * -1 means the screen was not opened from a message. Any value of 0 or more marks every page
     * as coming from a message, and getMessageId returns it.
     */
    private int messageId = -1;
    /**
     * Read from the "targetId" extra with -1 as the default, given to the presenter as the pay
     * type, and exposed through getTargetId.
     */
    private int targetId;
    /**
     * Index of the page now shown. showPayResult and onActivityResult use it to pick both the
     * Photo and its page view, so it must stay in step with the ViewPager.
     */
    private int currentPosition;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_show_photos;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that holds this activity as the view, which is
        // what fills mPresenter; initData relies on this having run first.
        DaggerShowPhotoComponent.builder().initialize(appComponent).showPhotoModule(new ShowPhotoModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.tv_show_photos_title);
        vpPhotos = (ViewPager) findViewById(R.id.vp_show_photos_pager);
        // selectedIndex must be a valid index into photoList, or the get calls below throw.
        int selectedIndex = getIntent().getIntExtra("currentItem", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        photoList = (ArrayList<Photo>) getIntent().getSerializableExtra("photoList");
        messageId = getIntent().getIntExtra("messageId", -1);
        targetId = getIntent().getIntExtra("targetId", -1);
        // Called before the null check, so the presenter receives the pay type even when no photos
        // were passed.
        mPresenter.setPayType(targetId);
        if (photoList == null) return;
        // The page for the starting photo is built first so the loop below can drop it into its
        // slot instead of inflating another.
        View currentPhotoView = LayoutInflater.from(this).inflate(R.layout.item_show_photo_view, null);
        ShowPhotoView currentPhoto = (ShowPhotoView) currentPhotoView.findViewById(R.id.spv_item_main);
        TextView currentNum = (TextView) currentPhotoView.findViewById(R.id.tv_item_num_tip);
        currentPhoto.setPresenter(mPresenter);
        currentPhoto.setPhotoState(photoList.get(selectedIndex).getImgType());
        currentPhoto.setPhotoImage(photoList.get(selectedIndex).getImgAddress());
        currentPhoto.setPhotoId(photoList.get(selectedIndex).getId());
        currentPhoto.setRedPackageMoney(photoList.get(selectedIndex).getImageMoney());
        currentPhoto.setIsInList(false);
        // Only a non-negative messageId switches the page into message mode; the default -1 leaves
        // it unchanged.
        if (messageId >= 0) currentPhoto.setFromMessage(true);
        currentPhoto.setRedPackageMoney(photoList.get(selectedIndex).getImageMoney());
        // The tip shows a 1-based position over the total; for example, selectedIndex 2 in a list
        // of 5 gives the arguments 3 and 5.
        currentNum.setText(String.format(getString(R.string.s_photos_num_tip), selectedIndex + 1, photoList.size()));

        List<View> pageViews = new ArrayList<>();
        // Builds one page per photo in list order, so each page index equals its list index; the
        // adapter, currentPosition and showPayResult all depend on that match.
        for (int i = 0; i < photoList.size(); i++) {
            if (i == selectedIndex) {
                pageViews.add(currentPhotoView);
            } else {
                View innerPhotoView = LayoutInflater.from(this).inflate(R.layout.item_show_photo_view, null);
                ShowPhotoView innerPhoto = (ShowPhotoView) innerPhotoView.findViewById(R.id.spv_item_main);
                TextView innerNum = (TextView) innerPhotoView.findViewById(R.id.tv_item_num_tip);
                innerPhoto.setPresenter(mPresenter);
                innerPhoto.setPhotoState(photoList.get(i).getImgType());
                innerPhoto.setPhotoImage(photoList.get(i).getImgAddress());
                innerPhoto.setPhotoId(photoList.get(i).getId());
                innerPhoto.setRedPackageMoney(photoList.get(i).getImageMoney());
                innerPhoto.setIsInList(false);
                if (messageId >= 0) innerPhoto.setFromMessage(true);
                innerPhoto.setRedPackageMoney(photoList.get(i).getImageMoney());
                innerNum.setText(String.format(getString(R.string.s_photos_num_tip), i + 1, photoList.size()));
                pageViews.add(innerPhotoView);
            }
        }

        pagerAdapter = new ViewGroupPagerAdapter(this, pageViews);
        vpPhotos.setAdapter(pagerAdapter);
        // setCurrentItem runs before the listener is added, so the presenter's photo for the first
        // page is set by hand on the next lines.
        vpPhotos.setCurrentItem(selectedIndex);
        currentPosition = selectedIndex;
        mPresenter.setPhoto(photoList.get(selectedIndex));
        vpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the presenter's photo and currentPosition on the page the user swiped to.
                mPresenter.setPhoto(photoList.get(position));
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onBack(View view) {
        finish();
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
    public void showPayResult(int imgType) {
        // Stores the new type in the list first so finish hands it back, then redraws the visible
        // page from it. getChildAt(0) relies on the ShowPhotoView being the first child of the
        // page root.
        photoList.get(currentPosition).setImgType(imgType);
        ShowPhotoView currentPhoto = (ShowPhotoView) pagerAdapter.getPageView(currentPosition).getChildAt(0);
        currentPhoto.setPhotoState(photoList.get(currentPosition).getImgType());
    }

    @Override
    public int getMessageId() {
        return messageId;
    }

    @Override
    public int getTargetId() {
        return targetId;
    }

    public void doNothing() {
    }

    @Override
    public Activity currentActivity() {
        return this;
    }

    /**
     * Every exit through finish, including the back arrow, sets RESULT_OK with the current
     * photoList. The Intent's class comes from the stored sex: 1 gives EvaluationActivity and any
     * other value gives InfoDetailActivity.
     */
    @Override
    public void finish() {
        Intent intent;
        if (GlobalUserInfoEntity.getInstance().getSex() == 1) {
            intent = new Intent(this, EvaluationActivity.class);
        } else {
            intent = new Intent(this, InfoDetailActivity.class);
        }
        intent.putExtra("photoList", photoList);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request other than 4001 with RESULT_OK is ignored.
        if (requestCode == 4001 && resultCode == RESULT_OK) {
            // XOR with 1 flips only the lowest bit of imgType, so 0 becomes 1, 1 becomes 0, and 2
            // becomes 3.
            photoList.get(currentPosition).setImgType(photoList.get(currentPosition).getImgType() ^ 1);
            ShowPhotoView currentPhoto = (ShowPhotoView) pagerAdapter.getPageView(currentPosition).getChildAt(0);
            currentPhoto.setPhotoState(photoList.get(currentPosition).getImgType());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to Umeng analytics for session tracking; the call is paired
        // with the one in onPause.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
