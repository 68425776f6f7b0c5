/*
 * Contract for an earnest message list: Model fetches the messages in one RxJava call with no
 * paging arguments. View2 supplies its host Activity and RecyclerView layout manager and toggles
 * no-data and empty states.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.EarnestMessageResponse;

import io.reactivex.Observable;

public interface EarnestMessage2 {

    interface View2 extends IView {
        Activity getHostActivity();

        void showNoData(boolean noData);

        RecyclerView.LayoutManager getLayoutManager();

        void showEmpty(boolean empty);
    }

    interface Model extends IModel {

        Observable<EarnestMessageResponse> fetchEarnestMessages();
    }
}
