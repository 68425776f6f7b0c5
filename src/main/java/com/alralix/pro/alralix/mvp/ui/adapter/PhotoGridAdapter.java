/*
 * Renders a grid of Photo thumbnails whose look depends on each photo's integer image type: type 0
 * is a plain image, while other known types add a text mask, hide the picture, show a delete
 * button or show an add placeholder. getView builds each cell, removeItem deletes the photo
 * attached to a delete button, and setPhotos or setEditMode change what the next redraw shows. The
 * adapter works on the list reference it holds, so deletions through the grid change the caller's
 * list too.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.Photo;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {


    private Context context;
    private List<Photo> photos;
    private BasePresenter presenter;
    /**
     * When true, cells with a nonzero type show the edit mask instead of the regular mask; types
     * 16 and -1 then set both masks themselves.
     */
    private boolean showEditMask;
    /**
     * 为true时第一项不复用convertView，每次重新创建
     */
    private boolean editMode;

    public PhotoGridAdapter(Context context, List<Photo> photos, boolean showEditMask , BasePresenter presenter) {

        this.context = context;
        this.photos = photos;

        this.presenter = presenter;

        this.showEditMask = showEditMask;
    }

    @Override
    public int getCount() {

        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {

        return photos == null ? null : photos.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids are just positions, so they shift whenever an item is removed.
        return photos == null ? 0 : position;
    }

    /**
     * Outside edit mode, a reused view at position 0 that already shows the current first photo is
     * returned as it is, without rebinding.
     * Every other row inflates a fresh view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 不在编辑模式时第一项直接复用convertView
        if (position == 0 && ObjectUtils.isNotEmpty(convertView) && !editMode
                && convertView.getTag() == photos.get(position)) {
            // The tag is compared by identity with the current first Photo, so a replaced or
            // removed first photo fails the test and the cell is rebuilt.
            return convertView;
        }

        // Every other case inflates a fresh cell without a parent; the Photo is stored as its tag
        // for the position-0 check above.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_show_photo, null);

        convertView.setTag(photos.get(position));

        ImageView ivThumbnail = convertView.findViewById(R.id.iv_thumbnail);

        TextView tvThumbnailMask = convertView.findViewById(R.id.tv_thumbnail_mask);

        TextView tvThumbnailEditMask = convertView.findViewById(R.id.tv_thumbnail_edit_mask);

        ImageView ivPublishImageDelete = convertView.findViewById(R.id.iv_publish_image_delete);


        // Made visible first because types 4 and 8 hide it again below.
        ivThumbnail.setVisibility(View.VISIBLE);

        // Type 0 cells show only the loaded image, with both masks and the delete button hidden.
        if (photos.get(position).getImgType() == 0) {

            ImageLoader.getInstance().loadImage(context, ivThumbnail, photos.get(position).getImgAddress(), false);

            tvThumbnailMask.setVisibility(View.GONE);

            tvThumbnailEditMask.setVisibility(View.GONE);

            ivPublishImageDelete.setVisibility(View.GONE);

        } else {

            // For every nonzero type one of the two masks is shown first, picked by showEditMask;
            // types 16 and -1 then set the masks again themselves.
            if (showEditMask) {

                tvThumbnailEditMask.setVisibility(View.VISIBLE);

                tvThumbnailMask.setVisibility(View.GONE);
            } else {

                tvThumbnailMask.setVisibility(View.VISIBLE);

                tvThumbnailEditMask.setVisibility(View.GONE);
            }

            // Each labelled case sets both mask texts, so whichever mask showEditMask made visible
            // reads correctly. An unknown type falls to default, leaving the chosen mask with the
            // layout's own text and no image loaded.
            switch (photos.get(position).getImgType()) {

                // 红包图
                case 1:

                    // Types 1 to 3 go through loadMaskedImage instead of loadImage and differ only
                    // in label and icon.
                    ImageLoader.getInstance().loadMaskedImage(context, ivThumbnail, photos.get(position).getImgAddress());

                    tvThumbnailMask.setText(context.getString(R.string.s_red_package));

                    tvThumbnailEditMask.setText(context.getString(R.string.s_red_package));

                    ivPublishImageDelete.setVisibility(View.GONE);

                    tvThumbnailMask.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_photo_type_red_package), null, null);
                    break;

                // 阅后即毁
                case 2:

                    ImageLoader.getInstance().loadMaskedImage(context, ivThumbnail, photos.get(position).getImgAddress());

                    tvThumbnailMask.setText(context.getString(R.string.s_show_destroy));

                    tvThumbnailEditMask.setText(context.getString(R.string.s_show_destroy));

                    ivPublishImageDelete.setVisibility(View.GONE);

                    tvThumbnailMask.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_photo_type_destroy_limite), null, null);
                    break;

                // 红包阅后即毁
                case 3:

                    ImageLoader.getInstance().loadMaskedImage(context, ivThumbnail, photos.get(position).getImgAddress());

                    tvThumbnailMask.setText(context.getString(R.string.s_show_destroy_and_red_package));

                    tvThumbnailEditMask.setText(context.getString(R.string.s_show_destroy_and_red_package));

                    ivPublishImageDelete.setVisibility(View.GONE);

                    tvThumbnailMask.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_photo_type_red_package_and_destroy), null, null);
                    break;

                // 已毁
                case 4:
                    // No image is loaded; the cell shows only the mask label and its icon, as type
                    // 8 does below.
                    ivThumbnail.setVisibility(View.GONE);

                    tvThumbnailMask.setText(context.getString(R.string.s_destroyed));

                    tvThumbnailEditMask.setText(context.getString(R.string.s_destroyed));

                    ivPublishImageDelete.setVisibility(View.GONE);

                    tvThumbnailMask.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_photo_type_destroyed), null, null);
                    break;

                // 显示删除按钮
                case 16:

                    ImageLoader.getInstance().loadImage(context, ivThumbnail, photos.get(position).getImgAddress(), false);

                    tvThumbnailMask.setVisibility(View.GONE);

                    tvThumbnailEditMask.setVisibility(View.GONE);

                    ivPublishImageDelete.setVisibility(View.GONE);

                    ivPublishImageDelete.setVisibility(View.VISIBLE);

                    // The Photo is attached to the button so removeItem deletes that exact object
                    // rather than whatever sits at this position later.
                    ivPublishImageDelete.setTag(photos.get(position));

                    ivPublishImageDelete.setOnClickListener(v -> removeItem(ivPublishImageDelete, v));
                    break;

                // 被举报图
                case 8:
                    ivThumbnail.setVisibility(View.GONE);

                    tvThumbnailMask.setText(context.getString(R.string.s_photo_accusation));

                    tvThumbnailEditMask.setText(context.getString(R.string.s_photo_accusation));

                    ivPublishImageDelete.setVisibility(View.GONE);

                    tvThumbnailMask.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.icon_photo_type_abort), null, null);
                    break;

                // 为-1时仅显示加号
                case -1:

                    tvThumbnailMask.setVisibility(View.VISIBLE);

                    tvThumbnailEditMask.setVisibility(View.GONE);

                    // Text and compound icon are cleared so the add-photo background is the only
                    // thing drawn; no thumbnail is loaded for this placeholder.
                    tvThumbnailMask.setText("");

                    tvThumbnailMask.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                    tvThumbnailMask.setBackgroundResource(R.mipmap.icon_add_photo);

                    ivPublishImageDelete.setVisibility(View.GONE);
                    break;

                default:

                    break;
            }
        }

        return convertView;
    }

    /**
     * List.remove(Object) drops the first element equal to the button's Photo; if none matches,
     * the list is unchanged but the grid still redraws.
     */
    private void removeItem(ImageView ivPublishImageDelete, View view) {

        Object tags = ivPublishImageDelete.getTag();

        photos.remove(tags);

        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so callers see deletions made through the grid.
     */
    public List<Photo> getPhotos() {

        return photos;
    }

    /**
     * Replaces the reference and redraws; a null list yields an empty grid through getCount.
     */
    public void setPhotos(List<Photo> photos) {

        this.photos = photos;

        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the new mode applies on the next getView call.
     */
    public void setEditMode(boolean editMode) {

        this.editMode = editMode;
    }
}
