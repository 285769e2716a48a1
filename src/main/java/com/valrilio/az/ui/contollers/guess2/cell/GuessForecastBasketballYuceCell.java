/*
 * Produces one line per non-null forecast entry for the base cell's setUp, under the default
 * heading. A null forecast list leaves the section hidden.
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
 * Forecast picks: each play's title, the team picked and its odds, marked when it hit.
 */
public class GuessForecastBasketballYuceCell extends BaseBasketballForecastCell {
    public GuessForecastBasketballYuceCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastBasketballYuceCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBasketballYuceCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String defaultTitle() {
        return "比赛预测";
    }

    @Override
    protected List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data) {
        List<String> lines = new ArrayList<>();
        if (data.forecast != null) {
            for (GuessForecastBasketballDetailEntity.ForecastBean item : data.forecast) {
                // A hit value of 1 appends the "红" marker after the odds, and any other value adds
                // nothing. For example, title "T", team "X", odds "1.9" and hit 1 give "T  X  1.9
                // 红".
                if (item != null) addLine(lines, item.title, item.team, item.odds, item.hit == 1 ? "红" : null);
            }
        }
        return lines;
    }
}
