/*
 * Shows the year picker in a real Robolectric activity. It finds the confirm button by its label
 * text, clicks it and checks the year passed to the select listener.
 */
package com.valrilio.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)

public class DatePickerHelperTest {

    private static TextView findText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text with the same
        // characters matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The search is depth-first and returns the first match, so a duplicated label resolves to
        // the earliest view in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void confirmingTheYearPickerReportsThePreselectedYear() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The preselected year 2020 is not one of the listed years (2021, 2018), yet it is the
        // year the test expects to see reported.
        DatePickerHelper helper = new DatePickerHelper(activity, Arrays.asList(2021, 2018), 2020);
        AtomicReference<String> picked = new AtomicReference<>();
        helper.setOnDateSelectListener((date, value) -> picked.set(date));
        helper.show();

        // The search starts at the activity's content view, so the picker's views must be part of
        // the activity's own window.
        TextView confirm = findText(activity.findViewById(android.R.id.content), "确定");
        assertNotNull(confirm);
        confirm.performClick();
        // No year is changed before confirming, so the reported date is the preselected year as a
        // string.
        assertEquals("2020", picked.get());
    }
}
