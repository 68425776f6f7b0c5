/*
 * Shows user rows with the item_main_list layout, each bound by a UserHolder that receives the
 * ScrollListener given at construction. The whole list can be swapped, or a single entry replaced
 * in place.
 */
package com.alralix.pro.alralix.mvp.ui.adapter;

import android.view.View;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.holder.UserHolder;
import com.alralix.pro.alralix.mvp.ui.listener.ScrollListener;

import java.util.List;

public class UserListAdapter extends com.jess.arms.base.DefaultAdapter<UserListResponse.UserListInfo> {
    private ScrollListener listener;
    public UserListAdapter(List<UserListResponse.UserListInfo> infos, ScrollListener listener) {
        super(infos);
        this.listener = listener;
    }

    @Override
    public com.jess.arms.base.BaseHolder<UserListResponse.UserListInfo> getHolder(View v, int viewType) {
        return new UserHolder(v,true,false,listener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_main_list;
    }

    public void updateList(List<UserListResponse.UserListInfo> list){
        // Keeps the given list reference and redraws every row.
        mInfos = list;
        notifyDataSetChanged();
    }

    public void replaceItem(int idx,UserListResponse.UserListInfo info){
        // Removing and then adding at idx keeps the list's size and order, and only that row is
        // redrawn. An idx outside the list throws.
        mInfos.remove(idx);
        mInfos.add(idx,info);
        notifyItemChanged(idx);
    }

}
