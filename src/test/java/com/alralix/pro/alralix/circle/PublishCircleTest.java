/*
 * Covers PublishCircleActivity, which collects text, photos, a city, a date and a duration and
 * submits a post to the backend store. The fill helper walks the form's pickers in the order a
 * user would, and each test then presses the publish button. A VIP user publishes at once, and the
 * result passed back to MainActivity reloads the circle feed. A user without VIP gets a pay
 * dialog, and the post is created only after the order is paid and RESULT_OK comes back from the
 * pay page. Empty content and a missing city are refused before anything reaches the store.
 */
package com.alralix.pro.alralix.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PublishCircleActivity;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a circle post (PublishCircleActivity): photos, city, date, duration; the pay page when the user may not publish free. */
public class PublishCircleTest extends AppTest {

    /** Fills the form as a user does: text, city (the first one the picker offers), today, the first duration. */
    private static void fill(PublishCircleActivity publish, String text) {
        ((EditText) publish.findViewById(R.id.et_publish_circle_content)).setText(text);
        // Confirming the city picker without moving it keeps the first offered city, which the
        // first test later expects on the stored post.
        publish.findViewById(R.id.tv_publish_circle_date_city).performClick();
        Circle.click(Circle.latestDialog(), "确定");
        // The date dialog is accepted with its positive button, keeping the date it opened with.
        publish.findViewById(R.id.tv_publish_circle_date_date).performClick();
        ((AlertDialog) Circle.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        publish.findViewById(R.id.tv_publish_circle_date_time).performClick();
        // The duration dialog fills its options after a load, so the wait blocks until its title
        // shows; the tests add one tag with addTag(11, "一天") and expect that text in the duration
        // field afterwards.
        idleUntil(() -> texts(Circle.latestDialog()).contains("约会时间"));
        Circle.click(Circle.latestDialog(), "确定");
    }

    @Test
    public void vipManPublishesADateWithAPhotoAndTheFeedShowsIt() throws Exception {
        backend.store.addTag(11, "一天");
        Store.User me = Circle.login(backend.store, "13800000001", "B", "小明");
        // Setting vip to 1 lets this user publish without the pay step the second test goes
        // through.
        me.vip = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(1);
        // Tab index 1 is the circle tab, and its fragment is reached through the activity's
        // circleFragment field.
        CircleFragment circle = main.circleFragment;
        idleUntil(() -> circle.getView().findViewById(R.id.tv_no_data).isShown());
        Circle.click(circle.getView(), "女士");
        Circle.click(Circle.latestDialog(), "全部");   // his own post is a man's: the feed opens on women's posts
        // Runs the filter change queued on the main looper before the publish button is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        circle.getView().findViewById(R.id.iv_circle_publish).performClick();
        // The sheet's choice yields the started intent, which is then used to build the publish
        // screen the way the system would.
        Circle.click(Circle.latestDialog(), "发布约会");
        Intent start = nextStartedActivity();
        PublishCircleActivity publish = Robolectric.buildActivity(PublishCircleActivity.class, start).setup().get();
        assertTrue(texts(publish.findViewById(android.R.id.content)).contains("发布约会"));

        GridView photos = publish.findViewById(R.id.gv_publish_circle_photo_list);
        // Clicking position 0 of the photo grid opens the photo picker.
        photos.performItemClick(null, 0, 0);
        Intent picker = nextStartedActivity();
        answerPhotoPicker(publish, picker);
        // One picked photo leaves the grid with two items, while the stored post below holds one
        // image.
        idleUntil(() -> photos.getAdapter().getCount() == 2);
        fill(publish, "周末一起看电影");
        assertEquals("一天", ((android.widget.TextView) publish.findViewById(R.id.tv_publish_circle_date_time)).getText().toString());

        publish.findViewById(R.id.tv_publish_circle).performClick();
        // A successful publish finishes the screen; polling waits for the asynchronous submit to
        // complete.
        idleUntil(publish::isFinishing);
        assertEquals("发布成功", latestToast());
        Store.Release post = backend.store.releases.get(0);
        // The choice made in the sheet is stored as typeId 2, and the city is the first one the
        // picker offered.
        assertEquals(2, post.typeId);
        assertEquals("北京市", post.cityName);
        assertEquals(1, post.images.size());

        // Hands the publish screen's result code back to MainActivity under the intent it started,
        // which makes the circle feed reload and show the new post.
        shadowOf(main).receiveResult(start, shadowOf(publish).getResultCode(), null);
        idleUntil(() -> texts(Circle.laidOut(circle.getView().findViewById(R.id.rv_circle_list))).contains("周末一起看电影"));
    }

    @Test
    public void manWithoutVipPublishesOnlyAfterPaying() {
        backend.store.addTag(11, "一天");
        Circle.login(backend.store, "13800000001", "B", "小明");
        // publishType 1 is passed directly instead of through the sheet; without VIP, pressing
        // publish ends in a pay dialog.
        PublishCircleActivity publish = Robolectric.buildActivity(PublishCircleActivity.class,
                new Intent().putExtra("publishType", 1)).setup().get();
        fill(publish, "周末一起看电影");
        publish.findViewById(R.id.tv_publish_circle).performClick();
        idleUntil(() -> texts(Circle.latestDialog()).contains("支付10.00元发布"));
        // The refusal is a toast plus a dialog offering both a paid option and a plain-post
        // option.
        assertEquals("发布约会需先支付费用", latestToast());
        assertTrue(texts(Circle.latestDialog()).contains("发布普通约会"));
        Circle.click(Circle.latestDialog(), "支付10.00元发布");
        Circle.click(Circle.latestDialog(), "支付宝支付");
        // Paying through the chosen tool opens PayWebViewActivity with a payInfo extra whose order
        // id is a key in the store's orders.
        Intent pay = nextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), pay.getComponent().getClassName());
        String orderId = ((ServicePayInfoResponse.Data) pay.getSerializableExtra("payInfo")).getOrderid();
        // The order is stored with typeId "6" among its params.
        assertEquals("6", backend.store.orders.get(orderId).params.get("typeId"));

        // A cancelled payment leaves the screen open and stores nothing.
        shadowOf(publish).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertFalse(publish.isFinishing());
        assertTrue(backend.store.releases.isEmpty());

        // Once the order is marked paid, RESULT_OK from the pay page makes the screen submit the
        // form it kept and then finish.
        backend.store.markPaid(orderId);
        shadowOf(publish).receiveResult(pay, Activity.RESULT_OK, null);
        idleUntil(publish::isFinishing);
        assertEquals("周末一起看电影", backend.store.releases.get(0).context);
    }

    @Test
    public void missingContentOrCityIsRefused() {
        Circle.login(backend.store, "13800000001", "B", "小明");
        PublishCircleActivity publish = Robolectric.buildActivity(PublishCircleActivity.class,
                new Intent().putExtra("publishType", 1)).setup().get();
        ((EditText) publish.findViewById(R.id.et_publish_circle_content)).setText("  ");
        // Content of only spaces counts as empty, so the first press is refused with the content
        // message.
        publish.findViewById(R.id.tv_publish_circle).performClick();
        assertEquals("请输入约会内容", latestToast());
        ((EditText) publish.findViewById(R.id.et_publish_circle_content)).setText("周末一起看电影");
        // With content filled in, the missing city is the next check, which shows that content is
        // checked before city.
        publish.findViewById(R.id.tv_publish_circle).performClick();
        assertEquals("请选择约会城市", latestToast());
        // Neither refused press stores a post; the toasts are read at once, without polling.
        assertTrue(backend.store.releases.isEmpty());
    }
}
