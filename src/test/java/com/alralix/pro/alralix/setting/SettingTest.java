/*
 * Robolectric tests that drive SettingActivity by clicking its rows by view id, then check the
 * intent that was started, the latest toast or dialog, or the stored login state. Each test first
 * sets the shared state the activity reads: a user added to the backend store and passed to
 * signIn, the RongIMClient connection status, or the UMShareAPI accounts. Only then does it call
 * open(). The same activity instance is clicked several times within a test, so anything changed
 * between clicks is read at click time, not at creation.
 */
package com.alralix.pro.alralix.setting;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.activity.BindPhoneActivity;
import com.alralix.pro.alralix.mvp.ui.activity.ChangePasswordActivity;
import com.alralix.pro.alralix.mvp.ui.activity.FeedbackActivity;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;
import com.alralix.pro.alralix.mvp.ui.activity.RequestInvitationCodeActivity;
import com.alralix.pro.alralix.mvp.ui.activity.ServiceOrPrivacyActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SettingActivity;
import com.alralix.pro.alralix.mvp.ui.activity.UpdateActivity;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 55: the settings menu, share, customer service and logout. */
public class SettingTest extends AppTest {

    /**
     * setup() takes the activity through creation to a resumed, visible state, so its click
     * listeners are in place before any performClick.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * getComponent() is read without a check, so this only returns a name when the row starts an
     * explicit intent. The caller's class-name comparison is all that tells the rows apart.
     */
    private static String started(SettingActivity setting, int rowId) {
        setting.findViewById(rowId).performClick();
        return nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        // The arguments follow Store.addUser(mobile, password, gender, nickName), so this is a
        // male ("B") account with a phone number.
        signIn(backend.store.addUser("13800138000", "123456", "B", "小明"));
        SettingActivity setting = open();
        assertEquals(BindPhoneActivity.class.getName(), started(setting, R.id.rl_setting_bind_phone));
        // This row is clicked without started() because the intent itself is needed to read its
        // extra.
        setting.findViewById(R.id.tv_setting_change_password).performClick();
        Intent password = nextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), password.getComponent().getClassName());
        // The default passed is true, so the assertion only holds if the activity explicitly puts
        // fromForgetPassword = false.
        assertFalse(password.getBooleanExtra("fromForgetPassword", true));
        assertEquals(RequestInvitationCodeActivity.class.getName(), started(setting, R.id.tv_setting_get_invitation));
        assertEquals(ServiceOrPrivacyActivity.class.getName(), started(setting, R.id.tv_setting_user_protocol));
        assertEquals(UpdateActivity.class.getName(), started(setting, R.id.ll_setting_update_container));
        assertEquals(FeedbackActivity.class.getName(), started(setting, R.id.tv_setting_feedback));
        // The back arrow must finish the activity rather than start another screen.
        setting.findViewById(R.id.iv_back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void shareGoesToWeChat() {
        // A WeChat account is registered before the activity opens so the share can complete. It
        // is cleared at the end of the test.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("openid", "wx-openid-1"));
        SettingActivity setting = open();
        setting.findViewById(R.id.tv_setting_share).performClick();
        // The toast is awaited with idleUntil rather than asserted at once, because the share
        // result may arrive after the click returns.
        idleUntil(() -> toastShown("umeng Share success"));
        assertEquals("secrectparty", ShareAction.getLastShared().getText());
        UMShareAPI.clearAccounts();
    }

    @Test
    public void customerServiceOpensTheChatWhileConnected() {
        signIn(backend.store.addUser("13800138000", "123456", "B", "小明"));
        // With the status already CONNECTED, the click goes straight to the chat with no
        // reconnect.
        RongIMClient.getInstance().setStatus(ConnectionStatus.CONNECTED);
        SettingActivity setting = open();
        setting.findViewById(R.id.tv_setting_customer_service).performClick();
        // The conversation is opened through the intent's data URI, so the path and query
        // parameters carry the target and title.
        Uri chat = nextStartedActivity().getData();
        assertEquals("/conversation/customer_service", chat.getPath());
        assertEquals("YOUR_CUSTOMER_SERVICE_ID", chat.getQueryParameter("targetId"));
        assertEquals("在线客服", chat.getQueryParameter("title"));
    }

    @Test
    public void customerServiceWhileDisconnectedReconnectsOrAsksToBindPhone() {
        // The status is DISCONNECTED and the global profile is cleared, so the first click must
        // stop at the bind-phone toast.
        RongIMClient.getInstance().setStatus(ConnectionStatus.DISCONNECTED);
        GlobalUserInfoEntity.getInstance().clearData();
        SettingActivity setting = open();
        setting.findViewById(R.id.tv_setting_customer_service).performClick();
        assertEquals("请先绑定手机", latestToast());

        // The user is signed in after the activity was opened, and the next click must see it: the
        // check reads the profile at click time. Still disconnected, that click toasts the
        // connection failure, and the test then waits until the status turns CONNECTED, which the
        // click must have triggered.
        signIn(backend.store.addUser("13800138000", "123456", "B", "小明"));
        setting.findViewById(R.id.tv_setting_customer_service).performClick();
        assertEquals("链接服务器失败，请重试", latestToast());
        idleUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
    }

    @Test
    public void logoutClearsTheProfileAndOpensLogin() {
        signIn(backend.store.addUser("13800138000", "123456", "B", "小明"));
        SettingActivity setting = open();
        setting.findViewById(R.id.tv_setting_logout).performClick();
        // Logout asks for confirmation in a dialog first, so nothing is cleared until the confirm
        // button is clicked.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出账号吗？", ((TextView) dialog.findViewById(R.id.id_tv_common_dialog_content)).getText().toString());
        dialog.findViewById(R.id.id_btn_common_dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // The token must read as empty after logout, and the user id in GlobalUserInfoEntity must
        // drop back to 0.
        assertEquals("", SPUtils.getInstance("AlraLix").getString("token"));
        assertEquals(0, GlobalUserInfoEntity.getInstance().getUserId());
    }
}
