/*
 * Renders one income or expense row: the remark, the date as yyyy.MM.dd, and the amount with two
 * decimals, prefixed by a sign chosen from the item's status.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.utils.ThirdViewUtil;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.IncomeFromListResponse;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IncomeFromItemView extends a.a.a.b<IncomeFromListResponse.Item, Object> {

    @BindView(R.id.tvRemark)
    protected TextView tvRemark;
    @BindView(R.id.tvAddTime)
    protected TextView tvAddTime;
    @BindView(R.id.tvMoney)
    protected TextView tvMoney;

    /**
     * Both formatters are built once per instance and reused for every row this view binds.
     */
    private final DateFormat mDateFormat;
    private final DecimalFormat mMoneyFormat;

    public IncomeFromItemView() {
        mDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        mMoneyFormat = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public View a(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        final View view = layoutInflater.inflate(R.layout.item_income_from, viewGroup, false);
        ThirdViewUtil.bindTarget(this, view);
        return view;
    }

    @Override
    public void a(@NonNull IncomeFromListResponse.Item item) {
        tvRemark.setText(item.getRemark());
        // getAddTime is passed to new Date, which reads it as milliseconds since the epoch.
        tvAddTime.setText(mDateFormat.format(new Date(item.getAddTime())));
        // Price arrives as a string, and parseFloat throws NumberFormatException if it is not
        // numeric. Status 0 gives a minus sign and any other value a plus, so price "12.5" with
        // status 0 shows -12.50.
        final float money = Float.parseFloat(item.getPrice());
        final String s = item.getStatus() == 0 ? "-" : "+";
        tvMoney.setText(s + mMoneyFormat.format(money));
    }
}
