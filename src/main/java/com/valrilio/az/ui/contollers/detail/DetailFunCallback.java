package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;

/**
 * Refreshes the score function view of the detail header from a loaded match.
 */
public interface DetailFunCallback {
    void updateScoreView(DetailObject detailObject, DetailScoreFunView view, boolean needAnim, boolean force);
}
