/*
 * Tests the 派对圈 tab of MainActivity against posts put straight into the backend store. Each test
 * signs in a man, opens tab 1 and waits until the feed shows what it expects. It then uses the
 * filter sheets (time order, area, gender), paging, pull-to-refresh, comments and sign-ups. The
 * feed starts on the 女士 gender filter, so men's posts are hidden until 男士 is chosen. feed and row
 * read a fully laid-out list. pagingStopped reads backend.requests, the log of URLs the app asked
 * for. One test replaces the RxJava io scheduler to hold requests and control when answers arrive.
 */
package com.alralix.pro.alralix.circle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The party-circle tab of the main screen: the feed with its filters and paging, comments, sign-ups. */
public class CircleFeedTest extends AppTest {

    /** MainActivity switched to its 派对圈 tab, the first page shown. */
    private CircleFragment openCircleTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(1);
        // Tab 1 is the circle fragment, which becomes visible only after the main looper runs.
        idleUntil(() -> main.circleFragment.isVisible());
        return main.circleFragment;
    }

    private static List<String> feed(CircleFragment circle) {
        // All rows' texts in screen order, so list indexes give the order of posts.
        return texts(Circle.laidOut(circle.getView().findViewById(R.id.rv_circle_list)));
    }

    /** The feed row showing the text. */
    private static View row(CircleFragment circle, String text) {
        return Circle.row(circle.getView().findViewById(R.id.rv_circle_list), text);
    }

    /** The feed asked for the page and has shown its answer (the date tab's lists toast their own ends too). */
    private boolean pagingStopped(CircleFragment circle, int page) {
        SuperRecyclerView list = circle.getView().findViewById(R.id.rv_circle_list);
        // Both parts are needed: the spinner is also gone before the page is asked for, so the
        // request log shows the request happened.
        return backend.requests.stream().anyMatch(r -> r.contains("myRelease/all") && r.contains("start=" + page))
                && list.getMoreProgressView().getVisibility() == View.GONE;
    }

    @Test
    public void feedShowsPostsByFilters() {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.User boy = backend.store.addUser("13900000002", "123456", "B", "小刚");
        // Moving createdAt back 60000 makes this post a minute older. The default order shows
        // "一起吃饭" above it.
        Circle.post(backend.store, girl, 1, "周末看电影", "440100", "广州市").createdAt -= 60000;
        Circle.post(backend.store, girl, 1, "一起吃饭", "110100", "北京市");
        // Although in the same city, this man's post is hidden by the feed's default 女士 filter.
        Circle.post(backend.store, boy, 1, "男士动态", "440100", "广州市");
        Circle.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircleTab(main);
        idleUntil(() -> feed(circle).contains("周末看电影"));
        List<String> texts = feed(circle);
        assertTrue(texts.indexOf("一起吃饭") < texts.indexOf("周末看电影"));
        assertFalse(texts.contains("男士动态"));

        // "全部时间" opens the order sheet, and "最早发布" turns the list oldest first.
        Circle.click(circle.getView(), "全部时间");
        Circle.click(Circle.latestDialog(), "最早发布");
        idleUntil(() -> feed(circle).indexOf("周末看电影") < feed(circle).indexOf("一起吃饭"));

        Circle.click(circle.getView(), "全部地区");
        // Confirming the area dialog as preselected gives 北京市. The Guangzhou post leaves, and the
        // label later reads "北京市".
        Circle.click(Circle.latestDialog(), "确定");
        idleUntil(() -> !feed(circle).contains("周末看电影") && feed(circle).contains("一起吃饭"));
        // A count of one shows a new filter replaces the list instead of appending to it.
        assertEquals(1, Collections.frequency(feed(circle), "一起吃饭"));

        Circle.click(circle.getView(), "女士");
        Circle.click(Circle.latestDialog(), "男士");
        // With the area still 北京市 and the gender now 男士, no post matches, so the empty view shows.
        idleUntil(() -> circle.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        Circle.click(circle.getView(), "北京市");
        Circle.click(Circle.latestDialog(), "全部地区");
        idleUntil(() -> feed(circle).contains("男士动态"));
        assertEquals(1, Collections.frequency(feed(circle), "男士动态"));
    }

    @Test
    public void filterChosenWhileTheNextPageIsOnItsWayIsAskedOnceAndShowsEachPostOnce() {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.User boy = backend.store.addUser("13900000002", "123456", "B", "小刚");
        Circle.post(backend.store, girl, 1, "周末看电影", "440100", "广州市");
        Circle.post(backend.store, boy, 1, "男士动态", "440100", "广州市");
        Circle.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircleTab(main);
        idleUntil(() -> feed(circle).contains("周末看电影") && pagingStopped(circle, 2));
        // This post is stored after the first load, so it can only appear after a refresh.
        Circle.post(backend.store, girl, 1, "一起吃饭", "440100", "广州市");
        // A slow network: requests wait until the test lets them go.
        List<Runnable> held = new ArrayList<>();
        // Every io task is queued in held instead of run, so each network request waits until the
        // test runs its entry.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            Circle.pullToRefresh(circle.getView().findViewById(R.id.rv_circle_list));
            idleUntil(() -> held.size() == 1);
            // Running the refresh request shows the new post. The feed then asks for page 2, which
            // is held again.
            held.remove(0).run();
            idleUntil(() -> feed(circle).contains("一起吃饭") && held.size() == 1);   // page 2 is asked
            // Clearing the log makes the count below cover only requests made after the filter
            // change.
            backend.requests.clear();
            Circle.click(circle.getView(), "女士");
            Circle.click(Circle.latestDialog(), "男士");
            // The filter change queues its own page-1 request behind the still held page 2.
            idleUntil(() -> held.size() == 2);
            // The stale page 2 is answered first, then the filtered page 1, the order a slow
            // network could give.
            held.remove(0).run();
            held.remove(0).run();
        } finally {
            // The reset sits in finally so a failed wait cannot leave later tests with the holding
            // scheduler.
            RxJavaPlugins.reset();
        }
        // The gender=B page 1 must be asked exactly once. The log is the failure message, to show
        // any duplicates.
        assertEquals(backend.requests.toString(), 1, backend.requests.stream().filter(r -> r.contains("gender=B") && r.contains("start=1")).count());
        idleUntil(() -> feed(circle).contains("男士动态"));
        assertEquals(1, Collections.frequency(feed(circle), "男士动态"));
        // The stale page 2 of women's posts must not leak into the men's list, and the man's post
        // shows once.
        assertFalse(feed(circle).contains("一起吃饭"));
    }

    @Test
    public void feedPagesRefreshesAndClosesTheTipBar() {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        // Adding i spaces the posts out, so "动态21" is newest. 21 posts need more than one page.
        for (int i = 1; i <= 21; i++) Circle.post(backend.store, girl, 1, "动态" + i, "440100", "广州市").createdAt += i;
        Circle.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircleTab(main);
        idleUntil(() -> feed(circle).contains("动态1"));
        assertEquals(21, feed(circle).stream().filter(t -> t.startsWith("动态")).count());
        // Page 3 is asked and the end of the data is shown as the "没有更多数据" toast.
        idleUntil(() -> pagingStopped(circle, 3) && toastShown("没有更多数据"));

        // Adding 100 makes this post newer than all 21.
        Circle.post(backend.store, girl, 1, "新动态", "440100", "广州市").createdAt += 100;
        Circle.pullToRefresh(circle.getView().findViewById(R.id.rv_circle_list));
        idleUntil(() -> feed(circle).contains("新动态"));
        // The first post-like row is the new one, so the refresh reloaded the feed from the top.
        assertEquals("新动态", feed(circle).stream().filter(t -> t.contains("动态")).findFirst().get());

        assertTrue(texts(circle.getView()).contains("发布约会广播，让更多人看到你"));
        Circle.click(circle.getView(), "关闭");
        assertEquals(View.GONE, circle.getView().findViewById(R.id.rl_circle_publish_tip_container).getVisibility());
    }

    @Test
    public void manCommentsOnAPost() {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.Release post = Circle.post(backend.store, girl, 1, "周末看电影", "440100", "广州市");
        Circle.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircleTab(main);
        idleUntil(() -> feed(circle).contains("周末看电影"));
        // The comment icon opens a bottom edit dialog; its text and confirm button are reached
        // through the latest dialog.
        row(circle, "周末看电影").findViewById(R.id.iv_circle_comment).performClick();
        ((EditText) Circle.latestDialog().findViewById(R.id.et_bottom_edit)).setText("我也想去");
        Circle.latestDialog().findViewById(R.id.iv_bottom_edit_confirm).performClick();
        // A comment shows in the row as the commenter's nick, a colon and the text.
        idleUntil(() -> feed(circle).contains("小明: 我也想去"));
        assertEquals("我也想去", post.comments.get(0).context);
    }

    @Test
    public void emptyAndSameSexCommentsAreRefused() {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.User boy = backend.store.addUser("13900000002", "123456", "B", "小刚");
        Circle.post(backend.store, girl, 1, "周末看电影", "440100", "广州市");
        Store.Release boys = Circle.post(backend.store, boy, 1, "男士动态", "440100", "广州市");
        Circle.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircleTab(main);
        idleUntil(() -> feed(circle).contains("周末看电影"));
        row(circle, "周末看电影").findViewById(R.id.iv_circle_comment).performClick();
        // Confirming an empty comment is refused with a toast on the screen.
        Circle.latestDialog().findViewById(R.id.iv_bottom_edit_confirm).performClick();
        assertEquals("评论不能为空", latestToast());

        Circle.click(circle.getView(), "女士");
        Circle.click(Circle.latestDialog(), "男士");
        idleUntil(() -> feed(circle).contains("男士动态"));
        row(circle, "男士动态").findViewById(R.id.iv_circle_comment).performClick();
        // The comment icon on another man's post is refused at once with a toast, and nothing is
        // stored.
        assertEquals("您无法评论同性用户", latestToast());
        assertTrue(boys.comments.isEmpty());
    }

    /** The sign-up sheet: the photo dialog, 相册 in the source sheet, the photo the picker gives back. */
    private void signUpWithPhoto(MainActivity main, CircleFragment circle, String post) throws Exception {
        // The sign-up button opens a sheet; "选择照片" opens the source sheet, and "从相册选择" starts the
        // picker. answerPhotoPicker feeds the photo back to MainActivity.
        row(circle, post).findViewById(R.id.tv_enroll).performClick();
        Circle.click(Circle.latestDialog(), "选择照片");
        Circle.click(Circle.latestDialog(), "从相册选择");
        Intent picker = nextStartedActivity();
        answerPhotoPicker(main, picker);
    }

    @Test
    public void manSignsUpWithAPhoto() throws Exception {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.Release post = Circle.post(backend.store, girl, 2, "周末看电影", "440100", "广州市");
        Store.User me = Circle.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircleTab(main);
        idleUntil(() -> feed(circle).contains("周末看电影"));
        // Only typeId 2 posts show the "我要报名" sign-up entry in their row.
        assertTrue(texts(row(circle, "周末看电影")).contains("我要报名"));
        signUpWithPhoto(main, circle, "周末看电影");
        idleUntil(() -> texts(Circle.latestDialog()).contains("报名成功"));
        // The stored sign-up photo is the uploaded image's path in the store, which contains
        // "files/image-".
        assertTrue(post.signUps.get(me.id).contains("files/image-"));
    }

    @Test
    public void signUpRefusedForSameSexAndTwice() throws Exception {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.User boy = backend.store.addUser("13900000002", "123456", "B", "小刚");
        Store.Release post = Circle.post(backend.store, girl, 2, "周末看电影", "440100", "广州市");
        Circle.post(backend.store, boy, 2, "男士约会", "440100", "广州市");
        Store.User me = Circle.login(backend.store, "13800000001", "B", "小明");
        // A sign-up already stored for this user makes the second attempt fail. The "您已报名" toast
        // only comes after the photo is picked.
        post.signUps.put(me.id, "photo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircleTab(main);
        idleUntil(() -> feed(circle).contains("周末看电影"));
        signUpWithPhoto(main, circle, "周末看电影");
        idleUntil(() -> toastShown("您已报名"));

        Circle.click(circle.getView(), "女士");
        Circle.click(Circle.latestDialog(), "男士");
        idleUntil(() -> feed(circle).contains("男士约会"));
        row(circle, "男士约会").findViewById(R.id.tv_enroll).performClick();
        // Signing up to a man's post is refused at once, before any photo sheet opens.
        assertEquals("只有女士才能报名", latestToast());
    }
}
