package com.alralix.pro.alralix.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Puts a backend account into the app the way a phone login stores it (SharedPreferences "AlraLix" and GlobalUserInfoEntity). */
final class SignedIn {
    private SignedIn() {
    }

    static Store.User as(Store.User u) {
        int sex = "G".equals(u.gender) ? 1 : 0;
        SPUtils sp = SPUtils.getInstance("AlraLix");
        sp.put("firstIn", false);
        sp.put("token", u.rongToken);
        sp.put("accessToken", u.accessToken);
        sp.put("userId", u.id);
        sp.put("sex", sex);
        sp.put("name", u.nickName);
        sp.put("phone", u.phone);
        GlobalUserInfoEntity g = GlobalUserInfoEntity.getInstance();
        g.setToken(u.rongToken);
        g.setAccessToken(u.accessToken);
        g.setUserId(u.id);
        g.setSex(sex);
        g.setNick(u.nickName);
        g.setPhone(u.phone);
        g.setVIP(u.isVip());
        g.setAuthed(u.auth == 1);
        return u;
    }

    /** The visible texts under a view (e.g. a dialog's window), in view order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
