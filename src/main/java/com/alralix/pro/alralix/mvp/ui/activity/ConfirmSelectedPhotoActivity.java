/*
 * Shows a chosen photo with two mutually exclusive option boxes and returns the photo, with its
 * flag bits, to the caller. initData reads the photo and flags from the launch intent and presets
 * the boxes before attaching listeners; from then on the two listeners keep the flags in
 * Photo.imgType by XOR on each box change. The sure button sets a result only in edit mode, and
 * reselect launches a picker whose answer arrives in onActivityResult and replaces the photo's
 * address. onNewIntent rebuilds the photo for a new path while carrying the current flags over.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.umeng.analytics.MobclickAgent;

public class ConfirmSelectedPhotoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cb_confirm_selected_photo_destroy_limited)
    protected CheckBox cbDestroyLimited;
    @BindView(R.id.cb_confirm_selected_photo_red_package)
    protected CheckBox cbRedPackage;
    @BindView(R.id.tv_confirm_selected_photo_cancel)
    protected TextView tvCancel;
    @BindView(R.id.iv_confirm_selected_photo_photo)
    protected ImageView ivPhoto;
    @BindView(R.id.tv_confirm_selected_photo_sure)
    protected TextView tvSure;
    @BindView(R.id.tv_reselect_photo)
    protected TextView tvReselect;

    private String filePath;
    /**
     * photoId defaults to -1 and originalImgType to 0 when the intent lacks them; originalImgType
     * is kept to compare against on confirm.
     */
    private int photoId, originalImgType;
    /**
     * changePhoto is set only once reselect starts the picker, and it is sent back with the
     * result.
     */
    private boolean editMode, fromChange, changePhoto;
    private Photo photo;
    private ImageSelector imageSelector;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (ObjectUtils.isEmpty(getIntent())) {
            throw new IllegalArgumentException("No callback and image find");
        }

        filePath = getIntent().getStringExtra("file_select_path");
        photoId = getIntent().getIntExtra("photoId", -1);
        editMode = getIntent().getBooleanExtra("edit", false);
        originalImgType = getIntent().getIntExtra("imgType", 0);
        fromChange = getIntent().getBooleanExtra("fromChange", false);

        photo = new Photo();
        photo.setImgType(originalImgType);
        photo.setId(photoId);
        photo.setImgAddress(filePath);

        ImageLoader.getInstance().load(this, ivPhoto, filePath, true);

        // bit 1: red package, bit 2: destroy limited
        if ((originalImgType & 1) > 0) {
            cbRedPackage.setChecked(true);
        }

        // If both bits arrive set, red package wins: for type 3 the destroy box stays unchecked
        // and the photo's type becomes 3 ^ 2 = 1.
        if ((originalImgType & 2) > 0) {
            if (cbRedPackage.isChecked()) {
                cbDestroyLimited.setChecked(false);
                photo.setImgType(originalImgType ^ 2);
            } else {
                cbDestroyLimited.setChecked(true);
            }
        }

        // The listeners are attached only after the boxes are preset, so the setChecked calls
        // above change no bits.
        cbDestroyLimited.setOnCheckedChangeListener(this::onDestroyLimitedChanged);
        cbRedPackage.setOnCheckedChangeListener(this::onRedPackageChanged);
    }

    /**
     * Checking this box while red package is checked first unchecks red package, whose listener
     * flips bit 1; this method then flips bit 2. Starting from type 1: 1 ^ 1 = 0, then 0 ^ 2 = 2.
     */
    private void onDestroyLimitedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (cbRedPackage.isChecked()) {
                cbRedPackage.setChecked(false);
            }
        }
        // The bit is toggled on both check and uncheck, so it follows the box in either direction.
        photo.setImgType(photo.getImgType() ^ 2);
    }

    /**
     * Mirror of the destroy-limited listener: checking this box unchecks destroy limited, which
     * flips bit 2 through that listener, and then bit 1 is flipped here.
     */
    private void onRedPackageChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (cbDestroyLimited.isChecked()) {
                cbDestroyLimited.setChecked(false);
            }
        }
        photo.setImgType(photo.getImgType() ^ 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        filePath = intent.getStringExtra("file_select_path");
        editMode = getIntent().getBooleanExtra("edit", false);
        fromChange = false;

        // The flags chosen so far carry over to the new photo; the id stays the one read in
        // initData.
        int typeTemp = photo.getImgType();

        photo = new Photo();
        photo.setImgType(typeTemp);
        photo.setId(photoId);
        photo.setImgAddress(filePath);

        ImageLoader.getInstance().load(this, ivPhoto, filePath, true);

        // The listeners are attached by now, so a setChecked that changes a box runs its handler
        // and flips that bit on the new photo, and checking one box unchecks the other.
        if ((typeTemp & 1) > 0) {
            cbRedPackage.setChecked(true);
        }

        if ((typeTemp & 2) > 0) {
            cbDestroyLimited.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_selected_photo_cancel:
                break;
            case R.id.tv_confirm_selected_photo_sure:
                // In edit mode, a change flow with unchanged flags and the same photo closes without
                // a result.
                // Otherwise the photo is returned with RESULT_OK. Outside edit mode the screen
                // just closes, and cancel reaches the finish() below.
                if (editMode) {
                    if (photo.getImgType() == originalImgType && fromChange && !changePhoto) {
                        finish();
                        return;
                    }
                    // The result carries the whole Photo plus whether a new picture was picked;
                    // the break below then reaches finish().
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("photo", photo);
                    intent.putExtra("changePhoto", changePhoto); // 是否更换照片
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    finish();
                    return;
                }
                break;
            case R.id.tv_reselect_photo:
                if (!fromChange) {
                    finish();
                    return;
                }

                // Setting changePhoto here means a later confirm in edit mode returns a result
                // even if the flags are unchanged.
                changePhoto = true;
                // A single-pick picker with three columns, a camera entry and preview, answering
                // under request code 10001.
                imageSelector = new ImageSelector.SelectorBuilder()
                        .setColumnCount(3)
                        .setShowTakePicture(true)
                        .setMaxCount(1)
                        .setShowPreview(true)
                        .setMode(0)
                        .fromActivity(this, 10001);
                imageSelector.start();
                return;
            default:
                return;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (imageSelector.isResultFor(requestCode, resultCode, data)) {
            if (ObjectUtils.isEmpty(photo)) {
                photo = new Photo();
            }
            // After its preview the picker hands on the "photo" extra of the confirm screen it
            // opened; after a crop it answers the cropped path in its selected list.
            Photo picked = (Photo) data.getSerializableExtra("photo");
            String path = picked != null ? picked.getImgAddress()
                    : imageSelector.getSelectedPhotos(requestCode, resultCode, data).get(0).path;
            ImageLoader.getInstance().load(this, ivPhoto, path, true);
            // Only the address changes; the id and flag bits of the current photo stay as they
            // are.
            photo.setImgAddress(path);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so that Umeng analytics records this screen's sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_confirm_selected_photo;
    }
}
