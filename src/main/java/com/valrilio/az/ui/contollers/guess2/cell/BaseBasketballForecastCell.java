/*
 * Renders one section of the basketball forecast detail as a bold title over a vertical stack of
 * plain text lines. Subclasses choose the entity fields by implementing linesOf and defaultTitle,
 * and may override titleOf. setUp asks for the lines and rebuilds one TextView per line. The
 * static helpers addLine, mapLines and formatValue turn entity fields into those lines. The cell
 * starts hidden in init2 and becomes visible only after a setUp that yields lines.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastBasketballDetailEntity;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.ui.callback.CellContract;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the basketball forecast detail: a title and the section's lines, built from the
 * detail entity. A section with no lines hides itself.
 */
public abstract class BaseBasketballForecastCell extends LinearLayout implements CellContract<GuessForecastBasketballDetailEntity> {
    /**
     * Bold 16sp title; its text is set on each setUp that yields lines.
     */
    protected TextView titleView;
    /**
     * Holds one TextView per line and is cleared and refilled on every setUp.
     */
    protected LinearLayout linesLayout;

    public BaseBasketballForecastCell(@NonNull Context context) {
        this(context, null);
    }

    public BaseBasketballForecastCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBasketballForecastCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    @Override
    public void init2() {
        setOrientation(VERTICAL);
        int pad = ScreenUtils2.dpToPx(getContext(), 12);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(getContext());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(16);
        titleView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
        addView(titleView);
        linesLayout = new LinearLayout(getContext());
        linesLayout.setOrientation(VERTICAL);
        addView(linesLayout);
        // Starts hidden so an unbound cell takes no space until setUp finds lines.
        setVisibility(GONE);
    }

    /** The section's default title, used when the data gives none. */
    protected abstract String defaultTitle();

    /** The section's title from the data, or null for the default. */
    protected String titleOf(@NonNull GuessForecastBasketballDetailEntity data) {
        return null;
    }

    /** The section's lines; empty when the data has nothing for it. */
    protected abstract List<String> linesOf(@NonNull GuessForecastBasketballDetailEntity data);

    @Override
    public void setUp(GuessForecastBasketballDetailEntity data) {
        // A null entity is handled like a section with no lines, so linesOf and titleOf only ever
        // see non-null data.
        List<String> lines = data == null ? null : linesOf(data);
        // Cleared before the empty check so a rebind never keeps lines from the previous data,
        // even while the cell is hidden.
        linesLayout.removeAllViews();
        if (lines == null || lines.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        String title = titleOf(data);
        // An empty or null title from the data falls back to the subclass default.
        titleView.setText(TextUtils.isEmpty(title) ? defaultTitle() : title);
        int color = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_7b7e86_a6ffffff);
        int top = ScreenUtils2.dpToPx(getContext(), 6);
        for (String line : lines) {
            TextView lineView = new TextView(getContext());
            lineView.setTextSize(13);
            lineView.setTextColor(color);
            lineView.setPadding(0, top, 0, 0);
            lineView.setText(line);
            linesLayout.addView(lineView);
        }
        setVisibility(VISIBLE);
    }

    /** Adds a line joined from the non-empty parts. */
    protected static void addLine(List<String> lines, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Null and empty parts are skipped, so ("A", null, "B") gives "A  B", with two spaces
            // between parts.
            if (TextUtils.isEmpty(part)) continue;
            if (sb.length() > 0) sb.append("  ");
            sb.append(part);
        }
        // When every part is empty no line is added, which keeps a row with no text out of the
        // section.
        if (sb.length() > 0) lines.add(sb.toString());
    }

    /** Lines of map rows: each row's title, its left and right value against the max, then its data. */
    protected static List<String> mapLines(List<GuessForecastBasketballDetailEntity.MapBean> map) {
        List<String> lines = new ArrayList<>();
        if (map == null) return lines;
        for (GuessForecastBasketballDetailEntity.MapBean row : map) {
            if (row == null) continue;
            // The value triple is shown only for a positive max. For example, left 3, right 2.5
            // and max 10 give "3 : 2.5 / 10", while a max of 0 leaves only the title.
            String values = row.max_value > 0 ? formatValue(row.left_value) + " : " + formatValue(row.right_value) + " / " + formatValue(row.max_value) : null;
            addLine(lines, row.title, values);
            if (row.data != null) {
                for (GuessForecastBasketballDetailEntity.MapDataBean item : row.data) {
                    if (item != null) addLine(lines, item.title, item.desc, item.ratio_percent);
                }
            }
        }
        return lines;
    }

    protected static String formatValue(float value) {
        // Whole numbers drop the fraction: 3.0 gives "3", and 2.5 gives "2.5".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
