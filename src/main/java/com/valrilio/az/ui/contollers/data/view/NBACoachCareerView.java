/*
 * Builds a coach's career table from a single bindCareer call, which writes the title and rebuilds
 * the tab strip before handing off to selectTab. selectTab redraws only the table, reading from
 * the tabs list that the last bind stored, so taps on a tab always use the latest career. Each row
 * is a horizontal strip of fixed-width cells, so the columns line up from one row to the next.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.data.bean.CoachIntroduction;

import java.util.List;

/**
 * A coach's career table: the title, one tab per career kind (the tab matching the position is
 * chosen first), and the chosen tab's table (its items as the header row, then its rows) in a
 * horizontal scroller. No career hides the view.
 */
public class NBACoachCareerView extends LinearLayout {
    private final TextView titleView;
    private final LinearLayout tabLayout;
    private final LinearLayout tableLayout;
    /**
     * Set by bindCareer and read by selectTab, including from tab clicks, so the tab strip's
     * children and this list have the same size and order.
     */
    private List<CoachIntroduction.CareerTab> tabs;

    public NBACoachCareerView(Context context) {
        this(context, null);
    }

    public NBACoachCareerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        tabLayout = new LinearLayout(context);
        addView(tabLayout);
        // Every cell has a fixed width, so a career with many columns grows wider than the screen;
        // the scroller lets it move sideways.
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        tableLayout = new LinearLayout(context);
        tableLayout.setOrientation(VERTICAL);
        scrollView.addView(tableLayout);
        addView(scrollView);
    }

    public void bindCareer(CoachIntroduction.Career career) {
        if (career == null || career.getTab() == null || career.getTab().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText(career.getTitle());
        tabs = career.getTab();
        // This stays 0 when no tab title equals the position. The loop does not break, so when
        // several titles match, the last one wins. For example, tabs "A", "B" with position "B"
        // gives 1.
        int selected = 0;
        // Old tab views are removed so that binding again does not add a second set next to the
        // first.
        tabLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            CoachIntroduction.CareerTab tab = tabs.get(i);
            if (TextUtils.equals(tab.getTitle(), career.getPosition())) {
                selected = i;
            }
            TextView tabView = new TextView(getContext());
            tabView.setText(tab.getTitle());
            tabView.setPadding(0, 0, 30, 0);
            // Each listener captures its own copy of the loop index, so a tap selects the tab it
            // belongs to.
            tabView.setOnClickListener(v -> selectTab(index));
            tabLayout.addView(tabView);
        }
        // A single tab needs no choice, so the strip is hidden, but its table is still shown by
        // the call below.
        tabLayout.setVisibility(tabs.size() > 1 ? VISIBLE : GONE);
        selectTab(selected);
    }

    private void selectTab(int index) {
        // Sets the selected state on the picked tab view only, so any selector drawable on it can
        // show which tab is active.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == index);
        }
        CoachIntroduction.CareerTab tab = tabs.get(index);
        tableLayout.removeAllViews();
        // The items list becomes the header row and goes first, then each list entry adds one row.
        // A null part adds no row.
        if (tab.getItems() != null) {
            tableLayout.addView(createRow(tab.getItems()));
        }
        if (tab.getList() != null) {
            for (List<String> row : tab.getList()) {
                tableLayout.addView(createRow(row));
            }
        }
    }

    private LinearLayout createRow(List<String> cells) {
        LinearLayout row = new LinearLayout(getContext());
        // 72 dp converted to pixels, so a density of 3 gives 216 px for each cell.
        int width = (int) (72 * getResources().getDisplayMetrics().density);
        for (String text : cells) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(text);
            row.addView(cell, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
        return row;
    }
}
