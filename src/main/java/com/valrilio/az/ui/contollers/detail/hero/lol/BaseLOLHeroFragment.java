/*
 * Sends page-enter and page-exit statistics for hero pages hosted in DetailActivity, and attaches
 * the elapsed time to the exit event. Lazy resume and pause and hide/show changes all pass through
 * onStatisticsResume and onStatisticsPause, which subclasses override to start and stop their own
 * work. hasResumed marks that the page has been resumed or toggled once, and isVisibleToUser
 * records whether it is currently counted as shown.
 */
package com.valrilio.az.ui.contollers.detail.hero.lol;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.app.utils.StatisticsReporter;

public class BaseLOLHeroFragment extends LazyFragment {

    /**
     * Set on every enter report and read by the exit report, so an exit before any enter measures
     * from the default 0.
     */
    private long startTime;
    private boolean hasResumed = false;
    private boolean isVisibleToUser = false;

    public String getTab(){
        return "英雄";
    }

    /**
     * Empty by default; subclasses return their own sub-tab label.
     */
    public String getSubTab(){
        return "";
    }


    public String getStaticsModelName(){
        return "综合内页";
    }

    public void reportPageEnter() {
        startTime = System.currentTimeMillis();
        // Match id, team names, url and type all come from the DetailActivity host, so nothing is
        // reported under any other host, although startTime is still recorded.
        if(getActivity() instanceof DetailActivity ){
            DetailActivity dva = (DetailActivity)getActivity();
            StatisticsReporter.report(getStaticsModelName(),"进入页面",new StatisticsParams()
                    .setFrom(dva.getFrom())
                    .setTab(getTab())
                    .setSubtab(getSubTab())
                    .setMatchId(dva.getMatchId())
                    .setHome_team(dva.getHostName())
                    .setVisit_team(dva.getVisitName())
                    .setUrl(dva.getDetailUrl2())
                    .setType(dva.getType2()));
        }
    }

    public void reportPageExit() {
        String duration = StatisticsReporter.formatDuration(startTime,System.currentTimeMillis());
        if(getActivity() instanceof DetailActivity ){
            DetailActivity dva = (DetailActivity)getActivity();
            StatisticsReporter.report(getStaticsModelName(),"退出页面",new StatisticsParams()
                    .setFrom(dva.getFrom())
                    .setDuration(duration)
                    .setTab(getTab())
                    .setSubtab(getSubTab())
                    .setMatchId(dva.getMatchId())
                    .setHome_team(dva.getHostName())
                    .setVisit_team(dva.getVisitName())
                    .setUrl(dva.getDetailUrl2())
                    .setType(dva.getType2()));
        }
    }


    public void onStatisticsResume(){
        reportPageEnter();
    }

    public void onStatisticsPause() {
        reportPageExit();
    }


    // Page enter/exit is reported on lazy resume/pause and when the fragment is shown or hidden
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The first lazy resume always counts as visible and reports an enter. Later resumes
        // report only while the page is not hidden, so resuming a hidden tab sends nothing.
        if (!hasResumed) {
            hasResumed = true;
            isVisibleToUser = true;
            onStatisticsResume();
        } else if (isVisibleToUser) {
            onStatisticsResume();
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // Skipped when hidden, because hiding already reported the exit and a second one would
        // double-count it.
        if (isVisibleToUser) {
            onStatisticsPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (isVisibleToUser) {
                isVisibleToUser = false;
                onStatisticsPause();
            }
        } else {
            // Showing reports an enter even if the page was already counted as visible.
            onStatisticsResume();
            isVisibleToUser = true;
        }
        // Setting hasResumed here means a hide that happens before the first lazy resume leaves
        // isVisibleToUser false, so that later resume reports nothing.
        hasResumed = true;
    }

}
