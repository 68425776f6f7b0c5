/*
 * Robolectric tests for RegisterPerfectInfoActivity, the profile step of sign-up, run against the
 * in-process backend store that AccountTest provides. manFromPhone builds the intent that the
 * earlier sign-up steps hand on. The main test fills every field: a tag, an avatar from the photo
 * picker, the wheel pickers and the job grid. It then submits and checks the stored user and the
 * local session values. The second test shows an empty nickname stops submission before any user
 * exists.
 */
package com.alralix.pro.alralix.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.picture.SelectedPhotoActivity;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.RegisterPerfectInfoActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RegisterPerfectInfoActivity: tags, areas, avatar and super/reg/{sex} (jobs.md 3.1 row 10). */
public class RegisterPerfectInfoTest extends AccountTest {

    /**
     * Extras as a phone sign-up passes them on: the phone, the verification code under
     * "identification", a password and "boy" as the sex. The password is checked later on the
     * stored user.
     */
    private static Intent manFromPhone(String phone, String code) {
        return new Intent().putExtra("phone", phone).putExtra("identification", code)
                .putExtra("password", "pw777").putExtra("sex", "boy");
    }

    /**
     * Confirms the wheel dialog shown last with whatever it preselected. Draining the main looper
     * then lets the choice reach the screen before the next step reads it.
     */
    private static void confirmLatestPicker() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wheel_view_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void manRegistersByPhoneWithAvatarAndOpensMain() throws Exception {
        // The store issues a real code for this phone so the registration request is accepted. The
        // refusal test passes "000000" instead because it never reaches the backend.
        String code = backend.store.issueCode("13600000001");
        RegisterPerfectInfoActivity screen = Robolectric.buildActivity(RegisterPerfectInfoActivity.class,
                manFromPhone("13600000001", code)).setup().get();
        GridView tags = screen.findViewById(R.id.gv_man_info_personal_tags);
        // Tags arrive asynchronously, so an item click before the adapter exists would hit
        // nothing.
        idleUntil(() -> tags.getAdapter() != null);
        // Position 0 is the first tag. Its text plus a trailing space is appended to the
        // introduction, giving "高富帅 ".
        tags.performItemClick(null, 0, 0);
        assertEquals("高富帅 ", ((TextView) screen.findViewById(R.id.et_man_info_personal_introduction)).getText().toString());

        screen.findViewById(R.id.iv_female_info_avatar).performClick();
        Intent pick = nextStartedActivity();
        assertStarted(SelectedPhotoActivity.class, pick);
        answerPhotoPicker(screen, pick);
        // A file in the store proves the avatar upload finished before the form is submitted, so
        // the avatar URL can be checked afterwards.
        idleUntil(() -> !backend.store.files.isEmpty());

        ((EditText) screen.findViewById(R.id.et_female_info_nick)).setText("新来的");
        screen.findViewById(R.id.rl_female_info_place).performClick();
        confirmLatestPicker();
        screen.findViewById(R.id.rl_female_info_range).performClick();
        confirmLatestPicker();
        screen.findViewById(R.id.tv_female_info_age).performClick();
        confirmLatestPicker();
        screen.findViewById(R.id.rl_female_info_job).performClick();
        // The job grid dialog fills its items asynchronously, so the test waits for the grid
        // before clicking in it.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.gv_grid_dialog_items) != null);
        Dialog jobs = ShadowDialog.getLatestDialog();
        ((GridView) jobs.findViewById(R.id.gv_grid_dialog_items)).performItemClick(null, 1, 1);
        jobs.findViewById(R.id.tv_grid_dialog_sure).performClick();
        assertEquals("白领", ((TextView) screen.findViewById(R.id.tv_female_info_job)).getText().toString());

        screen.findViewById(R.id.tv_female_next).performClick();

        assertStarted(MainActivity.class, nextStartedActivity());
        assertTrue(screen.isFinishing());
        Store.User user = backend.store.userByPhone("13600000001");
        assertEquals("新来的", user.nickName);
        assertEquals("pw777", user.password);
        assertEquals("白领", user.professional);
        // The expected city is read from the screen because it depends on the picker's default,
        // not on a fixed value.
        assertEquals(((TextView) screen.findViewById(R.id.tv_female_info_place)).getText().toString(), user.city);
        // Only one file was uploaded, so the first key of files is the avatar's name, and the
        // stored avatar URL ends with it.
        assertTrue(user.avatar.endsWith(backend.store.files.keySet().iterator().next()));
        // After registering, the new user's id is written to the "AlraLix" SPUtils store as the
        // signed-in session.
        assertEquals(user.id, SPUtils.getInstance("AlraLix").getInt("userId"));
        assertEquals(user.avatar, GlobalUserInfoEntity.getInstance().getAvatar());
        // A nonzero latitude on the stored user shows a location was sent with the registration.
        assertTrue(user.latitude != 0);
    }

    @Test
    public void missingNickIsRefusedByTheScreen() {
        RegisterPerfectInfoActivity screen = Robolectric.buildActivity(RegisterPerfectInfoActivity.class,
                manFromPhone("13600000002", "000000")).setup().get();
        screen.findViewById(R.id.tv_female_next).performClick();
        assertEquals("请输入昵称", latestToast());
        // The refusal happens on the screen, so no user is ever created for this phone.
        assertNull(backend.store.userByPhone("13600000002"));
    }
}
