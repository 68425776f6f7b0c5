package com.alralix.pro.alralix.circle;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.blankj.utilcode.util.SPUtils;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Test helpers of the circle jobs: a signed-in user (stored as PhoneLoginPresenter stores a login), posts, texts. */
final class Circle {
    private Circle() {
    }

    static Store.User login(Store store, String phone, String gender, String nick) {
        Store.User user = store.addUser(phone, "123456", gender, nick);
        SPUtils sp = SPUtils.getInstance("AlraLix");
        sp.put("token", user.rongToken);
        sp.put("userId", user.id);
        sp.put("sex", "G".equals(gender) ? 1 : 0);
        sp.put("name", nick);
        sp.put("avatar", user.avatar);
        sp.put("accessToken", user.accessToken);
        sp.put("firstIn", false);
        GlobalUserInfoEntity.getInstance().clearData();
        UserInfoLoader.loadUserInfo();
        return user;
    }

    /** A post of the user as user/myRelease/post1 stores it; typeId 2 takes sign-ups. */
    static Store.Release post(Store store, Store.User author, int typeId, String text, String cityId, String cityName) {
        Store.Release r = new Store.Release();
        r.id = store.nextId();
        r.userId = author.id;
        r.typeId = typeId;
        r.context = text;
        r.cityId = cityId;
        r.cityName = cityName;
        r.releaseDay = "2030-01-01";
        r.releaseTimeName = "一天";
        store.releases.add(r);
        return r;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The visible texts inside a view, in view order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the visible text view showing the text (a button, an option of a sheet). */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view \"" + text + "\" in " + texts(root));
        v.performClick();
    }

    static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
