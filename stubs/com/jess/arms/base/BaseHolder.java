// Replacement for MVPArms (me.jessyan:arms), which no registry serves: RecyclerView holder base; binds the holder's
// ButterKnife fields to the item view.
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jess.arms.utils.ThirdViewUtil;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ThirdViewUtil.bindTarget(this, itemView);
    }

    public abstract void setData(T data, int position);

    /** Releases what the holder keeps; does nothing unless overridden. */
    protected void onRelease() {
    }
}
