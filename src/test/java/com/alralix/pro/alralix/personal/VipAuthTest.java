/*
 * Drives the VIP purchase, real-person authentication and view-permissions screens under
 * Robolectric against the in-process backend.store. The tests check both what the screens show and
 * what the store records. Each test signs in a freshly added store user and builds the activity.
 * It then waits with idleUntil for asynchronous loading, clicks through, and follows each started
 * intent by building the next activity from it. The assertions read shared state from the store:
 * orders, issued auth codes and uploaded auth photos.
 */
package com.alralix.pro.alralix.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.ui.activity.AuthActivity;
import com.alralix.pro.alralix.mvp.ui.activity.JurisdictionViewActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying VIP (VIPPayActivity), real-person authentication (AuthActivity) and the view-permissions page. */
public class VipAuthTest extends AppTest {

    @Test
    public void vipPlansAreListedAndAnUnpaidOrderLeavesVipOff() {
        // The same tv_shelf_identification click opens VIPPayActivity for this "B" user, while the
        // fourth test's "G" user with auth set reaches JurisdictionViewActivity instead.
        Store.User me = signIn(backend.store.addUser("13800000021", "pw123456", "B", "阿杰"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(3);
        idleUntil(() -> visibleTexts(main).contains("阿杰"));
        main.findViewById(R.id.tv_shelf_identification).performClick();
        Intent open = nextStartedActivity();
        assertEquals(VIPPayActivity.class.getName(), open.getComponent().getClassName());

        VIPPayActivity vip = Robolectric.buildActivity(VIPPayActivity.class, open).setup().get();
        LinearLayout plans = vip.findViewById(R.id.ll_vip_buy_selections_container);
        // The plans load asynchronously, and exactly three rows are expected. Index 1, clicked
        // below, is the second plan.
        idleUntil(() -> plans.getChildCount() == 3);
        assertTrue(visibleTexts(vip).containsAll(java.util.Arrays.asList("3个月", "498", "258")));
        plans.getChildAt(1).performClick();
        // The plan click is expected to show a pay-tool dialog, and choosing Alipay there leads to
        // PayWebViewActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_tool_alipay).performClick();
        // Other activities may be started before the pay page, so the loop skips started intents
        // until it finds PayWebViewActivity.
        Intent pay = nextStartedActivity();
        while (!PayWebViewActivity.class.getName().equals(pay.getComponent().getClassName())) pay = nextStartedActivity();
        // The order id travels in the serializable "payInfo" extra. The stored order's params show
        // which plan was bought: typeId "1" and membersId "2" for the second row clicked above.
        String orderId = ((ServicePayInfoResponse.Data) pay.getSerializableExtra("payInfo")).getOrderid();
        Store.Order order = backend.store.orders.get(orderId);
        assertEquals("1", order.params.get("typeId"));
        assertEquals("2", order.params.get("membersId"));
        assertFalse(order.paid);

        // Cancelling the pay page must leave both the app-wide GlobalUserInfoEntity flag and the
        // stored user non-VIP.
        shadowOf(vip).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertFalse(GlobalUserInfoEntity.getInstance().isVIP());
        assertFalse(me.isVip());
    }

    @Test
    public void authenticationPhotoIsSentWithTheCode() throws Exception {
        Store.User me = signIn(backend.store.addUser("13800000022", "pw123456", "G", "小美"));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        TextView code = auth.findViewById(R.id.tv_auth_code);
        // The four-character code shown on screen must equal the one the store issued for this
        // user, so the upload below can quote it.
        idleUntil(() -> code.getText().length() == 4);
        assertEquals(backend.store.authCodes.get(me.id), code.getText().toString());
        assertTrue(visibleTexts(auth).containsAll(java.util.Arrays.asList("照片认证", "视频认证")));

        sendPhoto(auth);
        idleUntil(() -> toastShown("上传成功"));
        assertTrue(backend.store.authPhotos.containsKey(me.id));
    }

    @Test
    public void authenticationPhotoWithAnOutdatedCodeIsRefused() throws Exception {
        Store.User me = signIn(backend.store.addUser("13800000023", "pw123456", "G", "小美"));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idleUntil(() -> ((TextView) auth.findViewById(R.id.tv_auth_code)).getText().length() == 4);
        // Overwriting the stored code after it was shown makes the upload carry an outdated code.
        // The backend must then refuse it and save no photo.
        backend.store.authCodes.put(me.id, "x");
        sendPhoto(auth);
        idleUntil(() -> toastShown("上传失败：验证码错误"));
        assertFalse(backend.store.authPhotos.containsKey(me.id));
    }

    @Test
    public void authenticatedWomanReadsTheViewPermissionsPage() {
        Store.User me = backend.store.addUser("13800000024", "pw123456", "G", "小美");
        // auth is set before signIn, so the signed-in state already counts the user as
        // authenticated.
        me.auth = 1;
        signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> visibleTexts(main).contains("小美"));
        main.findViewById(R.id.tv_shelf_identification).performClick();
        Intent open = nextStartedActivity();
        assertEquals(JurisdictionViewActivity.class.getName(), open.getComponent().getClassName());
        JurisdictionViewActivity page = Robolectric.buildActivity(JurisdictionViewActivity.class, open).setup().get();
        assertTrue(visibleTexts(page).contains("查看权限"));
        // The back arrow only has to finish the page.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * The upload click is expected to start a picker for result. answerPhotoPicker replies to that
     * exact intent with a photo.
     */
    private static void sendPhoto(AuthActivity auth) throws Exception {
        auth.findViewById(R.id.tv_auth_upload_photo).performClick();
        answerPhotoPicker(auth, shadowOf(auth).getNextStartedActivityForResult().intent);
    }
}
