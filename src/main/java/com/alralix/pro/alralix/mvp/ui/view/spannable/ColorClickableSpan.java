/*
 * Leaves onClick to subclasses and only changes how the text is drawn.
 */
package com.alralix.pro.alralix.mvp.ui.view.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in one colour (the link colour if none is given), not underlined.
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    private final int color;

    public ColorClickableSpan() {
        this(0);
    }

    public ColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A colour of 0 means the paint's link colour is used, so a fully transparent 0 cannot be
        // chosen as the colour.
        ds.setColor(color != 0 ? color : ds.linkColor);
        ds.setUnderlineText(false);
    }
}
