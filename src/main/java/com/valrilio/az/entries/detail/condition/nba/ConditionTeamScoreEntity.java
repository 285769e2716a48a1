/*
 * Wraps one ConditionTeamScore under a name, and verify passes whenever that wrapped data object
 * exists, whatever its fields hold.
 */
package com.valrilio.az.entries.detail.condition.nba;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.condition.BaseConditionEntity;

public class ConditionTeamScoreEntity extends BaseConditionEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ConditionTeamScore data;
    public String name;


    @Override
    public boolean verify() {
        return data != null;
    }

}
