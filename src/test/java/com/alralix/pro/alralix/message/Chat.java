package com.alralix.pro.alralix.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** A signed-in user (stored as a phone login stores it) and a fresh in-memory RongCloud stand-in. */
final class Chat {
    private Chat() {
    }

    static Store.User signIn(Store store, String phone, String gender, String nick) {
        RongIMClient.getInstance().reset();
        Store.User u = store.addUser(phone, "123456", gender, nick);
        int sex = "G".equals(gender) ? 1 : 0;
        SPUtils sp = SPUtils.getInstance("AlraLix");
        sp.put("firstIn", false);
        sp.put("token", u.rongToken);
        sp.put("accessToken", u.accessToken);
        sp.put("userId", u.id);
        sp.put("sex", sex);
        sp.put("name", nick);
        sp.put("phone", phone);
        GlobalUserInfoEntity g = GlobalUserInfoEntity.getInstance();
        g.setToken(u.rongToken);
        g.setAccessToken(u.accessToken);
        g.setUserId(u.id);
        g.setSex(sex);
        g.setNick(nick);
        g.setPhone(phone);
        g.setAvatar(u.avatar);
        sp.put("avatar", u.avatar);
        return u;
    }

    /** A message arriving from the server in the conversation (type, targetId). */
    static Message arrive(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        io.rong.imkit.RongIM.getInstance().receiveMessage(message);
        return message;
    }

    /** A deposit message as EarnestPayPlugin sends it (the amount as title and content). */
    static com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage deposit(String money) {
        com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage m = new com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage();
        m.setTitle(money);
        m.setContent(money);
        return m;
    }

    /** The visible texts under a view, in view order. */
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
