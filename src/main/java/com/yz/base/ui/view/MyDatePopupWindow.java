/*
 * Builds a date and time picker from five list wheels. Each wheel lists the numbers of one field,
 * with the current value checked. The Builder copies its values (today at 00:00 unless set) into
 * the popup and then calls setUp. setUp shows or hides wheels by type and wires each tap back into
 * the year, month, day, hour and min fields. Changing the year or month clamps the day and
 * rebuilds the day wheel. Commit formats the fields into one text for the listener.
 */
package com.yz.base.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.yz.base.databinding.CommonPopupWheelBinding;
import com.yz.base.databinding.CommonWheelViewBinding;
import com.yz.base.ui.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a date and/or a time on up to five wheels (lists) and reports it on commit. Type 1 shows
 * year, month and day; type 2 adds hour and minute; type 3 shows only hour and minute. Month is
 * 1..12. The listener gets the values and the text "yyyy-MM-dd HH:mm:00".
 */
public class MyDatePopupWindow extends BasePopupWindow<CommonPopupWheelBinding> {

    public interface MyDatePopupWindowListener {
        void onCommit(int year, int month, int day, int hour, int minute, String date);
    }

    /**
     * 1 is date, 2 is date and time, 3 is time only. For any other value setUp hides all five
     * wheels.
     */
    private int type = 1;
    /**
     * The current picks in calendar units: month 1..12, hour 0..23, min 0..59.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int min;
    private MyDatePopupWindowListener dateListener;

    @Override
    public void onViewClick() {
        binding.cannelTv.setOnClickListener(v -> dismiss());
        // The popup is dismissed before the listener runs. Cancel only dismisses.
        binding.commitTv.setOnClickListener(v -> {
            dismiss();
            if (dateListener != null) {
                // Fields are zero-padded and seconds are fixed at 00. Year 2024, month 3, day 5,
                // hour 9, min 7 gives "2024-03-05 09:07:00".
                String date = String.format("%04d-%02d-%02d %02d:%02d:00", year, month, day, hour, min);
                dateListener.onCommit(year, month, day, hour, min, date);
            }
        });
    }

    private void setUp() {
        boolean date = type == 1 || type == 2;
        boolean time = type == 2 || type == 3;
        // Taps on the year and month wheels call clampDay, because they change how many days the
        // day wheel must offer.
        wheel(binding.wv1, date, 1970, 2100, year, v -> {
            year = v;
            clampDay();
        });
        wheel(binding.wv2, date, 1, 12, month, v -> {
            month = v;
            clampDay();
        });
        // The day wheel is first built with the day count of the starting year and month.
        wheel(binding.wv3, date, 1, daysOfMonth(), day, v -> day = v);
        wheel(binding.wv4, time, 0, 23, hour, v -> hour = v);
        wheel(binding.wv5, time, 0, 59, min, v -> min = v);
    }

    private int daysOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months start at 0, hence month - 1. clear() resets the other fields first, so
        // only year and month decide the result. 2024, month 2 gives 29; 2023, month 2 gives 28.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * A shorter month takes the day back to its last one.
     */
    private void clampDay() {
        int max = daysOfMonth();
        if (day > max) {
            day = max;
        }
        // The day wheel is rebuilt on every year or month tap, because its row count follows the
        // month. With day 31, choosing month 2 of 2024 gives day 29 and 29 rows.
        wheel(binding.wv3, type != 3, 1, max, day, v -> day = v);
    }

    private interface OnValueListener {
        void onValue(int value);
    }

    /**
     * A hidden wheel returns early and gets no listener. Its field keeps the Builder value and
     * still goes into the commit text, so type 3 reports the Builder's date.
     */
    private void wheel(CommonWheelViewBinding wheel, boolean visible, int from, int to, int value, OnValueListener listener) {
        wheel.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.valueOf(i));
        }
        wheel.wheelLv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, items));
        wheel.wheelLv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // Maps a value to its row, clamping only which row is checked. Min 7 on 0..59 checks row
        // 7. Year 2200 on 1970..2100 checks row 130, the last row. A value below from checks row
        // 0.
        int position = Math.max(0, Math.min(value, to) - from);
        wheel.wheelLv.setItemChecked(position, true);
        wheel.wheelLv.setSelection(position);
        // A row turns back into a value by adding from. Row 3 of the month wheel is month 4.
        wheel.wheelLv.setOnItemClickListener((parent, view, pos, id) -> listener.onValue(from + pos));
    }

    public static class Builder extends BasePopupWindow.Builder {
        private int type = 1;
        private int year;
        private int month;
        private int day;
        private int hour;
        private int min;
        private MyDatePopupWindowListener dateListener;

        /**
         * Starts at today, 00:00.
         */
        public Builder(Context context) {
            super(context);
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setDay(int day) {
            this.day = day;
            return this;
        }

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMin(int min) {
            this.min = min;
            return this;
        }

        public Builder setDateListener(MyDatePopupWindowListener dateListener) {
            this.dateListener = dateListener;
            return this;
        }

        @Override
        public MyDatePopupWindow build() {
            MyDatePopupWindow popupWindow = new MyDatePopupWindow();
            popupWindow.type = type;
            popupWindow.year = year;
            popupWindow.month = month;
            popupWindow.day = day;
            popupWindow.hour = hour;
            popupWindow.min = min;
            popupWindow.dateListener = dateListener;
            construct(popupWindow);
            // setUp runs after the fields are copied and after construct, because it builds the
            // wheels from those fields through binding.
            popupWindow.setUp();
            return popupWindow;
        }
    }
}
