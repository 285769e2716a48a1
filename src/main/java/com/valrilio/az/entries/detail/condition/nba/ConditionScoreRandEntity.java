/*
 * Carries a condition entry with the same shape as the score data entity, plus a lineup of host
 * and guest players. verify accepts the entry once teamData is set.
 */
package com.valrilio.az.entries.detail.condition.nba;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.condition.BaseConditionEntity;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.app.utils.ArrayMap2;

import java.util.List;
import java.util.Map;

/**
 * 球队积分
 */
public class ConditionScoreRandEntity extends BaseConditionEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<String, Object> data;
    /**
     * Host and guest player lists, which verify does not examine.
     */
    public ConditionPopupPlayer lineup;

    public String name;
    public CountTeamHeadBean left;
    public CountTeamHeadBean right;
    public ArrayMap2<String, List<MaxScore>> teamData;


    /**
     * Returns true whenever teamData is non-null, even when it is empty. lineup, left, right and
     * data are not checked.
     */
    @Override
    public boolean verify() {
        return teamData != null;
    }
}
