/*
 * Tests the me tab inside MainActivity against the test backend's store. openMyPage signs the user
 * in, selects tab 3 for gender B and waits for the nickname. Each test seeds photos or settings on
 * the store user beforehand, then checks both screen text and stored fields. Photo results are fed
 * back by hand: returnPhoto answers main's last for-result start with a Photo extra, while
 * reselectFirstPhoto and confirmReplacement walk through ConfirmSelectedPhotoActivity. The
 * visibility and price dialogs are driven through the latest ShadowDialog, so each step relies on
 * the previous click having shown its dialog.
 */
package com.alralix.pro.alralix.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.ui.activity.AuthActivity;
import com.alralix.pro.alralix.mvp.ui.activity.BlackListActivity;
import com.alralix.pro.alralix.mvp.ui.activity.CollectionActivity;
import com.alralix.pro.alralix.mvp.ui.activity.ConfirmSelectedPhotoActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SettingActivity;
import com.alralix.pro.alralix.mvp.ui.activity.WalletActivity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab (PersonalFragment): profile card, album, who may see it, bind-phone tip, menu rows. */
public class PersonalTest extends AppTest {

    private MainActivity openMyPage(Store.User me) {
        signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if ("B".equals(me.gender)) ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(3);
        // Waiting for the nickname ensures the profile has loaded before tests read the page.
        idleUntil(() -> visibleTexts(main).contains(me.nickName));
        return main;
    }

    @Test
    public void myPageShowsProfileAndAlbumAndTheTipCloses() {
        Store.User me = backend.store.addUser("13800000001", "pw123456", "G", "小美");
        me.age = "22";
        me.professional = "学生";
        // One seeded photo gives two grid cells, as asserted below. 更换照片 stays hidden until a
        // photo is tapped.
        backend.store.addPhoto(me, backend.baseUrl() + "/files/a.jpg", 0, 0);
        MainActivity main = openMyPage(me);
        // This test sets no range, yet 广州市 is shown, so the range comes from the user's seeded
        // defaults.
        assertTrue(visibleTexts(main).contains("学生 · 22岁 · 广州市"));
        assertTrue(visibleTexts(main).contains("公开"));
        assertEquals(2, ((GridView) main.findViewById(R.id.gv_shelf_photos)).getAdapter().getCount());
        assertFalse(visibleTexts(main).contains("更换照片"));

        // Closing the bind-phone tip hides its whole container at once, with no request to wait
        // for.
        main.findViewById(R.id.tv_shelf_bind_phone_close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_shelf_bind_phone_container).getVisibility());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        MainActivity main = openMyPage(backend.store.addUser("13800000002", "pw123456", "G", "小美"));
        // rows and screens are paired by index. Each click must start exactly the matching
        // activity, read from the started queue in order.
        int[] rows = {R.id.tv_shelf_wallet, R.id.tv_shelf_earnest, R.id.tv_shelf_collect, R.id.tv_shelf_black_list,
                R.id.iv_shelf_setting, R.id.tv_shelf_identification};
        Class<?>[] screens = {WalletActivity.class, EarnestActivity.class, CollectionActivity.class, BlackListActivity.class,
                SettingActivity.class, AuthActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void albumUploadChangeTypeAndDelete() throws Exception {
        Store.User me = backend.store.addUser("13800000003", "pw123456", "G", "小美");
        MainActivity main = openMyPage(me);
        // With no photos, the empty container is the upload entry point and starts the picker for
        // a result.
        main.findViewById(R.id.ll_shelf_nophoto_container).performClick();
        returnPhoto(main, photo(2));   // destroy after viewing
        idleUntil(() -> me.photos.size() == 1);
        // The upload keeps the type carried by the answered photo, so the stored type is 2.
        assertEquals(2, me.photos.get(0).imgType);
        GridView grid = main.findViewById(R.id.gv_shelf_photos);
        // The grid stays hidden while the album is empty and shows once the reload brings one
        // photo plus the extra cell.
        idleUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() == 2);

        // the photo becomes a red packet, then a plain one, through the confirm screen
        for (int type : new int[]{1, 0}) {
            // Tapping a photo shows its actions. 更换照片 starts the confirm screen for a result,
            // which returnPhoto answers directly with a typed photo.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            assertTrue(visibleTexts(main).contains("更换照片"));
            main.findViewById(R.id.tv_change_photo).performClick();
            Photo typed = photo(type);
            // The stored id is carried so that the change applies to that same photo.
            typed.setId(me.photos.get(0).id);
            returnPhoto(main, typed);
            idleUntil(() -> me.photos.get(0).imgType == type);
        }

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        main.findViewById(R.id.tv_delete_photo).performClick();
        // Deleting the last photo empties the store list and brings back the empty upload
        // container.
        idleUntil(() -> me.photos.isEmpty());
        idleUntil(() -> main.findViewById(R.id.ll_shelf_nophoto_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPhotoAddedAfterTheLastWasDeletedIsShown() throws Exception {
        Store.User me = backend.store.addUser("13800000009", "pw123456", "G", "小美");
        backend.store.addPhoto(me, backend.baseUrl() + "/files/a.jpg", 0, 0);
        MainActivity main = openMyPage(me);
        GridView grid = main.findViewById(R.id.gv_shelf_photos);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        main.findViewById(R.id.tv_delete_photo).performClick();
        idleUntil(() -> me.photos.isEmpty());
        idleUntil(() -> main.findViewById(R.id.ll_shelf_nophoto_container).getVisibility() == View.VISIBLE);

        // The empty container adds again. The grid must reappear and the empty container must
        // hide, as the checks below require.
        main.findViewById(R.id.ll_shelf_nophoto_container).performClick();
        returnPhoto(main, photo(0));
        idleUntil(() -> me.photos.size() == 1);
        idleUntil(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.ll_shelf_nophoto_container).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Grid item 0 is the new upload, matched by its stored address.
        assertEquals(me.photos.get(0).imgAddress, ((Photo) grid.getAdapter().getItem(0)).getImgAddress());
    }

    @Test
    public void albumPhotoIsReplaced() throws Exception {
        Store.User me = backend.store.addUser("13800000004", "pw123456", "G", "小美");
        // Type 2 is seeded so the test can check that a replacement keeps the type.
        Store.Photo old = backend.store.addPhoto(me, backend.baseUrl() + "/files/old.jpg", 2, 0);
        MainActivity main = openMyPage(me);
        // the picker's own 完成 crops the photo and answers its selected list
        ConfirmSelectedPhotoActivity confirm = reselectFirstPhoto(main);
        // First path: the picker answers the confirm screen's reselect request directly.
        answerPhotoPicker(confirm, shadowOf(confirm).getNextStartedActivityForResult().intent);
        confirmReplacement(main, confirm);
        // The upload changes this photo's address in place, so the count stays 1 and the type
        // stays 2.
        idleUntil(() -> !old.imgAddress.endsWith("old.jpg"));
        assertEquals(1, me.photos.size());
        assertEquals(2, old.imgType);
        // after its preview the picker hands on the "photo" extra of the confirm screen it opened
        File previewed = File.createTempFile("previewed", ".jpg");
        // Fixed bytes are written so the uploaded file's stored content can be compared byte for
        // byte.
        Files.write(previewed.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9});
        Photo picked = new Photo();
        picked.setImgAddress(previewed.getAbsolutePath());
        // The address after the first replacement is remembered so the second replacement shows as
        // a further change.
        String cropped = old.imgAddress;
        confirm = reselectFirstPhoto(main);
        // Second path: the picker answers with a Photo extra, and the confirm screen must upload
        // that photo's path.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("photo", picked));
        confirmReplacement(main, confirm);
        idleUntil(() -> !old.imgAddress.equals(cropped));
        // The store keys files by the address's last path segment, so the name is cut after the
        // last "/".
        assertArrayEquals(Files.readAllBytes(previewed.toPath()),
                backend.store.files.get(old.imgAddress.substring(old.imgAddress.lastIndexOf('/') + 1)));
        assertEquals(2, old.imgType);
    }

    /** 我的 → the first album photo → 更换照片 → 重新选择, which opens the picker. */
    private static ConfirmSelectedPhotoActivity reselectFirstPhoto(MainActivity main) {
        GridView grid = main.findViewById(R.id.gv_shelf_photos);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        main.findViewById(R.id.tv_change_photo).performClick();
        // Main starts the confirm screen for a result, so confirmReplacement can later deliver
        // that screen's result to main with the same intent.
        Intent confirmIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmSelectedPhotoActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmSelectedPhotoActivity confirm = Robolectric.buildActivity(ConfirmSelectedPhotoActivity.class, confirmIntent).setup().get();
        // 重新选择 starts the picker for a result from the confirm screen. Callers answer that
        // request.
        confirm.findViewById(R.id.tv_reselect_photo).performClick();
        return confirm;
    }

    /** 确定 answers the photo with its type left as it was, and the me tab uploads it. */
    private static void confirmReplacement(MainActivity main, ConfirmSelectedPhotoActivity confirm) {
        confirm.findViewById(R.id.tv_confirm_selected_photo_sure).performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // confirm.getIntent() is the intent main started, so the result is matched to that
        // request.
        shadowOf(main).receiveResult(confirm.getIntent(), Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
    }

    @Test
    public void destroyedPhotosAreRecovered() {
        Store.User me = backend.store.addUser("13800000005", "pw123456", "G", "小美");
        Store.Photo p = backend.store.addPhoto(me, backend.baseUrl() + "/files/a.jpg", 2, 0);
        // Photo a was viewed by users 98 and 99, and photo b by 99. The tip counts 2 distinct
        // viewers, not 3 views.
        p.destroyedFor.add(98);
        p.destroyedFor.add(99);
        backend.store.addPhoto(me, backend.baseUrl() + "/files/b.jpg", 2, 0).destroyedFor.add(99);
        MainActivity main = openMyPage(me);
        assertTrue(visibleTexts(main).contains("有2人查看了你的阅后即焚照片"));
        // Recovering clears the viewer lists, so the count drops to 0.
        main.findViewById(R.id.tv_shelf_destroy_after_read_recover).performClick();
        idleUntil(() -> visibleTexts(main).contains("有0人查看了你的阅后即焚照片"));
        assertEquals("修改成功", latestToast());
        assertTrue(p.destroyedFor.isEmpty());
    }

    @Test
    public void profileOnlyThroughMe() {
        Store.User me = backend.store.addUser("13800000006", "pw123456", "G", "小美");
        MainActivity main = openMyPage(me);
        main.findViewById(R.id.rl_shelf_public_container).performClick();
        // The options appear in this order followed by 取消. Choosing the third item and confirming
        // stores publicEd 3.
        assertEquals(Arrays.asList("公开", "付费相册", "查看前需经我同意", "取消"), texts(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_third_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_common_dialog_confirm).performClick();
        idleUntil(() -> me.publicEd == 3);
        idleUntil(() -> visibleTexts(main).contains("查看前需经我同意"));
    }

    @Test
    public void paidAlbumWithPrice() {
        Store.User me = backend.store.addUser("13800000007", "pw123456", "G", "小美");
        // auth 1 allows a paid album. The next test leaves it unset and is refused.
        me.auth = 1;
        MainActivity main = openMyPage(me);
        setPhotoPrice(main, 20);
        // A paid album stores both publicEd 2 and the chosen price.
        idleUntil(() -> me.publicEd == 2 && me.browseMoney == 20);
        idleUntil(() -> visibleTexts(main).contains("付费查看相册（20元）"));
    }

    @Test
    public void paidAlbumNeedsAuthentication() {
        Store.User me = backend.store.addUser("13800000008", "pw123456", "G", "小美");
        MainActivity main = openMyPage(me);
        setPhotoPrice(main, 20);
        // The refusal is immediate, so publicEd keeps its initial 0.
        assertEquals("要设置付费相册请先完成认证操作", latestToast());
        assertEquals(0, me.publicEd);
    }

    private static void setPhotoPrice(MainActivity main, int price) {
        main.findViewById(R.id.rl_shelf_public_container).performClick();
        // The second item is the paid album. After confirming, a money dialog opens whose seek bar
        // progress becomes the price, so progress 20 is shown as 20元.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_second_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_common_dialog_confirm).performClick();
        Dialog money = ShadowDialog.getLatestDialog();
        ((SeekBar) money.findViewById(R.id.sb_money_rang_selector)).setProgress(price);
        money.findViewById(R.id.tv_sure_money).performClick();
    }

    /**
     * Writes a small temp file so uploads read real bytes. Only the type and the local path are
     * set on the Photo.
     */
    private Photo photo(int imgType) throws Exception {
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Photo photo = new Photo();
        photo.setImgType(imgType);
        photo.setImgAddress(file.getAbsolutePath());
        return photo;
    }

    /** The picker (or the confirm screen) answers the last request with the photo. */
    private static void returnPhoto(MainActivity main, Photo photo) {
        // Takes the next queued for-result start, so each call answers the request made by the
        // click just before it.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("photo", photo));
    }
}
