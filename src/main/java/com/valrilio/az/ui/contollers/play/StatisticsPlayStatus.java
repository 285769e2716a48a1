package com.valrilio.az.ui.contollers.play;

import com.valrilio.az.entries.statistics.StatisticsParams;

/**
 * Statistics params given as one set for the play's start and one for its end.
 */
public abstract class StatisticsPlayStatus implements IStatisticsPlayStatues {

    public abstract StatisticsParams getPlayStartParams();

    public abstract StatisticsParams getPlayEndParams();

    @Override
    public StatisticsParams getStatisticsParams() {
        return getPlayStartParams();
    }

    @Override
    public StatisticsParams getPlayStatisticsParams() {
        return getPlayEndParams();
    }
}
