/*
 * Feeds the base cell's setUp with one line per non-null analysi_ai item. titleOf is not
 * overridden, so the heading is always the default.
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
 * AI analysis: each item's left and right percentages around its centre label.
 */
public class GuessForecastBasketballAiCell extends BaseBasketballForecastCell {
    public GuessForecastBasketballAiCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastBasketballAiCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBasketballAiCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String defaultTitle() {
        return "AI分析";
    }

    @Override
    protected List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data) {
        List<String> lines = new ArrayList<>();
        // A null list gives no lines, which hides the section.
        if (data.analysi_ai == null) return lines;
        for (GuessForecastBasketballDetailEntity.AnalysiAiBean item : data.analysi_ai) {
            // Parts join in this order, with empty ones dropped. For example, title "A", left
            // "55%", centre "B", right "45%" and no desc give "A  55%  B  45%".
            if (item != null) addLine(lines, item.title, item.left_percent, item.center, item.right_percent, item.desc);
        }
        return lines;
    }
}
