/*
 * Checks InfoDetailActivity, the profile page a logged-in man opens for a woman through the id
 * extra. The @Before setup stores her with contact details, an introduction and one photo. Tests
 * open the page directly or from the hot list in MainActivity, wait for her nickname, then act.
 * Contact fields show a filled marker until unlocked; unlocking either reveals them or, with no
 * free unlocks left, leads to an unpaid order, and paid photos likewise create an order. The
 * follow result is passed back to MainActivity to check that the list updates, and an unknown id
 * ends in the server's message as a toast.
 */
package com.alralix.pro.alralix.main;

import android.content.Intent;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.AccusationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;
import com.alralix.pro.alralix.mvp.ui.fragment.HotFragment;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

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

/** A man views a woman's profile: follow, unlock contacts, tags, blacklist and report, pay for photos. */
public class InfoDetailTest extends AppTest {
    /**
     * The logged-in viewer; his collections, unlocked map and blacklist are read back after each
     * action.
     */
    private Store.User me;
    private Store.User girl;

    @Before
    public void users() {
        me = Session.login(backend.store, "13800000001", "B", "小明");
        girl = backend.store.addUser("13900000001", "x", "G", "小红");
        girl.wechat = "wx_xiaohong";
        girl.qq = "10001";
        girl.introduce = "喜欢旅行";
        backend.store.addPhoto(girl, "http://127.0.0.1/p1.jpg", 0, 0);
    }

    /**
     * Opens her profile by id and waits for the asynchronous load to show her nickname.
     */
    private InfoDetailActivity open() {
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class,
                new Intent().putExtra("id", girl.id)).setup().get();
        idleUntil(() -> visibleTexts(detail).contains("小红"));
        return detail;
    }

    /**
     * Reads a TextView's current text; used for the contact fields, which change when unlocked.
     */
    private static String text(InfoDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void followFromTheListIsShownBackInTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first page of the user tab's adapter is the hot list.
        HotFragment hot = (HotFragment) main.userFragment.adapter.getItem(0);
        // The hot list is expected to hold exactly one item, her.
        idleUntil(() -> hot.adapter.getItemCount() == 1);
        android.support.v7.widget.RecyclerView list = ((SuperRecyclerView) hot.getView().findViewById(R.id.srv_fragment_main)).getRecyclerView();
        // A row view exists only once RecyclerView has laid it out, so the wait continues until
        // the holder at position 0 appears.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = nextStartedActivity();
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, opened).setup().get();
        idleUntil(() -> visibleTexts(detail).contains("小红"));
        assertTrue(visibleTexts(detail).contains("喜欢旅行"));
        // Before unlocking, the wechat field shows a filled marker rather than the value.
        assertEquals("已填写", text(detail, R.id.tv_detail_wechat));
        int dialogs = ShadowDialog.getShownDialogs().size();
        detail.findViewById(R.id.tv_detail_follow).performClick();
        idleUntil(() -> ShadowDialog.getShownDialogs().size() > dialogs);   // the follow tip
        assertTrue(me.collections.contains(girl.id));
        detail.finish();
        // Passes the detail page's result code and intent back to MainActivity under the intent it
        // started; the hot list must then reload and show one collection on her item.
        shadowOf(main).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idleUntil(() -> hot.adapter.getItemCount() == 1 && hot.adapter.getItem(0).getCollectionCount() == 1);
    }

    @Test
    public void unlockingShowsWechatAndQq() {
        InfoDetailActivity detail = open();
        detail.findViewById(R.id.tv_detail_wechat).performClick();
        // Unlocking reveals both contact fields and records her id among the viewer's unlocks.
        idleUntil(() -> text(detail, R.id.tv_detail_wechat).equals("wx_xiaohong"));
        assertEquals("10001", text(detail, R.id.tv_detail_qq));
        assertTrue(me.unlocked.containsKey(girl.id));
    }

    @Test
    public void unlocksUsedUpOfferPayingThatStaysUnpaid() {
        // With no free unlocks left, pressing the field opens a pay dialog instead of revealing
        // the value.
        backend.store.unvipUnlockCount = 0;
        InfoDetailActivity detail = open();
        detail.findViewById(R.id.tv_detail_wechat).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("支付10.00元查看"));
        // The price option opens the pay tool dialog; the chosen tool then starts
        // PayWebViewActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_dialog_money).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_tool_alipay).performClick();
        Intent pay = nextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, backend.store.orders.size());
        Store.Order order = backend.store.orders.values().iterator().next();
        // Exactly one order, with typeId "4" and her id as personId, stays unpaid, and the field
        // stays masked.
        assertEquals("4", order.params.get("typeId"));
        assertEquals(String.valueOf(girl.id), order.params.get("personId"));
        assertFalse(order.paid);
        assertEquals("已填写", text(detail, R.id.tv_detail_wechat));
    }

    @Test
    public void photosBehindPaymentGoThroughWechatOrder() {
        girl.publicEd = 2;
        girl.browseMoney = 20;
        InfoDetailActivity detail = open();
        assertTrue(visibleTexts(detail).contains("付费20元查看相册"));
        detail.findViewById(R.id.tv_detail_pay_for_photos).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_dialog_money).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_tool_wechat).performClick();
        // The wechat tool starts no page here, so the test waits for the order to appear in the
        // store instead.
        idleUntil(() -> backend.store.orders.size() == 1);
        Store.Order order = backend.store.orders.values().iterator().next();
        assertEquals("wechat", order.params.get("istype"));
        // The order records the pay tool in istype and the payer's id in userId.
        assertEquals(String.valueOf(me.id), order.params.get("userId"));
        assertFalse(order.paid);
    }

    @Test
    public void evaluationTagsAreShownReadOnly() {
        Store.User other = backend.store.addUser("13800000009", "x", "B", "别人");
        Store.Evaluation e = new Store.Evaluation();
        e.raterId = other.id;
        e.targetId = girl.id;
        // Takes the first tag with typeId 6; the assertion below expects its title, "漂亮", in the
        // dialog.
        e.tagId = backend.store.tags.stream().filter(t -> t.typeId == 6).findFirst().get().id;
        backend.store.evaluations.add(e);
        InfoDetailActivity detail = open();
        detail.findViewById(R.id.tv_detail_evaluate).performClick();
        // Evaluating is refused with a toast, but the dialog still lists the tags she has been
        // given.
        idleUntil(() -> toastShown("请在约会完后再评价"));
        List<String> shown = texts(ShadowDialog.getLatestDialog());
        assertTrue(shown.toString(), shown.contains("漂亮"));
    }

    @Test
    public void blacklistAndReportFromTheMoreMenu() {
        InfoDetailActivity detail = open();
        detail.findViewById(R.id.iv_detail_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item_black_list).performClick();
        // Blacklisting reports success with a toast and adds her to the viewer's blacklist.
        idleUntil(() -> toastShown("提交成功"));
        assertTrue(me.blacklist.contains(girl.id));
        detail.findViewById(R.id.iv_detail_more).performClick();
        // Reopened after blacklisting, the menu offers the undo option instead.
        assertTrue(texts(ShadowDialog.getLatestDialog()).toString(), texts(ShadowDialog.getLatestDialog()).contains("取消拉黑"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item_accusation).performClick();
        Intent report = nextStartedActivity();
        assertEquals(AccusationActivity.class.getName(), report.getComponent().getClassName());
        // The report page receives her id as targetId.
        assertEquals(girl.id, report.getIntExtra("targetId", 0));
    }

    @Test
    public void unknownUserShowsTheServersMessage() {
        // Id 99999 matches no stored user, so the server's error message appears as a toast.
        Robolectric.buildActivity(InfoDetailActivity.class, new Intent().putExtra("id", 99999)).setup();
        idleUntil(() -> toastShown("用户不存在"));
    }
}
