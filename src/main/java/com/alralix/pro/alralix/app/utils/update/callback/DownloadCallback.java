/*
 * Listener a download host can implement to hear of the start, the progress, the saved file and
 * any failure.
 */
package com.alralix.pro.alralix.app.utils.update.callback;

import java.io.File;

public interface DownloadCallback {
    //下载开始
    void onStart();
    //下载进度
    void onProgress(float progress);

    //下载完成
    void onFinish(File apkFile);
    void onError(Throwable throwable);

}
