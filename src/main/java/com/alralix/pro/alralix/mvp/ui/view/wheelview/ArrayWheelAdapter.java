/*
 * Gives WheelView a fixed array as an item count and a display text per index, which it reads
 * again on every draw.
 */
package com.alralix.pro.alralix.mvp.ui.view.wheelview;

/**
 * Wheel items from an array; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        // String.valueOf shows a null item as "null"; an index outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        return String.valueOf(items[index]);
    }
}
