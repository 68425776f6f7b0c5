/*
 * Builds one line of text from a list of FavortItem entries: a praise icon, then each entry's user
 * nick as a colored clickable span, joined by ", ". The highlight and text colors come from styled
 * attributes when the view is inflated with attributes. setDatas stores the list and calls
 * updateText, which rebuilds the whole text and installs ClickableMovementMethod so the name spans
 * get taps. A tapped name reports its list index to OnItemClickListener.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.AlraLixApplication;
import com.alralix.pro.alralix.mvp.model.entity.FavortItem;
import com.alralix.pro.alralix.mvp.ui.view.spannable.ClickableMovementMethod;
import com.alralix.pro.alralix.mvp.ui.view.spannable.ColorClickableSpan;

import java.util.List;

public class PraiseListView extends AppCompatTextView {

    private int textColor;
    private int highlightColor;
    private List<FavortItem> datas;
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reads no attributes, so textColor and highlightColor stay 0 when the view is created with
     * this constructor.
     */
    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Index 0 is read as the highlight color and index 1 as the text color, so they must
        // follow the attribute order of the PraiseListView styleable. Missing attributes fall back
        // to the app color resources, and the finally block recycles the TypedArray even if a
        // lookup throws.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            highlightColor = ta.getColor(0,
                    getResources().getColor(R.color.c_green_blue));
            textColor = ta.getColor(1,
                    getResources().getColor(R.color.c_text_66));
        } finally {
            ta.recycle();
        }
    }

    public List<FavortItem> getDatas() {
        return datas;
    }

    public void setDatas(List<FavortItem> datas) {
        this.datas = datas;
        updateText();
    }

    public void updateText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (datas != null && datas.size() > 0) {
            //添加点赞的图片
            ssb.append(createPraiseIcon());
            // Example: entries A, B, C give the icon followed by "A, B, C". The separator depends
            // on the index, and the index i becomes each span's position, so positions match datas
            // even when null entries are skipped.
            for (int i = 0; i < datas.size(); i++) {
                //创建人名的文本
                FavortItem favortItem = datas.get(i);
                if (null == favortItem) {
                    continue;
                }
                String name = favortItem.getUser().getNick();
                ssb.append(createNameSpan(name, i));
                if (i != datas.size() - 1) {
                    ssb.append(", ");
                }
            }
        }
        setText(ssb);
        // ClickableSpan only gets clicks when a link-handling movement method is set on the
        // TextView.
        setMovementMethod(new ClickableMovementMethod(textColor));
    }

    private SpannableString createPraiseIcon() {
        SpannableString icon_white = new SpannableString("  ");
        ImageSpan span = new ImageSpan(AlraLixApplication.getInstance(), R.mipmap.icon_praise_normal, ImageSpan.ALIGN_BASELINE);
        // The image covers only the first of the two spaces, and the second stays as a gap before
        // the first name.
        icon_white.setSpan(span, 0, icon_white.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return icon_white;
    }

    @NonNull
    private SpannableString createNameSpan(String name, int position) {
        SpannableString nameSpan = new SpannableString(name);
        //给每个人名加上不同的点击事件
        ColorClickableSpan clickableSpan = new ColorClickableSpan(highlightColor) {
            @Override
            public void onClick(View widget) {
                if (null != onItemClickListener) {
                    onItemClickListener.onClick(position);
                }
            }
        };
        nameSpan.setSpan(clickableSpan, 0, nameSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return nameSpan;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
