package com.alralix.pro.alralix.circle;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The party-circle tab of the main screen: the feed with its filters and paging, comments, sign-ups. */
public class CircleFeedTest extends AppTest {

    /** MainActivity switched to its 派对圈 tab, the first page shown. */
    private CircleFragment openCircleTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(1);
        idleUntil(() -> main.circleFragment.isVisible());
        return main.circleFragment;
    }

    private static List<String> feed(CircleFragment circle) {
        RecyclerView list = ((com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView) circle.getView().findViewById(R.id.rv_circle_list)).getRecyclerView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return Circle.texts(list);
    }

    @Test
    public void feedShowsPostsByFilters() {
        Store.User girl = backend.store.addUser("13900000001", "123456", "G", "小红");
        Store.User boy = backend.store.addUser("13900000002", "123456", "B", "小刚");
        Circle.post(backend.store, girl, 1, "周末看电影", "440100", "广州市").createdAt -= 60000;
        Circle.post(backend.store, girl, 1, "一起吃饭", "110100", "北京市");
        Circle.post(backend.store, boy, 1, "男士动态", "440100", "广州市");
        Circle.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircleTab(main);
        idleUntil(() -> feed(circle).contains("周末看电影"));
        List<String> texts = feed(circle);
        assertTrue(texts.indexOf("一起吃饭") < texts.indexOf("周末看电影"));
        assertFalse(texts.contains("男士动态"));

        Circle.click(circle.getView(), "全部时间");
        Circle.click(Circle.latestDialog(), "最早发布");
        idleUntil(() -> feed(circle).indexOf("周末看电影") < feed(circle).indexOf("一起吃饭"));

        Circle.click(circle.getView(), "全部地区");
        Circle.click(Circle.latestDialog(), "确定");
        idleUntil(() -> !feed(circle).contains("周末看电影"));
        assertTrue(feed(circle).contains("一起吃饭"));

        Circle.click(circle.getView(), "女士");
        Circle.click(Circle.latestDialog(), "男士");
        idleUntil(() -> circle.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        Circle.click(circle.getView(), "北京市");
        Circle.click(Circle.latestDialog(), "全部地区");
        idleUntil(() -> feed(circle).contains("男士动态"));
    }
}
