// Stand-in for the Umeng social SDK (not served): social sign-in answered from the account the stand-in was given.
// Give a platform account with UMShareAPI.setAccount(SHARE_MEDIA, Map<String,String>) (e.g. {"uid": "...",
// "name": "..."}); clearAccounts() forgets them. getPlatformInfo answers onStart, then onComplete(platform,
// ACTION_GET_PROFILE, a copy of that map) when an account was given, else onError(platform, ACTION_GET_PROFILE, ..)
// as when the platform app is missing. deleteOauth drops the authorization (the account stays given) and answers
// onComplete(platform, ACTION_DELETE, empty map). Answers are posted to the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);
    private static final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Stand-in setting: the account a platform answers with (null forgets it). */
    public static synchronized void setAccount(SHARE_MEDIA platform, Map<String, String> account) {
        if (account == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new HashMap<>(account));
        }
    }

    public static synchronized void clearAccounts() {
        accounts.clear();
        authorized.clear();
    }

    static synchronized Map<String, String> accountOf(SHARE_MEDIA platform) {
        Map<String, String> account = accounts.get(platform);
        return account == null ? null : new HashMap<>(account);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        synchronized (UMShareAPI.class) {
            return authorized.contains(platform);
        }
    }

    /**
     * In the Umeng SDK this launches the platform app for sign-in and answers when it returns;
     * here no app is launched and the activity goes unused.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = accountOf(platform);
        if (account != null) {
            synchronized (UMShareAPI.class) {
                authorized.add(platform);
            }
        }
        handler.post(() -> {
            listener.onStart(platform);
            if (account != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, account);
            } else {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("没有可用的" + platform + "账号"));
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        synchronized (UMShareAPI.class) {
            authorized.remove(platform);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
            }
        });
    }

    /**
     * Empty here; in the Umeng SDK this hands the platform app's result to the pending sign-in or
     * share, so that its listener is answered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
