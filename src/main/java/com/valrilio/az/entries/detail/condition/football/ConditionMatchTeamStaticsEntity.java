/*
 * Team-statistics section that counts as valid once data is present.
 */
package com.valrilio.az.entries.detail.condition.football;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.condition.BaseConditionEntity;

/**
 * @Title: ConditionMatchTeamStaticsEntity
 * @Package com.valrilio.az.entries.detail.condition.football
 */
public class ConditionMatchTeamStaticsEntity extends BaseConditionEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;

    public ConditionMatchTeamStatics data;

    @Override
    public boolean verify() {
        // Only data is tested, so home or away inside it may still be null when this returns true.
        return this.data != null;
    }
}
