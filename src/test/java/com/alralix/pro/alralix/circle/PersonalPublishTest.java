/*
 * Exercises PersonalPublishActivity, which lists one user's posts from the backend store. With no
 * extras it shows the logged-in user's own posts, with delete buttons and a publish sheet. With
 * targetId and targetName it shows that user's posts read-only, with comment and sign-up actions
 * instead. Tests seed the store through the Circle helpers and poll with idleUntil, because
 * loading, deleting, commenting and signing up finish asynchronously. Activities the screen starts
 * are answered by hand, via receiveResult or answerPhotoPicker, to drive the flows that come back
 * to it.
 */
package com.alralix.pro.alralix.circle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.PersonalPublishActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PublishCircleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My or someone's posts (PersonalPublishActivity): the list, delete, comment, sign-up, the publish-type sheet. */
public class PersonalPublishTest extends AppTest {

    /**
     * Texts of the laid-out rows of the main list; post rows contribute their text, and comments
     * show as nickname, colon, space, text.
     */
    private static List<String> list(Activity screen) {
        return texts(Circle.laidOut(screen.findViewById(R.id.srv_main_list)));
    }

    /**
     * Finds the row showing the given text, so per-row controls such as delete, comment and enroll
     * can be clicked on the right post.
     */
    private static View row(Activity screen, String text) {
        return Circle.row(screen.findViewById(R.id.srv_main_list), text);
    }

    @Test
    public void myPostsAreDeletedAndThePublishSheetOpensPublishing() {
        Store.User me = Circle.login(backend.store, "13800000002", "G", "小红");
        Circle.post(backend.store, me, 1, "周末看电影", "440100", "广州市");
        Store.Release second = Circle.post(backend.store, me, 2, "一起吃饭", "440100", "广州市");
        PersonalPublishActivity screen = Robolectric.buildActivity(PersonalPublishActivity.class).setup().get();
        idleUntil(() -> list(screen).contains("周末看电影"));
        List<String> top = texts(screen.findViewById(android.R.id.content));
        assertTrue(top.contains("我的发布"));
        assertTrue(top.contains("去发布"));

        // Deleting removes the row from the list and marks the stored post deleted.
        row(screen, "一起吃饭").findViewById(R.id.iv_circle_delete).performClick();
        idleUntil(() -> !list(screen).contains("一起吃饭"));
        assertTrue(second.deleted);
        row(screen, "周末看电影").findViewById(R.id.iv_circle_delete).performClick();
        // Once the last post is gone, the empty view replaces the list and carries its own
        // message.
        idleUntil(() -> screen.findViewById(R.id.tv_no_data).isShown());
        assertTrue(texts(screen.findViewById(android.R.id.content)).contains("还没有发布过动态"));

        Circle.click(screen.findViewById(android.R.id.content), "去发布");
        // The sheet opened from the publish button offers the publish choices; this choice starts
        // PublishCircleActivity with publishType 1.
        Circle.click(Circle.latestDialog(), "发布动态");
        Intent publish = nextStartedActivity();
        assertEquals(PublishCircleActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(1, publish.getIntExtra("publishType", 0));
        // A new post is put in the store before RESULT_OK is delivered, so the reload that the
        // result triggers has something new to show.
        Circle.post(backend.store, me, 1, "新的动态", "440100", "广州市");
        shadowOf(screen).receiveResult(publish, Activity.RESULT_OK, null);
        idleUntil(() -> list(screen).contains("新的动态"));
    }

    @Test
    public void manCommentsAndSignsUpOnSomeonesPosts() throws Exception {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.Release post = Circle.post(backend.store, girl, 2, "周末看电影", "440100", "广州市");
        Store.User me = Circle.login(backend.store, "13800000001", "B", "小明");
        PersonalPublishActivity screen = Robolectric.buildActivity(PersonalPublishActivity.class,
                new Intent().putExtra("targetId", girl.id).putExtra("targetName", "小红")).setup().get();
        idleUntil(() -> list(screen).contains("周末看电影"));
        List<String> top = texts(screen.findViewById(android.R.id.content));
        // For someone else's posts, the title uses their nickname and both the publish button and
        // the per-row delete icons are absent.
        assertTrue(top.contains("小红的发布"));
        assertFalse(top.contains("去发布"));
        assertFalse(row(screen, "周末看电影").findViewById(R.id.iv_circle_delete).isShown());

        // The comment button opens a bottom edit dialog; its field and confirm button are reached
        // through the latest dialog.
        row(screen, "周末看电影").findViewById(R.id.iv_circle_comment).performClick();
        ((EditText) Circle.latestDialog().findViewById(R.id.et_bottom_edit)).setText("我也想去");
        Circle.latestDialog().findViewById(R.id.iv_bottom_edit_confirm).performClick();
        // The new comment appears in the list as commenter nickname, colon, space, text.
        idleUntil(() -> list(screen).contains("小明: 我也想去"));

        row(screen, "周末看电影").findViewById(R.id.tv_enroll).performClick();
        // Signing up asks for a photo in two steps: a dialog to choose one, then a source dialog;
        // here the album path is taken and answered by answerPhotoPicker.
        Circle.click(Circle.latestDialog(), "选择照片");
        Circle.click(Circle.latestDialog(), "从相册选择");
        Intent picker = nextStartedActivity();
        answerPhotoPicker(screen, picker);
        // The success dialog appears only after the photo is sent, and the sign-up is then stored
        // under the user's id.
        idleUntil(() -> texts(Circle.latestDialog()).contains("报名成功"));
        assertTrue(post.signUps.containsKey(me.id));
    }

    @Test
    public void signUpWithACameraPhoto() throws Exception {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.Release post = Circle.post(backend.store, girl, 2, "周末看电影", "440100", "广州市");
        Store.User me = Circle.login(backend.store, "13800000001", "B", "小明");
        PersonalPublishActivity screen = Robolectric.buildActivity(PersonalPublishActivity.class,
                new Intent().putExtra("targetId", girl.id).putExtra("targetName", "小红")).setup().get();
        idleUntil(() -> list(screen).contains("周末看电影"));

        row(screen, "周末看电影").findViewById(R.id.tv_enroll).performClick();
        Circle.click(Circle.latestDialog(), "选择照片");
        Circle.click(Circle.latestDialog(), "拍照");
        // The camera is started for a result, so its intent comes from the started-for-result
        // queue, with the output location in EXTRA_OUTPUT.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Maps the output Uri to a file under external storage by dropping the "/external/"
        // prefix; for example, path "/external/a/b.jpg" becomes "a/b.jpg" under the external
        // storage directory, where the screen reads the photo once the result arrives.
        File taken = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        // Files.write below fails if the parent directory does not exist yet.
        taken.getParentFile().mkdirs();
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 5, (byte) 0xFF, (byte) 0xD9};
        // The photo file must exist before the result is delivered, because the screen reads it on
        // RESULT_OK.
        Files.write(taken.toPath(), jpeg);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> texts(Circle.latestDialog()).contains("报名成功"));
        String sent = post.signUps.get(me.id);
        // The stored sign-up value ends in a file name; the store's files map, keyed by that last
        // path segment, must hold exactly the bytes written above.
        assertArrayEquals(jpeg, backend.store.files.get(sent.substring(sent.lastIndexOf('/') + 1)));
    }
}
