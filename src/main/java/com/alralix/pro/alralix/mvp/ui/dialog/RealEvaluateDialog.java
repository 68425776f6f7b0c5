/*
 * Shows a modal list of tags for one user, with avatar and nickname, and lets the user toggle tags
 * and confirm them through a listener. show copies the tags so that marking a tag as selected
 * never touches the caller's beans. It pre-marks the copies whose tag text matches an entry of
 * selected and hands the copies to EvaluationTagAdapter. Confirm passes the toggled tags and the
 * caller's mSelectedTag string to the listener. Both confirm and close dismiss the stored dialog.
 * With forTv set, tag clicks are not wired and the confirm button and its divider are hidden.
 */
package com.alralix.pro.alralix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.ui.adapter.EvaluationTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 实时评价的dialog
 */
public class RealEvaluateDialog {

    /**
     * Holds the dialog from the latest show call; dismiss and onButtonClick act on this field, so
     * a new show replaces the dialog they reach.
     */
    private Dialog dialog;

    /**
     * 显示评价实时标签dialog
     *
     * @param context            上下文
     * @param layoutId           布局文件
     * @param tags               标签列表
     * @param selected           已选标签
     * @param headUrl            头像地址
     * @param nickname           昵称
     * @param forTv              是否只读（不可选择标签，隐藏确认按钮）
     * @param mSelectedTag       确认时原样传回回调的字段
     * @param onTagsConfirmListener 选择回调
     */
    public void show(Context context, int layoutId, List<TagBean> tags, List<TagBean> selected,
                     String headUrl, String nickname, boolean forTv, String mSelectedTag,
                     final OnTagsConfirmListener onTagsConfirmListener) {
        // 1.dialog初始化
        dialog = new Dialog(context, R.style.AlertDialog);
        // Created fresh on each show and filled only by toggleTag, so confirm reports the tags
        // toggled in this dialog.
        final List<TagBean> selectedRealTags = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // 2.初始化控件
        GridView gvRealEvaluateTags = view.findViewById(R.id.gv_real_evaluate_tags);
        ImageView ivCancel = view.findViewById(R.id.iv_real_evaluate_close);
        TextView tvConfirm = view.findViewById(R.id.tv_real_evaluate_ok);
        TextView tvNick = view.findViewById(R.id.tv_real_evaluate_nick);
        View secondLine = view.findViewById(R.id.v_real_evaluate_second_line);
        ImageView ivHead = view.findViewById(R.id.iv_real_evaluate_avatar);
        // The avatar load is skipped for a null or empty address.
        if (!ObjectUtils.isEmpty(headUrl)) {
            ImageLoader.getInstance().loadAvatar(context, ivHead, headUrl);
        }
        tvNick.setText(nickname);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // 3.标签列表处理
        List<TagBean> copyTags = new ArrayList<>(tags.size());
        for (TagBean i : tags) {
            TagBean copy = new TagBean();
            copy.setTag(i.getTag());
            copy.setId(i.getId());
            copy.setNum(i.getNum());
            copyTags.add(copy);
        }
        // Matches by tag text, and the break stops at the first copy with that text, so with
        // duplicate texts only the first is marked.
        if (ObjectUtils.isNotEmpty(selected)) {
            for (TagBean i : selected) {
                for (TagBean j : copyTags) {
                    if (j.getTag().equals(i.getTag())) {
                        j.setSelected(true);
                        break;
                    }
                }
            }
        }
        // 4.开始加载标签列表
        // 使用的是评价标签的适配器
        EvaluationTagAdapter tagAdapter = new EvaluationTagAdapter(context, copyTags, true);
        gvRealEvaluateTags.setAdapter(tagAdapter);
        // 非只读时才允许选择标签
        if (!forTv) {
            // Registered only outside read-only mode, so with forTv no tap changes a tag.
            gvRealEvaluateTags.setOnItemClickListener((parent, view1, position, id) -> toggleTag(tagAdapter,
                    selectedRealTags, parent, view1, position, id));
        }

        // One listener serves both buttons, and onButtonClick tells them apart by view id.
        View.OnClickListener onClickListener = v -> onButtonClick(onTagsConfirmListener, mSelectedTag,
                selectedRealTags, v);
        tvConfirm.setOnClickListener(onClickListener);
        ivCancel.setOnClickListener(onClickListener);
        // 5.处理只读的情况
        if (forTv) {
            tvConfirm.setVisibility(View.GONE);
            secondLine.setVisibility(View.GONE);
        } else {
            secondLine.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
        }
        // 6.最后显示dialog
        dialog.show();
    }

    /**
     * 选择标签
     */
    private static void toggleTag(EvaluationTagAdapter tagListAdapter, List<TagBean> selectedRealTags,
                                  AdapterView<?> parent, View view, int position, long id) {
        // The adapter flips the bean's state first. Removing a tag that is now unselected and
        // adding one that is now selected keeps selectedRealTags in step with that flip.
        TagBean tagBean = tagListAdapter.toggleTag(position);
        if (!tagBean.isSelected()) {
            selectedRealTags.remove(tagBean);
        } else {
            selectedRealTags.add(tagBean);
        }
    }

    /**
     * 确认及关闭按钮点击
     */
    private void onButtonClick(OnTagsConfirmListener onTagsConfirmListener, String mSelectedTag,
                               List<TagBean> selectedRealTags, View v) {
        int id = v.getId();
        if (id == R.id.tv_real_evaluate_ok) {
            // Without a listener, confirm still closes the dialog.
            if (ObjectUtils.isNotEmpty(onTagsConfirmListener)) {
                onTagsConfirmListener.onTagsConfirmed(mSelectedTag, selectedRealTags);
            }
            dialog.dismiss();
        } else if (id == R.id.iv_real_evaluate_close) {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        // Does nothing if show has never run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 选中回调接口
     */
    public interface OnTagsConfirmListener {
        /**
         * 确认评价标签回调
         */
        void onTagsConfirmed(String type, List<TagBean> selectedTags);
    }
}
