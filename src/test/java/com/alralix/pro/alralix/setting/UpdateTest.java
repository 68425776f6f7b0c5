/*
 * Robolectric tests of the version check and the apk download. newVersion points the backend
 * store's latestVersion at version 2.0 (versionCode 20) with a file path on the backend. A check,
 * or MainActivity starting up, then shows the update dialog, and confirming it binds
 * DownloadService. Robolectric only records that bind, so runBoundDownload must run right after
 * the confirm click to create and bind the service. The outcome is then read from the
 * application's broadcast intents, toasts, the saved file and the next started activity.
 */
package com.alralix.pro.alralix.setting;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.update.DownloadService;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.UpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 56 and the apk download (DownloadService): super/selectVesion, the update dialog, the download and the installer. */
public class UpdateTest extends AppTest {

    /**
     * The list is re-read on every call, so an idleUntil condition built on it sees broadcasts
     * sent while waiting. It keeps the order in which they were sent.
     */
    private static List<String> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).collect(Collectors.toList());
    }

    /** Creates the service the app bound (Robolectric records the bind; the system would create it). */
    private static void runBoundDownload() {
        // This takes the intent recorded for the bind and checks that it names DownloadService
        // before the service is built from it.
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), bound.getComponent().getClassName());
        // The recorded intent is passed along, so the service sees the same extras the app put in
        // the bind.
        Robolectric.buildService(DownloadService.class, bound).create().bind();
    }

    private void newVersion(String fileName) {
        Member.mountStorage();
        backend.store.latestVersion.title = "发现新版本";
        backend.store.latestVersion.contant = "修复若干问题";
        backend.store.latestVersion.version = "2.0";
        backend.store.latestVersion.versionCode = 20;
        // The file name ends the URL, and the download keeps that name on disk (see the path
        // checked after the download).
        backend.store.latestVersion.path = backend.baseUrl() + "/download/" + fileName;
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedToTheInstaller() throws Exception {
        newVersion("alralix-2.0.apk");
        backend.store.latestVersion.apk = "apk 2.0".getBytes(StandardCharsets.UTF_8);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apkFilter = new IntentFilter(Intent.ACTION_VIEW);
        apkFilter.addDataType("application/vnd.android.package-archive");
        // An installer activity with an ACTION_VIEW filter for the apk MIME type is registered, so
        // the view intent for the downloaded apk resolves in the shadow package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, apkFilter);

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // The installed version shown is 1.0, below the 2.0 the backend now reports, so the check
        // must offer an update.
        assertEquals("当前版本：1.0", ((TextView) update.findViewById(R.id.tv_current_version)).getText().toString());
        update.findViewById(R.id.tv_check_version).performClick();
        // The dialog only appears once the backend answers, hence the wait instead of a direct
        // read.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();

        // Confirming starts the download only as a recorded bind, which is why the service is
        // created here.
        runBoundDownload();
        // Waiting for the success broadcast lets the whole download run. The begin broadcast must
        // still be the first one sent.
        idleUntil(() -> broadcasts().contains("my_download_success"));
        assertEquals("my_download_begin", broadcasts().get(0));
        assertEquals("下载完成", latestToast());
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "my_download_success".equals(i.getAction())).findFirst().get();
        // The saved file's location comes from the success broadcast's filePath extra. Its bytes
        // must equal exactly what the backend served.
        File apk = new File(success.getStringExtra("filePath"));
        assertTrue(apk.getPath().endsWith("/secrectparty/cache/apk/alralix-2.0.apk"));
        assertArrayEquals(backend.store.latestVersion.apk, Files.readAllBytes(apk.toPath()));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // No notifications may remain once the download has succeeded.
        assertEquals(0, shadowOf(notifications).size());

        // The apk is offered through a content URI from the app's FileProvider, typed as a package
        // archive, not as a plain file path.
        Intent offered = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, offered.getAction());
        assertEquals("com.alralix.pro.alralix.FileProvider", offered.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", offered.getType());
    }

    @Test
    public void sameVersionIsAlreadyTheLatest() {
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        update.findViewById(R.id.tv_check_version).performClick();
        idleUntil(() -> toastShown("已经是最新版本"));
    }

    @Test
    public void mainScreenToldOfAFailedDownload() {
        signIn(backend.store.addUser("13800138000", "123456", "B", "小明"));
        newVersion("alralix-2.0.apk");
        // The path is moved from /download/ to /apk/ while everything else stays as in the success
        // case, and the test expects the failure toast.
        backend.store.latestVersion.path = backend.baseUrl() + "/apk/alralix-2.0.apk";
        // MainActivity runs the version check on its own during setup. The wait also requires a
        // tv_sure button, so only the update dialog counts and not some other dialog shown first.
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        runBoundDownload();
        idleUntil(() -> toastShown("下载失败"));
    }
}
