/*
 * Supplies the odds-forecast lines for the base cell: the map rows of analysi_odds through
 * mapLines, then its info as a closing line, under the default heading.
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
 * Odds forecast: the rows of analysi_odds and the advice under them.
 */
public class GuessForecastBasketballOddsCell extends BaseBasketballForecastCell {
    public GuessForecastBasketballOddsCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastBasketballOddsCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBasketballOddsCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String defaultTitle() {
        return "赔率预测";
    }

    @Override
    protected List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data) {
        List<String> lines = new ArrayList<>();
        // A null analysi_odds gives no lines and hides the section.
        if (data.analysi_odds == null) return lines;
        lines.addAll(mapLines(data.analysi_odds.map));
        // The advice follows only when at least one row produced a line, so info alone keeps the
        // section hidden.
        if (!lines.isEmpty()) addLine(lines, data.analysi_odds.info);
        return lines;
    }
}
