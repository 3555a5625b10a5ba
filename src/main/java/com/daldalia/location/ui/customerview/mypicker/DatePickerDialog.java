package com.daldalia.location.ui.customerview.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.daldalia.location.R;

import java.util.Calendar;

/**
 * A year / month / day picker dialog. The days follow the chosen month's length, and no date
 * after the max date can be picked. 确定 reports {year, month 1-12, day}; 取消 reports a cancel.
 */
public class DatePickerDialog {

    /** How many years before the max year the year picker offers. */
    private static final int YEAR_SPAN = 10;

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        // selection and max both start at today; month and day here are calendar values
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private int maxYear;
        private int maxMonth;
        private int maxDay;

        private NumberPicker npYear;
        private NumberPicker npMonth;
        private NumberPicker npDay;

        public Builder(Context context) {
            this.context = context;
            Calendar today = Calendar.getInstance();
            selectYear = maxYear = today.get(Calendar.YEAR);
            selectMonth = maxMonth = today.get(Calendar.MONTH) + 1;
            selectDay = maxDay = today.get(Calendar.DAY_OF_MONTH);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            selectYear = year;
            return this;
        }

        /** monthIndex: 0-based (0 = January). */
        public Builder setSelectMonth(int monthIndex) {
            selectMonth = monthIndex + 1;
            return this;
        }

        /** dayIndex: 0-based (0 = the 1st). */
        public Builder setSelectDay(int dayIndex) {
            selectDay = dayIndex + 1;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        /** month: 1-12. */
        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public Dialog create() {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
            npYear = view.findViewById(R.id.np_year);
            npMonth = view.findViewById(R.id.np_month);
            npDay = view.findViewById(R.id.np_day);

            npYear.setMinValue(Math.min(maxYear - YEAR_SPAN, selectYear));
            npYear.setMaxValue(maxYear);
            npMonth.setMinValue(1);
            npDay.setMinValue(1);
            npYear.setWrapSelectorWheel(false);

            // each value is clamped by the range set just before it
            npYear.setValue(selectYear);
            updateRanges();
            npMonth.setValue(selectMonth);
            updateRanges();
            npDay.setValue(selectDay);

            npYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
            npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());

            view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDateSelected(new int[]{npYear.getValue(), npMonth.getValue(), npDay.getValue()});
                }
                dialog.dismiss();
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
            });
            dialog.setContentView(view);
            return dialog;
        }

        /** Limits the month and day pickers to the chosen year and month (and the max date). */
        private void updateRanges() {
            int year = npYear.getValue();
            npMonth.setMaxValue(year == maxYear ? maxMonth : 12);
            int month = npMonth.getValue();
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (year == maxYear && month == maxMonth) {
                days = Math.min(days, maxDay);
            }
            npDay.setMaxValue(days);
            // older NumberPickers turn wrapping back on when the range changes
            npMonth.setWrapSelectorWheel(false);
            npDay.setWrapSelectorWheel(false);
        }
    }
}
