/*
 * Tests three screens of the registration path: SexChooseActivity, InvitationCodeActivity and
 * RequestInvitationCodeActivity. Setting backend.store.invitationCodeState to "0" makes the answer
 * require a code from men; left at its default, men go straight to the profile. Women go to the
 * profile either way. choose() waits for the screen's invitation-code answer before tapping, then
 * returns the intent it started. The later tests follow that intent into the code screen and into
 * the request form. Each step checks that phone, code, password and sex are carried forward.
 */
package com.alralix.pro.alralix.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.InvitationCodeActivity;
import com.alralix.pro.alralix.mvp.ui.activity.RegisterPerfectInfoActivity;
import com.alralix.pro.alralix.mvp.ui.activity.RequestInvitationCodeActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SexChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import io.reactivex.subjects.BehaviorSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SexChooseActivity (super/checkCodePage), InvitationCodeActivity (super/checkCode) and
 * RequestInvitationCodeActivity (super/data/inviteCode) (jobs.md 3.1 rows 7-9).
 */
public class SexChooseTest extends AccountTest {

    /**
     * An intent as the phone sign-up screen hands it on. It has no sex because that is chosen on
     * these screens.
     */
    private static Intent fromPhoneRegister() {
        return new Intent().putExtra("phone", "13700000001").putExtra("identification", "123456").putExtra("password", "pw1");
    }

    /** Picks a sex and confirms the dialog once the screen has the invitation-code page answer. */
    private static Intent choose(SexChooseActivity screen, int sexView) throws Exception {
        // resultSubject is private, so it is read by reflection. Its BehaviorSubject holds the
        // invitation-code page answer once it has arrived.
        java.lang.reflect.Field answer = SexChooseActivity.class.getDeclaredField("resultSubject");
        answer.setAccessible(true);
        // Tapping only after the subject holds a value makes sure the choice is made with the
        // backend's answer in hand.
        idleUntil(() -> {
            try {
                return ((BehaviorSubject<?>) answer.get(screen)).hasValue();
            } catch (IllegalAccessException e) {
                // idleUntil's condition cannot throw a checked exception, so the reflection
                // failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
        });
        screen.findViewById(sexView).performClick();
        screen.findViewById(R.id.tv_sex_choose_next).performClick();
        // Tapping next shows a confirm dialog, and only its confirm button starts the next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_common_dialog_confirm).performClick();
        return nextStartedActivity();
    }

    @Test
    public void womanGoesToProfileEvenWhenMenNeedACode() throws Exception {
        // Even with men required to give a code, the woman still goes to the profile, so the
        // requirement applies to men only.
        backend.store.invitationCodeState = "0";
        SexChooseActivity screen = Robolectric.buildActivity(SexChooseActivity.class, fromPhoneRegister()).setup().get();
        Intent next = choose(screen, R.id.iv_sex_choose_female);
        assertStarted(RegisterPerfectInfoActivity.class, next);
        assertEquals("girl", next.getStringExtra("sex"));
        assertEquals("13700000001", next.getStringExtra("phone"));
        assertEquals("pw1", next.getStringExtra("password"));
    }

    @Test
    public void manGoesToProfileWhenNoCodeIsNeeded() throws Exception {
        SexChooseActivity screen = Robolectric.buildActivity(SexChooseActivity.class, fromPhoneRegister()).setup().get();
        Intent next = choose(screen, R.id.iv_sex_choose_man);
        assertStarted(RegisterPerfectInfoActivity.class, next);
        assertEquals("boy", next.getStringExtra("sex"));
    }

    @Test
    public void manEntersAValidInvitationCode() throws Exception {
        backend.store.invitationCodeState = "0";
        // "YQ2024" is registered as a valid code; "WRONG" below is not.
        backend.store.invitationCodes.put("YQ2024", "");
        SexChooseActivity screen = Robolectric.buildActivity(SexChooseActivity.class, fromPhoneRegister()).setup().get();
        Intent next = choose(screen, R.id.iv_sex_choose_man);
        assertStarted(InvitationCodeActivity.class, next);

        InvitationCodeActivity code = Robolectric.buildActivity(InvitationCodeActivity.class, next).setup().get();
        code.findViewById(R.id.tv_invitation_next).performClick();
        // An empty field is refused on the screen, so its toast is available at once.
        assertEquals("请输入邀请码", latestToast());
        ((EditText) code.findViewById(R.id.et_invitation)).setText("WRONG");
        code.findViewById(R.id.tv_invitation_next).performClick();
        // A wrong code is only refused after the backend answers, so the test waits for its toast
        // instead of reading it at once.
        idleUntil(() -> toastShown("邀请码无效"));
        ((EditText) code.findViewById(R.id.et_invitation)).setText("YQ2024");
        code.findViewById(R.id.tv_invitation_next).performClick();

        Intent profile = nextStartedActivity();
        assertStarted(RegisterPerfectInfoActivity.class, profile);
        // The accepted code joins the extras, and the earlier sex and verification code are
        // forwarded unchanged.
        assertEquals("YQ2024", profile.getStringExtra("invitationCode"));
        assertEquals("boy", profile.getStringExtra("sex"));
        assertEquals("123456", profile.getStringExtra("identification"));
    }

    /** Taps the request button; its debounced listener takes the next tap after the main looper ran. */
    private static void upload(RequestInvitationCodeActivity screen) {
        screen.findViewById(R.id.tv_upload_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationForACodeTakesACityFromTheAreaList() {
        // The code screen is opened straight from the phone intent, and the apply link passes the
        // phone on to the request form.
        InvitationCodeActivity code = Robolectric.buildActivity(InvitationCodeActivity.class, fromPhoneRegister()).setup().get();
        code.findViewById(R.id.tv_invitation_apply).performClick();
        Intent apply = nextStartedActivity();
        assertStarted(RequestInvitationCodeActivity.class, apply);
        RequestInvitationCodeActivity screen = Robolectric.buildActivity(RequestInvitationCodeActivity.class, apply).setup().get();

        // With nothing filled, the city is the first field checked.
        upload(screen);
        assertEquals("请选择城市", latestToast());
        screen.findViewById(R.id.tv_request_invitation_code_place).performClick();
        // The wheel's preselected city is accepted, whichever it is, and read back from the label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wheel_view_ok).performClick();
        String city = ((TextView) screen.findViewById(R.id.tv_request_invitation_code_place)).getText().toString();
        assertFalse(city.isEmpty());
        upload(screen);
        // Once a city is set, the next refusal is about the channel field.
        assertEquals("请输入获知渠道", latestToast());
        ((EditText) screen.findViewById(R.id.et_request_invitation_code_channel)).setText("朋友介绍");
        ((EditText) screen.findViewById(R.id.et_request_invitation_code_wechat)).setText("wx_abc");
        upload(screen);

        // After the request succeeds the form finishes itself, so finishing marks that the
        // application was sent.
        idleUntil(screen::isFinishing);
        assertEquals("成功", latestToast());
        // Only one application was sent, so it is at index 0.
        Map<String, String> application = backend.store.inviteApplications.get(0);
        assertEquals(city, application.get("address"));
        assertEquals("13700000001", application.get("mobile"));
        // The channel text is stored under the "froms" key.
        assertEquals("朋友介绍", application.get("froms"));
        // machineId comes from the app, so only its presence is checked.
        assertTrue(application.get("machineId").length() > 0);
    }
}
