/*
 * Flattens the nested features groups into lines for the base cell. Every non-empty row becomes
 * one line, groups are not separated, and the default heading is always used.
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
 * Match features: each group's rows, a row's strings on one line.
 */
public class GuessForecastBasketballFeaturesCell extends BaseBasketballForecastCell {
    public GuessForecastBasketballFeaturesCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastBasketballFeaturesCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBasketballFeaturesCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String defaultTitle() {
        return "比赛特征";
    }

    @Override
    protected List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data) {
        List<String> lines = new ArrayList<>();
        if (data.features == null) return lines;
        for (List<List<String>> group : data.features) {
            // Null groups are skipped rather than ending the whole section.
            if (group == null) continue;
            for (List<String> row : group) {
                // A row's strings are joined with two spaces and empty ones are dropped, so a row
                // of only empty strings adds no line.
                if (row != null && !row.isEmpty()) addLine(lines, row.toArray(new String[0]));
            }
        }
        return lines;
    }
}
