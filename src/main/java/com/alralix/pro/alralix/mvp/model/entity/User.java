/*
 * A user as a string id and a nickname, both set in code; only the nickname has a getter.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

/**
 * 被回复的用户
 */
public class User implements Serializable {
    private String id;
    private String nick;

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
