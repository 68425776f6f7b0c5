/*
 * Builds one TextView per comment each time setDatas is called. Clicks and long clicks report the
 * comment's index to listeners that can be set at any time.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;

import java.util.List;

/**
 * The comments under a circle item, one row each: "name: content" or "name 回复 target: content".
 */
public class CommentListView extends LinearLayout {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setDatas(List<CircleResponse.OperateItem> datas) {
        // Old rows are removed first, so calling setDatas again on a reused view replaces the rows
        // instead of adding to them.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            CircleResponse.OperateItem item = datas.get(i);
            TextView row = new TextView(getContext());
            // Example: commenter "A", target "B", content "hi" gives "A 回复 B: hi". A null or empty
            // target gives "A: hi".
            row.setText(item.getCommenterName()
                    + (TextUtils.isEmpty(item.getCommentTargetName()) ? "" : " 回复 " + item.getCommentTargetName())
                    + ": " + item.getCommentContent());
            // The index is copied into a final local so each lambda keeps its own row's position
            // in datas.
            final int position = i;
            row.setOnClickListener(v -> {
                // The listener field is read when the click happens, so a listener set after
                // setDatas still receives clicks.
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
            row.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(position);
                // Returning true consumes the long press, so a normal click does not also fire
                // when the finger lifts.
                return true;
            });
            addView(row);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
