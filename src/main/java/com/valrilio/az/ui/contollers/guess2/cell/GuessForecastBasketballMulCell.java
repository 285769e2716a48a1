/*
 * Builds the payout-power lines for the base cell from multiple_power in a fixed order: note lines
 * first, then one line per table row, then the map rows through mapLines. The heading is always
 * the default.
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
 * Payout power: the notes, the table rows and the map rows of multiple_power.
 */
public class GuessForecastBasketballMulCell extends BaseBasketballForecastCell {
    public GuessForecastBasketballMulCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastBasketballMulCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBasketballMulCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String defaultTitle() {
        return "赔付力分析";
    }

    @Override
    protected List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data) {
        List<String> lines = new ArrayList<>();
        GuessForecastBasketballDetailEntity.MultiplePowerBean bean = data.multiple_power;
        // No multiple_power means no lines, so the section hides.
        if (bean == null) return lines;
        if (bean.desc != null) {
            for (GuessForecastBasketballDetailEntity.DescBean item : bean.desc) {
                if (item != null) addLine(lines, item.title, item.info);
            }
        }
        // Each table row's cells are joined into one line, and null or empty rows are skipped.
        if (bean.table != null) {
            for (List<String> row : bean.table) {
                if (row != null && !row.isEmpty()) addLine(lines, row.toArray(new String[0]));
            }
        }
        // mapLines returns an empty list for a null map, so no check is needed here.
        lines.addAll(mapLines(bean.map));
        return lines;
    }
}
