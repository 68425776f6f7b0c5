/*
 * Shows a customer-service QR image loaded from a fixed remote address and lets the user save it
 * to local storage. saveQRCode shows a loading dialog, then downloads the full-size image through
 * Glide on an AsyncTask worker, copies it to kefu.jpg in a folder under external storage and asks
 * the media scanner to index it. onPostExecute closes the dialog and toasts the saved path, and
 * onClick dispatches the back and save ids.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.base.BaseActivity;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.StorageUtils;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 客服微信二维码
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_customer_service_save)
    protected TextView tvSave;
    @BindView(R.id.iv_customer_service_wechat_qrcode)
    protected ImageView ivQRCode;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImageLoader.getInstance().load(CustomerServiceActivity.this, ivQRCode, "https://cdn.example/avartar/weixin.jpg", false);
    }

    /**
     * 保存二维码到本地
     */
    @SuppressLint("StaticFieldLeak")
    private void saveQRCode() {
        CommonDialog.showLoadingDialog(CustomerServiceActivity.this);

        new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                File file = null;
                try {
                    // get() blocks until the original-size file has been downloaded, which is why
                    // this runs in doInBackground rather than on the UI thread.
                    file = Glide.with(CustomerServiceActivity.this).load("https://cdn.example/avartar/weixin.jpg")
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                    File dir = new File(StorageUtils.getExternalStorageDir() + "/secrectparty/cache/img/");
                    // mkdirs creates every missing parent folder on the first save.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    File kefu = new File(dir, "kefu.jpg");
                    FileUtils.copy(file, kefu);
                    // From here on the copied file is reported instead of Glide's downloaded file.
                    file = kefu;

                    // The scan broadcast lets the gallery list the saved image without rescanning
                    // the whole storage.
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(kefu.getPath())));
                    sendBroadcast(scannerIntent);
                } catch (Exception e) {
                    e.getStackTrace();
                }

                // Non-null whenever the download succeeded (the saved copy once copied), even if a later step threw.
                return file;
            }

            @Override
            protected void onPostExecute(File file) {
                // The dialog closes whether or not the save worked; a null file, as after a failed
                // download, shows no toast.
                CommonDialog.dismissCurrentDialog();
                if (file != null) {
                    ToastUtils.showLong("已保存至: " + file.getAbsolutePath());
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    /**
     * Only the back and save ids do anything; any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_customer_service_save:
                saveQRCode();
                break;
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

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_customer_service;
    }
}
