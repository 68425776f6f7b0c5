/*
 * Tests CheckEnrollActivity, which lists the users signed up to a post. It is reached from the
 * tv_check_enroll button on rows of PersonalPublishActivity. The poster gets the screen and sees
 * every sign-up's name. Anyone else gets a toast and no screen starts. A post without sign-ups
 * shows the empty view. Users and sign-ups are written straight into the backend store, so only
 * the signed-in user goes through Circle.login.
 */
package com.alralix.pro.alralix.circle;

import android.content.Intent;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.CheckEnrollActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PersonalPublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Who signed up to my date (CheckEnrollActivity, opened from 查看报名 of a post). */
public class CheckEnrollTest extends AppTest {

    @Test
    public void posterSeesWhoSignedUp() {
        Store.User boy1 = backend.store.addUser("13900000001", "123456", "B", "小刚");
        Store.User boy2 = backend.store.addUser("13900000002", "123456", "B", "小强");
        Store.User me = Circle.login(backend.store, "13800000002", "G", "小红");
        // typeId 2 is the kind of post that takes sign-ups.
        Store.Release post = Circle.post(backend.store, me, 2, "周末看电影", "440100", "广州市");
        // signUps maps a user id to that user's photo, so two entries give two rows.
        post.signUps.put(boy1.id, "photo-1");
        post.signUps.put(boy2.id, "photo-2");
        // Without a targetId extra the screen lists the signed-in user's own posts.
        PersonalPublishActivity mine = Robolectric.buildActivity(PersonalPublishActivity.class).setup().get();
        idleUntil(() -> texts(Circle.laidOut(mine.findViewById(R.id.srv_main_list))).contains("周末看电影"));
        Circle.row(mine.findViewById(R.id.srv_main_list), "周末看电影").findViewById(R.id.tv_check_enroll).performClick();
        Intent start = nextStartedActivity();
        assertEquals(CheckEnrollActivity.class.getName(), start.getComponent().getClassName());

        // The screen is built from the captured intent, so it gets whatever post id the row put
        // into it.
        CheckEnrollActivity enroll = Robolectric.buildActivity(CheckEnrollActivity.class, start).setup().get();
        assertTrue(texts(enroll.findViewById(android.R.id.content)).contains("查看报名"));
        // Waiting for one name guarantees the list has loaded before the other name is checked.
        idleUntil(() -> texts(Circle.laidOut(enroll.findViewById(R.id.srv_main_list))).contains("小强"));
        assertTrue(texts(Circle.laidOut(enroll.findViewById(R.id.srv_main_list))).contains("小刚"));
        // Users made with only phone, gender and nick must not leave any field printed as "null".
        assertFalse(texts(Circle.laidOut(enroll.findViewById(R.id.srv_main_list))).toString().contains("null"));
        // For such a user the row is expected to show "未知 · 在线".
        assertTrue(texts(Circle.row(enroll.findViewById(R.id.srv_main_list), "小刚")).contains("未知 · 在线"));
    }

    @Test
    public void othersCannotOpenTheSignUpList() {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Circle.post(backend.store, girl, 2, "周末看电影", "440100", "广州市");
        Circle.login(backend.store, "13800000001", "B", "小明");
        // targetId and targetName switch the screen to another user's posts, where the viewer is
        // not the poster.
        PersonalPublishActivity hers = Robolectric.buildActivity(PersonalPublishActivity.class,
                new Intent().putExtra("targetId", girl.id).putExtra("targetName", "小红")).setup().get();
        idleUntil(() -> texts(Circle.laidOut(hers.findViewById(R.id.srv_main_list))).contains("周末看电影"));
        Circle.row(hers.findViewById(R.id.srv_main_list), "周末看电影").findViewById(R.id.tv_check_enroll).performClick();
        assertEquals("只有发布者才能查看哦～", latestToast());
        // The refusal is a toast only, and no activity is started.
        assertNull(shadowOf(hers).getNextStartedActivity());
    }

    @Test
    public void noSignUpShowsTheEmptyView() {
        Store.User me = Circle.login(backend.store, "13800000002", "G", "小红");
        Store.Release post = Circle.post(backend.store, me, 2, "周末看电影", "440100", "广州市");
        CheckEnrollActivity enroll = Robolectric.buildActivity(CheckEnrollActivity.class,
                new Intent().putExtra("itemId", post.id)).setup().get();
        idleUntil(() -> enroll.findViewById(R.id.tv_no_data).isShown());
    }
}
