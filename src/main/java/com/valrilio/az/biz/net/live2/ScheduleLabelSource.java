/*
 * Schedule label source that also accepts label updates: updateLabels passes the given list to
 * removeNonMajorLabels only when the inherited helper is a ScheduleDataHelper.
 */
package com.valrilio.az.biz.net.live2;

import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.ScheduleDataHelper;

import java.util.List;

/**
 * 直播赛程数据源封装：支持标签更新。
 */
public class ScheduleLabelSource extends ScheduleLabelDataSource {
    public ScheduleLabelSource(MatchScheduleHelper labelHelper, MatchListFilter helper) {
        super(labelHelper, helper);
    }

    public void updateLabels(List<MatchScheduleLabelItem.ScheduleLabelName> labels) {
        // labelHelper is the field set by the parent constructor; with any other helper type the
        // update is silently ignored.
        if (labelHelper instanceof ScheduleDataHelper) {
            ((ScheduleDataHelper) labelHelper).removeNonMajorLabels(labels);
        }
    }
}
