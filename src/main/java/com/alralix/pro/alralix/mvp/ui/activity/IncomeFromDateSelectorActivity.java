/*
 * Lets the user pick a start date and an end date and returns both to the caller. Dates passed in
 * through the intent are parsed and shown first. One date picker serves both fields, with
 * pickingStart recording which field opened it. onDateSelected keeps the start no later than the
 * end, and the confirm button returns RESULT_OK only once both dates are set. Resume and pause are
 * reported to the analytics agent.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IncomeFromDateSelectorActivity extends BaseActivity<com.jess.arms.mvp.IPresenter> {
    /**
     * Used both to parse the incoming extras and to format picked dates: a four-digit year, then
     * two-digit month and day, joined by hyphens.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_sure)
    protected TextView tvSure;
    @BindView(R.id.tv_start)
    protected TextView tvStart;
    @BindView(R.id.tv_end)
    protected TextView tvEnd;
    /**
     * Null until set from an extra or the picker; onSureClick needs both, and onDateSelected only
     * compares against whichever is already set.
     */
    private Date startDate;
    private Date endDate;

    private TimePickerView pickerView;
    // 0：选择开始日期，1：选择结束日期
    private int pickingStart = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_incom_from_date_selector;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String startString = getIntent().getStringExtra("startDate");
        // A missing extra leaves startDate null and the view's text and style as the layout
        // defines them.
        if (startString != null) {
            try {
                // If parsing fails the exception is swallowed, so startDate stays null, the view
                // keeps its layout text, and the confirm button keeps refusing until a start is
                // picked.
                startDate = dateFormat.parse(startString);
                tvStart.setText(startString);
                setDateStyle(tvStart, true);
            } catch (ParseException e) {
            }
        }
        String endString = getIntent().getStringExtra("endDate");
        if (endString != null) {
            try {
                endDate = dateFormat.parse(endString);
                tvEnd.setText(endString);
                setDateStyle(tvEnd, true);
            } catch (ParseException e) {
            }
        }

        ivBack.setOnClickListener(this::onBackClick);
        tvSure.setOnClickListener(this::onSureClick);
        tvStart.setOnClickListener(this::onStartDateClick);
        tvEnd.setOnClickListener(this::onEndDateClick);

        //时间选择器
        pickerView = new TimePickerView.Builder(this, this::onDateSelected)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(Calendar.getInstance())

                .build();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSureClick(View view) {
        // Either date still null shows a toast and leaves the screen open without a result.
        if (startDate == null || endDate == null) {
            Toast.makeText(this, "时间选择有误", Toast.LENGTH_SHORT).show();
        } else {
            Intent data = new Intent();
            // The displayed texts are returned, not re-formatted dates: a value from the intent
            // comes back exactly as it was passed in, and a picked value as formatted by
            // dateFormat.
            data.putExtra("startDate", tvStart.getText().toString());
            data.putExtra("endDate", tvEnd.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void onStartDateClick(View view) {
        pickingStart = 0;
        pickerView.show();
    }

    private void onEndDateClick(View view) {
        pickingStart = 1;
        pickerView.show();
    }

    private void onDateSelected(Date date, View view) {
        if (pickingStart == 0) {
            // Only a start strictly later than the end is refused, so equal dates pass; with the
            // end at 500 ms, a pick at 1000 ms shows the toast and changes nothing.
            if (endDate != null && date.getTime() > endDate.getTime()) {
                Toast.makeText(this, "时间选择有误", Toast.LENGTH_SHORT).show();
            } else {
                startDate = date;
                tvStart.setText(dateFormat.format(date));
                setDateStyle(tvStart, true);
            }
        } else {
            // Mirror check for the end: an end earlier than the start is refused, an equal one
            // accepted.
            if (startDate != null && startDate.getTime() > date.getTime()) {
                Toast.makeText(this, "时间选择有误", Toast.LENGTH_SHORT).show();
            } else {
                endDate = date;
                tvEnd.setText(dateFormat.format(date));
                setDateStyle(tvEnd, true);
            }
        }
    }

    private static void setDateStyle(TextView target, boolean picked) {
        // Text colour and background are chosen by the same flag, so true always pairs the first
        // colour with bg_underline_green and false the second with bg_underline_gray.
        target.setTextColor(picked ? 0xff60ddcc : 0xffa1a1a1);
        target.setBackgroundResource(picked ? R.drawable.bg_underline_green : R.drawable.bg_underline_gray);
    }

    /**
     * Nothing is injected, since this screen uses no presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
