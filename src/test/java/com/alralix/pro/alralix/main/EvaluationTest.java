/*
 * Checks EvaluationActivity, the profile page opened with an infoId extra, from a logged-in
 * woman's view. The @Before setup logs her in, creates a man with an introduction and adds one
 * rating of him by another user, so every test starts with one tag to show. Each test opens the
 * page and waits for the nickname to appear. It then presses follow, evaluate, chat, the more menu
 * or the pay-for-photos button and checks the store, the dialogs and the next started activity.
 */
package com.alralix.pro.alralix.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.AuthActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;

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

/** A woman views a man's profile with the tags others gave him; her own profile shows her tags. */
public class EvaluationTest extends AppTest {
    /**
     * The logged-in user; her collections and blacklist are read back after each action.
     */
    private Store.User me;
    /**
     * The profile being viewed in most tests; its fields are set before the page opens.
     */
    private Store.User man;

    @Before
    public void users() {
        me = Session.login(backend.store, "13800000002", "G", "小红");
        man = backend.store.addUser("13900000001", "x", "B", "阿强");
        man.introduce = "周末有空";
        rate(backend.store.addUser("13900000002", "x", "G", "别人"), man, "高富帅");
    }

    private void rate(Store.User rater, Store.User target, String title) {
        Store.Evaluation e = new Store.Evaluation();
        e.raterId = rater.id;
        e.targetId = target.id;
        // Looks the tag up by title among the store's tags; get() throws NoSuchElementException,
        // failing the test, if no tag has that title.
        e.tagId = backend.store.tags.stream().filter(t -> t.title.equals(title)).findFirst().get().id;
        backend.store.evaluations.add(e);
    }

    private EvaluationActivity open(Store.User who, String nick) {
        EvaluationActivity page = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("infoId", who.id)).setup().get();
        // The page fills after a load, so a test reads it only once the nickname is visible.
        idleUntil(() -> visibleTexts(page).contains(nick));
        return page;
    }

    @Test
    public void showsHisTagsAndFollowIsReported() {
        EvaluationActivity page = open(man, "阿强");
        List<String> shown = visibleTexts(page);
        // A tag shows as title, space, count; a single rating gives "高富帅 1".
        assertTrue(shown.toString(), shown.contains("周末有空") && shown.contains("高富帅 1"));
        // Counting the shown dialogs first lets the wait below detect the new follow tip.
        int dialogs = ShadowDialog.getShownDialogs().size();
        page.findViewById(R.id.tv_detail_follow).performClick();
        idleUntil(() -> ShadowDialog.getShownDialogs().size() > dialogs);   // the follow tip
        assertTrue(me.collections.contains(man.id));
        page.findViewById(R.id.tv_detail_evaluate).performClick();
        // Evaluating is refused with a toast, and the dialog that follows still lists his tags.
        idleUntil(() -> toastShown("请约会完后再评价"));
        assertTrue(texts(ShadowDialog.getLatestDialog()).toString(), texts(ShadowDialog.getLatestDialog()).contains("高富帅"));
        page.finish();
        // Leaving the page after a follow reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void chatAsksForAuthenticationFirst() {
        EvaluationActivity page = open(man, "阿强");
        page.findViewById(R.id.tv_detail_talk).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains("认证你的真实性后才能主动聊天"));
        // Confirming the authentication prompt opens AuthActivity.
        dialog.findViewById(R.id.id_btn_common_dialog_confirm).performClick();
        assertEquals(AuthActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blacklistFromTheMoreMenu() {
        EvaluationActivity page = open(man, "阿强");
        page.findViewById(R.id.iv_evaluation_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item_black_list).performClick();
        idleUntil(() -> toastShown("加入黑名单成功"));
        assertTrue(me.blacklist.contains(man.id));
    }

    @Test
    public void photosBehindPaymentOpenThePayPageAndStayUnpaid() {
        // publicEd 2 together with a browseMoney price puts the photos behind payment, and the
        // price appears in the tip text.
        man.publicEd = 2;
        man.browseMoney = 30;
        backend.store.addPhoto(man, "http://127.0.0.1/m1.jpg", 0, 0);
        EvaluationActivity page = open(man, "阿强");
        assertTrue(visibleTexts(page).contains("付费30元查看相册"));
        page.findViewById(R.id.tv_evaluation_pay_for_photos).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_tool_alipay).performClick();
        Intent pay = nextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), pay.getComponent().getClassName());
        Store.Order order = backend.store.orders.values().iterator().next();
        // The order carries typeId "3" and the profile's id as personId; nothing marks it paid, so
        // the pay tip stays visible.
        assertEquals("3", order.params.get("typeId"));
        assertEquals(String.valueOf(man.id), order.params.get("personId"));
        assertFalse(order.paid);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_evaluation_photos_pay_tip_container).getVisibility());
    }

    @Test
    public void ownProfileShowsTagsGivenToMe() {
        // He rates her, so her own page must list the tag she received.
        rate(man, me, "漂亮");
        EvaluationActivity page = open(me, "小红");
        idleUntil(() -> visibleTexts(page).contains("漂亮 1"));
        // On one's own profile, the row of extra operations is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_extra_operation_container).getVisibility());
    }
}
