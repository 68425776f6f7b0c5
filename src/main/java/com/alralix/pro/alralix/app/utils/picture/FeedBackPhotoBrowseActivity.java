/*
 * Shows one photo full-screen in a single-page pager and lets the user mark it as selected before
 * confirming. The photo path is not passed to the adapter; instantiateItem reads it from the
 * "file_select_path" intent extra, so selectedPath is set only once the page has been built. Other
 * intent extras set the title count, the starting checked state and, through "isMultiSelect",
 * whether the check box and confirm text are hidden. On confirm with a selection, "isHeader"
 * decides between returning the path as this activity's result and opening
 * ConfirmSelectedPhotoActivity with the result forwarded. Confirming and tapping the photo both
 * finish the activity.
 */
package com.alralix.pro.alralix.app.utils.picture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.ConfirmSelectedPhotoActivity;
import com.alralix.pro.alralix.mvp.ui.view.PhotoView;
import com.alralix.pro.alralix.mvp.ui.view.utils.HackyViewPager;
import com.alralix.pro.alralix.mvp.ui.view.utils.PhotoViewAttacher;

import java.io.File;

/**
 * 浏览大图
 */
public class FeedBackPhotoBrowseActivity extends AppCompatActivity {

    private PhotoPagerAdapter adapter;
    private HackyViewPager pager;
    /**
     * Static, so it is shared by every instance of this activity; it holds the view that
     * instantiateItem created most recently.
     */
    private static PhotoView currentPhotoView;
    /**
     * Stays null until the pager instantiates its page, and is then sent with the confirm action.
     */
    private String selectedPath;
    private TextView confirmText;
    /**
     * Follows the check box. It starts from the "isSelected" extra, and onConfirm acts only when
     * it is true.
     */
    private boolean selected;
    /**
     * One entry, so the pager has exactly one page. Its value is never loaded, because
     * instantiateItem takes the path from the intent.
     */
    private String[] photos = {"photo"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_headphoto);
        initViews();
    }

    protected void initViews() {
        pager = (HackyViewPager) findViewById(R.id.pager);
        adapter = new PhotoPagerAdapter(photos);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        TextView titleView = (TextView) findViewById(R.id.tv_show_selected_photo_back);
        // The title count comes from the "imgCount" extra and is 0 when the extra is absent.
        titleView.setText(String.format(getString(R.string.s_show_selected_photo_title), getIntent().getIntExtra("imgCount", 0)));
        selected = getIntent().getBooleanExtra("isSelected", false);
        confirmText = (TextView) findViewById(R.id.tv_show_selected_photo_confirm);
        // The confirm label counts 1 when the photo is selected and 0 otherwise, since only one
        // photo is shown here.
        confirmText.setText(String.format(getString(R.string.s_show_selected_photo_confirm), selected ? 1 : 0));
        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_show_selected_photo_select);
        checkBox.setChecked(selected);
        checkBox.setOnCheckedChangeListener(this::onSelectionChanged);
        // In multi-select mode the selection cannot be changed or confirmed on this screen, so the
        // user leaves by tapping the photo or pressing back.
        if (getIntent().getBooleanExtra("isMultiSelect", false)) {
            checkBox.setVisibility(View.GONE);
            confirmText.setVisibility(View.GONE);
        }

        confirmText.setOnClickListener(this::onConfirm);
    }

    /**
     * Keeps selected and the confirm label in step with the check box, so onConfirm reads the
     * current state.
     */
    private void onSelectionChanged(CompoundButton buttonView, boolean isChecked) {
        selected = isChecked;
        confirmText.setText(String.format(getString(R.string.s_show_selected_photo_confirm), selected ? 1 : 0));
    }

    private void onConfirm(View v) {
        if (selected) {
            if (getIntent().getBooleanExtra("isHeader", false)) {
                Intent intent = new Intent();
                intent.putExtra("file_select_path", selectedPath);
                setResult(RESULT_OK, intent);
            } else {
                Intent intent = new Intent(this, ConfirmSelectedPhotoActivity.class);
                intent.putExtra("file_select_path", selectedPath);
                intent.putExtra("edit", true);
                intent.putExtra("fromChange", false);
                // Whatever result ConfirmSelectedPhotoActivity sets goes to the activity that
                // started this one, which is needed because this one finishes right after.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
            }
        }
        // Also runs when nothing is selected, so confirming without a selection simply closes the
        // screen.
        finish();
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private String[] paths;
        private int refreshCount = 0;

        public PhotoPagerAdapter(String[] paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths == null ? 0 : paths.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // For each notifyDataSetChanged, the next getCount() calls here return POSITION_NONE
            // so the pages are rebuilt. For example, with one path the first call after a refresh
            // returns POSITION_NONE, and later calls fall through to the default.
            if (refreshCount > 0) {
                refreshCount--;
                return PagerAdapter.POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Creates a new PhotoView for each page and publishes it through the static field.
            currentPhotoView = new PhotoView(container.getContext());
            selectedPath = getIntent().getStringExtra("file_select_path");
            // An empty or missing path shows the launcher icon instead of a file, and bg is the
            // placeholder in both cases.
            if (!ObjectUtils.isEmpty(selectedPath)) {
                Uri uri = Uri.fromFile(new File(selectedPath));
                Glide.with(FeedBackPhotoBrowseActivity.this).load(uri).apply(new RequestOptions().priority(Priority.HIGH).placeholder(R.mipmap.bg)
                        .priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL)).into(currentPhotoView);
            } else {
                Glide.with(FeedBackPhotoBrowseActivity.this).load(Integer.valueOf(R.mipmap.ic_launcher)).apply(new RequestOptions().priority(Priority.HIGH).placeholder(R.mipmap.bg)
                        .priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL)).into(currentPhotoView);
            }

            ((ViewGroup) container).addView(currentPhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            currentPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            // The view itself is the page key, which is what isViewFromObject compares against.
            return currentPhotoView;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores anything it is given.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

    }
}
