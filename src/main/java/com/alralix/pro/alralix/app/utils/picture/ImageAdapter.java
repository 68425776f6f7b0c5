/*
 * Grid adapter for choosing images, with an optional take-picture cell in front and single or
 * multiple selection. It is built only through AdapterBuilder.into, which installs the options,
 * forces maxCount to 1 when mode is 0, turns preview off for any other mode, and attaches the
 * adapter to the grid. addItems inserts the take-picture cell, then marks items whose path appears
 * in options.initialSelected before handing the list to the base adapter. Tapping a check mark
 * flips isPicked, and SelectionState then updates the selected positions, the count and
 * initialSelected, which serves as the live selected list. A SelectionListener is told about count
 * changes or about hitting the limit.
 */
package com.alralix.pro.alralix.app.utils.picture;

import android.content.Context;
import android.support.annotation.IntRange;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.adapter.BaseListAdapter;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ImageAdapter extends BaseListAdapter<SingleImageModule> {
    /**
     * One instance is shared by all adapters. Its id of -1 is what getItemViewType uses to pick
     * the take-picture layout.
     */
    private static final TakePictureImageModule takePictureItem = new TakePictureImageModule();
    /**
     * Created lazily by ensureSelection, because options is only assigned after the constructor
     * has run.
     */
    SelectionState selection;
    AdapterBuilder options;

    public boolean isLimited() {
        // A maxCount of 0 or less means selection has no upper limit.
        return this.options.maxCount > 0;
    }

    public int getSelectMode() {
        return this.options.mode;
    }

    public boolean isPreviewable() {
        return this.options.previewEnabled;
    }

    public int getThumbWidth() {
        return this.options.thumbWidth;
    }

    public int getThumbHeight() {
        return this.options.thumbHeight;
    }

    public boolean isShowTakePicture() {
        return this.options.showTakePicture;
    }

    private ImageAdapter(Context context) {
        super(context, new ArrayList());
    }

    ArrayList<SingleImageModule> getSelectedPhotos() {
        // Built from initialSelected, which setSelected keeps current as the user taps.
        return PhotoUtils.deepCopy(this.options.initialSelected);
    }

    private void ensureSelection() {
        if (this.selection == null) {
            int maxCount = this.options.maxCount;
            this.selection = new SelectionState(maxCount);
        }

    }

    @Override
    public void addItems(List data) {
        // The take-picture cell is added first so that the positions restoreSelection records
        // match the final list order.
        this.addTakePictureItem(data);
        this.restoreSelection(data);
        super.addItems(data);
    }

    public List getItems2(){
        return items;
    }

    /**
     * Replaces the list as given: no take-picture cell is added and no selection is restored.
     */
    public void updateItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    private void addTakePictureItem(List data) {
        if(this.options.showTakePicture) {
            if(data == null) {
                data = new ArrayList();
            }

            // contains uses TakePictureImageModule.equals, which compares ids, so a list already
            // holding the cell is left alone. The shared cell's fields are reset each time it is
            // inserted.
            if(!data.contains(takePictureItem)) {
                takePictureItem.id = -1L;
                takePictureItem.isPicked = false;
                takePictureItem.path = "";
                data.add(0, takePictureItem);
            }
        }

    }

    /**
     * Matches by path. For example, with initialSelected holding paths a and b and data being
     * [camera, a, c], position 1 is marked and its isPicked is set to true. The count becomes 2
     * because it is the size of initialSelected, not the number of matches. The data must be an
     * ArrayList because of the cast.
     */
    private void restoreSelection(List data) {
        ArrayList selectedItems = this.options.initialSelected;
        List dataSet = (ArrayList) data;
        this.ensureSelection();
        Map pathSelected = new HashMap();
        // Drops the positions from any earlier load before marking the new ones.
        this.selection.clear();
        if(selectedItems != null) {
            this.selection.count = selectedItems.size();
            Iterator iterator = selectedItems.iterator();

            while(iterator.hasNext()) {
                SingleImageModule imageModule = (SingleImageModule)iterator.next();
                pathSelected.put(imageModule.path, imageModule);
            }
        }

        int size = dataSet.size();

        for(int i = 0; i < size; ++i) {
            SingleImageModule imageModule = (SingleImageModule)dataSet.get(i);
            SingleImageModule singleImageModule = (SingleImageModule)pathSelected.get(imageModule.path);
            if(singleImageModule != null) {
                this.selection.selectedPositions.put(i, true);
                imageModule.isPicked = true;
            }
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListAdapter.ViewHolder holder;
        if(convertView == null) {
            // View type 1 is the take-picture cell and gets its own layout. All other items use
            // the photo layout.
            View itemViewHolder = LayoutInflater.from(this.context).inflate(this.getItemViewType(position) == 1? R.layout.item_take_picture: R.layout.item_selected_photo,null);
            holder = new BaseListAdapter.ViewHolder(itemViewHolder);
            itemViewHolder.setTag(holder);
            convertView = itemViewHolder;
        } else {
            holder = (BaseListAdapter.ViewHolder)convertView.getTag();
        }

        // Positions outside the list get an unbound view back.
        if(position >= 0 && position < this.items.size()) {
            SingleImageModule item= this.items.get(position);
            if(item instanceof TakePictureImageModule) {
                this.bindTakePicture(holder, item, position);
            } else if(item != null) {
                this.bindItem(holder, item, position);
            }
        }

        return convertView;
    }

    /**
     * Only sizes the cell and attaches no click handler to it.
     */
    private void bindTakePicture(BaseListAdapter.ViewHolder holder, SingleImageModule item, int position) {


        ImageView photoView = (ImageView)holder.getItemView();
        // Runs once after layout: it sets the height to the measured width and then removes
        // itself, so the cell is square.
        photoView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // keep the cell square
                ViewGroup.LayoutParams params = photoView.getLayoutParams();
                params.height = photoView.getMeasuredWidth();
                photoView.setLayoutParams(params);
                photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    protected void bindItem(BaseListAdapter.ViewHolder holder, final SingleImageModule data, int position) {

        final Context context = holder.getItemView().getContext();
        final ImageView photoView = (ImageView)holder.findViewById(R.id.iv_photo);
        final String imageUrl = String.format(Locale.getDefault(),"file://%s",data.path);
        // Loading waits for the same pre-draw pass, so it starts after the cell's height has been
        // set to its width.
        photoView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                ViewGroup.LayoutParams params = photoView.getLayoutParams();
                params.height = photoView.getMeasuredWidth();
                photoView.setLayoutParams(params);
                ImageLoader.getInstance().loadImage(context.getApplicationContext(),photoView,imageUrl);
                photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        ImageView checkMark = (ImageView)holder.findViewById(R.id.iv_selected);

        checkMark.setImageResource(data.isPicked? R.mipmap.ck_feed_back_selected :R.mipmap.ck_feed_back_selected_unselected);
        // The position is stored in the tag so that the one shared listener can find which item
        // was tapped.
        checkMark.setTag(position);
        checkMark.setOnClickListener(this.itemClickListener);

    }

    /**
     * isPicked is flipped before SelectionState checks the limit. If the limit blocks the tap,
     * setSelected sets it back to false, and the redraw shows the outcome.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if(v.getId() == R.id.iv_selected) {
                int position = (int) v.getTag();
                SingleImageModule item = (SingleImageModule) ImageAdapter.this.getItem(position);
                item.isPicked = !item.isPicked;
                boolean isSelected = item.isPicked;
                ImageAdapter.this.ensureSelection();
                ImageAdapter.this.selection.setSelected(item, position, isSelected);
                ImageAdapter.this.notifyDataSetChanged();
            }

        }
    };

    @Override
    public int getItemViewType(int position) {
        SingleImageModule item = (SingleImageModule) this.getItem(position);
        // id -1 marks the take-picture item
        return item != null && item.id == -1L?1:super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types are reported only when the take-picture cell can appear.
        return this.options.showTakePicture?2:super.getViewTypeCount();
    }

    @Override
    protected int getLayoutId() {
        // Unused by this adapter, because getView inflates its layouts directly.
        return -1;
    }

    /**
     * Two instances are equal when both have this exact class and the same id, so the reset id of
     * -1 identifies the cell wherever it is.
     */
    public static class TakePictureImageModule extends SingleImageModule {
        private static final long serialVersionUID = -8080818284607731966L;

        public TakePictureImageModule() {
        }

        public boolean equals(Object o) {
            if(this == o) {
                return true;
            } else if(o != null && this.getClass() == o.getClass()) {
                SingleImageModule imageModule = (SingleImageModule)o;
                return this.id == imageModule.id;
            } else {
                return false;
            }
        }

        public int hashCode() {
            return Long.valueOf(this.id).hashCode();
        }
    }
    interface SelectionListener {
        void onLimitReached(int count);

        void onCountChanged(int count);
    }
    static class AdapterBuilder {
        private int mode;
        /**
         * Defaults: one column and 300 by 300 thumbnails. maxCount 0 means unlimited until into
         * applies the mode.
         */
        private int columnCount = 1;
        private int maxCount;
        private SelectionListener selectionListener;
        private ArrayList<SingleImageModule> initialSelected = new ArrayList();
        private boolean showTakePicture;
        private boolean previewEnabled;
        private int thumbWidth = 300;
        private int thumbHeight = 300;

        public AdapterBuilder() {
        }

        AdapterBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        AdapterBuilder setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        AdapterBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        AdapterBuilder setSelectionListener(SelectionListener listener) {
            this.selectionListener = listener;
            return this;
        }

        /**
         * Calls add up: each call appends to the existing list, and null is ignored.
         */
        AdapterBuilder setInitialSelected(ArrayList<SingleImageModule> selectedItems) {
            if(selectedItems != null) {
                this.initialSelected.addAll(selectedItems);
            }

            return this;
        }

        AdapterBuilder setShowTakePicture(boolean show) {
            this.showTakePicture = show;
            return this;
        }

        AdapterBuilder setPreviewEnabled(boolean enabled) {
            this.previewEnabled = enabled;
            return this;
        }

        AdapterBuilder setThumbWidth(int thumbW) {
            // Zero or negative values fall back to 300. The same rule applies to the height below.
            this.thumbWidth = thumbW <= 0 ? 300 : thumbW;
            return this;
        }

        AdapterBuilder setThumbHeight(int thumbH) {
            this.thumbHeight = thumbH <= 0 ? 300 : thumbH;
            return this;
        }

        ImageAdapter into(GridView gridView) {
            Context context = gridView.getContext();
            ImageAdapter adapter = new ImageAdapter(context);
            adapter.options = this;
            // Mode 0 sets maxCount to 1, which sends setSelected down its single-choice branch.
            // Any other mode turns preview off.
            if(adapter.options.mode == 0) {
                adapter.options.maxCount = 1;
            } else {
                adapter.options.previewEnabled = false;
            }
            gridView.setNumColumns(columnCount);
            gridView.setAdapter(adapter);
            return adapter;
        }
    }

    private class SelectionState {
        final SparseBooleanArray selectedPositions;
        int count;
        int maxCount;

        SelectionState(@IntRange(
                from = 1L
        ) int maxCount) {
            this.maxCount = maxCount;
            // maxCount is only an initial capacity here. A non-positive value (unlimited) also
            // reaches this constructor despite the annotation.
            this.selectedPositions = new SparseBooleanArray(maxCount);
        }

        void clear() {
            this.selectedPositions.clear();
            this.count = 0;
        }

        void setSelected(SingleImageModule module, int position, boolean selected) {
            List<SingleImageModule> srcDataSource = ImageAdapter.this.getItems();
            ArrayList<SingleImageModule> aimDataSource = ImageAdapter.this.options.initialSelected;
            if(this.maxCount == 1) {
                // single selection: only the tapped item stays picked
                if(selected) {
                    this.selectedPositions.clear();
                    this.selectedPositions.put(position, true);
                    this.count = 1;
                } else {
                    this.count = 0;
                    this.selectedPositions.delete(position);
                }

                // initialSelected is rebuilt from the whole list. It keeps the tapped module if it
                // is now selected, and every other item is unpicked.
                aimDataSource.clear();
                Iterator<SingleImageModule> iterator = srcDataSource.iterator();

                while(iterator.hasNext()) {
                    SingleImageModule imageModule = iterator.next();
                    if(imageModule == module && selected) {
                        aimDataSource.add(imageModule);
                    } else {
                        imageModule.isPicked = false;
                    }
                }
            } else if(!ImageAdapter.this.isLimited() || (this.count < this.maxCount) || this.selectedPositions.get(position)) {
                if(selected) {
                    this.selectedPositions.put(position, true);
                    aimDataSource.add(module);
                    ++this.count;
                } else {
                    this.selectedPositions.delete(position);
                    aimDataSource.remove(module);
                    --this.count;
                }
            } else {
                // Undoes the click listener's flip and returns early, so onCountChanged is not
                // called for a blocked tap.
                module.isPicked = false;
                SelectionListener listener = ImageAdapter.this.options.selectionListener;
                if(listener != null) {
                    listener.onLimitReached(count);
                }

                return;
            }

            // Reached after both the single-choice and multi-choice branches, with the updated
            // count.
            SelectionListener listener = ImageAdapter.this.options.selectionListener;
            if(listener != null) {
                listener.onCountChanged(this.count);
            }

        }
    }
}
