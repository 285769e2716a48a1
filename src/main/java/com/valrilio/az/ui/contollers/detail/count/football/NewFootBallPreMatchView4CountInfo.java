/*
 * Pre-match view for the information tab. It rebuilds its children from a list of entries and adds
 * one cell per entry, choosing the kind of cell by the first matching check. A null or empty list
 * hides the view. The fragment reads that hidden state as the empty case.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;

import java.util.List;

public class NewFootBallPreMatchView4CountInfo extends NewFootBallPreMatchView {
    public NewFootBallPreMatchView4CountInfo(Context context) {
        super(context);
    }

    public NewFootBallPreMatchView4CountInfo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(List<MatchDataInfoEntry> infoList) {
        // Clears the previous cells so that repeated setUp calls do not stack up content.
        removeAllViews();
        if (infoList != null && !infoList.isEmpty()) {
            setVisibility(VISIBLE);
            View lineParent;
            for (int i = 0; i < infoList.size(); i++) {
                 // With type 2 the first entry gets no divider above it; in every other case each
                 // entry gets one.
                 if (type == 2 && i == 0) {
                     lineParent = null;
                 } else {
                     lineParent = addDividingLineView();
                 }
                MatchDataInfoEntry item = infoList.get(i);
                // The order of checks matters: the first true predicate wins. Only the injury cell
                // receives the divider view. An entry that matches none of the checks still adds
                // its divider but no cell.
                if (item.isInjuryFootBall()) {
                    addInjuryCell(item, lineParent);
                } else if (item.isTable()) {
                    addTeamIntegralCells(item);
                } else if (item.isRecent()) {
                    addRecentRecordCell(item);
                } else if (item.isPoints()) {
                    addPreMatchScoreCell(item);
                } else if (item.isVs()) {
                    addHistoryVsCell(item);
                } else if (item.isFuture()) {
                    addFutureEventsCell(item);
                } else if (item.isDistribute()) {
                    addScoringDistributionCell(item);
                } else if (item.isForceAnalysis()) {
                    addForceAnalysisCell(item);
                } else if (item.isSceneControl()) {
                    addSceneControlCell(item);
                } else if (item.isDefense()) {
                    addTitleProgressListCell(item);
                }
                else if (item.isFacts()) {
                    addFactCell(item);
                }
                else if(item.isReferee())
                {
                    addRefereeCell(item);
                }
            }
        } else {
            // GONE is what the fragment's isPreMatchHidden reads as "no data".
            setVisibility(GONE);
        }
    }
}
