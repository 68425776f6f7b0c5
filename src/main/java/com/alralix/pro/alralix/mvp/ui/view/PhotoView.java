/*
 * Shows its image scaled to fit and centred, and passes every touch through a GestureDetector that
 * claims each gesture. Confirmed single taps are reported to the listener.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.alralix.pro.alralix.mvp.ui.view.utils.PhotoViewAttacher;

/**
 * An image view for the photo browser: shows the whole image and reports single taps.
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector consume the gesture's first event, so
                // the view keeps receiving that gesture's later events and taps can be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    // x and y are fractions of the view's size
                    onPhotoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The ImageView's own handling runs only for events the detector did not consume.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
