/*
 * Groups the tap listener of PhotoView; x and y arrive as fractions of the view's width and
 * height.
 */
package com.alralix.pro.alralix.mvp.ui.view.utils;

import android.view.View;

/**
 * Holds the tap callback of PhotoView.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
