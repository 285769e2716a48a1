/*
 * Feeds the base cell's setUp. titleOf reads compare_3d's own title, and linesOf renders its map
 * rows through mapLines, so a missing compare_3d leaves the section hidden.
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
 * Recent meetings compared: the rows of compare_3d and its conclusion.
 */
public class GuessForecastBasketball3dCell extends BaseBasketballForecastCell {
    public GuessForecastBasketball3dCell(@NonNull Context context) {
        super(context);
    }

    public GuessForecastBasketball3dCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBasketball3dCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String defaultTitle() {
        return "近期交战比较";
    }

    @Override
    protected String titleOf(@NonNull GuessForecastBasketballDetailEntity data) {
        // A null block or a null title falls back to the default title in setUp.
        return data.compare_3d == null ? null : data.compare_3d.title;
    }

    @Override
    protected List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data) {
        List<String> lines = new ArrayList<>();
        if (data.compare_3d == null) return lines;
        lines.addAll(mapLines(data.compare_3d.map));
        // The conclusion is added only after rows exist, so info alone never makes the section
        // visible.
        if (!lines.isEmpty()) addLine(lines, data.compare_3d.info);
        return lines;
    }
}
