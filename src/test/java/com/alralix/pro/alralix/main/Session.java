package com.alralix.pro.alralix.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.pro.alralix.app.utils.ClickGuard;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** A signed-in user, stored as PhoneLoginPresenter stores a login. */
final class Session {
    private Session() {
    }

    static Store.User login(Store store, String phone, String gender, String nick) {
        Store.User user = store.addUser(phone, "123456", gender, nick);
        SPUtils sp = SPUtils.getInstance("AlraLix");
        sp.put("token", user.rongToken);
        sp.put("userId", user.id);
        sp.put("sex", "G".equals(gender) ? 1 : 0);
        sp.put("name", nick);
        sp.put("avatar", user.avatar);
        sp.put("phone", phone);
        sp.put("accessToken", user.accessToken);
        sp.put("firstIn", false);
        LocationModule.getInstance().cityName = "广州";   // what the location at the start gives
        GlobalUserInfoEntity.getInstance().clearData();
        UserInfoLoader.loadUserInfo();
        try {   // ClickGuard's 2 s window and ButterKnife's click debounce are static: a click in an
                // earlier test (whose looper never ran the re-enable) must not swallow this one's
            java.lang.reflect.Field last = ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return user;
    }

    /** The visible texts inside a view (a dialog's window, a list row, a tab bar), in view order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
