/*
 * Builds the reversal-comparison lines for the base cell from compare_reverse: one line per
 * non-null data item, then desc as a closing summary, under the default heading.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.guess.GuessForecastBasketballDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reversal comparison: each item's title, count and note, then the summary.
 */
public class GuessForecastBasketballReverseCell extends BaseBasketballForecastCell {
    public GuessForecastBasketballReverseCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastBasketballReverseCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBasketballReverseCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String defaultTitle() {
        return "反转对比";
    }

    @Override
    protected List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data) {
        List<String> lines = new ArrayList<>();
        // Either a missing block or a missing item list yields no lines, which hides the section.
        if (data.compare_reverse == null || data.compare_reverse.data == null) return lines;
        for (GuessForecastBasketballDetailEntity.CompareReverseBean.DataBean item : data.compare_reverse.data) {
            // Title, count and note share one line, with empty parts dropped.
            if (item != null) addLine(lines, item.title, item.num, item.info);
        }
        // The summary is added only after items, so desc alone never shows the section.
        if (!lines.isEmpty()) addLine(lines, data.compare_reverse.desc);
        return lines;
    }
}
