/*
 * Checks the server for a newer app build and starts the download service when the user accepts.
 * checkUpdate fetches update info on IO. On code 200 it closes any open CommonDialog and, if the
 * remote build is newer, shows an update dialog whose click starts either an optional or a
 * compulsory download. Both download paths bind DownloadService from the current activity, passing
 * the package URL and a download folder, and keep the binding context and connection in fields.
 * onDestroy unbinds that connection before the base presenter tears down.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.app.utils.update.DownloadService;
import com.alralix.pro.alralix.mvp.contract.AppUpdateContract;
import com.alralix.pro.alralix.mvp.model.entity.UpdateResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UpdatePresenter extends BasePresenter<AppUpdateContract.Model, AppUpdateContract.View2> {

    private RxErrorHandler rxErrorHandler;
    /**
     * The context that made the last bindService call; the later unbindService call is made on
     * this same context.
     */
    private Context mBoundContext;
    /**
     * Non-null only while a binding made here is held. onDestroy uses it to decide whether there
     * is anything to unbind.
     */
    private ServiceConnection mDownloadConnection;

    public UpdatePresenter(AppUpdateContract.Model model, AppUpdateContract.View2 rootView,
                           RxErrorHandler handler) {
        super(model, rootView);
        this.rxErrorHandler = handler;
    }

    public void checkUpdate() {
        mModel.fetchUpdate().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    onCheckSubscribe(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UpdateResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(UpdateResponse updateResponse) {
                        handleUpdateResponse(updateResponse);
                    }

                    public void handleUpdateResponse(UpdateResponse updateResponse) {
                        // An empty reply or a non-200 code only toasts. Any open dialog is closed
                        // only on the code 200 path.
                        if (ObjectUtils.isEmpty(updateResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (updateResponse.getCode() == 200) {
                            CommonDialog.dismissCurrentDialog();
                            UpdateResponse.UpdateInfo updateInfo = updateResponse.getData();
                            // Both tests must pass. A different version string alone, or a higher
                            // code with the same string, shows no dialog. For example, code 12
                            // against 11 from AppUtils.getAppVersionCode() with a changed string offers the
                            // update.
                            if (!updateInfo.getVersion().equals(AppUtils.getAppVersionName())
                                    && updateInfo.getVersionCode() > AppUtils.getAppVersionCode()) {
                                // An isCompulsoryUpdate of exactly 1 picks the compulsory path; 0
                                // or any other value gives the optional one.
                                if (updateInfo.getIsCompulsoryUpdate() == 1) {
                                    CommonDialog.showUpdateAppDialog(mRootView.currentActivity(), updateInfo, view -> {
                                        startCompulsoryDownload(updateInfo, view);
                                    });
                                } else {
                                    CommonDialog.showUpdateAppDialog(mRootView.currentActivity(), updateInfo, view -> {
                                        startDownload(updateInfo, view);
                                    });
                                }
                            } else {
                                ToastUtils.showShort("已经是最新版本");
                            }
                        } else {
                            ToastUtils.showShort(updateResponse.getMessage());
                        }
                    }

                    // After binding, the compulsory path also opens CommonDialog's update dialog,
                    // while the optional path only closes the prompt.
                    private void startCompulsoryDownload(UpdateResponse.UpdateInfo updateInfo, View view) {
                        // A running DownloadService means no second bind is made; the prompt just
                        // closes after the toast.
                        if (ServiceUtils.isServiceRunning(DownloadService.class.getName())) {
                            ToastUtils.showShort("下载任务已经在执行");
                            CommonDialog.dismissCurrentDialog();
                        } else {
                            Intent intent = new Intent(mRootView.currentActivity(), DownloadService.class);
                            intent.putExtra("url", updateInfo.getPath());
                            intent.putExtra("downloadPath", "/secrectparty/cache/apk/");
                            (mBoundContext = mRootView.currentActivity()).bindService(intent, mDownloadConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {

                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {

                                }
                            }, Context.BIND_AUTO_CREATE);
                            CommonDialog.dismissCurrentDialog();
                            CommonDialog.showUpdateDialog(mRootView.currentActivity());
                        }
                    }

                    private void startDownload(UpdateResponse.UpdateInfo updateInfo, View view) {
                        if (ServiceUtils.isServiceRunning(DownloadService.class.getName())) {
                            ToastUtils.showShort("下载任务已经在执行");
                            CommonDialog.dismissCurrentDialog();
                        } else {
                            Intent intent = new Intent(mRootView.currentActivity(), DownloadService.class);
                            intent.putExtra("url", updateInfo.getPath());
                            intent.putExtra("downloadPath", "/secrectparty/cache/apk/");
                            (mBoundContext = mRootView.currentActivity()).bindService(intent, mDownloadConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {

                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {

                                }
                            }, Context.BIND_AUTO_CREATE);
                            // Only the prompt closes here, and no further dialog is shown.
                            CommonDialog.dismissCurrentDialog();
                        }
                    }
                });
    }

    private static void onCheckSubscribe(Disposable disposable) throws Exception {
    }

    @Override
    public void onDestroy() {
        // Unbinds before super.onDestroy and clears both fields, so a repeated call skips this
        // block.
        if (mDownloadConnection != null) {
            mBoundContext.unbindService(mDownloadConnection);
            mDownloadConnection = null;
            mBoundContext = null;
        }
        super.onDestroy();
    }


}
