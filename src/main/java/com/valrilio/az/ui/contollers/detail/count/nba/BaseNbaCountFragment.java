/*
 * Base for NBA statistics fragments: on lazy creation it sets the layout from getLayoutId and then
 * calls initViews. As a pre-match view load callback it calls loadContent on both success and
 * failure, so content loads whatever the outcome; subclasses supply view setup, loading and
 * total-data binding.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.os.Bundle;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.BasketballTotalEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.contollers.detail.count.cell.BasePreMatchView;

/**
 * NBA 统计 fragment 的基类。
 */
public abstract class BaseNbaCountFragment extends BaseCountFragment implements BasePreMatchView.LoadCallback {
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    public int getLayoutId() {
        return R.layout.scrollview_allcount;
    }

    /**
     * Default does nothing; subclasses override it to take statistics parameters.
     */
    public void applyParams(StatisticsParams params) {

    }


    public abstract void bindTotalData(BasketballTotalEntry entry, boolean isTeam);

    public abstract void loadContent();

    public abstract void initViews();

    @Override
    public void onSuccess() {
        loadContent();
    }

    @Override
    public void onFailure() {
        loadContent();
    }
}
