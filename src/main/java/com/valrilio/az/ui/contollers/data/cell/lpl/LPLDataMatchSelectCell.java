/*
 * Binds a team data tab's match list to the inherited picker. A null or empty list hides the cell.
 * Otherwise updateOptions rebuilds the options from the list, and the title shows the option at
 * the kept selection.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.data.lpl.LPLTeamDataBean;

import java.util.List;

/** The match picker of an esports team's data tab: the title shows the selected match. */
public class LPLDataMatchSelectCell extends BaseLPLMatchSelectCell<LPLTeamDataBean.MatchListBean> {

    public LPLDataMatchSelectCell(@NonNull Context context) {
        super(context);
    }

    public LPLDataMatchSelectCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(List<LPLTeamDataBean.MatchListBean> list) {
        items = list;
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        updateOptions(list);
        // The new list may be shorter than the last one, so a selection past its end falls back to
        // the first option. For example, position 4 with 3 options becomes 0.
        if (selectedPosition >= options.size()) {
            selectedPosition = 0;
        }
        if (!options.isEmpty()) {
            titleView.setText(options.get(selectedPosition));
        }
    }
}
