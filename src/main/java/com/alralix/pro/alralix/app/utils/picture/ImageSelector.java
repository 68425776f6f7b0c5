/*
 * Builds and starts the photo-selection screen and reads what it returns. SelectorBuilder collects
 * options into SelectorParams. fromActivity or fromFragment records the caller and request code
 * and returns an ImageSelector around the builder. start opens SelectedPhotoActivity from the
 * fragment when one was set, and otherwise from the activity. The caller then checks isResultFor
 * in its result callback and reads the list with getSelectedPhotos.
 */
package com.alralix.pro.alralix.app.utils.picture;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageSelector {
    private ImageSelector.SelectorBuilder builder;

    private ImageSelector(ImageSelector.SelectorBuilder builder) {
        this.builder = builder;
    }

    public void start() {
        // The fragment takes priority, so when both were set the activity is ignored.
        if (ObjectUtils.isEmpty(builder.fragment)) {
            SelectedPhotoActivity.start(builder.activity, builder.params);
        } else {
            SelectedPhotoActivity.start(builder.fragment, builder.params);
        }
    }

    public boolean isResultFor(int requestCode, int resultCode, Intent data) {
        // The intent is not inspected. Only the stored request code and RESULT_OK decide the
        // answer.
        return requestCode == builder.params.requestCode && resultCode == Activity.RESULT_OK;
    }

    /**
     * Does not check the codes itself, so call isResultFor first. Returns null when there is no
     * intent or it has no extras.
     */
    public ArrayList<SingleImageModule> getSelectedPhotos(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getExtras() != null) {
            return (ArrayList<SingleImageModule>) data.getExtras().getSerializable("SelectedPhotoActivity.data.selected");
        }
        return null;
    }

    public static class SelectorBuilder {
        private Activity activity;
        private Fragment fragment;
        /**
         * One params object per builder, shared by every ImageSelector that the builder creates.
         */
        private ImageSelector.SelectorParams params = new ImageSelector.SelectorParams();

        public SelectorBuilder() {
        }

        public ImageSelector.SelectorBuilder setMode(int mode) {
            this.params.mode = mode;
            return this;
        }

        public ImageSelector.SelectorBuilder setColumnCount(int count) {
            this.params.columnCount = count;
            return this;
        }

        public ImageSelector.SelectorBuilder setMaxCount(int maxCount) {
            this.params.maxCount = maxCount;
            return this;
        }

        public ImageSelector.SelectorBuilder setShowTakePicture(boolean show) {
            this.params.showTakePicture = show;
            return this;
        }

        public ImageSelector.SelectorBuilder setMaxSize(int maxSize) {
            this.params.maxSize = maxSize;
            return this;
        }

        public ImageSelector.SelectorBuilder setShowPreview(boolean show) {
            this.params.showPreview = show;
            return this;
        }

        /**
         * Calling both fromActivity and fromFragment on one builder leaves both callers set, and
         * start then uses the fragment.
         */
        public ImageSelector fromActivity(Activity activity, int requestCode) {
            this.activity = activity;
            this.params.requestCode = requestCode;
            return new ImageSelector(this);
        }

        public ImageSelector fromFragment(Fragment fragment, int requestCode) {
            this.fragment = fragment;
            this.params.requestCode = requestCode;
            return new ImageSelector(this);
        }
    }

    /**
     * Serializable, so it can be put into an Intent or Bundle. The thumb size, previewEnabled and
     * initialSelected fields have no setter in SelectorBuilder and keep their defaults.
     */
    public static class SelectorParams implements Serializable {
        private static final long serialVersionUID = 2453519323252727997L;
        int mode;
        int maxCount;
        int columnCount;
        int maxSize;
        boolean showTakePicture;
        boolean showPreview;
        int requestCode;
        int thumbHeight;
        int thumbWidth;
        boolean previewEnabled;
        ArrayList<SingleImageModule> initialSelected;

        private SelectorParams() {
        }
    }
}
