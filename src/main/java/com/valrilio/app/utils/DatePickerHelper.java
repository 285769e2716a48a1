/*
 * Wraps a wheel-style TimePickerView as either a full year-month-day picker or a year-only picker
 * bounded by a given list of years. The constructor builds the picker, and callers then set an
 * OnDateSelectListener and call show. When a date is confirmed, the picker callback formats the
 * chosen Date and passes both the text and the Date to the listener. The listener is read only at
 * that moment, so it may be set before or after show.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 日期选择器封装
 */
public class DatePickerHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnDateSelectListener {
        void onDateSelected(String date, Date value);
    }

    /**
     * Stays null when the year-list constructor gets no years, which is why show checks it before
     * use.
     */
    private TimePickerView pickerView;

    private OnDateSelectListener callback;

    public DatePickerHelper(Context content) {
        Calendar selectedDate = Calendar.getInstance();
        try {
            selectedDate.setTime(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so month 1 is February. The selectable range runs from 1
        // February 2000 to 1 February 2100, at the current time of day.
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        //时间选择器
        pickerView = new TimePickerView.Builder(content, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 34097, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Gives a four-digit year, two-digit month and two-digit day joined by hyphens.
                String text = String.valueOf(DateFormat.format("yyyy-MM-dd", date));
                if (callback != null) {
                    callback.onDateSelected(text, date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    public DatePickerHelper(Context context, List<Integer> years, int selectedYear) {
        // A null or empty list returns before anything is built, so show later does nothing.
        if (years == null || years.size() == 0) {
            return;
        }
        // Sorting a copy leaves the caller's list unchanged and puts the smallest year first. For
        // example, [2021, 2019, 2020] becomes [2019, 2020, 2021], giving a range from 1 January
        // 2019 to 31 December 2021.
        List<Integer> items = new ArrayList<>(years);
        Collections.sort(items);

        Calendar selectedDate = Calendar.getInstance();
        try {
            selectedDate.set(selectedYear, Calendar.JANUARY, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(items.get(0), Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(items.get(items.size() - 1), Calendar.DECEMBER, 31);

        pickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 34098, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener gets only the four-digit year as text, while the Date is passed on
                // as the picker gave it.
                String text = String.valueOf(DateFormat.format("yyyy", date));
                if (callback != null) {
                    callback.onDateSelected(text, date);
                }
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .setCancelColor(context.getResources().getColor(R.color.color_333333))
                .build();
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pickerView != null) {
            pickerView.show();
        }
    }

    /**
     * 回调
     * @param callback 日期选取回调监听器
     */
    public void setOnDateSelectListener(OnDateSelectListener callback){
        this.callback = callback;
    }
}
