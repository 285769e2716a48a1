/*
 * Turns detail_info into lines for the base cell, one per non-null entry, under the default
 * heading because titleOf is not overridden.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.guess.GuessForecastBasketballDetailEntity;
import com.valrilio.az.entries.guess.GuessForecastGuideBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading guide: each detail_info entry's title and message.
 */
public class GuessForecastBasketballGuideCell extends BaseBasketballForecastCell {
    public GuessForecastBasketballGuideCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastBasketballGuideCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBasketballGuideCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String defaultTitle() {
        return "数据解读";
    }

    @Override
    protected List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data) {
        List<String> lines = new ArrayList<>();
        // Without detail_info there are no lines, and the section stays hidden.
        if (data.detail_info == null) return lines;
        for (GuessForecastGuideBean item : data.detail_info) {
            // Title and message share one line, and an entry with both empty adds nothing. For
            // example, title "T" with an empty msg gives just "T".
            if (item != null) addLine(lines, item.title, item.msg);
        }
        return lines;
    }
}
