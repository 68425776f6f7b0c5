/*
 * Shows a payment page in a WebView and works out whether the order was paid. The caller passes a
 * ServicePayInfoResponse.Data under the "payInfo" extra. There are two ways to detect payment. A
 * page title arriving for a URL that starts with returnUrl runs a reported check, which shows a
 * toast and then closes the screen. Page script calling java_obj.getResourceText with a success
 * message runs a silent check, which only updates paySuccess. paySuccess is written from the UI
 * thread and from the OkHttp callback, and finish() reads it to decide whether to return
 * RESULT_OK.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.PayCalBackResponse;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.ui.view.AlipayWebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayWebViewActivity extends BaseActivity {

    /**
     * URL prefix that marks the return from the payment site; any page URL starting with it
     * triggers the order check.
     */
    private String returnUrl;
    private String orderId;
    private String allUrl;
    /**
     * Only a true value makes finish() set RESULT_OK; otherwise the activity's default cancelled
     * result is returned.
     */
    private boolean paySuccess;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.pb_loading)
    protected ProgressBar pbLoading;
    @BindView(R.id.wv_pay)
    protected WebView wvPay;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        wvPay.getSettings().setDomStorageEnabled(true);
        wvPay.getSettings().setAllowFileAccess(false);
        // JavaScript must be on for the "java_obj" bridge registered next to be callable from page
        // script.
        wvPay.getSettings().setJavaScriptEnabled(true);
        wvPay.addJavascriptInterface(new PayJsBridge(), "java_obj");
        wvPay.setWebChromeClient(new PayChromeClient());
        wvPay.setWebViewClient(new AlipayWebViewClient(this));
        // The cast yields null when the extra is absent, so callers must always supply "payInfo"
        // before the fields below are read.
        ServicePayInfoResponse.Data payInfo = (ServicePayInfoResponse.Data) getIntent().getSerializableExtra("payInfo");
        returnUrl = payInfo.getReturn_url();
        orderId = payInfo.getOrderid();
        allUrl = payInfo.getAllUrl();
        ivBack.setOnClickListener(this::onBackClick);
        pbLoading.setVisibility(View.VISIBLE);
        // isEmpty treats both null and "" as empty, so a missing allUrl loads an empty URL instead
        // of passing null.
        wvPay.loadUrl(com.blankj.utilcode.util.ObjectUtils.isEmpty(allUrl) ? "" : allUrl);
    }

    /**
     * Sends the on-screen back arrow through the same teardown as the hardware key by synthesizing
     * a key-down event.
     */
    private void onBackClick(View view) {
        wvPay.getSettings().setJavaScriptEnabled(false);
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public void finish() {
        if (paySuccess) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back tears down the web view and closes the page
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (wvPay != null) {
                    // Detaches the WebView from the layout before it is stopped, cleared and
                    // destroyed.
                    ViewParent parent = wvPay.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(wvPay);
                    }
                    wvPay.stopLoading();
                    wvPay.getSettings().setJavaScriptEnabled(false);
                    wvPay.clearHistory();
                    wvPay.clearView();
                    wvPay.removeAllViews();

                    // Any Throwable from destroy() is swallowed so finish() below still runs.
                    try {
                        wvPay.destroy();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }

                finish();
                // Consuming the event keeps the base class from handling back a second time.
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void checkPayResult() {
        queryPayState(true);
    }

    /**
     * Builds a one-off OkHttpClient, wrapped through RetrofitUrlManager, and sends a GET to the
     * order-check endpoint with orderId as the query value. The callbacks run on an OkHttp worker
     * thread. When report is true, the user gets a success or failure toast and the activity
     * finishes. When report is false, only paySuccess changes and the page stays open.
     */
    private void queryPayState(final boolean report) {
        me.jessyan.retrofiturlmanager.RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build().newCall(new Request.Builder().url("https://www.pay-server.example/api/yeepaly/checkOrder?oderId=" + orderId)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure always counts as not paid.
                paySuccess = false;
                if (report) {
                    ToastUtils.showShort("支付失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                PayCalBackResponse payCalBackResponse = null;
                try {
                    payCalBackResponse = new Gson().fromJson(response.body().string(), PayCalBackResponse.class);
                } catch (com.google.gson.JsonParseException e) {
                    // unreadable body is treated as not paid
                }
                // Paid means a parsed body with data whose payState is not "0": payState "1" gives
                // true, "0" gives false, and a missing data object gives false.
                boolean success = payCalBackResponse != null && payCalBackResponse.getData() != null
                        && !"0".equals(payCalBackResponse.getData().getPayState());
                paySuccess = success;
                if (report) {
                    ToastUtils.showShort(success ? "支付成功" : "支付失败");
                    // finish() reads the paySuccess value set just above, so a successful check
                    // closes with RESULT_OK.
                    PayWebViewActivity.this.finish();
                }
            }
        });

    }

    private class PayChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // A page whose URL is returnUrl followed by a query string matches the prefix and
            // triggers a check. Every other page resets paySuccess, which clears any earlier
            // silent success.
            if (webView.getUrl().startsWith(returnUrl)) {
                checkPayResult();
            } else {
                paySuccess = false;
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(pbLoading)) {
                // At 100 the bar is hidden for good; nothing here makes it visible again for later
                // page loads.
                if (progress == 100) {

                    pbLoading.setVisibility(View.GONE);
                } else {
                    pbLoading.setProgress(progress);
                }
            }
            super.onProgressChanged(webView, progress);
        }
    }

    /**
     * Exposed to page script as "java_obj". Only a message containing the success phrase starts a
     * silent server check, and the activity stays open.
     */
    public final class PayJsBridge {
        @JavascriptInterface
        public void getResourceText(String msg) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(msg) && msg.contains("支付成功")) {
                queryPayState(false);
            }
        }
    }

}
