/*
 * Wraps Glide behind a single shared instance. Every method starts a request tied to the given
 * context's lifecycle, and the methods differ only in transformation, size, cache policy or
 * target. The three-argument loadImage and load both end in the four-argument loadImage, so its
 * centerCrop switch decides scaling for them too.
 */
package com.alralix.pro.alralix.app.utils.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The app's one image loader, on Glide.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadAvatar(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, true);
    }

    /**
     * @param centerCrop true fills the view (thumbnails), false shows the whole image (photos, QR codes)
     */
    public void loadImage(Context context, ImageView imageView, String url, boolean centerCrop) {
        Glide.with(context).load(url).apply(centerCrop ? RequestOptions.centerCropTransform() : RequestOptions.fitCenterTransform()).into(imageView);
    }

    public void load(Context context, ImageView imageView, String url, boolean centerCrop) {
        loadImage(context, imageView, url, centerCrop);
    }

    public void loadBackground(Context context, View view, String url) {
        // A SimpleTarget built without a size asks Glide for the image at its original size,
        // because a plain View background gives Glide no dimensions to fit.
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    /**
     * Paid or limited photos in a list: loaded at a tiny size, so the stretched result shows blurred.
     */
    public void loadMaskedImage(Context context, ImageView imageView, String url) {
        // overrideOf(16) decodes to a 16 by 16 pixel bitmap before the centre crop; the ImageView
        // then scales those few pixels up to its own size.
        Glide.with(context).load(url).apply(RequestOptions.overrideOf(16).centerCrop()).into(imageView);
    }

    /**
     * Photos that are destroyed after viewing: kept in no cache.
     */
    public void loadPhoto(Context context, ImageView imageView, String url) {
        // With the memory cache skipped and the disk cache set to NONE, each call fetches the url
        // again and Glide's caches keep no copy.
        Glide.with(context).load(url).apply(RequestOptions.skipMemoryCacheOf(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter()).into(imageView);
    }

    /**
     * Shows one horizontal band of the image, as if the image were scaled to the view's width and
     * totalHeight and the views of all bands were stacked.
     *
     * @param height     height of the band (and of the view)
     * @param fromBottom distance from the top of the band to the bottom of the whole image
     */
    public void loadSection(Context context, ImageView imageView, String url, int height, int fromBottom, int totalHeight) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // imageView must already be laid out, because createScaledBitmap throws for a
                // width of 0; the bitmap is stretched to exactly the view's width by totalHeight,
                // ignoring its aspect ratio.
                Bitmap scaled = Bitmap.createScaledBitmap(resource, imageView.getWidth(), totalHeight, true);
                // The band starts at y = totalHeight - fromBottom. Example: totalHeight 3000,
                // height 1000 and fromBottom 1000 give y = 2000, so rows 2000 to 2999, the bottom
                // band. fromBottom must lie between height and totalHeight, or createBitmap
                // throws.
                imageView.setImageBitmap(Bitmap.createBitmap(scaled, 0, totalHeight - fromBottom, imageView.getWidth(), height));
            }
        });
    }
}
