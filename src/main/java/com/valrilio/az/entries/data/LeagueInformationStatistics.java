/*
 * Subtype of LeagueInformationCommon whose only change is getViewType returning the fixed value 3.
 */
package com.valrilio.az.entries.data;

import com.meituan.robust.ChangeQuickRedirect;

public class LeagueInformationStatistics extends LeagueInformationCommon {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getViewType() {
        return 3;
    }
}
