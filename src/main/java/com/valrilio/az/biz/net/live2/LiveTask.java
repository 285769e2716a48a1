/*
 * A ScheduleLabelDataSource built from a MatchScheduleHelper and a MatchListFilter, adding nothing
 * of its own.
 */
package com.valrilio.az.biz.net.live2;

import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;

public class LiveTask extends ScheduleLabelDataSource {

    public LiveTask(MatchScheduleHelper helper, MatchListFilter filter) {
        super(helper, filter);
    }

}
