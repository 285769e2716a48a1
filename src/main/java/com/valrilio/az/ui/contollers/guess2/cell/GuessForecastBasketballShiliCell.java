/*
 * Produces the strength-comparison lines for the base cell from analysi_multiple: first one line
 * of the key items, then one line per non-null data entry, under the default heading.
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
 * Strength comparison: the key scores to watch and each side's percentages per item.
 */
public class GuessForecastBasketballShiliCell extends BaseBasketballForecastCell {
    public GuessForecastBasketballShiliCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastBasketballShiliCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBasketballShiliCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String defaultTitle() {
        return "实力对比";
    }

    @Override
    protected List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data) {
        List<String> lines = new ArrayList<>();
        GuessForecastBasketballDetailEntity.AnalysiMultipleBean bean = data.analysi_multiple;
        // A null analysi_multiple gives no lines and hides the section.
        if (bean == null) return lines;
        if (bean.item != null && !bean.item.isEmpty()) {
            // All items go on one line after item_title. For example, item_title "K" and items
            // ["a", "b"] give "K  a b".
            addLine(lines, bean.item_title, TextUtils.join(" ", bean.item));
        }
        if (bean.data != null) {
            for (GuessForecastBasketballDetailEntity.AnalysiMultipleBean.DataBean item : bean.data) {
                // Each entry's title, both sides' percentages and its note share one line, with
                // empty parts dropped.
                if (item != null) addLine(lines, item.title, item.left_percent, item.right_percent, item.desc);
            }
        }
        return lines;
    }
}
