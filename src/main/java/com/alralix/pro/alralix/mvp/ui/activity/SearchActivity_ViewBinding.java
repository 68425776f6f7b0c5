/*
 * Fills SearchActivity's search bar, list view and no-data view fields from the layout by id, and
 * unbind nulls them again, throwing if it is called twice. No click listeners are attached here;
 * the activity registers its own listeners in initData.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.SearchBar;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.sbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sbSearch'", SearchBar.class);
    // Bound as a plain View, so the layout may use any view type for this id.
    target.vNoData = Utils.findRequiredView(source, R.id.tv_no_data, "field 'vNoData'");
    target.srvListView = Utils.findRequiredViewAsType(source, R.id.srv_search, "field 'srvListView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSearch = null;
    target.vNoData = null;
    target.srvListView = null;
  }
}
