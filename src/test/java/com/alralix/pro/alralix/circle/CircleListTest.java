/*
 * Drives CircleListActivity through Robolectric against the in-memory backend store. Each test
 * seeds users and posts with the Circle helpers, logs a user in, builds the screen and polls with
 * idleUntil until the laid-out list shows the expected rows. Without the isCircleMessageList extra
 * the screen lists the posts shown for the user's city. With that extra set to true it lists the
 * posts the user signed up for. Each row click is checked through the next started intent, which
 * must open PersonalPublishActivity for the poster.
 */
package com.alralix.pro.alralix.circle;

import android.content.Intent;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.CircleListActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PersonalPublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The circle broadcast lists (CircleListActivity): posts in my city, and the posts I signed up for. */
public class CircleListTest extends AppTest {

    /**
     * Collects the texts of the rows Circle.laidOut returns; the assertions expect each row to
     * read nickname, a space, then the post text, e.g. "小红 周末看电影".
     */
    private static List<String> list(CircleListActivity screen) {
        return texts(Circle.laidOut(screen.findViewById(R.id.rv_list)));
    }

    @Test
    public void cityBroadcastListsPostsInMyCityAndOpensThePoster() {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Circle.post(backend.store, girl, 1, "周末看电影", "440100", "广州市");
        // Same poster but a different city code; the assertion below expects this post to stay out
        // of the list.
        Circle.post(backend.store, girl, 1, "北京吃饭", "110100", "北京市");
        Circle.login(backend.store, "13800000001", "B", "小明");
        CircleListActivity screen = Robolectric.buildActivity(CircleListActivity.class).setup().get();
        assertTrue(texts(screen.findViewById(android.R.id.content)).contains("派对圈广播"));
        idleUntil(() -> list(screen).contains("小红 周末看电影"));
        assertFalse(list(screen).contains("小红 北京吃饭"));

        Circle.row(screen.findViewById(R.id.rv_list), "小红 周末看电影").performClick();
        Intent next = nextStartedActivity();
        assertEquals(PersonalPublishActivity.class.getName(), next.getComponent().getClassName());
        // The poster's id and nickname travel as targetId and targetName, the extras
        // PersonalPublishActivity reads when it shows someone else's posts.
        assertEquals(girl.id, next.getIntExtra("targetId", 0));
        assertEquals("小红", next.getStringExtra("targetName"));
    }

    @Test
    public void mySignUpsListThePostsAndEmptyShowsNoData() {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.Release post = Circle.post(backend.store, girl, 2, "周末看电影", "440100", "广州市");
        Store.User me = Circle.login(backend.store, "13800000001", "B", "小明");
        Intent messages = new Intent().putExtra("isCircleMessageList", true);
        CircleListActivity empty = Robolectric.buildActivity(CircleListActivity.class, messages).setup().get();
        // With no sign-ups yet, the empty view must appear instead of rows.
        idleUntil(() -> empty.findViewById(R.id.tv_no_data).isShown());

        // The sign-up is written straight into the store, so a fresh screen is built below; the
        // first screen has already loaded its empty result.
        post.signUps.put(me.id, "photo");
        CircleListActivity screen = Robolectric.buildActivity(CircleListActivity.class, messages).setup().get();
        assertTrue(texts(screen.findViewById(android.R.id.content)).contains("派对圈消息广播"));
        idleUntil(() -> list(screen).contains("小红 周末看电影"));
        Circle.row(screen.findViewById(R.id.rv_list), "小红 周末看电影").performClick();
        assertEquals(PersonalPublishActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
