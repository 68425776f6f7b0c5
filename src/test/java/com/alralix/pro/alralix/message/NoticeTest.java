/*
 * Checks the notice screens against notices placed in the backend store. SystemMessageActivity
 * lists notice types 1, 2 and 3, chosen by its systemMessageType extra. It also covers the empty
 * state with reload on tap, the earnest and evaluation screens that list a fixed type, and
 * accepting a photo-view request. All of these screens share the same list and title view ids, so
 * one set of helpers forces a layout on the RecyclerView and reads its rows and title.
 */
package com.alralix.pro.alralix.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestMessageActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationMessageActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SeeRequestActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The notice lists (system / order / evaluation notices) and the photo-view requests. */
public class NoticeTest extends AppTest {

    /**
     * The EXACTLY specs give the RecyclerView a real 1000 by 2000 size, so layout creates child
     * views for the rows that fit. Each call lays the list out again, so the rows reflect the
     * adapter's latest data.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_see_request_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    /**
     * A fresh layout runs before the texts of the child at the given index are read, so a missing
     * row fails with a null child.
     */
    private static List<String> row(Activity activity, int index) {
        return texts(list(activity).getChildAt(index));
    }

    private static String title(Activity activity) {
        return ((android.widget.TextView) activity.findViewById(R.id.tv_see_request_title)).getText().toString();
    }

    @Test
    public void noticeListsShowTheirType() {
        Store.User me = signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        // One notice per type is added, so each screen below expects exactly one row.
        backend.store.addNotice(me.id, 1, "系统通知", "欢迎来到派对");
        backend.store.addNotice(me.id, 2, "约会定金", "你已支付定金");
        backend.store.addNotice(me.id, 3, "评价通知", "小红 评价了你：守时");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class).putExtra("systemMessageType", 1);
        Activity system = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        idleUntil(() -> list(system).getChildCount() == 1);
        assertEquals("系统消息", title(system));
        // Only the first two texts of the row are compared. Any further texts in the row are left
        // unchecked.
        assertEquals(Arrays.asList("系统通知", "欢迎来到派对"), row(system, 0).subList(0, 2));

        // The same Intent is reused, and its extra is overwritten just before each screen is built
        // from it.
        intent.putExtra("systemMessageType", 2);
        Activity orders = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        idleUntil(() -> list(orders).getChildCount() == 1);
        assertEquals("订单消息", title(orders));
        assertEquals(Arrays.asList("约会定金", "你已支付定金"), row(orders, 0).subList(0, 2));

        intent.putExtra("systemMessageType", 3);
        Activity evaluations = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        idleUntil(() -> list(evaluations).getChildCount() == 1);
        assertEquals("评价消息", title(evaluations));
        assertEquals(Arrays.asList("评价通知", "小红 评价了你：守时"), row(evaluations, 0).subList(0, 2));
    }

    @Test
    public void emptyNoticeListShowsNoDataAndItsTapLoadsAgain() {
        Store.User me = signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class).putExtra("systemMessageType", 1);
        Activity system = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        View noData = system.findViewById(R.id.tv_no_data);
        // With no notices, the no-data view shows and the list is hidden.
        idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, system.findViewById(R.id.rv_see_request_list).getVisibility());

        // The notice is added only after the empty state appears, so it can be found only through
        // a new load triggered by the tap on the no-data view.
        backend.store.addNotice(me.id, 1, "系统通知", "欢迎来到派对");
        noData.performClick();
        idleUntil(() -> list(system).getChildCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void earnestAndEvaluationMessageScreensListTheirNotices() {
        Store.User me = signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        backend.store.addNotice(me.id, 2, "约会定金", "你已支付定金");
        backend.store.addNotice(me.id, 3, "评价通知", "小红 评价了你：守时");

        // These screens take no extra, so the notice type they list is fixed by each screen.
        Activity earnest = Robolectric.buildActivity(EarnestMessageActivity.class).setup().get();
        idleUntil(() -> list(earnest).getChildCount() == 1);
        assertEquals("订单消息", title(earnest));
        assertEquals(Arrays.asList("约会定金", "你已支付定金"), row(earnest, 0).subList(0, 2));

        Activity evaluation = Robolectric.buildActivity(EvaluationMessageActivity.class).setup().get();
        idleUntil(() -> list(evaluation).getChildCount() == 1);
        assertEquals("评价消息", title(evaluation));
        assertEquals(Arrays.asList("评价通知", "小红 评价了你：守时"), row(evaluation, 0).subList(0, 2));
    }

    @Test
    public void womanAcceptsAPhotoViewRequest() {
        Store.User me = signIn(backend.store.addUser("13800000002", "123456", "G", "小红"));
        Store.User him = backend.store.addUser("13800000001", "123456", "B", "小明");
        // The request is built by hand and kept in a variable, so agreed can be read from the same
        // object after the accept.
        Store.PhotoRequest request = new Store.PhotoRequest();
        request.id = backend.store.nextId();
        request.userId = him.id;
        request.personId = me.id;
        request.url = "http://127.0.0.1/body.jpg";
        backend.store.photoRequests.add(request);

        Activity requests = Robolectric.buildActivity(SeeRequestActivity.class).setup().get();
        idleUntil(() -> list(requests).getChildCount() == 1);
        List<String> row = row(requests, 0);
        // row.toString() serves as the failure message, so a missing label shows the row's actual
        // texts.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("查看资料请求", "小明 请求查看你的资料", "同意", "拒绝")));

        list(requests).getChildAt(0).findViewById(R.id.tv_item_see_request_accept).performClick();
        idleUntil(() -> toastShown("提交成功"));
        idleUntil(() -> row(requests, 0).contains("已同意"));
        // List.contains compares whole strings, so the agreed label does not count as the accept
        // label here.
        assertTrue(!row(requests, 0).contains("同意"));
        // agreed is read from the object added to photoRequests, so the accept must update that
        // stored object rather than replace it.
        assertEquals(1, request.agreed);
    }
}
