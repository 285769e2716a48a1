/*
 * Builds a vertical stack of basketball pre-match sections from a list of data entries, clearing
 * and rebuilding it on every setUp call. Each entry gets a divider line, then one cell chosen by
 * the first of the entry's type flags that is true. Most cells are first given an entry passed
 * through convertEntry with a Gson TypeToken naming the concrete payload bean, so the cell
 * receives the typed form. The view hides itself when there is no data. A ranking entry yields two
 * cells, host and away, with a thinner divider between them.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.RefereeBean;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.entries.detail.count.TeamFactBean;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.entries.detail.count.TeamRankingBean;
import com.valrilio.az.ui.contollers.detail.count.cell.BasePreMatchView;
import com.valrilio.az.ui.contollers.detail.count.cell.RefereeCellView;
import com.valrilio.az.ui.contollers.detail.count.nba.cell.NBAFactCell;
import com.valrilio.az.ui.contollers.detail.count.nba.cell.NBAFutureEventsCell;
import com.valrilio.az.ui.contollers.detail.count.nba.cell.NBAHistoryVsCell;
import com.valrilio.az.ui.contollers.detail.count.nba.cell.NBAInjuryListCell;
import com.valrilio.az.ui.contollers.detail.count.nba.cell.NBAPlayerDataCompareCell;
import com.valrilio.az.ui.contollers.detail.count.nba.cell.NBARecentRecordCell;
import com.valrilio.az.ui.contollers.detail.count.nba.cell.NBATeamRankingCell;

import java.util.List;

public class BasketBallPreMatchView extends BasePreMatchView {

    /**
     * One instance is passed to every addView call below, so each cell spans the container's width
     * and wraps its own height.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    public BasketBallPreMatchView(Context context) {
        super(context);
    }

    public BasketBallPreMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(List<MatchDataInfoEntry> result) {
        // Clearing first means repeated calls replace the old sections instead of appending
        // duplicates.
        removeAllViews();
        // Because the children were already removed, hiding on null or empty input leaves no stale
        // sections behind.
        if(result == null || result.isEmpty()){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            for (int i = 0; i < result.size(); i++) {
                // The divider is added before the type checks, so an entry whose flags are all
                // false still leaves a divider with no cell after it.
                addDividerLine();
                MatchDataInfoEntry entry = result.get(i);
                // Only the first matching flag counts, in this order, so an entry flagged as both
                // injury and ranking is shown only as an injury list.
                if(entry.isInjuryBasketBall()){
                    addInjuryCell(entry);
                }else if(entry.isPlayerVs()){
                    addPlayerCompareCell(entry);
                }else if(entry.isRank()){
                    addTeamRankingCells(entry);
                }else if(entry.isRecent()){
                    addRecentRecordCell(entry);
                }else if(entry.isVs()){
                    addHistoryVsCell(entry);
                }else if(entry.isFuture()){
                    addFutureEventsCell(entry);
                }else if(entry.isFacts()){
                    addFactsCell(entry);
                }else if(entry.isReferee()){
                    addRefereeCell(entry);
                }
            }
        }
    }

    private void addInjuryCell(MatchDataInfoEntry entry) {
        // The anonymous TypeToken subclass keeps the full generic type
        // MatchDataInfoEntry<InJuryInfoBean>, which a plain class literal cannot express because
        // of erasure.
        MatchDataInfoEntry typeData = convertEntry(entry, new TypeToken<MatchDataInfoEntry<InJuryInfoBean>>() {}.getType());
        NBAInjuryListCell cell = new NBAInjuryListCell(getContext());
        // The cell is attached to this container before setUp fills it with data; every typed cell
        // below follows the same order.
        addView(cell, this.layoutParams);
        cell.setUp(typeData);
    }

    private void addDividerLine(){
        // Inflating against this parent without attaching lets the divider's layout params be
        // resolved for this container; it is then added explicitly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h1, this, false);
        addView(view);
    }

    private void addRecentRecordCell(MatchDataInfoEntry entry) {
        // Recent records and future events both read their payload as TeamDetailInfoBean.
        MatchDataInfoEntry typeData = convertEntry(entry, new TypeToken<MatchDataInfoEntry<TeamDetailInfoBean>>() {}.getType());
        NBARecentRecordCell cell = new NBARecentRecordCell(getContext());
        addView(cell, this.layoutParams);
        cell.setUp(typeData);
    }

    private void addHistoryVsCell(MatchDataInfoEntry entry) {
        MatchDataInfoEntry typeData = convertEntry(entry, new TypeToken<MatchDataInfoEntry<TeamMatchBean>>() {}.getType());
        NBAHistoryVsCell cell = new NBAHistoryVsCell(getContext());
        addView(cell, this.layoutParams);
        cell.setUp(typeData);
    }

    private void addFutureEventsCell(MatchDataInfoEntry entry) {
        MatchDataInfoEntry typeData = convertEntry(entry, new TypeToken<MatchDataInfoEntry<TeamDetailInfoBean>>() {}.getType());
        NBAFutureEventsCell cell = new NBAFutureEventsCell(getContext());
        addView(cell, this.layoutParams);
        cell.setUp(typeData);
    }

    private void addPlayerCompareCell(MatchDataInfoEntry entry) {
        // The player comparison cell takes the raw entry with no convertEntry step.
        NBAPlayerDataCompareCell cell = new NBAPlayerDataCompareCell(getContext());
        addView(cell, this.layoutParams);
        cell.setUp(entry);
    }

    private void addTeamRankingCells(MatchDataInfoEntry entry) {
        MatchDataInfoEntry typeData = convertEntry(entry, new TypeToken<MatchDataInfoEntry<TeamRankingBean>>() {}.getType());
        // The boolean picks the side, true for host and false for away; both cells also get the
        // entry's header.
        NBATeamRankingCell cellHost = new NBATeamRankingCell(getContext(), true, entry.getHeader());
        NBATeamRankingCell cellAway = new NBATeamRankingCell(getContext(), false, entry.getHeader());
        addView(cellHost, this.layoutParams);
        // Passing true attaches the inflated divider straight into this container, placing it
        // between the host and away cells; it uses a different layout from the section divider.
        LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h, this, true);
        addView(cellAway, this.layoutParams);
        // Both cells are filled from the same converted entry, each after it has been attached.
        cellHost.setUp(typeData);
        cellAway.setUp(typeData);
    }

    private void addFactsCell(MatchDataInfoEntry entry) {
        MatchDataInfoEntry typeData = convertEntry(entry, new TypeToken<MatchDataInfoEntry<TeamFactBean>>() {}.getType());
        NBAFactCell cell = new NBAFactCell(getContext());
        addView(cell, this.layoutParams);
        cell.setUp(typeData);
    }

    private void addRefereeCell(MatchDataInfoEntry entry) {
        // Referee data uses the shared RefereeCellView from the common cell package, not a
        // basketball-specific cell.
        MatchDataInfoEntry typeData = convertEntry(entry, new TypeToken<MatchDataInfoEntry<RefereeBean>>() {}.getType());
        RefereeCellView view = new RefereeCellView(getContext());
        addView(view, this.layoutParams);
        view.setUp(typeData);
    }
}
