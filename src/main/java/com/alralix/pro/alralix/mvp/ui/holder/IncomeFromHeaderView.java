/*
 * Renders the header of an income list: a money total, an earnings and expenditure line, three
 * filter tabs and a date button. a(LayoutInflater, ViewGroup) inflates and binds the layout and
 * wires the clicks; a(FilterState) fills the texts and styles the tabs from the state's
 * selectedIndex. A tab click goes to onFilterClick, which writes selectedIndex on the result of
 * b() and restyles the tabs. Tab and date clicks are passed on to the listener from d() when it is
 * non-null.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.utils.ThirdViewUtil;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.WalletResponse;

public class IncomeFromHeaderView extends a.a.a.b<IncomeFromHeaderView.FilterState, IncomeFromHeaderView.FilterListener> {

    @BindView(R.id.tvMoney)
    protected TextView tvMoney;
    @BindView(R.id.tvEarningsExpend)
    protected TextView tvEarningsExpend;
    @BindView(R.id.tvFilter1)
    protected TextView tvFilter1;
    @BindView(R.id.tvFilter2)
    protected TextView tvFilter2;
    @BindView(R.id.tvFilter3)
    protected TextView tvFilter3;
    @BindView(R.id.ivSelectDate)
    protected ImageView ivSelectDate;

    /**
     * Holds the tab views in index order; it is null until the view-creating a method runs, so
     * both styling loops need that method to have run first.
     */
    private TextView[] filterTabs;

    @NonNull
    @Override
    public View a(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_income_from_header, viewGroup, false);
        ThirdViewUtil.bindTarget(this, view);
        // Built after ThirdViewUtil.bindTarget(this, view). The order maps tab index 0, 1, 2 to tvFilter1, tvFilter2,
        // tvFilter3.
        filterTabs = new TextView[]{tvFilter1, tvFilter2, tvFilter3};
        for (int i = 0, size = filterTabs.length; i < size; i++) {
            // index is copied into a final local because the lambda cannot capture i, which
            // changes on each pass.
            final int index = i;
            filterTabs[i].setOnClickListener(v -> onFilterClick(index, v));
        }
        ivSelectDate.setOnClickListener(IncomeFromHeaderView.this::onSelectDateClick);
        return view;
    }

    private void onFilterClick(int index, View v) {
        // Clicking the tab that is already active does nothing, so the listener hears only real
        // changes: with selectedIndex 1, tapping tvFilter2 (index 1) returns here.
        if (b().selectedIndex == index) return;
        final FilterListener l = d();
        if (l != null) {
            l.onFilterSelected(index);
        }
        // The listener is called before selectedIndex changes and before the tabs are restyled.
        b().selectedIndex = index;
        refreshFilterTabs(index);
    }

    private void onSelectDateClick(View v) {
        final FilterListener l = d();
        if (l != null) l.onDateSelectRequested();
    }

    private void refreshFilterTabs(int activeIndex) {
        for (int i = 0; i < filterTabs.length; i++) {
            styleFilterTab(filterTabs[i], activeIndex == i);
        }
    }

    private static void styleFilterTab(TextView tv, boolean on) {
        // The active tab gets the first colour and the green solid background; every other tab
        // gets the second colour and the gray ghost background.
        tv.setTextColor(on ? 0xFFFFFFFF : 0xFFBFBFBF);
        tv.setBackgroundResource(on ? R.drawable.bg_option_green_solid : R.drawable.bg_option_gray_ghost);
    }

    @Override
    public void a(@NonNull FilterState item) {
        final Context context = c().getContext();
        final WalletResponse.Data data = item.getData();
        tvMoney.setText(String.format(context.getString(R.string.s_money_with_sign), data.getMoney()));
        tvEarningsExpend.setText(String.format(context.getString(R.string.s_earnings_and_expend), data.getEarnings(), data.getExpend()));
        for (int i = 0; i < filterTabs.length; i++) {
            styleFilterTab(filterTabs[i], item.selectedIndex == i);
        }
    }

    public static class FilterState {
        private final WalletResponse.Data data;
        private int selectedIndex;

        public FilterState(WalletResponse.Data data, int selectedIndex) {
            this.data = data;
            this.selectedIndex = selectedIndex;
        }

        public WalletResponse.Data getData() {
            return data;
        }
    }

    public interface FilterListener {
        void onFilterSelected(int type);

        void onDateSelectRequested();
    }

    public interface FilterHeaderContract extends a.a.a.c<FilterListener> {
    }
}
