/*
 * Builds the pre-match statistics section for a football match as a vertical stack of child views.
 * setUp clears any previous children, then for each MatchDataInfoEntry it adds a divider and picks
 * one cell type by testing the entry's kind predicates in a fixed order. Each add method turns the
 * untyped entry into a typed MatchDataInfoEntry through a Gson TypeToken and the inherited
 * parseEntry, adds the cell with the shared full-width layout params, then calls the cell's setUp.
 * A taller divider closes the stack. buildUrl switches the request path to a v5 endpoint when the
 * detail parameters found for this view's context list "1" in data_tab_v.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.gson.reflect.TypeToken;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.FootBallSceneControlBean;
import com.valrilio.az.entries.detail.count.ForceAnalysisBean;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.MatchTradeBean;
import com.valrilio.az.entries.detail.count.MatchVsBean;
import com.valrilio.az.entries.detail.count.PreMatchScoreBean;
import com.valrilio.az.entries.detail.count.RefereeBean;
import com.valrilio.az.entries.detail.count.ScoringDistributionBean;
import com.valrilio.az.entries.detail.count.TeamDataCompareBean;
import com.valrilio.az.entries.detail.count.TeamDataVsBean;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.entries.detail.count.TeamFactBean;
import com.valrilio.az.entries.detail.count.TeamIntegralBean;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.entries.detail.count.VsBean;
import com.valrilio.az.ui.contollers.detail.count.cell.BasePreMatchView;
import com.valrilio.az.ui.contollers.detail.count.cell.RefereeCellView;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallAnalysisCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallFactCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallForceAnalysisCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallFutureEventsCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallFutureEventsCellV2;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallFutureEventsCellV5;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallHistoryVsCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallHistoryVsCellV2;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallHistoryVsCellV4;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallHistoryVsCellV5;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallPreMatchScoreCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallRecentRecordCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallRecentRecordCellV2;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallRecentRecordCellV4;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallRecentRecordCellV5;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallSceneControlCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallScoringDistributedCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallTeamCompareCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallTeamIntegralCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallTitleProgressListCell;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallTradeCell;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.NewInjuryLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.lang.reflect.Type;
import java.util.List;

public class FootBallPreMatchView extends BasePreMatchView {

    /**
     * One LayoutParams instance, full width and wrap-content height, is passed to every addView
     * call that adds a cell below, so editing it touches every cell's layout.
     */
    private LinearLayout.LayoutParams matchLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    public FootBallPreMatchView(Context context) {
        super(context);
    }

    public FootBallPreMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds all children from scratch on each call, so calling it again with new data does not
     * stack new cells on top of old ones; the view hides itself when there is nothing to show.
     */
    @Override
    public void setUp(List<MatchDataInfoEntry> data) {
        removeAllViews();
        // Null or empty input leaves the view empty and GONE, and the trailing 60dp divider is not
        // added in that case.
        if (data == null || data.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (int i = 0; i < data.size(); i++) {
            // A divider is added before every entry, even one that matches none of the branches
            // below, so an entry of unknown kind still leaves a divider. The returned reference is
            // used only by the injury branch, which may hide it.
            View view = addDividingLineView();
            MatchDataInfoEntry entry = data.get(i);
            // The predicates are tested in this order and only the first match runs, so an entry
            // that answers true to two kinds (say isVs and isVsV3) gets the earlier cell;
            // reordering the chain changes which cell such an entry produces.
            if (entry.isInjuryFootBall()) {
                addInjuryCell(entry, view);
            } else if (entry.isTable()) {
                addTeamIntegralCells(entry);
            } else if (entry.isRecent()) {
                addRecentRecordCell(entry);
            } else if (entry.isPoints()) {
                addPreMatchScoreCell(entry);
            } else if (entry.isVs()) {
                addHistoryVsCell(entry);
            } else if (entry.isFuture()) {
                addFutureEventsCell(entry);
            } else if (entry.isDistribute()) {
                addScoringDistributionCell(entry);
            } else if (entry.isForceAnalysis()) {
                addForceAnalysisCell(entry);
            } else if (entry.isSceneControl()) {
                addSceneControlCell(entry);
            } else if (entry.isDefense()) {
                addTitleProgressListCell(entry);
            } else if (entry.isFacts()) {
                addFactCell(entry);
            } else if (entry.isVsV3()) {
                addHistoryVsCellV2(entry);
            } else if (entry.isRecentV3()) {
                addRecentRecordCellV2(entry);
            } else if (entry.isTrade()) {
                addTradeCell(entry);
            } else if (entry.isCompare()) {
                addTeamCompareCell(entry);
            } else if (entry.isAnalysis()) {
                addAnalysisCell(entry);
            } else if (entry.isFutureV3()) {
                addFutureEventsCellV2(entry);
            } else if (entry.isVsV4()) {
                addHistoryVsCellV4(entry);
            } else if (entry.isRecentV4()) {
                addRecentRecordCellV4(entry);
            } else if (entry.isReferee()) {
                addRefereeCell(entry);
            } else if (entry.isRecentV5()) {
                addRecentRecordCellV5(entry);
            } else if (entry.isVsV5()) {
                addHistoryVsCellV5(entry);
            } else if (entry.isFutureV5()) {
                addFutureEventsCellV5(entry);
            }
        }

        // Closes the stack with the 60dp divider from addDividingLine, placed after the last
        // entry's cell.
        addDividingLine();
    }

    /**
     * add teamIntegralCell
     */
    public void addTeamIntegralCells(MatchDataInfoEntry entry) {
        // The anonymous TypeToken subclass keeps the full generic type
        // MatchDataInfoEntry<TeamIntegralBean> at runtime, which erasure would otherwise drop, so
        // parseEntry can be told the item type. Every other add method uses the same pattern with
        // its own bean type.
        Type type = new TypeToken<MatchDataInfoEntry<TeamIntegralBean>>() {
        }.getType();

        MatchDataInfoEntry<TeamIntegralBean> tMatchDataInfoEntry = parseEntry(entry, type);
        List<TeamIntegralBean> s = tMatchDataInfoEntry.getList();
        // One cell per bean, each built with the untyped entry's header. Example: with three beans
        // the children added are cell, line, cell, line, cell.
        for (int i = 0; i < s.size(); i++) {
            FootBallTeamIntegralCell cell = new FootBallTeamIntegralCell(getContext(), entry.getHeader());
            addView(cell, matchLayoutParams);
            cell.setUp(s.get(i));
            // Skips the line after the last bean so this block does not end with its own line
            // right before the next entry's divider.
            if (i != s.size() - 1) {
                // Inflating with attachToRoot true adds the line to this view directly, so no
                // addView call follows.
                LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h, this, true);
            }
        }
    }

    /**
     * add RecentRecordCell
     */
    public void addRecentRecordCell(MatchDataInfoEntry entry) {
        // Parses to TeamDetailInfoBean, the same item type as the future-events methods; a single
        // cell receives the whole typed entry rather than one cell per item.
        Type type = new TypeToken<MatchDataInfoEntry<TeamDetailInfoBean>>() {
        }.getType();
        MatchDataInfoEntry<TeamDetailInfoBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallRecentRecordCell cell = new FootBallRecentRecordCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * The V2, V4 and V5 recent-record methods all parse to MatchVsBean and differ only in the cell
     * class; setUp reaches this one through isRecentV3, so the method suffix and the predicate
     * suffix differ.
     */
    public void addRecentRecordCellV2(MatchDataInfoEntry entry) {
        Type type = new TypeToken<MatchDataInfoEntry<MatchVsBean>>() {
        }.getType();
        MatchDataInfoEntry<MatchVsBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallRecentRecordCellV2 cell = new FootBallRecentRecordCellV2(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * Reached from setUp through isRecentV4; parsing is identical to the V2 and V5 variants.
     */
    public void addRecentRecordCellV4(MatchDataInfoEntry entry) {
        Type type = new TypeToken<MatchDataInfoEntry<MatchVsBean>>() {
        }.getType();
        MatchDataInfoEntry<MatchVsBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallRecentRecordCellV4 cell = new FootBallRecentRecordCellV4(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * Reached from setUp through isRecentV5, which is tested after isReferee in the chain.
     */
    public void addRecentRecordCellV5(MatchDataInfoEntry entry) {
        Type type = new TypeToken<MatchDataInfoEntry<MatchVsBean>>() {
        }.getType();
        MatchDataInfoEntry<MatchVsBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallRecentRecordCellV5 cell = new FootBallRecentRecordCellV5(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * add HistoryVsCell
     */
    public void addHistoryVsCell(MatchDataInfoEntry entry) {
        // This history cell parses to TeamMatchBean, unlike the V2, V4 and V5 history methods,
        // which all parse to MatchVsBean.
        Type type = new TypeToken<MatchDataInfoEntry<TeamMatchBean>>() {
        }.getType();
        MatchDataInfoEntry<TeamMatchBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallHistoryVsCell cell = new FootBallHistoryVsCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * Reached from setUp through isVsV3, so the V2 in the method name does not match the
     * predicate's V3.
     */
    public void addHistoryVsCellV2(MatchDataInfoEntry entry) {
        Type type = new TypeToken<MatchDataInfoEntry<MatchVsBean>>() {
        }.getType();
        MatchDataInfoEntry<MatchVsBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallHistoryVsCellV2 cell = new FootBallHistoryVsCellV2(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * Reached through isVsV4; only the cell class differs from the V2 and V5 history methods.
     */
    public void addHistoryVsCellV4(MatchDataInfoEntry entry) {
        Type type = new TypeToken<MatchDataInfoEntry<MatchVsBean>>() {
        }.getType();
        MatchDataInfoEntry<MatchVsBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallHistoryVsCellV4 cell = new FootBallHistoryVsCellV4(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * Reached through isVsV5, tested after isRecentV5 in the chain.
     */
    public void addHistoryVsCellV5(MatchDataInfoEntry entry) {
        Type type = new TypeToken<MatchDataInfoEntry<MatchVsBean>>() {
        }.getType();
        MatchDataInfoEntry<MatchVsBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallHistoryVsCellV5 cell = new FootBallHistoryVsCellV5(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * add FutureEventsCell
     */
    public void addFutureEventsCell(MatchDataInfoEntry entry) {
        // All three future-events methods parse to TeamDetailInfoBean; this one is reached through
        // isFuture.
        Type type = new TypeToken<MatchDataInfoEntry<TeamDetailInfoBean>>() {
        }.getType();
        MatchDataInfoEntry<TeamDetailInfoBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallFutureEventsCell cell = new FootBallFutureEventsCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * Reached from setUp through isFutureV3, so the V2 in the name does not match the predicate's
     * V3.
     */
    public void addFutureEventsCellV2(MatchDataInfoEntry entry) {
        Type type = new TypeToken<MatchDataInfoEntry<TeamDetailInfoBean>>() {
        }.getType();
        MatchDataInfoEntry<TeamDetailInfoBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallFutureEventsCellV2 cell = new FootBallFutureEventsCellV2(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * Reached through isFutureV5, the last branch of the chain in setUp.
     */
    public void addFutureEventsCellV5(MatchDataInfoEntry entry) {
        Type type = new TypeToken<MatchDataInfoEntry<TeamDetailInfoBean>>() {
        }.getType();
        MatchDataInfoEntry<TeamDetailInfoBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallFutureEventsCellV5 cell = new FootBallFutureEventsCellV5(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * add InjuryCell; the given divider view follows the injury layout's visibility
     */
    public void addInjuryCell(MatchDataInfoEntry entry, View view) {
        Type type = new TypeToken<MatchDataInfoEntry<InJuryInfoBean>>() {
        }.getType();
        MatchDataInfoEntry<InJuryInfoBean> tMatchDataInfoEntry = parseEntry(entry, type);
        // Sets v1_is_show to 1 on the parsed entry before the layout reads it; the null check
        // means a failed parse still reaches setData, as null.
        if (tMatchDataInfoEntry != null)
            tMatchDataInfoEntry.setV1_is_show(1);
        NewInjuryLayout layout = new NewInjuryLayout(getContext(), NewInjuryLayout.MatchType.Football);
        addView(layout, matchLayoutParams);
        // The layout's visibility is read only after this call, so whatever visibility setData
        // leaves the layout with is what the divider copies next.
        layout.setData(tMatchDataInfoEntry, maxLines, true);
        // The divider added before this entry takes the layout's visibility, so a hidden injury
        // layout also hides its divider and no stray line remains; the null check lets callers
        // pass no divider.
        if (view != null)
            view.setVisibility(layout.getVisibility());
    }

    public View addDividingLineView() {
        // Inflating with attachToRoot false returns the divider itself instead of this container,
        // so the caller gets a handle to it; passing this as root still lets the XML layout
        // attributes become layout params before addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h1, this, false);
        addView(view);
        return view;
    }

    /**
     * add ScoringDistributionCell
     */
    public void addScoringDistributionCell(MatchDataInfoEntry entry) {
        // One cell receives the whole typed entry; reached from setUp through isDistribute.
        Type type = new TypeToken<MatchDataInfoEntry<ScoringDistributionBean>>() {
        }.getType();
        MatchDataInfoEntry<ScoringDistributionBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallScoringDistributedCell cell = new FootBallScoringDistributedCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * add ForceAnalysisCell
     */
    public void addForceAnalysisCell(MatchDataInfoEntry entry) {
        // One cell receives the whole typed entry; reached through isForceAnalysis.
        Type type = new TypeToken<MatchDataInfoEntry<ForceAnalysisBean>>() {
        }.getType();
        MatchDataInfoEntry<ForceAnalysisBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallForceAnalysisCell cell = new FootBallForceAnalysisCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * add SceneControlCell
     */
    public void addSceneControlCell(MatchDataInfoEntry entry) {
        // One cell receives the whole typed entry; reached through isSceneControl.
        Type type = new TypeToken<MatchDataInfoEntry<FootBallSceneControlBean>>() {
        }.getType();
        MatchDataInfoEntry<FootBallSceneControlBean> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallSceneControlCell cell = new FootBallSceneControlCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * add TitleProgressListCell
     */
    public void addTitleProgressListCell(MatchDataInfoEntry entry) {
        // The type argument is itself a list, MatchDataInfoEntry<List<VsBean>>, so each item the
        // cell receives is a List of VsBean rather than a single bean; reached from setUp through
        // isDefense.
        Type type = new TypeToken<MatchDataInfoEntry<List<VsBean>>>() {
        }.getType();
        MatchDataInfoEntry<List<VsBean>> tMatchDataInfoEntry = parseEntry(entry, type);

        FootBallTitleProgressListCell cell = new FootBallTitleProgressListCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(tMatchDataInfoEntry);
    }

    /**
     * add PreMatchScoreCell
     */
    public void addPreMatchScoreCell(MatchDataInfoEntry entry) {
        // Reached from setUp through isPoints; the whole typed entry goes to the cell.
        Type detailObjectType = new TypeToken<MatchDataInfoEntry<PreMatchScoreBean>>() {
        }.getType();
        MatchDataInfoEntry<PreMatchScoreBean> data = parseEntry(entry, detailObjectType);

        FootBallPreMatchScoreCell cell = new FootBallPreMatchScoreCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(data);
    }

    /**
     * add FactCell
     */
    public void addFactCell(MatchDataInfoEntry entry) {
        // Reached from setUp through isFacts; the whole typed entry goes to the cell.
        Type detailObjectType = new TypeToken<MatchDataInfoEntry<TeamFactBean>>() {
        }.getType();
        MatchDataInfoEntry<TeamFactBean> data = parseEntry(entry, detailObjectType);

        FootBallFactCell cell = new FootBallFactCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(data);
    }

    /**
     * addTradeCell
     */
    public void addTradeCell(MatchDataInfoEntry entry) {
        // Reached from setUp through isTrade; the whole typed entry goes to the cell.
        Type detailObjectType = new TypeToken<MatchDataInfoEntry<MatchTradeBean>>() {
        }.getType();
        MatchDataInfoEntry<MatchTradeBean> data = parseEntry(entry, detailObjectType);

        FootBallTradeCell cell = new FootBallTradeCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(data);
    }

    /**
     * addTeamCompareCell
     */
    public void addTeamCompareCell(MatchDataInfoEntry entry) {
        // Nested type: the outer entry's items are themselves
        // MatchDataInfoEntry<TeamDataCompareBean>, one inner entry per item.
        Type detailObjectType = new TypeToken<MatchDataInfoEntry<MatchDataInfoEntry<TeamDataCompareBean>>>() {
        }.getType();
        MatchDataInfoEntry<MatchDataInfoEntry<TeamDataCompareBean>> data = parseEntry(entry, detailObjectType);

        // A null parse adds no cell at all here, while the divider added in setUp for this entry
        // stays.
        if (data == null) {
            return;
        }

        FootBallTeamCompareCell cell = new FootBallTeamCompareCell(getContext());
        addView(cell, matchLayoutParams);
        // The cell gets only the list of inner entries, not the outer entry.
        cell.setUp(data.getList());
    }

    /**
     * Reached from setUp through isAnalysis; parses to TeamDataVsBean and passes the whole typed
     * entry to the cell.
     */
    public void addAnalysisCell(MatchDataInfoEntry entry) {
        Type detailObjectType = new TypeToken<MatchDataInfoEntry<TeamDataVsBean>>() {
        }.getType();
        MatchDataInfoEntry<TeamDataVsBean> data = parseEntry(entry, detailObjectType);

        FootBallAnalysisCell cell = new FootBallAnalysisCell(getContext());
        addView(cell, matchLayoutParams);
        cell.setUp(data);
    }

    /**
     * RefereeCellView comes from the shared cell package rather than the football one; reached
     * from setUp through isReferee.
     */
    public void addRefereeCell(MatchDataInfoEntry entry) {
        Type detailObjectType = new TypeToken<MatchDataInfoEntry<RefereeBean>>() {
        }.getType();
        MatchDataInfoEntry<RefereeBean> data = parseEntry(entry, detailObjectType);

        RefereeCellView view = new RefereeCellView(getContext());
        addView(view, matchLayoutParams);
        view.setUp(data);
    }

    /**
     * add dividing line
     */
    private void addDividingLine() {
        // Same divider layout as addDividingLineView, but its height is replaced below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h1, this, false);
        // Width fills the parent and height is 60dp converted to pixels for the device's density
        // by ScreenUtils2, overriding whatever height the XML gives.
        LinearLayoutCompat.LayoutParams layoutParams =
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(
                        getContext(), 60));
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    private boolean isDataTabVisible() {
        // Looks up the detail parameters tied to this view's context through ManagerLocator; the
        // result may be null and is checked next.
        DetailParamsModel detailManagerByTargetContext = ManagerLocator.findDetailParams(getContext());
        // True only when all hold: params found, detail object present, data_tab_v non-empty and
        // containing "1". Example: data_tab_v of "0","1" gives true; "0" alone, an empty list or a
        // missing object gives false.
        return detailManagerByTargetContext != null && detailManagerByTargetContext.getDetailObject() != null && !CollectionUtils.isEmpty(detailManagerByTargetContext.getDetailObject().data_tab_v) && detailManagerByTargetContext.getDetailObject().data_tab_v.contains("1");
    }

    /**
     * Chooses between the v5 path and the inherited URL each time it is called, so the choice
     * follows the detail parameters current at that moment.
     */
    @Override
    public String buildUrl(String matchId, String lastUpdate) {

        if (isDataTabVisible()) {
            // danmakuContext is an inherited prefix. Example: matchId "123" and lastUpdate "456"
            // give danmakuContext + "/pre_match_data/v5/123/456.htm".
            return danmakuContext + "/pre_match_data/v5/" + matchId + "/" + lastUpdate + ".htm";
        } else {
            // Without a "1" in data_tab_v the URL is left to BasePreMatchView.
            return super.buildUrl(matchId, lastUpdate);
        }
    }
}
