/*
 * Builds a row of tappable odd levels and a table under it, both from the lists passed to setUp.
 * setUp keeps the odds list, then bindOdds recreates every level cell and bindHistory recreates
 * every table row; no view is reused between calls. A tap goes to select, which rewrites the
 * selected flags on that same list, rebuilds the level row and passes the chosen title to the
 * listener. Selecting never touches the table, which changes only through another setUp call.
 */
package com.valrilio.az.ui.views.guess;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.guess.GuessUpsetIndexDetailEntity;

import java.util.List;

/**
 * The odds header of the upset-index page: a row of odd levels (each in its own color, the
 * selected one outlined) and, under it, the history table for the selected level (first row as
 * the table head). Tapping a level selects it and reports its title.
 */
public class GuessUpsetIndexOddView extends LinearLayout {

    /**
     * Gets the title of the newly chosen level, not an index.
     */
    public interface OnOddSelectedListener {
        void onOddSelected(String key);
    }

    private final LinearLayout oddRow;
    private final LinearLayout historyTable;
    private OnOddSelectedListener listener;
    /**
     * The caller's list itself is kept, so select changes the selected flag on the caller's
     * entries in place.
     */
    private List<GuessUpsetIndexDetailEntity.Odd> odds;

    public GuessUpsetIndexOddView(Context context) {
        this(context, null);
    }

    public GuessUpsetIndexOddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessUpsetIndexOddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        oddRow = new LinearLayout(context);
        oddRow.setOrientation(HORIZONTAL);
        addView(oddRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        historyTable = new LinearLayout(context);
        historyTable.setOrientation(VERTICAL);
        LayoutParams tableLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tableLp.topMargin = dp(10);
        addView(historyTable, tableLp);
    }

    public void setListener(OnOddSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * @param odds    the levels; the one marked selected is outlined
     * @param history rows of the history table for the selected level; null or empty hides it
     */
    public void setUp(List<GuessUpsetIndexDetailEntity.Odd> odds, List<List<String>> history) {
        this.odds = odds;
        bindOdds();
        bindHistory(history);
    }

    private boolean isNight() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Colors depend on night mode, read once per bind, so a later mode switch keeps the old colors
     * until the row is bound again. Null entries are skipped and get no cell.
     */
    private void bindOdds() {
        oddRow.removeAllViews();
        if (odds == null || odds.isEmpty()) {
            oddRow.setVisibility(GONE);
            return;
        }
        oddRow.setVisibility(VISIBLE);
        boolean night = isNight();
        for (int i = 0; i < odds.size(); i++) {
            final GuessUpsetIndexDetailEntity.Odd odd = odds.get(i);
            if (odd == null) {
                continue;
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cell.setPadding(0, dp(6), 0, dp(6));
            cell.setText(odd.title);
            int color = odd.getColor(night);
            cell.setTextColor(color);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(4));
            // The selected level is outlined in its own text color and drawn bold; the others
            // share one faint outline of the same width.
            if (odd.selected) {
                bg.setStroke(dp(1), color);
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                bg.setStroke(dp(1), 0x1F888888);
            }
            cell.setBackground(bg);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(odd);
                }
            });
            // Zero width with weight 1 splits the row evenly among the cells, after the 6dp gaps
            // placed before each cell but the first.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            if (i > 0) {
                lp.leftMargin = dp(6);
            }
            oddRow.addView(cell, lp);
        }
    }

    /**
     * A tap on the level already selected returns at once, with no rebuild and no report.
     * Otherwise the flags are set by object identity, so exactly the tapped entry ends up
     * selected.
     */
    private void select(GuessUpsetIndexDetailEntity.Odd chosen) {
        if (chosen.selected) {
            return;
        }
        for (GuessUpsetIndexDetailEntity.Odd odd : odds) {
            if (odd != null) {
                odd.selected = odd == chosen;
            }
        }
        bindOdds();
        if (listener != null) {
            listener.onOddSelected(chosen.title);
        }
    }

    /**
     * Row 0 is the table head, at 12sp in a fixed grey, while later rows use 13sp and the
     * night-aware color. Each row splits the width evenly among its own cells, so rows with
     * different cell counts do not share columns. The head check is by index, so a null row 0
     * leaves the table without a head.
     */
    private void bindHistory(List<List<String>> history) {
        historyTable.removeAllViews();
        if (history == null || history.isEmpty()) {
            historyTable.setVisibility(GONE);
            return;
        }
        historyTable.setVisibility(VISIBLE);
        int textColor = isNight() ? 0xD9FFFFFF : 0xFF333333;
        for (int r = 0; r < history.size(); r++) {
            List<String> rowData = history.get(r);
            if (rowData == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (String value : rowData) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, r == 0 ? 12 : 13);
                cell.setTextColor(r == 0 ? 0xFF999FAC : textColor);
                cell.setPadding(0, dp(5), 0, dp(5));
                cell.setText(value);
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            historyTable.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, dp(6) is 6 × 2.75 + 0.5 = 17.0, so 17.
     */
    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
