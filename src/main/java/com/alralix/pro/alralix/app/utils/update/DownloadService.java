/*
 * Downloads a file from a URL on a background thread into external storage and reports progress
 * through a notification, broadcasts and an optional callback. When the download finishes it opens
 * the package installer for the file. A start request through onStartCommand or onBind copies the
 * URL, sub-path and state from the Intent, then calls startDownload, which posts the notification
 * and starts DownloadThread only when downloadState is 13. The thread streams the response to
 * disk, writes the shared progress, filePath and finished fields, and signals the handler. The
 * handler runs on the main thread, because it is built with the looper of the thread that
 * constructs the service, and it drives the notification, the broadcasts and installApk.
 * Notification id 100 is shared by every post and by the final cancel.
 */
package com.alralix.pro.alralix.app.utils.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.AlraLixApplication;
import com.alralix.pro.alralix.app.utils.StorageUtils;
import com.alralix.pro.alralix.app.utils.update.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DownloadService extends Service {
    /**
     * Assigned in startDownload before the thread starts, so it is set by the time the handler
     * receives a message.
     */
    private NotificationManager notificationManager;
    /**
     * Every call on it is guarded by a null check, so downloads run with or without a listener.
     */
    private DownloadCallback callback;
    /**
     * Percentage from 0 to 100, written by DownloadThread and read by the handler when it gets
     * message 1.
     */
    private int progress;

    private boolean finished;
    private String url;
    private String downloadPath;
    private String filePath;//保存文件的全路径
    private Notification.Builder builder;
    /**
     * Only the value 13 lets startDownload run. The thread sets it to 10 before connecting and
     * stops its read loop when it sees 11. The default of 13 is also used when an Intent lacks the
     * extra.
     */
    private int downloadState = 13;

    /**
     * Message 1 copies progress into the callback, the notification bar and title, and a
     * my_download_progress broadcast. Message 2 calls onFinish, cancels the notification,
     * broadcasts the saved path, opens the installer and stops the service. Any other value only
     * reaches the superclass.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (callback != null) {
                        callback.onProgress(progress);
                    }
                    // A max of 100 with indeterminate false gives a determinate bar that reads
                    // progress directly as a percentage.
                    builder.setProgress(100, progress, false);
                    builder.setContentTitle("正在下载" + progress + "%");
                    notificationManager.notify(100, builder.build());
                    Intent intent = new Intent();
                    intent.setAction("my_download_progress");
                    intent.putExtra("progress", progress);
                    sendBroadcast(intent);
                    break;
                case 2:
                    if (callback != null) {
                        callback.onFinish(new File(filePath));
                    }
                    notificationManager.cancel(100);
                    ToastUtils.showShort("下载完成");
                    Intent command = new Intent();
                    command.setAction("my_download_success");
                    command.putExtra("filePath",filePath);
                    sendBroadcast(command);
                    // The installer is launched before stopSelf, so the service is still alive
                    // when it serves as the Context for the FileProvider URI and the package
                    // query.
                    installApk(filePath);
                    stopSelf();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding starts a download exactly like onStartCommand. Returning null gives a binder no
        // interface to call.
        url=intent.getStringExtra("url");
        downloadPath=intent.getStringExtra("downloadPath");
        downloadState=intent.getIntExtra("downloadState", 13);
        startDownload();
        return null;
    }

    public void startDownload() {
        // onStartCommand and onBind overwrite downloadState from the Intent just before calling
        // here, so the Intent's downloadState extra decides whether a download starts.
        if(downloadState==13){
            //建立通知栏
            builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(AlraLixApplication.getInstance().getResources(), R.mipmap.ic_launcher));
            builder.setProgress(100, 0, false);
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            builder.setPriority(Notification.PRIORITY_MAX);//设置最大优先级
            //设置删除通知栏时发送的广播
            PendingIntent delButtonPendingIntent = PendingIntent.getBroadcast(this, 0, new Intent("cancel_download"), 0);
            builder.setDeleteIntent(delButtonPendingIntent);
            finished = false;
            notificationManager = (NotificationManager) AlraLixApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(100, builder.build());
            if (callback != null)
                callback.onStart();
            //发送广播，开始下载
            Intent intent = new Intent();
            intent.setAction("my_download_begin");
            intent.putExtra("downloadState",13);
            sendBroadcast(intent);
            new DownloadThread().start();//线程开始
        }

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        url=intent.getStringExtra("url");
        downloadPath=intent.getStringExtra("downloadPath");
        downloadState=intent.getIntExtra("downloadState", 13);
        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            long lastTime = System.currentTimeMillis();
            try {
                String fileName = "";
                // The name is the text after the last slash and is taken only when the URL ends in
                // .apk. For example, a URL ending in /dl/app.apk gives app.apk.
                if (!StringUtils.isEmpty(url) && url.endsWith(".apk")) {
                    int index = url.lastIndexOf("/");
                    fileName = url.substring(index + 1,
                            url.length());
                }
                //设置下载标识为下载中
                downloadState=10;
                URL url2 = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) url2
                        .openConnection();
                conn.connect();
                // The reported content length is the denominator of the progress percentage.
                int fileSize = conn.getContentLength();// 根据响应获取文件大小
                InputStream is = conn.getInputStream();

                //拼接文件路径
                filePath=new File(getSavePath(), fileName).getPath();
                File file = new File(getSavePath());
                if (!file.exists()) {
                    file.mkdirs();//创建目录
                }
                File apkFile = new File(file.getPath(), fileName);

                FileOutputStream fos = new FileOutputStream(apkFile);
                byte[] buf = new byte[1024];
                int bytes = 0;
                int value = 0;//读取的结果值
                // Each pass reads up to 1024 bytes and recomputes progress as bytes over fileSize;
                // for example, 512000 of 1024000 bytes gives 0.5 × 100 = 50. A read of 0 or less
                // sends message 2 and sets finished, then breaks before the write, so write never
                // gets a negative length.
                while (value != -1) {
                    value = is.read(buf);
                    bytes += value;
                    progress = (int) (((float) bytes / fileSize) * 100);
                    if (value <= 0) {
                        handler.sendEmptyMessage(2);
                        finished = true;
                        break;
                    }
                    //每隔500毫秒更新一次进度
                    if (!finished && System.currentTimeMillis() - lastTime >= 500) {
                        handler.sendEmptyMessage(1);
                        lastTime = System.currentTimeMillis();
                    }
                    fos.write(buf, 0, value);
                    // The loop also stops when another thread sets downloadState to 11. In that
                    // case no message 2 is sent, so neither the installer nor stopSelf runs.
                    if (finished || downloadState==11)
                        break;
                }
                fos.close();
                is.close();

            } catch (Exception e) {
                // A failure while connecting, creating the directory or writing goes to onError
                // and a my_download_fail broadcast. The progress notification is not cancelled on
                // this path.
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }
                //下载失败，发送广播
                Intent intent=new Intent();
                intent.setAction("my_download_fail");
                sendBroadcast(intent);
            }
        }
    }
    /**
     * Joins the external storage root from StorageUtils with downloadPath, or uses the system
     * download cache directory when the root is null or empty. For example, root /sdcard and
     * downloadPath /apk give /sdcard/apk. A root that already ends in a separator gets a second
     * one before downloadPath.
     */
    private String getSavePath() {
        //保存的路径
        String tempPath ="";
        String defaultPath=StorageUtils.getExternalStorageDir();//默认内存卡根文件夹路径

        if (defaultPath==null||"".equals(defaultPath)) {
            tempPath = Environment.getDownloadCacheDirectory()
                    .getAbsolutePath() + downloadPath;
        }else {
            if (defaultPath.endsWith(File.separator)) {
                tempPath = defaultPath + File.separator + downloadPath;
            }else {
                tempPath = defaultPath + downloadPath;
            }
            File saveFile = new File(tempPath);
            // A trailing separator is appended only when the directory is absent, mkdir fails and
            // the root does not end in a slash.
            if (!saveFile.exists() && !saveFile.mkdir() && !defaultPath.endsWith("/")) {
                tempPath += File.separator;
            }
        }
        defaultPath=tempPath;
        return defaultPath;
    }
    /**
     * 安装Apk
     * @param filePath apk路径
     */
    private void installApk(String filePath) {
        File file = new File(filePath);
        Intent intent =new Intent(Intent.ACTION_VIEW);
        // From API 24 a FileProvider content URI with a read grant is used, and its authority
        // string must match the provider declared in the manifest. Earlier versions take a plain
        // file URI plus FLAG_ACTIVITY_NEW_TASK.
        if (Build.VERSION.SDK_INT>=24){//7.0设置分享文件权限
            // setFlags replaces any earlier flags, so on this branch the intent carries only the
            // read grant.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(DownloadService.this, "com.alralix.pro.alralix.FileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PackageManager pm = getPackageManager();
        List<ResolveInfo> installers = pm.queryIntentActivities(intent, 0);
        // When no activity resolves the install intent, the install step is skipped without any
        // message to the user.
        if (installers.size() > 0 ){//检查是否有安装器存在,有才调用
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        }
    }
}
