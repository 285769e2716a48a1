/*
 * Builds a vertical list in which each non-null VsBean becomes two children: a text row with the
 * home value, label and away value, then a thin bar. The bar's two coloured parts are weighted by
 * the parsed home and away numbers. setData is the only entry point, and it clears every child
 * first, so each call replaces the previous rows instead of adding to them.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.VsBean;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;

import java.util.List;

/**
 * Home-versus-away rows: home value, label, away value, then a bar split by the two values'
 * shares (half and half when both are 0 or not numbers).
 */
public class CountProgressListView extends LinearLayout {

    public CountProgressListView(Context context) {
        this(context, null);
    }

    public CountProgressListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<VsBean> list) {
        // Clearing runs before the null check, so a null list leaves the view empty instead of
        // showing stale rows.
        removeAllViews();
        if (list == null) {
            return;
        }
        // Null entries are skipped, so the number of rows can be smaller than the list's size.
        for (VsBean bean : list) {
            if (bean != null) {
                addRow(bean);
            }
        }
    }

    private void addRow(VsBean bean) {
        Context context = getContext();
        int textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(HORIZONTAL);
        // The 1:2:1 weights give the label half the row width and each value a quarter.
        texts.addView(text(bean.getHome(), Gravity.LEFT, textColor), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        texts.addView(text(bean.getLabel(), Gravity.CENTER, textColor), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        texts.addView(text(bean.getAway(), Gravity.RIGHT, textColor), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = ScreenUtils2.dpToPx(context, 8);
        addView(texts, rowParams);

        // A value that does not parse falls back to 0, and negatives are clamped to 0, so a layout
        // weight here is never negative.
        float home = Math.max(ParseUtils.parseFloatOrDefault(bean.getHome(), 0f), 0f);
        float away = Math.max(ParseUtils.parseFloatOrDefault(bean.getAway(), 0f), 0f);
        // If both sides are 0, both children would get zero weight and the bar would be empty;
        // setting both to 1 splits it half and half. With "3" and "1", the weights 3 and 1 give
        // the home part three quarters of the width.
        if (home + away <= 0) {
            home = 1;
            away = 1;
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        View homeBar = new View(context);
        homeBar.setBackgroundColor(ThemeResolver.getThemeColor(context, R.attr.attr_color_ff2876_c02960));
        View awayBar = new View(context);
        awayBar.setBackgroundColor(ThemeResolver.getThemeColor(context, R.attr.attr_color_33a1ff_317ec0));
        bar.addView(homeBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, home));
        bar.addView(awayBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, away));
        // The bar is 4dp tall with a 4dp gap above it; each text row has an 8dp gap above it.
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 4));
        barParams.topMargin = ScreenUtils2.dpToPx(context, 4);
        addView(bar, barParams);
    }

    private TextView text(String value, int gravity, int color) {
        TextView view = new TextView(getContext());
        view.setGravity(gravity);
        view.setTextSize(12);
        view.setTextColor(color);
        view.setText(value);
        return view;
    }
}
