/*
 * Maps each row object to a view type by its runtime class. FilterState rows become type 0 headers
 * built by IncomeFromHeaderView, and Item rows become type 1 rows built by IncomeFromItemView.
 * Binding hands the row object at each position to the created holder. createHeaderBinder returns
 * a contract whose listener registration uses key 0.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import a.a.a.b;
import a.a.a.d;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alralix.pro.alralix.mvp.model.entity.IncomeFromListResponse;
import com.alralix.pro.alralix.mvp.ui.holder.IncomeFromHeaderView;
import com.alralix.pro.alralix.mvp.ui.holder.IncomeFromItemView;

import java.util.HashMap;

public class IncomeFromListAdapter_Impl extends IncomeFromListAdapter {
  private final HashMap<Class, Integer> viewTypeMap = new HashMap<>();

  private final HashMap<Class, d> factoryMap = new HashMap<>();

  public IncomeFromListAdapter_Impl() {
    // Lookup uses the exact class from getClass(), so a subclass of either type is not found in
    // this map.
    viewTypeMap.put(com.alralix.pro.alralix.mvp.ui.holder.IncomeFromHeaderView.FilterState.class, 0);
    viewTypeMap.put(com.alralix.pro.alralix.mvp.model.entity.IncomeFromListResponse.Item.class, 1);
  }

  @NonNull
  @Override
  public IncomeFromHeaderView.FilterHeaderContract createHeaderBinder() {
    return new IncomeFromHeaderView.FilterHeaderContract() {
      public int getKey() {
        return 0;
      }

      @Override
      public void setFilterListener(IncomeFromHeaderView.FilterListener filterListener) {
        // The listener is stored under getKey(), which is always 0.
        IncomeFromListAdapter_Impl.this.a.put(getKey(), filterListener);
      }
    };
  }

  @Override
  public int getItemViewType(int position) {
    Object data = getItem(position);
    Integer typeId = viewTypeMap.get(data.getClass());
    if (typeId != null) {
      return typeId;
    }

    // Classes missing from viewTypeMap fall back to factoryMap. A class found in neither map
    // throws.
    d factory = factoryMap.get(data.getClass());
    if (factory == null) {
      throw new RuntimeException("Unknown data type: " + data.getClass().getName());
    }
    return factory.a(position, data);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    b.a_2 vh = null;
    switch (viewType) {
      case 0: {
        vh = new IncomeFromHeaderView().a(this, parent, viewType);
        break;
      }
      case 1: {
        vh = new IncomeFromItemView().a(this, parent, viewType);
        break;
      }
    }
    // Any view type other than 0 or 1 leaves vh null and throws.
    if (vh == null) {
      throw new RuntimeException("Unsupported view type.");
    }
    return vh;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
    b.a_2 holder = (b.a_2) baseHolder;
    // Passes the row object at this position to the holder created for its type.
    holder.a().b(getItem(position));
  }
}
