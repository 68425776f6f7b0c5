/*
 * Binds a list of user entries to rows that all use the item_main_list layout, each shown through
 * a UserHolder that gets the click flag and paging listener given at construction. Callers replace
 * the whole list, replace one row or append a page, and each of these calls refreshes the view.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.listener.PagingListener;
import com.alralix.pro.alralix.mvp.ui.holder.UserHolder;

import java.util.List;

public class UserListAdapter2 extends DefaultAdapter<UserListResponse.UserListInfo> {
    public PagingListener clickListener;
    private boolean enableClick;


    /**
     * enableClick and listener are kept in fields so that every holder created later gets the same
     * values.
     */
    public UserListAdapter2(List<UserListResponse.UserListInfo> data, boolean enableClick, PagingListener listener) {
        super(data);

        clickListener = listener;
        this.enableClick = enableClick;
    }


    @Override
    public int getLayoutId(int viewType) {
        //根据返回值的viewType创建Item布局
        return R.layout.item_main_list;
    }

    @Override
    public BaseHolder<UserListResponse.UserListInfo> getHolder(View view, int viewType) {
        //为Item布局设置ViewHolder,这里统一返回一种ViewHolder
        return new UserHolder(view, false, enableClick, clickListener);
    }

    public void setData(List<UserListResponse.UserListInfo> data) {
        // The given list object itself becomes the backing list, so later appendData and
        // replaceItem calls change that same list.
        mInfos = data;
        notifyDataSetChanged();
    }

    /**
     * row must be an existing index. The entry is removed and the new one is inserted at the same
     * position, so the size stays the same and only that row is redrawn.
     */
    public void replaceItem(int row, UserListResponse.UserListInfo data) {
        mInfos.remove(row);
        mInfos.add(row, data);
        notifyItemChanged(row);
    }

    public void appendData(List<UserListResponse.UserListInfo> data) {
        mInfos.addAll(data);
        notifyDataSetChanged();
    }

}
