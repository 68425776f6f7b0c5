/*
 * Tests ShowPhotoActivity as a man reaches it from a woman's profile grid, or directly with extras
 * as a chat message opens it. Pages are told apart by their "n/total" label, because ViewPager
 * child order does not follow position. The tests check paging, the result list handed back on
 * leaving, paid-photo ordering and the two ways a burn-after-reading photo gets destroyed.
 */
package com.alralix.pro.alralix.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;
import com.alralix.pro.alralix.mvp.ui.activity.ShowPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo viewer, opened from a woman's profile: paging, red-package photos, burn after reading. */
public class ShowPhotoTest extends AppTest {
    private Store.User me;
    private Store.User girl;

    @Before
    public void users() {
        me = Session.login(backend.store, "13800000001", "B", "小明");
        girl = backend.store.addUser("13900000001", "x", "G", "小红");
    }

    /** Opens her profile and taps the photo at the position; returns the viewer. */
    private ShowPhotoActivity openPhoto(int position) {
        // The profile is opened by her store id, and the wait on her nickname makes sure the
        // profile has loaded before the grid is used.
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class,
                new Intent().putExtra("id", girl.id)).setup().get();
        idleUntil(() -> visibleTexts(detail).contains("小红"));
        GridView grid = detail.findViewById(R.id.gv_detail_photos);
        // The grid's adapter supplies the item view, so the click works without the grid having
        // laid out its children.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Intent viewer = nextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is built from the intent the profile started, so it receives the photo list
        // and the start position chosen there.
        return Robolectric.buildActivity(ShowPhotoActivity.class, viewer).setup().get();
    }

    private static View page(ShowPhotoActivity viewer) {
        ViewPager pager = viewer.findViewById(R.id.vp_show_photos_pager);
        // Returns null while the pager has no children yet; callers that poll check for null
        // before reading texts.
        return pager.getChildAt(0) == null ? null : findPage(pager, pager.getCurrentItem());
    }

    private static View findPage(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A page's label is its 1-based position over the adapter count. For example, current
            // item 1 of 3 photos matches the child showing "2/3".
            if (texts(child).contains((position + 1) + "/" + pager.getAdapter().getCount())) return child;
        }
        return null;
    }

    @Test
    public void swipingShowsThePageNumberAndBackReturnsThePhotos() {
        backend.store.addPhoto(girl, "http://127.0.0.1/p1.jpg", 0, 0);
        backend.store.addPhoto(girl, "http://127.0.0.1/p2.jpg", 0, 0);
        backend.store.addPhoto(girl, "http://127.0.0.1/p3.jpg", 0, 0);
        // Tapping grid position 1 must open the viewer at the second photo, hence "2/3".
        ShowPhotoActivity viewer = openPhoto(1);
        assertTrue(visibleTexts(viewer).contains("小红"));
        assertTrue(texts(page(viewer)).contains("2/3"));
        ((ViewPager) viewer.findViewById(R.id.vp_show_photos_pager)).setCurrentItem(2);
        idleUntil(() -> page(viewer) != null && texts(page(viewer)).contains("3/3"));
        viewer.findViewById(R.id.iv_back).performClick();
        // Back returns RESULT_OK with all three photos in "photoList", so the profile can refresh
        // from it.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertEquals(3, ((List<?>) shadowOf(viewer).getResultIntent().getSerializableExtra("photoList")).size());
    }

    @Test
    public void redPackagePhotoOpensThePayPageAndStaysLocked() {
        // The last argument is the price shown in the lock text as 5.0.
        Store.Photo photo = backend.store.addPhoto(girl, "http://127.0.0.1/red.jpg", 1, 5);
        ShowPhotoActivity viewer = openPhoto(0);
        View current = page(viewer);
        assertTrue(texts(current).toString(), texts(current).contains("红包照片，支付5.0元查看"));
        // The confirm button sits inside the page itself. It leads to a payment-tool dialog, whose
        // Alipay choice creates an order and starts PayWebViewActivity.
        current.findViewById(R.id.id_btn_common_dialog_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_tool_alipay).performClick();
        Intent pay = nextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), pay.getComponent().getClassName());
        // Only one order exists in the store at this point, so the first value is the one just
        // placed.
        Store.Order order = backend.store.orders.values().iterator().next();
        assertEquals("2", order.params.get("typeId"));
        assertEquals(String.valueOf(photo.id), order.params.get("imgId"));
        assertFalse(order.paid);
        // The order stays unpaid, so the pay cover on the page stays visible.
        assertEquals(View.VISIBLE, current.findViewById(R.id.v_photo_pay_container).getVisibility());
    }

    @Test
    public void burnAfterReadingCountsDownThenIsGoneForMe() {
        Store.Photo photo = backend.store.addPhoto(girl, "http://127.0.0.1/burn.jpg", 2, 0);
        ShowPhotoActivity viewer = openPhoto(0);
        View current = page(viewer);
        assertTrue(texts(current).contains("阅后即焚照片，松开后焚毁"));
        // A long press starts the countdown. The toast and the changed text show it running, and
        // the store then records the photo as destroyed for this viewer only.
        current.findViewById(R.id.iv_type_img).performLongClick();
        idleUntil(() -> toastShown("还剩：2秒"));
        idleUntil(() -> texts(current).contains("阅后即焚照片，会员可查看更久"));
        idleUntil(() -> photo.destroyedFor.contains(me.id));
        // finish() puts the result list in place, and the returned photo's type must have changed
        // to 4.
        viewer.finish();
        Photo returned = (Photo) ((List<?>) shadowOf(viewer).getResultIntent().getSerializableExtra("photoList")).get(0);
        assertEquals(4, returned.getImgType());
    }

    @Test
    public void photoFromAMessageIsDestroyedWhenReleasedEarly() {
        Store.Photo photo = backend.store.addPhoto(girl, "http://127.0.0.1/msg.jpg", 2, 0);
        Photo sent = new Photo();
        sent.setId(photo.id);
        sent.setImgType(2);
        sent.setImgAddress(photo.imgAddress);
        java.util.ArrayList<Photo> list = new java.util.ArrayList<>();
        list.add(sent);
        // No profile is involved here: the photo list, the message id and the title come as
        // extras, the way a chat message opens the viewer.
        ShowPhotoActivity viewer = Robolectric.buildActivity(ShowPhotoActivity.class, new Intent()
                .putExtra("photoList", list).putExtra("messageId", photo.id).putExtra("title", "小红")).setup().get();
        View image = page(viewer).findViewById(R.id.iv_type_img);
        image.performLongClick();
        // An ACTION_UP right after the long press releases the photo before the countdown ends.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idleUntil(() -> toastShown("已銷毀"));
        // Opened from a message, the photo's destroyed flag is set as a whole, not per viewer as
        // in the profile case.
        assertTrue(photo.destroyed);
        assertTrue(texts(page(viewer)).contains("已销毁"));
    }
}
