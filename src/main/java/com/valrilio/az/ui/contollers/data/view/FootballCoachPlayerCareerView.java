/*
 * Reuses the career list of NBACoachPlayerCareerView and changes only what a tap on a player row
 * does, so football players get their own analytics type and home screen.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.data.bean.CoachIntroduction;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallPlayerHomeActivity;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

public class FootballCoachPlayerCareerView extends NBACoachPlayerCareerView {

    public FootballCoachPlayerCareerView(Context context) {
        super(context);
    }

    public FootballCoachPlayerCareerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FootballCoachPlayerCareerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPlayerClick(CoachIntroduction.PlayerCareer career) {
        // Reports the tap under the page name, with the player id and the type "football". The
        // same id and page name are then passed to NewFootBallPlayerHomeActivity, so the opened
        // screen knows which page it came from.
        StatisticsReporter.trackEvent(getPagerName(), "点击球员生涯数据", new StatisticsParams().setId(career.getPlayer_id()).setType("football"));
        NewFootBallPlayerHomeActivity.start(getContext(), career.getPlayer_id(), getPagerName());
    }

}
