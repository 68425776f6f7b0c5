/*
 * Tracks the span under a finger while it is pressed. On down it finds the ColorClickableSpan at
 * the touched character and covers that span's range with a background span. On up or cancel it
 * removes the background and the selection. Every event is still passed to LinkMovementMethod,
 * which does the click.
 */
package com.alralix.pro.alralix.mvp.ui.view.spannable;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that puts a background of the given colour under a clickable span while it is
 * pressed.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    /**
     * One instance is shared by all presses, so setting it again moves the highlight instead of
     * stacking backgrounds.
     */
    private final BackgroundColorSpan pressedSpan;

    public ClickableMovementMethod(int pressedColor) {
        pressedSpan = new BackgroundColorSpan(pressedColor);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates become layout coordinates by removing the padding and adding the
            // scroll offset, so the right character is found in a scrolled or padded TextView.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = widget.getLayout().getLineForVertical(y);
            int off = widget.getLayout().getOffsetForHorizontal(line, x);
            ColorClickableSpan[] spans = buffer.getSpans(off, off, ColorClickableSpan.class);
            if (spans.length > 0) {
                // Only the first span found at that offset is highlighted.
                buffer.setSpan(pressedSpan, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            buffer.removeSpan(pressedSpan);
            // LinkMovementMethod selects the link it handles, so the selection is cleared too, or
            // the link would stay marked.
            Selection.removeSelection(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
