/*
 * Carries a condition entry made of a name, a left and a right CountTeamHeadBean, a free-form data
 * map and lists of MaxScore keyed by string. verify accepts the entry once teamData is set.
 */
package com.valrilio.az.entries.detail.condition.nba;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.condition.BaseConditionEntity;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.app.utils.ArrayMap2;

import java.util.List;
import java.util.Map;

public class ConditionScoreDataEntity extends BaseConditionEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<String, Object> data;

    public String name;
    public CountTeamHeadBean right;
    public CountTeamHeadBean left;

    public ArrayMap2<String, List<MaxScore>> teamData;


    /**
     * Only teamData is checked, so name, left, right and data may still be null when this returns
     * true.
     */
    @Override
    public boolean verify() {
        return teamData != null;
    }


}
