/*
 * Tests of the deposit list screen with its four tabs, each run against one 88 deposit between a
 * man and a woman in the store. openAs builds both users and the deposit, sets its status, signs
 * in one of them and waits for the list to show the deposit. Each test then taps one row action
 * and waits for the store to reflect it: status changes, wallet balances, deletedFor and
 * evaluations. Some tests also wait for the row label to update.
 */
package com.alralix.pro.alralix.personal;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My date deposits (EarnestActivity, four tabs): confirm the date, delete a finished one, agree to a refund, evaluate. */
public class EarnestTest extends AppTest {

    /**
     * These three fields are filled by each openAs call, and the tests read them after acting on
     * the screen.
     */
    private Store.User boy;
    private Store.User girl;
    private Store.Deposit deposit;

    private EarnestActivity openAs(Store.User me, int status) {
        boy = backend.store.addUser("13800000041", "pw123456", "B", "阿杰");
        girl = backend.store.addUser("13800000042", "pw123456", "G", "小美");
        deposit = backend.store.addDeposit(null, boy, girl, 88);
        deposit.status = status;
        // The me argument only chooses who signs in: null signs in the man and any other user
        // signs in the woman, and the object's fields are never read.
        signIn(me == null ? boy : girl);
        EarnestActivity earnest = Robolectric.buildActivity(EarnestActivity.class).setup().get();
        idleUntil(() -> visibleTexts(earnest).contains("定金：88.00元"));
        return earnest;
    }

    @Test
    public void depositsInFourTabsAndTheDateIsConfirmed() {
        EarnestActivity earnest = openAs(null, 1);
        assertTrue(visibleTexts(earnest).containsAll(Arrays.asList("全部", "未赴约", "已赴约", "已取消", "小美")));
        TextView confirm = earnest.findViewById(R.id.tv_sure_date_or_evaluation_or_arbitrate);
        assertEquals("确认赴约", confirm.getText().toString());
        confirm.performClick();
        idleUntil(() -> deposit.status == 2);
        // Confirming the date moves the 88 deposit into her wallet, and the row's button then
        // becomes 评价.
        assertEquals(88, backend.store.wallet(girl.id).money, 0.001);
        idleUntil(() -> "评价".equals(((TextView) earnest.findViewById(R.id.tv_sure_date_or_evaluation_or_arbitrate)).getText().toString()));
    }

    @Test
    public void datedDepositIsDeleted() {
        EarnestActivity earnest = openAs(null, 2);
        earnest.findViewById(R.id.tv_delete_earnest_item).performClick();
        // Deleting hides the deposit only for the man, by adding his id to deletedFor, which
        // leaves the list empty.
        idleUntil(() -> deposit.deletedFor.contains(boy.id));
        idleUntil(() -> visibleTexts(earnest).contains("暂无数据"));
    }

    @Test
    public void girlAgreesToTheRefund() {
        // Status 3 is a refund that has been asked for, so the woman's row shows the agree button.
        EarnestActivity earnest = openAs(new Store.User(), 3);
        TextView agree = earnest.findViewById(R.id.tv_earnest_refund);
        assertEquals("同意退款", agree.getText().toString());
        agree.performClick();
        // the server returns the deposit to his wallet after the status changes: wait for both
        idleUntil(() -> deposit.status == 4 && Math.abs(backend.store.wallet(boy.id).money - 88) < 0.001);
    }

    @Test
    public void datedGirlIsEvaluated() {
        EarnestActivity earnest = openAs(null, 2);
        TextView evaluate = earnest.findViewById(R.id.tv_sure_date_or_evaluation_or_arbitrate);
        assertEquals("评价", evaluate.getText().toString());
        evaluate.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gv_real_evaluate_tags) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The evaluation dialog names the woman being evaluated.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("小美"));
        GridView tags = dialog.findViewById(R.id.gv_real_evaluate_tags);
        // getView builds a row view only so that the click has a view. Position 0 picks the first
        // tag.
        tags.performItemClick(tags.getAdapter().getView(0, null, tags), 0, 0);
        dialog.findViewById(R.id.tv_real_evaluate_ok).performClick();
        idleUntil(() -> backend.store.evaluations.size() == 1);
        assertEquals(girl.id, backend.store.evaluations.get(0).targetId);
        // Once the evaluation is saved, the row's label turns to 已评价.
        idleUntil(() -> "已评价".equals(((TextView) earnest.findViewById(R.id.tv_sure_date_or_evaluation_or_arbitrate)).getText().toString()));
    }

    @Test
    public void sheEvaluatesAfterHeHasEvaluatedHer() {
        // openAs is used here only to build the store and sign in. His evaluation is added
        // afterwards, so a second list is built below to load it.
        openAs(new Store.User(), 2);
        Store.Evaluation his = new Store.Evaluation();
        his.raterId = boy.id;
        his.targetId = girl.id;
        his.tagId = backend.store.tags.get(0).id;
        backend.store.evaluations.add(his);
        EarnestActivity earnest = Robolectric.buildActivity(EarnestActivity.class).setup().get();
        idleUntil(() -> visibleTexts(earnest).contains("定金：88.00元"));
        earnest.findViewById(R.id.tv_sure_date_or_evaluation_or_arbitrate).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gv_real_evaluate_tags) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView tags = dialog.findViewById(R.id.gv_real_evaluate_tags);
        tags.performItemClick(tags.getAdapter().getView(1, null, tags), 1, 0);
        dialog.findViewById(R.id.tv_real_evaluate_ok).performClick();
        idleUntil(() -> backend.store.evaluations.size() == 2);
        // His evaluation is at index 0, so hers must be the second one.
        assertEquals(girl.id, backend.store.evaluations.get(1).raterId);
    }
}
