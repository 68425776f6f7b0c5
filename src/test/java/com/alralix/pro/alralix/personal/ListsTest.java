/*
 * Checks three list screens against seeded store state. Favourites and the blacklist list the
 * users in the signed-in user's collections and blacklist, and unblocking from a row updates the
 * store and relabels that row. Reporting goes through openReport, which shows the user-actions
 * sheet on a fresh MainActivity and follows it to AccusationActivity. The tests then pick a reason
 * and photos, or none, and read the stored report map.
 */
package com.alralix.pro.alralix.personal;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.ui.activity.AccusationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.BlackListActivity;
import com.alralix.pro.alralix.mvp.ui.activity.CollectionActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites (CollectionActivity), the blacklist (BlackListActivity) and reporting a user (AccusationActivity). */
public class ListsTest extends AppTest {

    @Test
    public void favouritesAreListed() {
        Store.User me = signIn(backend.store.addUser("13800000071", "pw123456", "B", "阿杰"));
        Store.User her = backend.store.addUser("13800000072", "pw123456", "G", "小美");
        // The favourite is seeded straight into the store, so the test covers only the listing.
        me.collections.add(her.id);
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        idleUntil(() -> visibleTexts(list).contains("小美"));
    }

    @Test
    public void blockedUserIsRemovedFromTheBlacklist() {
        Store.User me = signIn(backend.store.addUser("13800000073", "pw123456", "B", "阿杰"));
        Store.User her = backend.store.addUser("13800000074", "pw123456", "G", "小美");
        me.blacklist.add(her.id);
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        idleUntil(() -> visibleTexts(list).contains("小美"));
        // A blocked user's row offers 取消拉黑 on its single action button, which the next line
        // clicks.
        assertTrue(visibleTexts(list).contains("取消拉黑"));
        list.findViewById(R.id.tv_item_collect_and_black).performClick();
        // The request completes asynchronously, so success is detected by its toast.
        idleUntil(() -> toastShown("修改成功"));
        assertFalse(me.blacklist.contains(her.id));
        // The row stays listed and its label flips to 加入黑名单, so unblocking does not remove it from
        // the screen.
        idleUntil(() -> visibleTexts(list).contains("加入黑名单"));
    }

    @Test
    public void emptyBlacklistShowsNoData() {
        signIn(backend.store.addUser("13800000075", "pw123456", "B", "阿杰"));
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // With nothing blocked, the list shows its empty-state text.
        idleUntil(() -> visibleTexts(list).contains("暂无数据"));
    }

    @Test
    public void userIsReportedWithAReasonAndPhotos() throws Exception {
        Store.User me = signIn(backend.store.addUser("13800000076", "pw123456", "B", "阿杰"));
        Store.User her = backend.store.addUser("13800000077", "pw123456", "G", "小美");
        AccusationActivity report = openReport(her);
        ListView reasons = report.findViewById(R.id.lv_accusation_selection_list);
        // The adapter is null until the three reasons arrive.
        idleUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        GridView grid = report.findViewById(R.id.gv_accusation_photo_list);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        answerPhotoPicker(report, shadowOf(report).getNextStartedActivityForResult().intent);
        idleUntil(() -> grid.getAdapter().getCount() == 2);
        // Item 0 carries the uploaded server path, and the extra cell brings the count to 2.
        assertTrue(((Photo) grid.getAdapter().getItem(0)).getImgAddress().contains("/files/image-"));
        report.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.store.reports.size() == 1);
        Map<String, String> sent = backend.store.reports.get(0);
        // The report is stored as a map of strings, so the ids are compared as text.
        assertEquals(String.valueOf(me.id), sent.get("userId"));
        assertEquals(String.valueOf(her.id), sent.get("personId"));
        // Success is shown in a dialog rather than a toast, so the texts of its decor view are
        // searched.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("举报成功"));
    }

    @Test
    public void reportWithoutAReasonIsRefused() {
        signIn(backend.store.addUser("13800000078", "pw123456", "B", "阿杰"));
        AccusationActivity report = openReport(backend.store.addUser("13800000079", "pw123456", "G", "小美"));
        ListView reasons = report.findViewById(R.id.lv_accusation_selection_list);
        idleUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3);
        // With no reason picked, submit is refused at once and nothing reaches the store.
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择投诉理由", latestToast());
        assertTrue(backend.store.reports.isEmpty());
    }

    /** The user-actions sheet (as InfoDetail / Evaluation open it) starts the report screen for the user. */
    private AccusationActivity openReport(Store.User target) {
        // The fresh MainActivity only hosts the sheet.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        new PickerDialog(host, R.layout.dialog_bottom_acusation).showUserActions(target.id, false, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item_accusation).performClick();
        // The click may start other activities before the report screen, so started intents are
        // skipped until AccusationActivity.
        Intent open = nextStartedActivity();
        while (!AccusationActivity.class.getName().equals(open.getComponent().getClassName())) open = nextStartedActivity();
        // A missing targetId extra yields -1 and fails this check.
        assertEquals(target.id, open.getIntExtra("targetId", -1));
        return Robolectric.buildActivity(AccusationActivity.class, open).setup().get();
    }
}
