/*
 * Holds one menu or popup action as a title plus an optional icon, both public and mutable, built
 * from ready values or from resource ids.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Drawable drawable, CharSequence title) {
        this.mDrawable = drawable;
        this.mTitle = title;
    }

    /**
     * Leaves the icon null, so code that draws the item must handle a missing drawable.
     */
    public ActionItem(CharSequence title) {
        this.mDrawable = null;
        this.mTitle = title;
    }

    /**
     * Resolves both title and icon through the context's Resources, so both ids must exist there.
     */
    public ActionItem(Context context, int titleRes, int drawableRes) {
        this.mTitle = context.getResources().getText(titleRes);
        this.mDrawable = context.getResources().getDrawable(drawableRes);
    }

    public ActionItem(Context context, CharSequence title, int drawableRes) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableRes);
    }

    public void setItemTv(CharSequence title) {
        this.mTitle = title;
    }
}
