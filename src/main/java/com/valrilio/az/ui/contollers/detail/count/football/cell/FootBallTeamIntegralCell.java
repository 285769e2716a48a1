/*
 * Shows one team-standings block: a coloured position badge, a title, a list of team names and a
 * grid of their statistics. setUp stores the entries in items and builds both lists from them.
 * Whenever the device configuration changes, the statistics grid is rebuilt from the same items,
 * so its layout follows the current orientation. setUp must run first, because
 * onConfigurationChanged skips the rebuild while items is null.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.TeamIntegralBean;
import com.valrilio.az.ui.contollers.detail.count.cell.TeamRankingCell;
import com.valrilio.az.ui.contollers.detail.count.football.FootBallTeamIntegralDataAdapter;
import com.valrilio.az.ui.contollers.detail.count.football.FootBallTeamIntegralNameAdapter;
import com.valrilio.az.ui.views.image.RoundedBackgroundDrawable;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class FootBallTeamIntegralCell extends TeamRankingCell<TeamIntegralBean> {
    /**
     * Entries from the last successful setUp call, shared by the name list and the statistics
     * grid; null until then.
     */
    private List<TeamIntegralBean.TeamIntegralItemBean> items;
    private List<String> titles;

    public FootBallTeamIntegralCell(Context context, List<String> titles) {
        super(context);
        this.titles = titles;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the statistics grid is rebuilt here; the name list keeps the layout manager and
        // adapter it got in setUp.
        if (items != null) {
            initRecyclerView();
        }
    }

    @Override
    public void setUp(TeamIntegralBean bean) {
        // A null bean leaves whatever the cell showed before.
        if (bean == null) return;
        items = bean.getList();
        RoundedBackgroundDrawable teamTypeViewDrawable = new RoundedBackgroundDrawable(ScreenUtils2.dpToPx(getContext(), 2),
                getResources().getColor(R.color.color_ed367d));
        teamTypeView.setBackground(teamTypeViewDrawable);
        // The badge is hidden when the position text is null or empty.
        teamTypeView.setVisibility(TextUtils.isEmpty(bean.getPos()) ? GONE : VISIBLE);
        teamTypeView.setText(bean.getPos());
        teamNameView.setText(bean.getNav());

        // A horizontal grid whose span count is one more than the number of entries, so with 3
        // entries cells are laid out 4 to a column before moving to the next column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), items.size() + 1, LinearLayoutManager.HORIZONTAL, false);
        teamNamesList.setLayoutManager(gridLayoutManager);
        FootBallTeamIntegralNameAdapter adapter = new FootBallTeamIntegralNameAdapter(gridLayoutManager, getContext(), items);
        teamNamesList.setAdapter(adapter);
        initRecyclerView();
    }

    private void initRecyclerView() {
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        GridLayoutManager layoutManager;
        // Landscape uses a vertical grid of 8 columns; portrait uses the same horizontal span
        // count as the name list.
        if (land) {
            layoutManager = new GridLayoutManager(getContext(), 8);
        } else {
            layoutManager = new GridLayoutManager(getContext(), items.size() + 1, LinearLayoutManager.HORIZONTAL, false);
        }
        teamDataList.setLayoutManager(layoutManager);
        // A fresh adapter is created on every rebuild and is handed the layout manager it is
        // paired with.
        FootBallTeamIntegralDataAdapter dataAdapter = new FootBallTeamIntegralDataAdapter(layoutManager, getContext(), items, titles);
        teamDataList.setAdapter(dataAdapter);
    }
}
