/*
 * Tennis header presenter with no behaviour of its own; it only passes the activity, tennis layout
 * and data source to DetailTopBasePresenter.
 */
package com.valrilio.az.ui.contollers.detail.top;

import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.score.DetailTopTennisLayout;

public class TennisTopPresenter extends DetailTopBasePresenter {

    public TennisTopPresenter(DetailActivity activity,
                              DetailTopTennisLayout layout,
                              DetailTopDataSource provider) {
        super(activity, layout, provider);
    }

}
