/*
 * Search bar built from the view_search_bar layout: an edit text, a clear icon, a cancel label and
 * a rounded content area. Text changes, the keyboard's search action, and taps on clear and cancel
 * all end in calls on one SearchListener. lastQuery keeps the previous text, so onTextChange fires
 * only when the text differs, and onClear fires when the text goes from non-empty to empty. The
 * keyboard is shown and hidden through posted runnables, and the show path tries the hidden
 * showSoftInputUnchecked by reflection before falling back to showSoftInput. The search icon, edit
 * text and content area get transition names and are kept as view/name pairs in transitionPairs.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.pro.alralix.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SearchBar extends LinearLayout {
    /**
     * The transition names end with the class's simple name, and a shared-element transition only
     * matches views that carry the same name on both screens.
     */
    private final static String TRANSITION_BAR = "search_bar - " + SearchBar.class.getSimpleName();
    private final static String TRANSITION_ICON = "search_icon - " + SearchBar.class.getSimpleName();
    private final static String TRANSITION_EDIT_TEXT = "search_edit_text - " + SearchBar.class.getSimpleName();
    private SearchListener queryListener;
    /**
     * Text seen by the last onQueryTextChanged call; null until the first change.
     */
    private String lastQuery;
    private EditText searchEditText;
    private ImageView clearButton;
    private TextView cancelView;
    private View hintLayout;

    /**
     * Nothing assigns this before the constructor attaches it to the edit text, so it is null
     * there; setOnInputFocusChangeListener supplies the real listener.
     */
    private android.view.View.OnFocusChangeListener focusChangeListener;
    private boolean inputEnabled = true;
    public SearchBar(Context context) {
        this(context, null);
    }

    /**
     * Stays null when the reflective lookup throws NoSuchMethodException, and showImeRunnable then
     * uses only showSoftInput.
     */
    private Method showSoftInputMethod;

    public SearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            showSoftInputMethod = InputMethodManager.class.getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
            showSoftInputMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            //ignore
        }

        // Inflating into this view must come before every findViewById below.
        inflate(context, R.layout.view_search_bar, this);
        transitionPairs = new ArrayList<Pair<View, String>>();

        //搜索的icon，用于过渡动画
        View searchIcon = findViewById(R.id.iv_search);
        ViewCompat.setTransitionName(searchIcon, TRANSITION_ICON);
        transitionPairs.add(new Pair<>(searchIcon, ViewCompat.getTransitionName(searchIcon)));

        //清空搜索框文本的按钮
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        // textWatcher and clickListener are field initializers, which run before this constructor
        // body, so they are already set when attached here.
        clearButton.setOnClickListener(clickListener);
        //搜索框
        searchEditText = (EditText) findViewById(R.id.et_search);
        searchEditText.requestFocus();

        ViewCompat.setTransitionName(searchEditText, TRANSITION_EDIT_TEXT);
        transitionPairs.add(new Pair<>(searchEditText, ViewCompat.getTransitionName(searchEditText)));
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnEditorActionListener((tv, actionId, evt) -> onEditorAction(tv, actionId, evt));
        searchEditText.setOnFocusChangeListener(focusChangeListener);

        //取消按钮
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(clickListener);
        hintLayout = findViewById(R.id.ll_search_bar_hint);

        // 搜索内容区域的圆角背景
        contentLayout = findViewById(R.id.rl_search_content);
        ViewCompat.setTransitionName(contentLayout, TRANSITION_BAR);
        transitionPairs.add(new Pair<>(contentLayout, ViewCompat.getTransitionName(contentLayout)));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The cast applies before the multiply, so density is rounded to a whole number first:
        // density 2.75 gives (int) 3.25 = 3, and 3 * 5 = 15 pixels.
        int radius = (int) (dm.density + 0.5f) * 5;
        // RoundRectShape reads eight values as x/y radius pairs for the four corners, so all
        // corners share one radius.
        float[] mOuterRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

        RoundRectShape mRoundRectShape = new RoundRectShape(mOuterRadii, null, null);
        ShapeDrawable bgDrawable = new ShapeDrawable(mRoundRectShape);
        bgDrawable.getPaint().setColor(Color.parseColor("#f5f5f5"));
        contentLayout.setBackground(bgDrawable);

        setBackgroundColor(Color.WHITE);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onQueryTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final List<Pair<View, String>> transitionPairs;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_clear:
                    // Clearing the text first goes through textWatcher, which itself calls onClear
                    // and onTextChange("") when a previous query was shown, before the explicit
                    // onClear below.
                    searchEditText.setText("");
                    activateSearch();
                    setImeVisibility(true);
                    if (queryListener != null) {
                        queryListener.onClear();
                    }
                    break;
                case R.id.tv_cancel:
                    // The keyboard is hidden only when a listener is set, so with no listener a
                    // tap on cancel does nothing.
                    if (queryListener != null) {
                        setImeVisibility(false);
                        queryListener.onCancel();
                    }
                    break;
            }
        }
    };

    private boolean onEditorAction(TextView tv, int actionId, KeyEvent evt) {
        // Returning true consumes the search action; other actions fall through to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitQuery();
            return true;
        }
        return false;
    }

    public SearchBar setCancelVisible(boolean cancelVisible) {
        cancelView.setVisibility(cancelVisible ? VISIBLE : GONE);
        if (!cancelVisible) {   //没有取消按钮，去掉间距的补丁
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            if(layoutParams instanceof MarginLayoutParams)
            {
                MarginLayoutParams ps = (MarginLayoutParams) layoutParams;
                // The right margin is set equal to the left margin, which keeps the side gaps of
                // the content area even once the cancel label is gone. Only margin-capable layout
                // params are changed.
                ps.setMargins(ps.leftMargin,ps.topMargin,ps.leftMargin,ps.bottomMargin);
                contentLayout.setLayoutParams(ps);
            }
        }
        return this;
    }

    public SearchBar setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
        searchEditText.setEnabled(inputEnabled);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While input is disabled, every touch is intercepted here, so the edit text, clear icon
        // and cancel label get none of them, and the event goes to this bar's own onTouchEvent.
        return !inputEnabled || super.onInterceptTouchEvent(ev);
    }

    //查询框内容改变的时候会调用此方法
    private void onQueryTextChanged(CharSequence newText) {
        CharSequence text = searchEditText.getText();
        // Example: lastQuery is "ab" and the user deletes it to "". The clear icon hides, onClear
        // runs, then onTextChange("") runs, and lastQuery becomes "".
        boolean hasText = !TextUtils.isEmpty(text);
        boolean showingQuery = !TextUtils.isEmpty(lastQuery);
        clearButton.setVisibility(hasText ? VISIBLE : GONE);
        // 刚刚清空了文本框内容
        if (!hasText && showingQuery && queryListener != null) {
            queryListener.onClear();
        }
        if (queryListener != null && !TextUtils.equals(newText, this.lastQuery)) {
            // 将文本改变信息分发给监听器
            queryListener.onTextChange(newText.toString());
        }
        this.lastQuery = newText.toString();
    }

    private void submitQuery() {
        CharSequence query = searchEditText.getText();
        // Text that is empty or only whitespace is not submitted, and the return value of onSubmit
        // is ignored.
        if (query != null && TextUtils.getTrimmedLength(query) > 0 && queryListener != null) {
            queryListener.onSubmit(query.toString());
        }
    }

    public void setOnQueryTextListener(SearchListener listener) {
        queryListener = listener;
    }

    public void setOnInputFocusChangeListener(android.view.View.OnFocusChangeListener onFocusChangeListener) {
        focusChangeListener = onFocusChangeListener;
        if (searchEditText != null) {
            searchEditText.setOnFocusChangeListener(onFocusChangeListener);
        }
    }

    private Runnable showImeRunnable = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (showSoftInputMethod != null) {
                try {
                    // Calls the hidden method with no flags and no ResultReceiver. Any exception,
                    // including one caused by a null imm, falls through to showSoftInput.
                    showSoftInputMethod.invoke(imm, 0, null);
                    return;
                } catch (Exception ignored) {
                }
            }
            if (imm != null) {
                imm.showSoftInput(SearchBar.this, 0);
            }
        }
    };
    private Runnable hideImeRunnable = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Every view in the window gives the same window token, so it does not matter
                // which child holds focus.
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    };
    private View contentLayout;

    /**
     * Shows or hides the soft keyboard.
     *
     * @param showIme whether ime should be shown.
     */
    private void setImeVisibility(final boolean showIme) {
        if (showIme) {
            // Removing the opposite pending runnable before posting means only the latest request
            // runs when show and hide are called in quick succession. Posting moves the work to a
            // later message on the UI thread.
            removeCallbacks(hideImeRunnable);
            post(showImeRunnable);
        } else {
            removeCallbacks(showImeRunnable);
            post(hideImeRunnable);
        }
    }

    public void activateSearch() {
        if (searchEditText != null) {
            // Making the bar itself unfocusable lets the edit text take focus, and any click
            // listener on the bar is removed.
            setFocusableInTouchMode(false);
            setFocusable(false);
            searchEditText.requestFocus();
            setOnClickListener(null);
        }
    }

    public interface SearchListener {
        /**
         * This class never reads the boolean results of onSubmit and onTextChange.
         */
        boolean onSubmit(String query);
        boolean onTextChange(String query);
        void onClear();
        void onCancel();
    }
}
