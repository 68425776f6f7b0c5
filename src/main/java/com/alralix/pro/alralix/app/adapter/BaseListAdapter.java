/*
 * Base for ListView adapters. A subclass supplies a layout id and binds each item into a
 * ViewHolder. When the row is inflated, that holder indexes every descendant view that has an id.
 * getView inflates only when no recycled view is given; otherwise it reuses the holder stored in
 * the view's tag. The item list is held by reference, so changes made through addItems or
 * clearItems also reach the caller's list.
 */
package com.alralix.pro.alralix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Context context;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(getLayoutId(), null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // A position out of range or a null item skips binding. A recycled row then keeps whatever
        // content it last showed.
        if (position >= 0 && position < items.size()) {
            final T item = items.get(position);
            if (item != null) this.bindItem(viewHolder, item, position);
        }
        return view;
    }

    public void addItems(List list) {
        // When empty, the passed list object is adopted as is, so later edits to it show up here;
        // otherwise its elements are appended. Passing null while items already exist fails in
        // addAll.
        if (items == null || items.size() == 0) {
            items = list;
        } else {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Clears in place, which also empties any list handed in earlier through the constructor or
     * addItems.
     */
    public void clearItems() {
        if (items != null) items.clear();
        notifyDataSetChanged();
    }

    protected abstract void bindItem(ViewHolder vh, T item, int position);

    protected abstract int getLayoutId();

    public static class ViewHolder {
        private View itemView;

        public ViewHolder(@NonNull View view) {
            itemView = view;
            registerViews(view);
        }

        public View getItemView() {
            return itemView;
        }

        private SparseArray<View> views = new SparseArray<>();

        /**
         * Looks up only the views indexed when the holder was built. An id with no view, or a view
         * added later, throws IllegalArgumentException. The cast is unchecked, so asking for the
         * wrong type fails where the caller uses the result.
         */
        public <T extends View> T findViewById(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                throw new IllegalArgumentException("Without this viewId " + viewId);
            }
            return (T) view;
        }

        /**
         * Depth-first walk over the view tree. When two views share an id, the one visited later
         * overwrites the earlier one.
         */
        private void registerViews(View view) {
            if (view.getId() != View.NO_ID) {
                views.put(view.getId(), view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int size = vg.getChildCount();
                for (int i = 0; i < size; ++i) {
                    View v = vg.getChildAt(i);
                    if (v != null) registerViews(v);
                }
            }
        }
    }
}
