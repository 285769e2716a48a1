/*
 * Builds the basketball pre-match data page as a series of cells, one per recognised data entry.
 * setUp clears the old cells and checks each entry against a fixed order of type predicates, and
 * the first match wins. The matching entry is converted to its typed form with a Gson TypeToken,
 * wrapped in the matching cell, added with the shared itemParams, and bound. Entries that match no
 * predicate are skipped, and a divider closes the list. init2 reads lotteryType, which switches
 * buildUrl to a v2 path. onStatistics forwards the call to each direct child that implements
 * StatisticsListener.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.gson.reflect.TypeToken;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.RefereeBean;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.entries.detail.count.TeamFactBean;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.entries.detail.count.WinMarginBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.count.cell.BasePreMatchView;
import com.valrilio.az.ui.contollers.detail.count.cell.RefereeCellView;
import com.valrilio.az.ui.contollers.detail.count.cell.WinMarginCellView;
import com.valrilio.az.ui.contollers.detail.count.nba.cell.NewNBAFactCell;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.StatisticsListener;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class NewBasketBallPreMatchView extends BasePreMatchView implements StatisticsListener {

    public NewBasketBallPreMatchView(Context context) {
        super(context);
    }

    /**
     * One LayoutParams instance is shared by every cell added here: full width, with height
     * wrapping the content.
     */
    private final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    private void addFactsCell(MatchDataInfoEntry<TeamFactBean> entry) {
        // The anonymous TypeToken subclass keeps the full generic type at run time, which a class
        // literal would lose to erasure, so convertEntry receives MatchDataInfoEntry<TeamFactBean>
        // and not the raw type.
        TypeToken<MatchDataInfoEntry<TeamFactBean>> typeToken = new TypeToken<MatchDataInfoEntry<TeamFactBean>>() {
        };
        MatchDataInfoEntry<TeamFactBean> objectMatchDataInfo = convertEntry(entry, typeToken.getType());
        NewNBAFactCell factCell = new NewNBAFactCell(getContext());
        addView(factCell, itemParams);
        factCell.setUp(objectMatchDataInfo);
    }

    /**
     * Stays false until init2 finds detail params with lottery enabled; only buildUrl reads it.
     */
    private boolean lotteryType;


    private void addHistoryVsCell(MatchDataInfoEntry<TeamMatchBean> entry) {
        TypeToken<MatchDataInfoEntry<TeamMatchBean>> typeToken = new TypeToken<MatchDataInfoEntry<TeamMatchBean>>() {
        };
        MatchDataInfoEntry<TeamMatchBean> matchDataInfoEntry = convertEntry(entry, typeToken.getType());
        NewNbaHistoryVsCell nbaHistoryVsCell = new NewNbaHistoryVsCell(getContext());
        addView(nbaHistoryVsCell, itemParams);
        nbaHistoryVsCell.setUp(matchDataInfoEntry);
    }

    @Override
    public void init2() {
        super.init2();
        DetailParamsModel params = ManagerLocator.findDetailParams(getContext());
        // With no detail params found for this context, lotteryType keeps its previous value,
        // false by default.
        if (params != null) {
            lotteryType = params.isLotteryType();
        }
    }

    public NewBasketBallPreMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only when cells are built in setUp, so it must be set before setUp; changing it later
     * leaves existing cells unchanged.
     */
    private boolean fitCenter;

    public void setFitCenter(boolean fitCenter) {
        this.fitCenter = fitCenter;
    }

    @Override
    public String buildUrl(String type, String id) {
        if (lotteryType) {
            // For example, type "a" and id "7" give baseUrl + "/pre_match_data/v2/a/7.htm";
            // without lotteryType the base class builds the URL.
            return baseUrl + "/pre_match_data/v2/" + type + "/" + id + ".htm";
        }
        return super.buildUrl(type, id);
    }

    @Override
    public void setUp(List<MatchDataInfoEntry> mDetailDatas) {
        // Clearing first stops a repeated setUp from stacking duplicate cells, and it means empty
        // input leaves no stale cells behind.
        removeAllViews();
        if (mDetailDatas == null || mDetailDatas.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The order of the checks matters: an entry matching several predicates gets only the
        // first matching cell. A null entry would throw here.
        for (int i = 0; i < mDetailDatas.size(); i++) {
            MatchDataInfoEntry entry = mDetailDatas.get(i);
            if (entry.isInjuryBasketBall()) {
                addInjuryCell(entry);
            } else if (entry.isPlayerVs()) {
                addBestInMatchCell(entry);
            } else if (entry.isFactsBasketball()) {
                addFactsCell(entry);
            } else if (entry.isRecent()) {
                addRecentRecordCell(entry);
            } else if (entry.isVs()) {
                addHistoryVsCell(entry);
            } else if (entry.isFuture()) {
                addFutureMatchCell(entry);
            } else if (entry.isReferee()) {
                addRefereeCell(entry);
            } else if (entry.isWinMargin()) {
                addWinMarginCell(entry);
            }
        }
        // Added whenever the list is non-empty, even if no entry matched a predicate, so the page
        // may hold only the divider.
        addDividerLine();
    }

    private void addBestInMatchCell(MatchDataInfoEntry entry) {
        BestInMatchLayout matchLayout = new BestInMatchLayout(getContext());
        addView(matchLayout, itemParams);
        // maxLines comes from the base class; the same fitCenter value also goes to the injury
        // cell.
        matchLayout.bindData(entry, maxLines, false, fitCenter);
    }

    private void addInjuryCell(MatchDataInfoEntry<InJuryInfoBean> entry) {
        MatchDataInfoEntry<InJuryInfoBean> objectMatchDataInfoEntry = convertEntry(entry, new TypeToken<MatchDataInfoEntry<InJuryInfoBean>>() {
        }.getType());
        // The BasketBall type makes each injury row use the NBA layout and show the status field.
        NewInjuryLayout injuryLayout = new NewInjuryLayout(getContext(), NewInjuryLayout.MatchType.BasketBall);
        addView(injuryLayout, itemParams);
        injuryLayout.bindData(objectMatchDataInfoEntry, maxLines, fitCenter);
    }

    private void addRecentRecordCell(MatchDataInfoEntry<TeamDetailInfoBean> entry) {
        MatchDataInfoEntry<TeamDetailInfoBean> durg = convertEntry(entry, new TypeToken<MatchDataInfoEntry<TeamDetailInfoBean>>() {
        }.getType());
        RecentRecodeLayoutV2 recentRecodeLayout = new RecentRecodeLayoutV2(getContext());
        addView(recentRecodeLayout, itemParams);
        recentRecodeLayout.setEntry(durg);
    }

    private void addFutureMatchCell(MatchDataInfoEntry<TeamDetailInfoBean> entry) {
        TypeToken<MatchDataInfoEntry<TeamDetailInfoBean>> typeToken = new TypeToken<MatchDataInfoEntry<TeamDetailInfoBean>>() {
        };
        MatchDataInfoEntry<TeamDetailInfoBean> recode = convertEntry(entry, typeToken.getType());
        FutureMatchLayoutV2 futureMatchLayout = new FutureMatchLayoutV2(getContext());
        addView(futureMatchLayout, itemParams);
        futureMatchLayout.bindData(recode);
    }

    private void addRefereeCell(MatchDataInfoEntry entry) {
        MatchDataInfoEntry<RefereeBean> dataInfoEntry = convertEntry(entry, new TypeToken<MatchDataInfoEntry<RefereeBean>>() {
        }.getType());
        RefereeCellView refereeCell = new RefereeCellView(getContext());
        // Both the referee and win-margin cells are built with their line shown.
        refereeCell.setLineVisible(true);
        addView(refereeCell, itemParams);
        refereeCell.setUp(dataInfoEntry);
    }

    private void addWinMarginCell(MatchDataInfoEntry entry) {
        MatchDataInfoEntry<WinMarginBean> dataInfoEntry = convertEntry(entry, new TypeToken<MatchDataInfoEntry<WinMarginBean>>() {
        }.getType());
        WinMarginCellView refereeCell = new WinMarginCellView(getContext());
        refereeCell.setLineVisible(true);
        addView(refereeCell, itemParams);
        refereeCell.setUp(dataInfoEntry);
    }

    //添加尾部线条
    private void addDividerLine() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot false returns the row itself, so its params can be replaced
        // with a fixed 60 dp height, converted to pixels, before it is added.
        View inflate = inflater.inflate(R.layout.item_dividing_line_h1, this, false);
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dpToPx(getContext(), 60)
        );
        inflate.setLayoutParams(lp);
        addView(inflate);
    }

    @Override
    public void onStatistics(StatisticsParams params) {
        // Only direct children are checked, so listeners nested deeper in a cell get no call
        // unless that cell forwards it. The same params object is passed to each child in order.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof StatisticsListener) {
                ((StatisticsListener) child).onStatistics(params);
            }
        }

    }
}
