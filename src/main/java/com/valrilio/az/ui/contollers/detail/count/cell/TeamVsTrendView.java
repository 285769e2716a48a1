/*
 * Turns a result string into a row of 16dp badges, one per character, skipping whitespace and
 * commas. For example, "W,L,D" and "WLD" both give three badges. setupData removes old badges
 * first, and a null string leaves the row empty. Each badge's colour attribute comes from
 * colorAttr and is resolved through the theme.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * A row of a team's recent results, one small badge per result character (胜/W red, 负/L green,
 * others blue), in the order given.
 */
public class TeamVsTrendView extends LinearLayout {

    public TeamVsTrendView(Context context) {
        this(context, null);
    }

    public TeamVsTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setupData(String match) {
        removeAllViews();
        if (match == null) {
            return;
        }
        int size = ScreenUtils2.dpToPx(getContext(), 16);
        int margin = ScreenUtils2.dpToPx(getContext(), 2);
        for (int i = 0; i < match.length(); i++) {
            char result = match.charAt(i);
            // Only whitespace and commas are skipped; any other character, a digit included,
            // becomes a badge.
            if (Character.isWhitespace(result) || result == ',') {
                continue;
            }
            TextView badge = new TextView(getContext());
            badge.setGravity(Gravity.CENTER);
            badge.setTextSize(10);
            badge.setText(String.valueOf(result));
            badge.setTextColor(ThemeResolver.getThemeColor(getContext(), colorAttr(result)));
            LayoutParams params = new LayoutParams(size, size);
            // Each badge has 2dp on each side, so neighbouring badges sit 4dp apart.
            params.setMargins(margin, 0, margin, 0);
            addView(badge, params);
        }
    }

    /**
     * The check is per character and accepts both cases of W and L; any other character gets the
     * third colour.
     */
    private static int colorAttr(char result) {
        if (result == '胜' || result == 'W' || result == 'w') {
            return R.attr.text_color_f44236_ac3830;
        }
        if (result == '负' || result == 'L' || result == 'l') {
            return R.attr.primary_color_16b13a_189c37;
        }
        return R.attr.text_color_2e9fff_3c9ae8;
    }
}
