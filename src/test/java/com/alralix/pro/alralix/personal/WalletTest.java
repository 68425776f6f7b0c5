/*
 * Exercises the wallet screen and its income-record pages against backend.store: showing the
 * balance, saving the Alipay account, checking and submitting withdrawals, and filtering records
 * by type and by date range. openWallet prepares the shared state, which is one test user kept in
 * the field me plus its auth level and balance. It then waits until the balance text is visible,
 * so every test starts from a loaded screen. Withdrawal amounts are entered in a dialog and
 * validated before anything reaches the store. The date range is picked through DatePicker
 * dialogs, and the result is handed back to the list by hand with receiveResult.
 */
package com.alralix.pro.alralix.personal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.IncomeFromDateSelectorActivity;
import com.alralix.pro.alralix.mvp.ui.activity.IncomeFromListActivity;
import com.alralix.pro.alralix.mvp.ui.activity.WalletActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet (WalletActivity): balance, Alipay account, withdrawal; income records with filters and a date range. */
public class WalletTest extends AppTest {

    /**
     * Created lazily by openWallet unless a test assigns it first. The income-record test does
     * that so it can attach records before the wallet opens.
     */
    private Store.User me;

    /**
     * auth and money are written to the store before the activity is built, so its first load
     * reads them. The wait uses the same "¥%.2f" format, e.g. 100 is shown as ¥100.00.
     */
    private WalletActivity openWallet(int auth, double money) {
        if (me == null) me = backend.store.addUser("13800000031", "pw123456", "G", "小美");
        me.auth = auth;
        signIn(me);
        backend.store.wallet(me.id).money = money;
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        idleUntil(() -> visibleTexts(wallet).contains(String.format("¥%.2f", money)));
        return wallet;
    }

    @Test
    public void balanceIsShownAndAWithdrawalIsAsked() {
        WalletActivity wallet = openWallet(1, 100);
        assertTrue(visibleTexts(wallet).contains("0.00元"));
        ((EditText) wallet.findViewById(R.id.et_input_account)).setText("me@alipay.example");
        ((EditText) wallet.findViewById(R.id.et_input_owner)).setText("王小美");
        // Account and owner are filled before the dialog opens because the submission carries
        // them; the stored payWayName checked below comes from the owner field.
        wallet.findViewById(R.id.tv_wallet_withdraw_cash).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_withdraw_money)).setText("50");
        dialog.findViewById(R.id.tv_sure_money).performClick();
        // A successful request finishes the wallet. 100 minus 50 leaves 50 in money and moves 50
        // into applyMoneys.
        idleUntil(wallet::isFinishing);
        assertEquals("提现申请已成功提交", latestToast());
        assertEquals(50, backend.store.wallet(me.id).money, 0.001);
        assertEquals(50, backend.store.wallet(me.id).applyMoneys, 0.001);
        assertEquals("王小美", backend.store.wallet(me.id).payWayName);
    }

    @Test
    public void alipayAccountIsSaved() {
        WalletActivity wallet = openWallet(0, 0);
        ((EditText) wallet.findViewById(R.id.et_input_account)).setText("me@alipay.example");
        ((EditText) wallet.findViewById(R.id.et_input_owner)).setText("王小美");
        wallet.findViewById(R.id.tv_sure_account).performClick();
        idleUntil(() -> toastShown("修改成功"));
        assertEquals("me@alipay.example", backend.store.wallet(me.id).payWay);
        assertEquals("王小美", backend.store.wallet(me.id).payWayName);
        // Besides the store, the account is kept locally in the "AlraLix" SharedPreferences file
        // under "alipayAccount".
        assertEquals("me@alipay.example", SPUtils.getInstance("AlraLix").getString("alipayAccount"));
    }

    @Test
    public void withdrawalIsRefusedBeforeAuthenticationAndBelowThirty() {
        // With auth 0 the click is refused by toast and no amount dialog is needed.
        WalletActivity wallet = openWallet(0, 100);
        wallet.findViewById(R.id.tv_wallet_withdraw_cash).performClick();
        assertEquals("提现前请先通过认证", latestToast());

        // Authentication is switched on in both the store user and the in-memory
        // GlobalUserInfoEntity without reopening the wallet, so the next click sees it.
        me.auth = 1;
        com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity.getInstance().setAuthed(true);
        ((EditText) wallet.findViewById(R.id.et_input_account)).setText("me@alipay.example");
        ((EditText) wallet.findViewById(R.id.et_input_owner)).setText("王小美");
        wallet.findViewById(R.id.tv_wallet_withdraw_cash).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_withdraw_money)).setText("20");
        dialog.findViewById(R.id.tv_sure_money).performClick();
        // 20 is below the minimum of 30, so the request is refused on the client and the balance
        // stays at 100.
        assertEquals("提现的金额至少为30元", latestToast());
        assertEquals(100, backend.store.wallet(me.id).money, 0.001);
    }

    @Test
    public void aDotAloneIsNoAmount() {
        WalletActivity wallet = openWallet(1, 100);
        ((EditText) wallet.findViewById(R.id.et_input_account)).setText("me@alipay.example");
        ((EditText) wallet.findViewById(R.id.et_input_owner)).setText("王小美");
        wallet.findViewById(R.id.tv_wallet_withdraw_cash).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_withdraw_money)).setText(".");
        dialog.findViewById(R.id.tv_sure_money).performClick();
        assertEquals("请输入金额", latestToast());
        assertTrue(dialog.isShowing());
        assertFalse(wallet.isFinishing());
        assertEquals(100, backend.store.wallet(me.id).money, 0.001);
        assertEquals(0, backend.store.wallet(me.id).applyMoneys, 0.001);
    }

    /**
     * The h1600dp qualifier gives a screen 1600dp tall, so more list rows fit on screen at once.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void incomeRecordsByFilterAndDateRange() throws Exception {
        // me is assigned before openWallet so both records belong to the user the wallet later
        // signs in.
        me = backend.store.addUser("13800000033", "pw123456", "G", "小美");
        // Only the 200 income gets an explicit addTime inside the range picked below. The 50
        // withdrawal keeps whatever time the store gives it, and the test expects it to fall
        // outside that range.
        backend.store.addRecord(me.id, 200, "约会定金收入", true).addTime = new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-10").getTime();
        backend.store.addRecord(me.id, 50, "提现", false);
        WalletActivity wallet = openWallet(1, 0);
        wallet.findViewById(R.id.tv_income_from).performClick();
        Intent open = nextStartedActivity();
        assertEquals(IncomeFromListActivity.class.getName(), open.getComponent().getClassName());
        IncomeFromListActivity list = Robolectric.buildActivity(IncomeFromListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_see_request_list);
        // The summary line totals both records: 200 in and 50 out.
        idleUntil(() -> visibleTexts(list).containsAll(java.util.Arrays.asList("收入 200元　支出 50元", "约会定金收入", "提现")));

        // The adapter count is still 2 after this filter. The wait therefore also checks that the
        // income text is gone instead of relying on the count.
        list.findViewById(R.id.tvFilter3).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 2 && !visibleTexts(list).contains("约会定金收入"));
        assertTrue(visibleTexts(list).contains("提现"));

        // tvFilter1 is clicked before the dates are picked, so the change asserted afterwards
        // comes from the range.
        list.findViewById(R.id.tvFilter1).performClick();
        list.findViewById(R.id.ivSelectDate).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(IncomeFromDateSelectorActivity.class.getName(), pick.getComponent().getClassName());
        IncomeFromDateSelectorActivity dates = Robolectric.buildActivity(IncomeFromDateSelectorActivity.class, pick).setup().get();
        // DatePicker months are zero-based, so month 0 is the first month of the year. Start day 1
        // and end day 31 span that whole month.
        pickDate(dates, R.id.tv_start, 2024, 0, 1);
        pickDate(dates, R.id.tv_end, 2024, 0, 31);
        dates.findViewById(R.id.tv_sure).performClick();
        assertTrue(dates.isFinishing());
        // The selector's result is delivered to the list manually, passing on the code and intent
        // the selector set when it finished.
        shadowOf(list).receiveResult(pick, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        idleUntil(() -> rows.getAdapter().getItemCount() == 2 && visibleTexts(list).contains("约会定金收入"));
        assertFalse(visibleTexts(list).contains("提现"));
    }

    @Test
    public void dateRangeWithoutDatesIsRefused() {
        signIn(backend.store.addUser("13800000032", "pw123456", "G", "小美"));
        IncomeFromDateSelectorActivity dates = Robolectric.buildActivity(IncomeFromDateSelectorActivity.class).setup().get();
        // Confirming with neither date picked shows an error toast and keeps the selector open.
        dates.findViewById(R.id.tv_sure).performClick();
        assertEquals("时间选择有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(dates.isFinishing());
    }

    /**
     * Opens the dialog for the given field, sets the date in its DatePicker and confirms. Idling
     * the main looper lets the dialog's callback run before the next pick.
     */
    private static void pickDate(IncomeFromDateSelectorActivity dates, int field, int year, int month, int day) {
        dates.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        findDatePicker(dialog.getWindow().getDecorView()).updateDate(year, month, day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree. It returns the first DatePicker it meets, or null when
     * there is none.
     */
    private static DatePicker findDatePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
