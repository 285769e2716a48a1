/*
 * Stand-in for PickerView 3.x's TimePickerView: wheels for the date and time fields the type
 * array turns on (year, month, day, hours, minutes, seconds) within the range given, starting
 * on the date given; confirming hands the chosen date to the time-select listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5;
        private int contentSize = 18;
        private int cancelColor = 0xFF999999;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setContentSize(int sp) {
            this.contentSize = sp;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheels = new WheelView[6];
    /** The value each wheel shows at index 0. */
    private final int[] firstValue = new int[6];
    private final Calendar selected = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, false, builder.decorView);
        listener = builder.listener;
        type = builder.type;
        // Without setRangDate, the range here runs from 100 years before to 100 years after the
        // current time. The library's default range is the years 1900 to 2100.
        start = builder.start != null ? (Calendar) builder.start.clone() : yearsFrom(-100);
        end = builder.end != null ? (Calendar) builder.end.clone() : yearsFrom(100);
        selected.setTimeInMillis((builder.date != null ? builder.date : Calendar.getInstance()).getTimeInMillis());
        clampSelected();

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(buildButtonBar("取消", builder.cancelColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimeSelect(selected.getTime(), v);
                }
                dismiss();
            }
        }));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            final int field = i;
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(builder.contentSize);
            wheel.setDividerColor(builder.dividerColor);
            // With isCenterLabel(false), this stub shows no label at all. The library then writes
            // the label after every item instead of once in the middle.
            if (builder.centerLabel && builder.labels[i] != null) {
                wheel.setLabel(builder.labels[i]);
            }
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheelChanged(field, index);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        column.addView(row);
        contentContainer.addView(column);
        refreshWheels();
    }

    private static Calendar yearsFrom(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    private void clampSelected() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Smallest and largest value a field may take, given the fields above it. */
    private int[] bounds(int i) {
        Calendar c = selected;
        boolean atStart = true;
        boolean atEnd = true;
        for (int j = 0; j < i; j++) {
            atStart &= c.get(FIELDS[j]) == start.get(FIELDS[j]);
            atEnd &= c.get(FIELDS[j]) == end.get(FIELDS[j]);
        }
        int min = atStart ? start.get(FIELDS[i]) : c.getActualMinimum(FIELDS[i]);
        int max = atEnd ? end.get(FIELDS[i]) : c.getActualMaximum(FIELDS[i]);
        if (i == 0) {
            min = start.get(Calendar.YEAR);
            max = end.get(Calendar.YEAR);
        }
        return new int[]{min, Math.max(min, max)};
    }

    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            int[] range = bounds(i);
            int value = Math.max(range[0], Math.min(range[1], selected.get(FIELDS[i])));
            if (i == 2) {
                value = Math.min(value, selected.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            selected.set(FIELDS[i], value);
            if (wheels[i] == null) {
                continue;
            }
            firstValue[i] = range[0];
            List<String> items = new ArrayList<>();
            for (int v = range[0]; v <= range[1]; v++) {
                int shown = i == 1 ? v + 1 : v;
                items.add(i >= 1 && shown < 10 ? "0" + shown : String.valueOf(shown));
            }
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(value - range[0]);
        }
    }

    private void onWheelChanged(int field, int index) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[field], firstValue[field] + index);
        if (field != 2) {
            // The day stays, cut to the length of the month now shown.
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampSelected();
        refreshWheels();
    }

    /** The date the wheels show now. */
    public Date getSelectedDate() {
        return selected.getTime();
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clampSelected();
        refreshWheels();
    }
}
