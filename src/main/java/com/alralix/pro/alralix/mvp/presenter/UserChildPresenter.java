/*
 * Holds a list adapter, a user list and an error handler for subclasses, typed to empty model and
 * view contracts. It drops all three references in onDestroy after the base presenter's own
 * cleanup.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.EmptyModelContract;
import com.alralix.pro.alralix.mvp.contract.EmptyViewContract;
import com.alralix.pro.alralix.mvp.model.entity.User;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class UserChildPresenter extends BasePresenter<EmptyModelContract, EmptyViewContract> {

    protected RecyclerView.Adapter adapter;
    protected List<User> users;
    protected RxErrorHandler rxErrorHandler;

    @Override
    public void onDestroy() {
        // The fields are nulled only after super.onDestroy(), so the base cleanup still sees them.
        // They must not be used once this returns.
        super.onDestroy();
        adapter = null;
        rxErrorHandler = null;
        users = null;
    }

    /**
     * Marked to receive the ON_CREATE lifecycle event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }
}
