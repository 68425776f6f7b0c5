/*
 * Holds a final, untyped list of rows and exposes its size and position lookup. Creating the
 * header binder is left to a subclass.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.support.annotation.NonNull;

import com.alralix.pro.alralix.mvp.ui.holder.IncomeFromHeaderView;

import java.util.ArrayList;

public abstract class IncomeFromListAdapter extends a.a.a.a_2 {
  private final ArrayList items = new ArrayList();

  public ArrayList getItems() {
    return items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public <T> T  getItem(int position) {
    // This is an unchecked cast to whatever type the caller expects, so a mismatch fails at the
    // caller's assignment.
    return (T) items.get(position);
  }

  @NonNull
  public abstract com.alralix.pro.alralix.mvp.ui.holder.IncomeFromHeaderView.FilterHeaderContract createHeaderBinder();
}
