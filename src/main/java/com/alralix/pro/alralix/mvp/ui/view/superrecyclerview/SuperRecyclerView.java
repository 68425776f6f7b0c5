/*
 * Stacks a RecyclerView inside a SwipeRefreshLayout with a bottom progress bar in one FrameLayout.
 * A scroll listener asks the more listener for another page near the end of the list and sets
 * isLoadingMore so it asks only once. An adapter data observer clears that flag, stops the refresh
 * spinner and hides the progress bar whenever items change. setAdapter must be used so that
 * observer is installed.
 */
package com.alralix.pro.alralix.mvp.ui.view.superrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a "more" progress bar at the bottom that shows
 * while the next page is asked for (when the list is scrolled to within a given number of items
 * from its end).
 */
public class SuperRecyclerView extends FrameLayout {

    /**
     * Pull-to-refresh stays disabled until setRefreshListener is given a non-null listener.
     */
    private final SwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private final ProgressBar mMoreProgress;
    private OnMoreListener mOnMoreListener;
    /**
     * Ten is only the default and is overwritten by every setupMoreListener call.
     */
    private int mItemLeftMoreThreshold = 10;
    /**
     * This blocks repeated asks while one is pending. Only an adapter change clears it, so a
     * request that changes no items leaves further asks blocked.
     */
    private boolean isLoadingMore;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMoreProgress = new ProgressBar(context);
        mMoreProgress.setVisibility(View.GONE);
        addView(mMoreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
                // Only LinearLayoutManager and its subclasses such as GridLayoutManager can
                // trigger a load-more; any other layout manager, or none, never asks.
                if (!(layoutManager instanceof LinearLayoutManager)) return;
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Example: 40 items, last visible position 39 and threshold 1 gives 40 − 39 = 1 ≤
                // 1, so the listener is asked once.
                if (totalItemCount - lastVisibleItemPosition <= mItemLeftMoreThreshold && !isLoadingMore && mOnMoreListener != null) {
                    isLoadingMore = true;
                    mMoreProgress.setVisibility(View.VISIBLE);
                    // The arguments are the item count, the threshold and the last visible
                    // position, matching the interface's parameter order.
                    mOnMoreListener.onMoreAsked(totalItemCount, mItemLeftMoreThreshold, lastVisibleItemPosition);
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        // Only changed, inserted and removed events reset the state. Item-changed and moved
        // notifications do not.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }
        });
    }

    private void update() {
        // Clearing the flag lets the next scroll near the end ask again.
        isLoadingMore = false;
        mPtrLayout.setRefreshing(false);
        hideMoreProgress();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * @param max the listener is asked for more when the last visible item is this close to the end
     */
    public void setupMoreListener(OnMoreListener onMoreListener, int max) {
        // A null listener stops all load-more asks. max is the distance from the end, in items, at
        // which an ask is made.
        mOnMoreListener = onMoreListener;
        mItemLeftMoreThreshold = max;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Swipe is enabled only while a listener is set, so passing null disables pull-to-refresh.
        mPtrLayout.setEnabled(listener != null);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    public View getMoreProgressView() {
        return mMoreProgress;
    }

    public void hideMoreProgress() {
        mMoreProgress.setVisibility(View.GONE);
    }

    public void showRecycler() {
        mRecycler.setVisibility(View.VISIBLE);
    }

    public interface OnMoreListener {
        void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
    }
}
