/*
 * Holds a header line and a container of rows, both made in the constructor. setUp clears the
 * rows, then either hides the whole view when there are no rows or shows the header and builds a
 * fresh LOLHeroSkillItemView for each row.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;

/**
 * One build block of a hero (skills or equipment): its header (title, win rate and pick rate
 * column titles) and one LOLHeroSkillItemView per row.
 */
public class LOLHeroSkillView extends LinearLayout {
    private final TextView headerView;
    private final LinearLayout rowsLayout;

    public LOLHeroSkillView(Context context) {
        this(context, null);
    }

    public LOLHeroSkillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new TextView(context);
        // 10dp of padding on the left, top and right of the header, with none below it.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        headerView.setPadding(padding, padding, padding, 0);
        addView(headerView);
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(VERTICAL);
        addView(rowsLayout);
    }

    public void setUp(LOLHeroHanbokOverall.Skill skill) {
        // The rows are cleared before the empty check, so binding an empty skill leaves no old
        // rows behind the hidden view.
        rowsLayout.removeAllViews();
        if (skill == null || skill.rows == null || skill.rows.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        LOLHeroHanbokOverall.Header header = skill.header;
        // A missing header hides only its line; the rows still show.
        if (header == null) {
            headerView.setVisibility(GONE);
        } else {
            headerView.setVisibility(VISIBLE);
            // Parts are joined by four spaces. A title "T" with win rate "W" and no pick rate
            // gives "T    W". A null title starts the text at "".
            StringBuilder text = new StringBuilder(header.title == null ? "" : header.title);
            if (header.win_rate != null) {
                text.append("    ").append(header.win_rate);
            }
            if (header.show_rate != null) {
                text.append("    ").append(header.show_rate);
            }
            headerView.setText(text);
        }
        for (LOLHeroHanbokOverall.RowItem row : skill.rows) {
            // A new row view is created for each row on every bind; none are reused.
            LOLHeroSkillItemView itemView = new LOLHeroSkillItemView(getContext());
            itemView.setUp(row);
            rowsLayout.addView(itemView);
        }
    }
}
