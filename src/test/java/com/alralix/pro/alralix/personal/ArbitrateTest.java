/*
 * Drives the arbitration screen against the test backend's store. Each test first calls
 * openArbitration, which seeds a deposit between a boy and the signed-in girl, opens the deposit
 * list, follows its row button into ArbitrateActivity, and leaves the deposit in the shared field.
 * The test then adds photos through the picker and submits. Results are checked on screen (toast,
 * finishing) and on the stored deposit's status and arbitration list.
 */
package com.alralix.pro.alralix.personal;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.ArbitrateActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arbitration with photos (ArbitrateActivity, from a deposit whose refund was asked). */
public class ArbitrateTest extends AppTest {

    /**
     * Set by openArbitration and read directly by the assertions, because the outcome of a
     * submission shows in the store rather than on screen.
     */
    private Store.Deposit deposit;

    private ArbitrateActivity openArbitration() {
        Store.User boy = backend.store.addUser("13800000061", "pw123456", "B", "阿杰");
        Store.User girl = signIn(backend.store.addUser("13800000062", "pw123456", "G", "小美"));
        deposit = backend.store.addDeposit(null, boy, girl, 88);
        // The status is forced to 3 after creation so that the list row offers arbitration. The
        // refusal test expects it to stay 3.
        deposit.status = 3;
        EarnestActivity earnest = Robolectric.buildActivity(EarnestActivity.class).setup().get();
        // The list loads asynchronously, so the test waits until the row's shared button shows
        // 申请仲裁 before clicking it.
        idleUntil(() -> visibleTexts(earnest).contains("申请仲裁"));
        earnest.findViewById(R.id.tv_sure_date_or_evaluation_or_arbitrate).performClick();
        // Rebuilding ArbitrateActivity from the intent the list started keeps whatever extras the
        // list passed.
        Intent open = nextStartedActivity();
        assertEquals(ArbitrateActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ArbitrateActivity.class, open).setup().get();
    }

    @Test
    public void arbitrationIsAskedWithAReasonAndPhotos() throws Exception {
        ArbitrateActivity arbitrate = openArbitration();
        GridView grid = arbitrate.findViewById(R.id.gv_arbitrate_photo_list);
        // Clicking the first grid cell starts the photo picker for a result. answerPhotoPicker
        // answers that request, and waiting for two cells confirms that the photo was added.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        answerPhotoPicker(arbitrate, shadowOf(arbitrate).getNextStartedActivityForResult().intent);
        idleUntil(() -> grid.getAdapter().getCount() == 2);

        ((EditText) arbitrate.findViewById(R.id.et_arbitrate_content)).setText("他没有赴约");
        arbitrate.findViewById(R.id.tv_arbitrate).performClick();
        idleUntil(arbitrate::isFinishing);
        assertEquals("提交成功", latestToast());
        // After submitting, the status is 5 and the arbitration list holds the reason first,
        // followed by one uploaded file path per photo.
        assertEquals(5, deposit.status);
        assertEquals("他没有赴约", deposit.arbitration.get(0));
        assertTrue(deposit.arbitration.get(1).contains("/files/image-"));
    }

    @Test
    public void photosPickedInTwoBatchesAreAllSubmitted() throws Exception {
        ArbitrateActivity arbitrate = openArbitration();
        GridView grid = arbitrate.findViewById(R.id.gv_arbitrate_photo_list);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        answerPhotoPicker(arbitrate, shadowOf(arbitrate).getNextStartedActivityForResult().intent);
        idleUntil(() -> grid.getAdapter().getCount() == 2);
        // The second batch is picked from cell 1, the position after the first photo. Three cells
        // then means both photos are held.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        answerPhotoPicker(arbitrate, shadowOf(arbitrate).getNextStartedActivityForResult().intent);
        idleUntil(() -> grid.getAdapter().getCount() == 3);

        ((EditText) arbitrate.findViewById(R.id.et_arbitrate_content)).setText("他没有赴约");
        arbitrate.findViewById(R.id.tv_arbitrate).performClick();
        idleUntil(arbitrate::isFinishing);
        assertEquals(3, deposit.arbitration.size());
        assertEquals("他没有赴约", deposit.arbitration.get(0));
        assertTrue(deposit.arbitration.get(1).contains("/files/image-"));
        assertTrue(deposit.arbitration.get(2).contains("/files/image-"));
        // Two different paths show that the second batch neither replaced nor repeated the first
        // upload.
        assertFalse(deposit.arbitration.get(1).equals(deposit.arbitration.get(2)));
    }

    @Test
    public void arbitrationWithoutAReasonIsRefused() {
        ArbitrateActivity arbitrate = openArbitration();
        // With no reason typed, the click is refused at once, so no idle wait is needed and the
        // deposit keeps status 3.
        arbitrate.findViewById(R.id.tv_arbitrate).performClick();
        assertEquals("请填写仲裁理由", latestToast());
        assertFalse(arbitrate.isFinishing());
        assertEquals(3, deposit.status);
    }
}
