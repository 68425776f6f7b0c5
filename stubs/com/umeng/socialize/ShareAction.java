// Stand-in for the Umeng social SDK (not served): a share. open() shares to the first platform of the display list:
// onStart, then onResult when the stand-in was given an account for that platform (UMShareAPI.setAccount), else
// onError (platform app missing). The last opened share is kept for tests: getLastShared().
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private static ShareAction lastShared;

    private final Activity activity;
    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list.clone();
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public String getText() {
        return text;
    }

    public SHARE_MEDIA[] getDisplayList() {
        return displayList.clone();
    }

    public static ShareAction getLastShared() {
        return lastShared;
    }

    public void open() {
        lastShared = this;
        if (displayList.length == 0 || callback == null) {
            return;
        }
        // The Umeng SDK's open() shows a share board of the listed platforms for the user to pick;
        // here the first one is shared to at once.
        final SHARE_MEDIA platform = displayList[0];
        final boolean available = UMShareAPI.accountOf(platform) != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onStart(platform);
            if (available) {
                callback.onResult(platform);
            } else {
                callback.onError(platform, new IllegalStateException("没有可用的" + platform + "账号"));
            }
        });
    }
}
