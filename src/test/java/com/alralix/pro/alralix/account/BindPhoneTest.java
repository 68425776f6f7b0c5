/*
 * Tests for binding a phone number and for the invitation-code screen, each run in Robolectric
 * against the in-memory backend store. Each test creates a user in the store, signs that user in
 * and builds the activity, then checks toasts, the request log and the user's record in the store.
 * The binding test follows the screen's order: tap next before asking for a code, ask for a code,
 * enter a wrong code, then enter the code the store really issued. The refusal test uses a phone
 * number that another user in the store already has. The last test only checks that
 * CheckCodeActivity sends its request with no error toast and that it stays open.
 */
package com.alralix.pro.alralix.account;

import android.widget.EditText;
import android.widget.TextView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.BindPhoneActivity;
import com.alralix.pro.alralix.mvp.ui.activity.CheckCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * BindPhoneActivity (super/mobile/password/{mobile}, super/mobile/password) and CheckCodeActivity
 * (super/forgetPassWord_1 with phone and from) (jobs.md 3.1 rows 13-14).
 */
public class BindPhoneTest extends AccountTest {

    @Test
    public void socialUserBindsAPhoneWithTheCodeTheyEnter() {
        // The user gets a null phone and password, so the later assertNull checks prove that the
        // wrong code bound nothing.
        Store.User user = backend.store.addUser(null, null, "B", "微信用户");
        signIn(user);
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        screen.findViewById(R.id.tv_bind_phone_next).performClick();
        // No idleUntil is needed here, because the refusal toast appears as soon as next is tapped
        // with no code requested.
        assertEquals("请先获取验证码", latestToast());

        ((EditText) screen.findViewById(R.id.et_bind_phone_phone)).setText("13400000001");
        TextView send = screen.findViewById(R.id.tv_bind_phone_send_identification);
        send.performClick();
        idleUntil(() -> toastShown("获取验证码成功"));
        // The countdown label only shows after the send request has been answered, so from here
        // the store's smsCodes holds the issued code.
        idleUntil(() -> send.getText().toString().matches("\\d+秒后可重发"));
        EditText code = screen.findViewById(R.id.et_bind_phone_identification);
        // Picks a code that always differs from the issued one: a stored "000000" gets "000001"
        // and any other code, such as "123456", gets "000000".
        code.setText("000000".equals(backend.store.smsCodes.get("13400000001")) ? "000001" : "000000");
        screen.findViewById(R.id.tv_bind_phone_next).performClick();
        idleUntil(() -> toastShown("验证码错误"));
        assertNull(user.phone);

        // The issued code is read straight from the store, so the test never depends on a fixed
        // code value.
        code.setText(backend.store.smsCodes.get("13400000001"));
        screen.findViewById(R.id.tv_bind_phone_next).performClick();
        idleUntil(() -> toastShown("绑定成功"));
        assertEquals("13400000001", user.phone);
    }

    @Test
    public void phoneOfAnotherAccountIsRefused() {
        // This user already has the number, so the refusal comes as soon as a code is requested,
        // before any code exists.
        backend.store.addUser("13400000002", "x", "G", "别人");
        Store.User user = backend.store.addUser(null, null, "B", "我");
        signIn(user);
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_bind_phone_phone)).setText("13400000002");
        screen.findViewById(R.id.tv_bind_phone_send_identification).performClick();
        idleUntil(() -> toastShown("该手机号已被绑定"));
        assertNull(user.phone);
    }

    /**
     * The screen asks for the codes of the signed-in phone when created (a wrong answer shape would
     * show an error toast); the project's screen does not fill its list with the answer.
     */
    @Test
    public void myInvitationCodesScreenAsksWithoutAnError() {
        Store.User user = backend.store.addUser("13400000003", "x", "B", "邀请人");
        backend.store.invitationCodes.put("CODE-A", "13400000003");
        signIn(user);
        CheckCodeActivity screen = Robolectric.buildActivity(CheckCodeActivity.class).setup().get();
        // The log entry is compared as one exact string, so the parameter order and the from value
        // must stay exactly as written here.
        idleUntil(() -> backend.requests.contains("GET super/forgetPassWord_1 {phone=13400000003, from=android}"));
        // Half a second of wall-clock time is given for the answer to arrive and for any error
        // toast to show before the checks below.
        long answered = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > answered);
        // No toast at all means the answer was accepted in the shape the screen expects.
        assertNull(latestToast());
        assertFalse(screen.isFinishing());
    }
}
