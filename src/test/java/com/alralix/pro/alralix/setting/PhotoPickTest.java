/*
 * Runs the in-app photo picker the way app screens call it. An ImageSelector started from a plain
 * caller activity opens SelectedPhotoActivity, which lists MediaStore images in a grid and can
 * branch into the album list, a full-screen preview, a crop intent or the camera. Each child
 * screen is built from the intent it starts. Its result is fed back with receiveResult, since
 * built activities do not pass results to each other here. The chosen paths are read back through
 * ImageSelector with request code 10001, the code given to fromActivity.
 */
package com.alralix.pro.alralix.setting;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.picture.FeedBackPhotoBrowseActivity;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.app.utils.picture.SelectedDirectoriesActivity;
import com.alralix.pro.alralix.app.utils.picture.SelectedPhotoActivity;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 60: ImageSelector → SelectedPhotoActivity (MediaStore grid), albums, preview, camera; the chosen paths go back. */
public class PhotoPickTest extends AppTest {
    private File camera1;
    private File camera2;
    private File screenshot;
    /**
     * A bare Activity used as the caller, so the picker's start intent can be read from its
     * shadow.
     */
    private Activity caller;

    /** Three photos saved on the phone through MediaStore: two in DCIM/Camera, one in Pictures/Screenshots. */
    @Before
    public void photosOnThePhone() {
        // Storage must be mounted before inserting, because the rows live on external storage.
        Member.mountStorage();
        // Modification times rise from camera1 to screenshot, so screenshot is the newest. The
        // grid positions used in the tests follow from this order.
        camera1 = photo("DCIM/Camera/", "IMG_20240501_101010.jpg", "image/jpeg", 1714500000);
        camera2 = photo("DCIM/Camera/", "IMG_20240502_111111.jpg", "image/jpeg", 1714600000);
        screenshot = photo("Pictures/Screenshots/", "Screenshot_1.png", "image/png", 1714700000);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Inserts a MediaStore row and reads back its DATA column, the file path MediaStore assigned.
     * Tests compare returned paths with it.
     */
    private static File photo(String folder, String name, String mimeType, long modified) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the cursor even if reading fails.
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            return new File(row.getString(0));
        }
    }

    /** Starts the picker the way the app's screens do and returns it once the photos are listed. */
    private SelectedPhotoActivity open(ImageSelector selector, int listed) {
        // listed counts grid cells including the take-picture cell at position 0, so three photos
        // give 4. The tests show photos newest first after that cell.
        selector.start();
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectedPhotoActivity picker = Robolectric.buildActivity(SelectedPhotoActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gv_photos);
        idleUntil(() -> grid.getAdapter().getCount() == listed);
        return picker;
    }

    /**
     * Builds the cell view fresh through getView and clicks its selection mark, so the cell need
     * not be laid out on screen.
     */
    private static void tick(SelectedPhotoActivity picker, int position) {
        GridView grid = picker.findViewById(R.id.gv_photos);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.iv_selected).performClick();
    }

    /**
     * Searches the whole window decor, not just the content view.
     */
    private static String title(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static List<String> paths(ArrayList<SingleImageModule> photos) {
        return photos.stream().map(p -> p.path).collect(Collectors.toList());
    }

    /** The photos the picker returns, read as the calling screen reads them (ImageSelector). */
    private ArrayList<SingleImageModule> returned(ImageSelector selector, SelectedPhotoActivity picker) {
        // The picker must have finished. isResultFor checks that the result belongs to request
        // 10001 before getSelectedPhotos reads the photos from it.
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertTrue(selector.isResultFor(10001, shadow.getResultCode(), shadow.getResultIntent()));
        return selector.getSelectedPhotos(10001, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void severalPhotosArePickedUpToTheLimitFromAnAlbum() {
        ImageSelector selector = new ImageSelector.SelectorBuilder().setColumnCount(3).setShowTakePicture(true)
                .setMaxCount(2).setMode(1).fromActivity(caller, 10001);
        SelectedPhotoActivity picker = open(selector, 4);
        // Cells 2 and 3 are camera2 and camera1, behind the take-picture cell and the newer
        // screenshot.
        tick(picker, 2);
        tick(picker, 3);
        assertEquals("已选择2张", title(picker, R.id.tv_new_feed_back_picture_title));
        // A third pick beyond setMaxCount(2) is refused by toast.
        tick(picker, 1);
        assertEquals("不可以超过2张", latestToast());

        picker.findViewById(R.id.rl_action_bar_left).performClick();
        ShadowActivity.IntentForResult albumsIntent = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(SelectedDirectoriesActivity.class.getName(), albumsIntent.intent.getComponent().getClassName());
        SelectedDirectoriesActivity albums = Robolectric.buildActivity(SelectedDirectoriesActivity.class, albumsIntent.intent).setup().get();
        ListView list = albums.findViewById(R.id.lv_image_directories);
        idleUntil(() -> list.getAdapter().getCount() == 3);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tv_directory_name) + " " + text(row, R.id.tv_directory_nums));
        }
        // The "all images" album comes first with all three photos, then one row per folder.
        assertEquals(List.of("全部图片 3张", "Screenshots 1张", "Camera 2张"), rows);
        // Row 2 is the Camera album, and choosing it finishes the album list.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertTrue(albums.isFinishing());
        shadowOf(picker).receiveResult(albumsIntent.intent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        GridView grid = picker.findViewById(R.id.gv_photos);
        assertEquals("Camera", title(picker, R.id.tv_new_feed_back_picture_title));
        // The Camera grid holds the take-picture cell plus two photos. Cell 2 is camera1, still
        // marked picked, so picks survive the album switch.
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(((SingleImageModule) grid.getAdapter().getItem(2)).isPicked);

        picker.findViewById(R.id.tv_choose_ensure).performClick();
        // camera2 comes before camera1; here tick order and grid order are the same.
        assertEquals(List.of(camera2.getPath(), camera1.getPath()), paths(returned(selector, picker)));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void previewedPhotoIsReturned() {
        ImageSelector selector = new ImageSelector.SelectorBuilder().setColumnCount(4).setShowTakePicture(true)
                .setMaxCount(1).setMode(0).setMaxSize(1).fromActivity(caller, 10001);
        SelectedPhotoActivity picker = open(selector, 4);
        GridView grid = picker.findViewById(R.id.gv_photos);
        // Clicking cell 1, the screenshot, outside its selection mark opens the preview instead of
        // ticking.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(FeedBackPhotoBrowseActivity.class.getName(), preview.intent.getComponent().getClassName());

        FeedBackPhotoBrowseActivity browse = Robolectric.buildActivity(FeedBackPhotoBrowseActivity.class, preview.intent).setup().get();
        // The confirm label counts picked photos: 0 before the box is checked and 1 after.
        assertEquals("完成(0)", title(browse, R.id.tv_show_selected_photo_confirm));
        ((CheckBox) browse.findViewById(R.id.cb_show_selected_photo_select)).setChecked(true);
        assertEquals("完成(1)", title(browse, R.id.tv_show_selected_photo_confirm));
        browse.findViewById(R.id.tv_show_selected_photo_confirm).performClick();
        assertTrue(browse.isFinishing());
        shadowOf(picker).receiveResult(preview.intent, shadowOf(browse).getResultCode(), shadowOf(browse).getResultIntent());

        assertEquals(List.of(screenshot.getPath()), paths(returned(selector, picker)));
    }

    @Test
    public void croppedPhotoIsReturned() {
        ImageSelector selector = new ImageSelector.SelectorBuilder().setColumnCount(3).setShowTakePicture(true)
                .setMaxCount(1).setShowPreview(true).setMode(0).fromActivity(caller, 10001);
        SelectedPhotoActivity picker = open(selector, 4);
        // Ticks camera2 at cell 2. With this builder, confirming starts a crop intent instead of
        // finishing.
        tick(picker, 2);
        picker.findViewById(R.id.tv_choose_ensure).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is asked to work on a content URI of the app's own authority.
        assertEquals("com.alralix.pro.alralix", crop.intent.getData().getAuthority());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop result is an empty Intent. The path returned is the EXTRA_OUTPUT the crop was
        // asked to write, not the original photo.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals(List.of(output.getPath()), paths(returned(selector, picker)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // MediaStore.insertImage decodes the photo
    public void cameraPhotoGoesThroughTheFileProviderIntoTheGrid() throws Exception {
        ImageSelector selector = new ImageSelector.SelectorBuilder().setColumnCount(3).setShowTakePicture(true)
                .setMaxCount(9).setMode(1).fromActivity(caller, 10001);
        SelectedPhotoActivity picker = open(selector, 4);
        GridView grid = picker.findViewById(R.id.gv_photos);
        // Cell 0 is the take-picture cell, and clicking it starts ACTION_IMAGE_CAPTURE.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.alralix.pro.alralix.FileProvider", output.getAuthority());
        // The FileProvider path starts with "/external/". Stripping that prefix gives the location
        // relative to external storage, where the test writes an 8×8 JPEG itself.
        assertTrue(output.getPath().startsWith("/external/DCIM/Camera/IMG_"));

        File taken = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        taken.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(taken)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // After RESULT_OK the new photo joins the grid. The count goes from 4 to 5 cells and the
        // photo sits at cell 1, right after the take-picture cell.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(taken.getPath(), ((SingleImageModule) grid.getAdapter().getItem(1)).path);
    }
}
