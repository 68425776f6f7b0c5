/*
 * Tests of a single deposit's detail screen, reached through the deposit list. openDetail builds a
 * man, who is signed in, a woman and an 88 deposit in the store, sets its status, and can add her
 * evaluation of him. It then taps the first row of EarnestActivity, builds the detail from the
 * intent that tap started, and checks the shown order id, name, amount, state, payment method and
 * phone. Each test then drives one action: confirming the date, evaluating, or asking for a refund
 * through RefundActivity. The tests check the store's deposit status, evaluations and remark.
 */
package com.alralix.pro.alralix.personal;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestDetailActivity;
import com.alralix.pro.alralix.mvp.ui.activity.RefundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One deposit's detail (EarnestDetailActivity): confirm the date; a refund with a reason (RefundActivity). */
public class EarnestDetailTest extends AppTest {

    /**
     * Holds the deposit made by the latest openDetail call, so the tests can read its status and
     * remark after acting on the screen.
     */
    private Store.Deposit deposit;

    private EarnestDetailActivity openDetail() {
        // Status 1 is shown as 未赴约, the state in which the detail offers to confirm the date.
        return openDetail(1, "未赴约", false);
    }

    private EarnestDetailActivity openDetail(int status, String state, boolean girlEvaluated) {
        Store.User boy = signIn(backend.store.addUser("13800000051", "pw123456", "B", "阿杰"));
        Store.User girl = backend.store.addUser("13800000052", "pw123456", "G", "小美");
        deposit = backend.store.addDeposit(null, boy, girl, 88);
        deposit.status = status;
        // Her evaluation of him, using the first tag, is what turns the detail's button into an
        // evaluate button in the test below.
        if (girlEvaluated) {
            Store.Evaluation hers = new Store.Evaluation();
            hers.raterId = girl.id;
            hers.targetId = boy.id;
            hers.tagId = backend.store.tags.get(0).id;
            backend.store.evaluations.add(hers);
        }
        EarnestActivity earnest = Robolectric.buildActivity(EarnestActivity.class).setup().get();
        // The list shows the amount with two decimals, so an 88 deposit appears as 定金：88.00元.
        idleUntil(() -> visibleTexts(earnest).contains("定金：88.00元"));
        RecyclerView rows = earnest.findViewById(R.id.rv_page_item);
        rows.getChildAt(0).performClick();
        Intent open = nextStartedActivity();
        assertEquals(EarnestDetailActivity.class.getName(), open.getComponent().getClassName());
        EarnestDetailActivity detail = Robolectric.buildActivity(EarnestDetailActivity.class, open).setup().get();
        idleUntil(() -> visibleTexts(detail).contains(deposit.orderId));
        // The detail shows the amount with a ¥ sign and two decimals, together with the payment
        // method and the signed-in man's phone.
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("小美", "¥88.00", state, "支付宝", "13800000051")));
        return detail;
    }

    @Test
    public void dateIsConfirmedFromTheDetail() {
        EarnestDetailActivity detail = openDetail();
        TextView confirm = detail.findViewById(R.id.tv_earnest_detail_evaluation_or_confirm);
        assertEquals("确认约会", confirm.getText().toString());
        confirm.performClick();
        // Confirming is done only on the server, so the test waits for the store's status to
        // become 2.
        idleUntil(() -> deposit.status == 2);
    }

    @Test
    public void heEvaluatesAfterSheHasEvaluatedHim() {
        EarnestDetailActivity detail = openDetail(2, "已赴约", true);
        TextView evaluate = detail.findViewById(R.id.tv_earnest_detail_evaluation_or_confirm);
        assertEquals("进行评价", evaluate.getText().toString());
        evaluate.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gv_real_evaluate_tags) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView tags = dialog.findViewById(R.id.gv_real_evaluate_tags);
        // getView builds a row view only so that the click has a view. Position 1 picks the second
        // tag.
        tags.performItemClick(tags.getAdapter().getView(1, null, tags), 1, 0);
        dialog.findViewById(R.id.tv_real_evaluate_ok).performClick();
        // Her evaluation is already at index 0, so his new one must be at index 1.
        idleUntil(() -> backend.store.evaluations.size() == 2);
        assertEquals(deposit.boyId, backend.store.evaluations.get(1).raterId);
    }

    @Test
    public void refundIsAskedWithAReason() {
        EarnestDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_earnest_detail_refund).performClick();
        // The refund screen is started for a result, and the order id is passed in its "id" extra.
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(deposit.orderId, open.getStringExtra("id"));
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, open).setup().get();
        ListView reasons = refund.findViewById(R.id.lv_refund_select_item_container);
        // The reasons load from the server, so the test waits until all three are shown before
        // tapping.
        idleUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3);
        assertTrue(visibleTexts(refund).contains("骚扰广告"));

        refund.findViewById(R.id.tv_refund).performClick();
        // With no reason picked, the refusal toast appears at once and nothing is sent.
        assertEquals("请选择退款原因", latestToast());

        reasons.performItemClick(reasons.getChildAt(1), 1, 0);
        refund.findViewById(R.id.tv_refund).performClick();
        idleUntil(refund::isFinishing);
        assertEquals("提交退款成功", latestToast());
        assertEquals(3, deposit.status);
        // The remark stores the picked reason's tag id as a string, so list row 1 must be the 骚扰广告
        // tag.
        assertEquals(String.valueOf(backend.store.tags.stream().filter(t -> "骚扰广告".equals(t.title)).findFirst().get().id), deposit.remark);

        // When the refund screen's result is passed back, the detail's refund button shows 退款中.
        shadowOf(detail).receiveResult(open, shadowOf(refund).getResultCode(), null);
        assertEquals("退款中", ((TextView) detail.findViewById(R.id.tv_earnest_detail_refund)).getText().toString());
    }
}
