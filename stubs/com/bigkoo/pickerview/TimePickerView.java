// Replacement for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which no registry serves: a dialog
// around a real android.widget.DatePicker (year/month/day columns) and/or TimePicker (hour/minute columns) chosen by
// setType; "确定" hands the picked Date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder builder;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        Calendar date = builder.date == null ? Calendar.getInstance() : builder.date;
        if (datePicker != null) {
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        if (timePicker != null) {
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private AlertDialog createDialog() {
        Context context = builder.context;
        boolean[] type = builder.type;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            content.addView(datePicker);
        }
        // No seconds column is shown, and the picked seconds stay zero even when type[5] is set,
        // whereas Android-PickerView draws a seconds wheel for it.
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            content.addView(timePicker);
        }
        return new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    if (datePicker != null) {
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    }
                    if (timePicker != null) {
                        picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        picked.set(Calendar.MINUTE, timePicker.getMinute());
                    }
                    builder.timeSelectListener.onTimeSelect(picked.getTime(), content);
                })
                .create();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = new boolean[]{true, true, true, true, true, true};
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Column labels; the platform pickers show their own, so these are not drawn. */
        public Builder setLabel(String label_year, String label_month, String label_day, String label_hours,
                                String label_mins, String label_seconds) {
            return this;
        }

        /** Divider colour; the platform pickers draw their own dividers, so it is not applied. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** Text size of the columns; the platform pickers size their own text, so it is not applied. */
        public Builder setContentSize(int textSizeContent) {
            return this;
        }

        /** The date shown when the picker opens (default: now). */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
