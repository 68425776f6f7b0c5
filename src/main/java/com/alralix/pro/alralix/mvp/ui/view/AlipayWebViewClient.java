/*
 * Decides how each navigation of a WebView is handled and, after every page load, runs a script
 * that passes the page's text back to native code.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the pay page: http(s) pages load in the web view, other schemes (alipays:,
 * weixin: ...) open the pay app. When a page has loaded, its text is handed to the page's
 * "java_obj" bridge, which looks for the success message.
 */
public class AlipayWebViewClient extends WebViewClient {

    private final Activity activity;

    public AlipayWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false lets the WebView load http and https pages itself.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs after every page load. It only has an effect if an object named java_obj with
        // a getResourceText method has been exposed to the page.
        view.loadUrl("javascript:window.java_obj.getResourceText(document.body.innerText);");
    }
}
