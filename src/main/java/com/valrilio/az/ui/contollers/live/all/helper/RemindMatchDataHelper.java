/*
 * Changes basketball filtering to a plain league-id whitelist and turns on the ended-section
 * title.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import java.util.List;

public class RemindMatchDataHelper extends CommonDateMatchDataHelper {

    /**
     * @return true -> 隐藏   false -> 显示
     */

    @Override
    public boolean isFilterBaskballlMatch(List<String> leaugeFilter, List<Object> mMatch, String leaugeId, boolean major) {

        if (leaugeFilter == null || leaugeFilter.isEmpty()){
            return false;
        }

        // The major flag is ignored: a match is hidden exactly when its league id is absent from a
        // non-empty filter.
        return !leaugeFilter.contains(leaugeId);

    }

    @Override
    public boolean isNeedOverTitle() {
        return true;
    }
}
