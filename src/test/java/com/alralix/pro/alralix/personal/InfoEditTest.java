/*
 * Tests of the profile editor and of the photo-type confirm screen. openEditor creates and signs
 * in a user with a job, age, city and introduction, opens MainActivity and, for a man, switches to
 * tab index 3. It then taps the profile box and builds InfoEditActivity from the intent that tap
 * started for a result. The tests change fields through dialogs and pickers, save, and check the
 * store's user, the toast, and that a result passed back to MainActivity updates the page. The
 * last test builds the confirm screen straight from its extras and reads the Photo it returns.
 */
package com.alralix.pro.alralix.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.ui.activity.ConfirmSelectedPhotoActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoEditActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile (InfoEditActivity, opened from the "me" tab) and confirming a chosen photo's type. */
public class InfoEditTest extends AppTest {

    /**
     * Both fields are set by openEditor, so the tests can check the stored user and pass results
     * back to the main screen.
     */
    private Store.User me;
    private MainActivity main;

    private InfoEditActivity openEditor(String gender) {
        me = backend.store.addUser("13800000011", "pw123456", gender, "阿杰");
        me.professional = "学生";
        me.age = "25";
        me.scopes = "广州市";
        me.introduce = "喜欢旅行";
        signIn(me);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only a man's main screen is switched to tab index 3. For a woman the test relies on the
        // screen it starts on showing her name.
        if ("B".equals(gender)) ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(3);
        idleUntil(() -> visibleTexts(main).contains("阿杰"));
        main.findViewById(R.id.cl_shelf_brief_info_container).performClick();
        // The editor is started for a result, so its result can later be handed back to the main
        // screen.
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(InfoEditActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(InfoEditActivity.class, edit).setup().get();
    }

    @Test
    public void editedProfileIsSavedAndShownOnMyPage() throws Exception {
        InfoEditActivity editor = openEditor("B");
        ((EditText) editor.findViewById(R.id.et_man_info_nick)).setText("阿杰2");
        editor.findViewById(R.id.rl_man_info_job).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gv_grid_dialog_items) != null);
        Dialog jobs = ShadowDialog.getLatestDialog();
        GridView grid = jobs.findViewById(R.id.gv_grid_dialog_items);
        // getView builds a grid cell only so that the click has a view. Position 1 is the job 白领.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        jobs.findViewById(R.id.tv_grid_dialog_sure).performClick();
        assertEquals("白领", ((TextView) editor.findViewById(R.id.tv_man_info_job)).getText().toString());

        editor.findViewById(R.id.iv_man_info_avatar).performClick();
        // The avatar is picked through the photo picker. Once the upload is done, the global
        // user's avatar points at the stored file link.
        answerPhotoPicker(editor, shadowOf(editor).getNextStartedActivityForResult().intent);
        idleUntil(() -> GlobalUserInfoEntity.getInstance().getAvatar().contains("/files/avatar-"));

        editor.findViewById(R.id.tv_save).performClick();
        idleUntil(editor::isFinishing);
        assertEquals("修改信息成功", latestToast());
        assertEquals("阿杰2", me.nickName);
        assertEquals("白领", me.professional);
        // The save sends the uploaded avatar link, so the stored user's avatar matches the global
        // one.
        assertEquals(GlobalUserInfoEntity.getInstance().getAvatar(), me.avatar);

        // The main screen only shows the new values after this result is handed back. The line
        // under the name joins job, age and city with " · ".
        shadowOf(main).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(visibleTexts(main).contains("阿杰2"));
        assertTrue(visibleTexts(main).contains("白领 · 25岁 · 广州市"));
    }

    @Test
    public void pickedRangeCitiesAreSavedByName() {
        InfoEditActivity editor = openEditor("B");
        editor.findViewById(R.id.rl_man_info_range).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView areas = picker.findViewById(R.id.rv_first_choice);
        // After the province row is clicked the same list shows its cities, so the test waits for
        // each row before clicking it.
        for (int row : new int[]{2, 0, 1}) {   // 广东省, then its 广州市 and 深圳市
            idleUntil(() -> areas.findViewHolderForAdapterPosition(row) != null);
            areas.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        picker.findViewById(R.id.tv_wheel_view_ok).performClick();
        // The picked cities are joined with a slash and saved by name in that form.
        assertEquals("广州市/深圳市", ((TextView) editor.findViewById(R.id.tv_man_info_range)).getText().toString());

        editor.findViewById(R.id.tv_save).performClick();
        idleUntil(editor::isFinishing);
        assertEquals("修改信息成功", latestToast());
        assertEquals("广州市/深圳市", me.scopes);
    }

    @Test
    public void aRefusedSaveClosesTheLoadingDialog() {
        InfoEditActivity editor = openEditor("B");
        // Changing the stored token makes the server refuse the save as signed in elsewhere, and
        // the loading dialog must still be closed.
        me.accessToken = "signed-in-elsewhere";
        editor.findViewById(R.id.tv_save).performClick();
        idleUntil(() -> toastShown("登录已失效，请重新登录"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void emptyNickIsRefused() {
        InfoEditActivity editor = openEditor("G");
        ((EditText) editor.findViewById(R.id.et_man_info_nick)).setText(" ");
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入昵称", latestToast());
        assertEquals("阿杰", me.nickName);
    }

    @Test
    public void chosenPhotoBecomesRedPacket() {
        // The screen takes the file path, the edit flag and fromChange from these extras.
        Intent intent = new Intent().putExtra("file_select_path", "/sdcard/DCIM/a.jpg").putExtra("edit", true).putExtra("fromChange", false);
        ConfirmSelectedPhotoActivity confirm = Robolectric.buildActivity(ConfirmSelectedPhotoActivity.class, intent).setup().get();
        // After these two checkbox clicks the returned photo has imgType 1 and keeps the path it
        // was given.
        confirm.findViewById(R.id.cb_confirm_selected_photo_destroy_limited).performClick();
        confirm.findViewById(R.id.cb_confirm_selected_photo_red_package).performClick();
        confirm.findViewById(R.id.tv_confirm_selected_photo_sure).performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        Photo photo = (Photo) shadowOf(confirm).getResultIntent().getSerializableExtra("photo");
        assertEquals(1, photo.getImgType());
        assertEquals("/sdcard/DCIM/a.jpg", photo.getImgAddress());
    }
}
