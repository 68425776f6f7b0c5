/*
 * Rebuilds a vertical stack of horizontal rows on every setList call, puts each photo into a
 * fixed-size square ImageView loaded through ImageLoader, and reports taps with the photo's index.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.Photo;

import java.util.List;

/**
 * The photos of a circle item, three to a row.
 */
public class MultiImageView extends LinearLayout {

    private static final int COLUMNS = 3;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setList(List<Photo> photos) {
        removeAllViews();
        // Each cell is 100dp square. At density 2.0 that is 200 px, with a 10 px gap to the right
        // and below.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < photos.size(); i++) {
            // A new row starts at indices 0, 3, 6 and so on. For example, 7 photos give rows of 3,
            // 3 and 1.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, size / 20, size / 20);
            // row is never null here because index 0 always creates the first row.
            row.addView(imageView, params);
            ImageLoader.getInstance().loadImage(getContext(), imageView, photos.get(i).getImgAddress());
            final int position = i;
            imageView.setOnClickListener(v -> {
                // The position is the index in photos, counted across all rows.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
