/*
 * Fills the shared feed holder's body stub with the view_imgbody layout and keeps its
 * MultiImageView, passing 2 as the view type.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.view.View;
import android.view.ViewStub;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.MultiImageView;

/**
 * 图片类型动态
 */

public class CircleImageHolder extends CircleHolder {

    public MultiImageView multiImage;

    public CircleImageHolder(View itemView) {
        super(itemView, 2);
    }

    @Override
    public void inflateContent(int innerViewType, ViewStub viewStub) {
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.view_imgbody);
        View parentView = viewStub.inflate();
        MultiImageView multiImageView = (MultiImageView) parentView.findViewById(R.id.miv_multi_image);
        // If the inflated layout has no miv_multi_image, multiImage stays null, so binding code
        // must check it before use.
        if (multiImageView != null) {
            multiImage = multiImageView;
        }
    }
}
