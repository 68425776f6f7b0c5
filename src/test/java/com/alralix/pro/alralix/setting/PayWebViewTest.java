/*
 * Tests PayWebViewActivity from order to result. A VIP order is created through the app's own
 * Retrofit WalletApi, whose orders backend.store holds, and the pay page is opened with it. The
 * WebView is then walked to the order's return URL. The page checks the order with the backend: it
 * finishes with RESULT_OK and a success toast when the order is paid, and with RESULT_CANCELED and
 * a failure toast otherwise.
 */
package com.alralix.pro.alralix.setting;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 59: the pay page loads the order's page, notices the return URL and checks the order with the pay host. */
public class PayWebViewTest extends AppTest {

    /**
     * blockingFirst waits for the Observable, so the order exists before the page opens. The
     * params are typeId 1, membersId 1, istype 10001 and the signed-in user's id.
     */
    private ServicePayInfoResponse.Data order(Store.User user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", 1);
        params.put("membersId", 1);
        params.put("istype", 10001);
        params.put("userId", user.id);
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .obtainRetrofitService(WalletApi.class).createVipOrder(params).blockingFirst().getData();
    }

    /** Opens the pay page and follows it to the return URL, as the pay site does after paying. */
    private ActivityController<PayWebViewActivity> payAndReturn(ServicePayInfoResponse.Data payInfo, boolean paid) {
        ActivityController<PayWebViewActivity> pay = Robolectric.buildActivity(PayWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayWebViewActivity.class).putExtra("payInfo", payInfo)).setup();
        WebView web = pay.get().findViewById(R.id.wv_pay);
        ShadowWebView shadow = shadowOf(web);
        // The page must first load the order's getAllUrl.
        assertEquals(payInfo.getAllUrl(), shadow.getLastLoadedUrl());
        // The order is marked paid before the return URL is reached, so the page's later check
        // sees it as paid.
        if (paid) backend.store.markPaid(payInfo.getOrderid());
        // The return URL carries the order id as the orderId query parameter.
        String back = payInfo.getReturn_url() + "?orderId=" + payInfo.getOrderid();
        // false means the client lets the WebView load the return URL itself instead of handling
        // it.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, back));
        web.loadUrl(back);
        // A ShadowWebView loads nothing, so the title callback is driven by hand.
        shadow.getWebChromeClient().onReceivedTitle(web, "支付结果");
        return pay;
    }

    @Test
    public void paidOrderReportsSuccess() {
        Store.User user = signIn(backend.store.addUser("13800138000", "123456", "B", "小明"));
        PayWebViewActivity pay = payAndReturn(order(user), true).get();
        idleUntil(() -> toastShown("支付成功"));
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void unpaidOrderReportsFailure() {
        Store.User user = signIn(backend.store.addUser("13800138000", "123456", "B", "小明"));
        PayWebViewActivity pay = payAndReturn(order(user), false).get();
        idleUntil(() -> toastShown("支付失败"));
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
