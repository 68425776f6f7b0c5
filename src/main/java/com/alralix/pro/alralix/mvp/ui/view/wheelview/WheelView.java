/*
 * Draws a vertical list of text rows centred on the current index and turns vertical drags and
 * taps into index changes. Every index change goes through setCurrentItem, which normalises or
 * rejects the index, notifies listeners and redraws. Row height comes only from the text size, so
 * measuring, drawing and touch handling all use the same row pitch. The adapter must be set before
 * touches have any effect; setAdapter resets the index to 0 without notifying listeners.
 */
package com.alralix.pro.alralix.mvp.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the current item in the middle, neighbours above and below. Dragging by one
 * row height moves the current item by one; a tap on a neighbour selects it.
 */
public class WheelView extends View {

    private ArrayWheelAdapter adapter;
    /**
     * Index into the adapter. It stays within 0..count-1 because setCurrentItem only stores
     * normalised, in-range values.
     */
    private int currentItem;
    private boolean cyclic;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * lastY is the point the drag is measured from and moves each time a row step is taken; downY
     * stays at the press point for tap detection.
     */
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // An index outside the range on a non-cyclic wheel leaves the current item unchanged. A
        // cyclic wheel wraps it instead: with count 5, -1 becomes (-1 + 5) % 5 = 4 and 7 becomes
        // 2.
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            index = (index % count + count) % count;
        }
        // Listeners run only on a real change, so selecting the current item again notifies no
        // one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemHeight() {
        // The row pitch is 2.5 times the text size; for example, a 40 px text size gives 100 px
        // rows.
        return (int) (paint.getTextSize() * 2.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is one row per visible item; with 5 items of 100 px, that is 500
        // px, which the parent's spec may still limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int itemHeight = getItemHeight();
        int count = adapter.getItemsCount();
        int centerY = getHeight() / 2;
        // Offsets run from -visibleItems/2 to +visibleItems/2. For 5 items that is -2..2; for 4
        // items it is also -2..2, so five rows are drawn.
        for (int offset = -visibleItems / 2; offset <= visibleItems / 2; offset++) {
            int index = currentItem + offset;
            // A cyclic wheel wraps neighbours around the ends, while a non-cyclic one leaves empty
            // rows past the first and last item.
            if (cyclic) index = (index % count + count) % count;
            else if (index < 0 || index >= count) continue;
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of (descent + ascent) moves the baseline so the glyphs sit
            // vertically centred on the row's centre line.
            float y = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return false;
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Asks the parent not to take the gesture, so a scrolling container does not steal
                // the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // Dragging down, where dy is positive, moves to earlier items. The (int) cast
                // truncates, so with 100 px rows a dy of 250 moves back two items. Resetting lastY
                // drops the remaining 50 px.
                if (Math.abs(dy) >= itemHeight) {
                    setCurrentItem(currentItem - (int) (dy / itemHeight));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The release counts as a tap only if the finger moved less than half a row in
                // total. The step is the rounded row distance from the centre: on a 500 px view
                // with 100 px rows, releasing at y 380 gives round(1.3) = 1, the next item.
                if (Math.abs(event.getY() - downY) < itemHeight / 2f) {
                    setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming here. When there is no adapter the
        // method returns false, so the view receives no further events for that gesture.
        return true;
    }
}
