package com.valrilio.az.ui.contollers.common.base;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.databinding.QuickBaseRefreshBinding;

import java.util.List;

/**
 * A refreshable list screen in the shared layout (a title bar over a pull-to-refresh list): the
 * subclass gives the data source, the rows' holders and how a result turns into rows. Before the
 * list is made the screen reads its intent (readIntentExtras); then initViews and initList run.
 * Each loaded result is handed to onDataLoaded.
 *
 * @param <DATA>   one row
 * @param <RESULT> what one load gives
 */
public abstract class QuickBaseRefreshActivity<DATA, RESULT>
        extends BaseRefreshActivity<QuickBaseRefreshBinding, DATA, RESULT> {

    protected PullToRefreshRecylerview refreshView;

    @Override
    public QuickBaseRefreshBinding applyTheme() {
        return QuickBaseRefreshBinding.inflate(getLayoutInflater());
    }

    @Override
    public PullToRefreshRecylerview createPullToRefresh() {
        refreshView = binding.recycleview;
        return refreshView;
    }

    @Override
    public void preInitView() {
        readIntentExtras();
        super.preInitView();
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
    }

    @Override
    public void initData() {
        initList();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void bindData2(RESULT result, boolean isRefresh) {
        onDataLoaded(result, isRefresh);
    }

    /** A result arrived (isRefresh: the first page); after a refresh onRefreshDone follows. */
    public void onDataLoaded(RESULT result, boolean isRefresh) {
        if (isRefresh) {
            onRefreshDone();
        }
    }

    public void onRefreshDone() {
    }

    public void readIntentExtras() {
    }

    public void initViews() {
    }

    public void initList() {
    }

    @Override
    public List<DATA> convertData(RESULT result) {
        return extractItems(result);
    }

    /** A result that is itself the list of rows gives its rows; other results need an override. */
    @SuppressWarnings("unchecked")
    public List<DATA> extractItems(RESULT result) {
        return result instanceof List ? (List<DATA>) result : null;
    }
}
