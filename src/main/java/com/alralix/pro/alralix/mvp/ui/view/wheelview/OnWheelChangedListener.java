/*
 * WheelView calls this after its current index changes, passing the old and new index.
 */
package com.alralix.pro.alralix.mvp.ui.view.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
