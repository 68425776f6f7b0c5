/*
 * Covers the logged-in start and MainActivity. With a stored login and permissions granted,
 * SplashActivity starts MainActivity, connects the RongIM client and uploads the location to the
 * store. The other tests build MainActivity directly. They check the bottom bar's tab order, which
 * differs for men and women, and the upload token fetch. They also check the update dialog, the
 * unread badge fed by a local broadcast, the re-login prompt when the IM connection reports a
 * kick, and the double back press that exits.
 */
package com.alralix.pro.alralix.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SplashActivity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.Store;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The logged-in start and the main screen with its four tabs. */
public class MainTest extends AppTest {

    @Test
    public void storedLoginConnectsUploadsLocationAndOpensMain() {
        // Granting every runtime permission up front lets the splash continue without asking for
        // any.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The login is stored before the splash starts, so the splash takes the logged-in path.
        Store.User me = Session.login(backend.store, "13800000001", "B", "小明");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        // The stored user's coordinates now hold the location the app reported, which shows that
        // the upload reached the store.
        assertEquals(23.1291, me.latitude, 0.0001);
        assertEquals(113.2644, me.longitude, 0.0001);
    }

    @Test
    public void manSeesDateTabFirstAndSwitchesTabs() {
        Session.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The upload token arrives asynchronously, and it must be one the store issued.
        idleUntil(() -> GlobalUserInfoEntity.getInstance().getUploadImgToken() != null);
        assertTrue(backend.store.uploadTokens.contains(GlobalUserInfoEntity.getInstance().getUploadImgToken()));
        String bar = String.join(",", texts(main.findViewById(R.id.bnb_main_navigation)));
        // For a man, the date tab comes first and is the one shown on start.
        assertEquals("约会,派对圈,消息,我的", bar);
        assertTrue(main.userFragment.isVisible());
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(1);
        // Selecting index 1 shows the circle fragment and hides the date one.
        idleUntil(() -> main.circleFragment.isVisible());
        assertFalse(main.userFragment.isVisible());
    }

    @Test
    public void womanSeesMineTabFirstAndDateTabLast() {
        Session.login(backend.store, "13800000002", "G", "小红");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String bar = String.join(",", texts(main.findViewById(R.id.bnb_main_navigation)));
        // For a woman, the first and last tabs swap, so her own tab comes first and the date tab
        // is at index 3.
        assertEquals("我的,派对圈,消息,约会", bar);
        assertTrue(main.personalFragment.isVisible());
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(3);
        idleUntil(() -> main.userFragment.isVisible());
        assertFalse(main.personalFragment.isVisible());
        // The date tab's top tabs list three pages, in this order.
        List<String> tabs = texts(main.findViewById(R.id.tl_main_top_tabs));
        assertEquals(Arrays.asList("热门", "会员", "新来"), tabs);
    }

    @Test
    public void newerVersionShowsUpdateDialogThatStartsTheDownload() {
        Session.login(backend.store, "13800000001", "B", "小明");
        backend.store.latestVersion.version = "2.0";
        // The test expects versionCode 20 to count as newer than the app, so the update dialog
        // opens showing the contant text.
        backend.store.latestVersion.versionCode = 20;
        backend.store.latestVersion.contant = "修复若干问题";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("修复若干问题"));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update).contains("版本更新"));
        // Confirming closes the update dialog and opens a progress dialog holding pb_update, and
        // the download runs through a bound service.
        update.findViewById(R.id.tv_sure).performClick();
        assertFalse(update.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pb_update) != null);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void unreadBroadcastShowsMessageBadge() {
        Session.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge shows the sum of both counts: 2 system plus 1 private gives 3.
        Intent unread = new Intent("com.alralix.add.red.dot").putExtra("systemNum", 2).putExtra("privateNum", 1);
        LocalBroadcastManager.getInstance(main).sendBroadcast(unread);
        idleUntil(() -> texts(main.findViewById(R.id.bnb_main_navigation)).contains("3"));
    }

    @Test
    public void kickedOfflineAsksToLogInAgain() {
        Session.login(backend.store, "13800000001", "B", "小明");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setting the IM status to a kick by another client makes the screen show the re-login
        // dialog.
        RongIMClient.getInstance().setStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains("你的账号在别的手机登录，请重新登录"));
        // Confirming the dialog sends the user to LoginActivity.
        dialog.findViewById(R.id.id_btn_common_dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceExits() {
        Session.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the exit hint toast and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", latestToast());
        assertFalse(main.isFinishing());
        // A second press right after, with no clock advance in between, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
