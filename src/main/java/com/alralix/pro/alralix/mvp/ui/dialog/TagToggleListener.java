/*
 * Adapts a tag list's item-click callback to PickerDialog.onTagToggled. The constructor keeps the
 * dialog and seven pieces of state, and each click hands them on along with the click's view, view
 * type, data and position.
 */
package com.alralix.pro.alralix.mvp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.DefaultAdapter;
import com.alralix.pro.alralix.mvp.ui.adapter.AreaAdapter;
import com.alralix.pro.alralix.mvp.ui.adapter.TagAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Forwards adapter item clicks, together with the dialog state captured here, to the handler
 * on PickerDialog.
 */
public final class TagToggleListener implements DefaultAdapter.OnRecyclerViewItemClickListener {
    /**
     * Each field holds the reference given to the constructor, not a copy. The handler therefore
     * works on the same views, maps, lists and adapters as the code that built this listener.
     */
    private final PickerDialog dialog;
    private final TextView textView;
    private final HashMap tagMap;
    private final List selectedTags;
    private final List allTags;
    private final AreaAdapter areaAdapter;
    private final List tags;
    private final TagAdapter tagAdapter;

    public TagToggleListener(PickerDialog dialog, TextView textView, HashMap tagMap, List selectedTags, List allTags, AreaAdapter areaAdapter, List tags, TagAdapter tagAdapter) {

        this.dialog = dialog;
        this.textView = textView;
        this.tagMap = tagMap;
        this.selectedTags = selectedTags;
        this.allTags = allTags;
        this.areaAdapter = areaAdapter;
        this.tags = tags;
        this.tagAdapter = tagAdapter;
    }

    @Override
    public final void onItemClick(View view, int viewType, Object data, int position) {
        // The captured state goes first, then the four click values in their callback order.
        dialog.onTagToggled(textView, tagMap, selectedTags, allTags, areaAdapter, tags, tagAdapter, view, viewType, data, position);
    }
}
