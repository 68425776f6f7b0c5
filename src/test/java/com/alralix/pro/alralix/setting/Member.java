package com.alralix.pro.alralix.setting;

import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.blankj.utilcode.util.SPUtils;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import backend.Store;

/** A signed-in user, stored as a phone login stores it ("AlraLix" preferences, then UserInfoLoader). */
final class Member {
    private Member() {
    }

    static Store.User signIn(Store store) {
        Store.User user = store.addUser("13800138000", "123456", "B", "小明");
        SPUtils sp = SPUtils.getInstance("AlraLix");
        sp.put("firstIn", false);
        sp.put("token", user.rongToken);
        sp.put("accessToken", user.accessToken);
        sp.put("userId", user.id);
        sp.put("sex", 0);
        sp.put("name", user.nickName);
        sp.put("phone", user.phone);
        GlobalUserInfoEntity.getInstance().clearData();
        UserInfoLoader.loadUserInfo();
        return user;
    }

    /**
     * Forgets the sign-in: utilcode's SPUtils keeps its SharedPreferences across Robolectric's per-test
     * applications, so a stored token would otherwise reach the next test class (e.g. the Splash start).
     */
    static void signOut() {
        SPUtils.getInstance("AlraLix").clear();
        GlobalUserInfoEntity.getInstance().clearData();
    }

    /**
     * A phone's shared storage: mounted, and FileProvider reading its roots afresh (it keeps them in a static
     * cache, which would still name an earlier test's directory).
     */
    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
