/*
 * Runs an identity-verification screen with two tabs: a photo panel and a video panel, with work
 * handed to an injected presenter. setupActivityComponent must fill mPresenter before initData
 * runs, because initData at once asks the presenter for a code and loads a remote image into the
 * video panel. The code comes back through showCaptcha. Tapping the upload control opens an image
 * picker for one picture, and onActivityResult passes the first chosen path to the presenter.
 * showLoading and hideLoading show and dismiss the shared loading dialog kept by CommonDialog.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.component.AuthActivityInjectorImpl;
import com.alralix.pro.alralix.di.module.AuthCodeModule;
import com.alralix.pro.alralix.mvp.contract.VerifyCode;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.presenter.AuthPresenter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Objects;

public class AuthActivity extends BaseActivity<AuthPresenter> implements View.OnClickListener, VerifyCode.View2 {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tl_auth_type_tab_container)
    protected TabLayout tlTabsContainer;
    @BindView(R.id.cl_photo_auth)
    protected View vPhotoAuth;
    @BindView(R.id.cl_video_auth)
    protected View vVideoAuth;
    @BindView(R.id.tv_auth_upload_photo)
    protected TextView tvUploadPic;
    @BindView(R.id.tv_auth_code)
    protected TextView tvCode;
    @BindView(R.id.iv_video_auth_wechet_qrcode)
    protected ImageView ivCustomerServiceQRCode;
    @BindView(R.id.tv_show_auth_sample_img)
    protected TextView tvShowSample;

    /**
     * Held across the round trip to the picker so onActivityResult can ask it whether a result is
     * its own. It stays null until the upload control is first tapped, and each tap replaces it.
     */
    private ImageSelector imageSelector;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection graph with a module that holds this activity as its view, and fills
        // mPresenter; initData relies on it being set.
        AuthActivityInjectorImpl
                .builder()
                .initialize(appComponent)
                .authCodeModule(new AuthCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_auth;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page resume to the analytics agent; it is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The code request starts before the tabs are built; its answer arrives later through
        // showCaptcha.
        mPresenter.requestAuthCode();
        ImageLoader.getInstance().loadImage(this, AuthActivity.this.ivCustomerServiceQRCode, "https://www.app-host.example/avartar/weixin.jpg", false);

        // Exactly two tabs are added, matching the loop bound below, which reads them back at
        // index 0 and 1.
        tlTabsContainer.addTab(tlTabsContainer.newTab());
        tlTabsContainer.addTab(tlTabsContainer.newTab());
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tlTabsContainer.getTabAt(i);
            // Each tab gets a custom view holding a label and an underline; requireNonNull fails
            // fast if a tab is missing.
            Objects.requireNonNull(tab).setCustomView(R.layout.item_tab);
            switch (i) {
                case 0:
                    // Tab 0 starts with its underline shown and tab 1 with it hidden, matching the
                    // selection state the listener keeps afterwards.
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText("照片认证");
                    break;
                case 1:
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText("视频认证");
                    break;
                default:
                    break;
            }
        }
        // The listener keeps two rules: only the selected tab shows its underline, and only that
        // position's panel is visible. Position 0 maps to the photo panel, and any other position
        // to the video panel.
        tlTabsContainer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                if (tab.getPosition() == 0) {
                    AuthActivity.this.vPhotoAuth.setVisibility(View.VISIBLE);
                    AuthActivity.this.vVideoAuth.setVisibility(View.GONE);
                } else {
                    AuthActivity.this.vVideoAuth.setVisibility(View.VISIBLE);
                    AuthActivity.this.vPhotoAuth.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting repeats the selection logic, so the underline and panel stay in step
                // when a tab is tapped again.
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                if (tab.getPosition() == 0) {
                    AuthActivity.this.vPhotoAuth.setVisibility(View.VISIBLE);
                    AuthActivity.this.vVideoAuth.setVisibility(View.GONE);
                } else {
                    AuthActivity.this.vVideoAuth.setVisibility(View.VISIBLE);
                    AuthActivity.this.vPhotoAuth.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showCaptcha(String captcha) {
        tvCode.setText(captcha);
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
    public void killMyself() {

    }
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_auth_upload_photo:
                // The picker is set up for one photo at most, with a camera entry and four
                // columns. 10001 is passed as the request code for the result.
                imageSelector = new ImageSelector.SelectorBuilder()
                        .setColumnCount(4)
                        .setShowTakePicture(true)
                        .setMaxCount(1)
                        .setMode(0)
                        .setMaxSize(1)
                        .fromActivity(this, 10001);
                imageSelector.start();
                break;
            case R.id.tv_show_auth_sample_img:
                CommonDialog.showAuthSampleDialog(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only when a picker was started from this screen and claims the
        // result; otherwise only the superclass sees it.
        if (imageSelector != null && imageSelector.isResultFor(requestCode, resultCode, data)) {
            ArrayList<SingleImageModule> avartar = imageSelector.getSelectedPhotos(requestCode, resultCode, data);
            ArrayList<String> imgList = new ArrayList<>();
            // An empty or absent selection ends here without any upload.
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(avartar)) {
                for (SingleImageModule item : avartar) {
                    imgList.add(item.path);
                }
            } else {
                return;
            }
            // Only the first path is uploaded, matching the picker's max count of one.
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(imgList)) {
                mPresenter.uploadImage(imgList.get(0));
            }
        }
    }
}
