/*
 * A PopupWindow that stores one listener, which is given the chosen action item and its index.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.content.Context;
import android.widget.PopupWindow;

import com.alralix.pro.alralix.mvp.model.entity.ActionItem;

/**
 * The praise/comment popup of a circle item. It holds the item's action listener.
 */
public class SnsActionPopupWindow extends PopupWindow {

    private OnActionItemClickListener onActionItemClickListener;

    public SnsActionPopupWindow(Context context) {
        super(context);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        onActionItemClickListener = listener;
    }

    public interface OnActionItemClickListener {
        /**
         * position is the index of the chosen action.
         */
        void onItemClick(ActionItem item, int position);
    }
}
