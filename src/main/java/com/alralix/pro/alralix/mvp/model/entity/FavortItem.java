/*
 * One praise entry, holding only the User who gave it.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

/**
 * 点赞项: the user who praised.
 */
public class FavortItem implements Serializable {
    private User user;

    public User getUser() {
        return user;
    }
}
