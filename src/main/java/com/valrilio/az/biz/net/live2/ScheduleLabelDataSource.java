/*
 * Adapts a MatchScheduleHelper to the paging data-source interface as a single page: refresh
 * returns the helper's items, hasMore is always false and loadMore returns null. The tab key is
 * read from the helper once in the constructor, and label names are always fetched live from the
 * helper.
 */
package com.valrilio.az.biz.net.live2;

import android.content.Context;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;

import java.util.ArrayList;
import java.util.List;

public class ScheduleLabelDataSource implements IDataSource<List<MatchScheduleLabelItem>> {
    public static final String HOT_EVENTS = "热门赛事";
    public static final String BASKETBALL_HOT_EVENTS = "篮球-热门赛事";
    public static final String FOOTBALL_HOT_EVENTS = "足球-热门赛事";
    protected Context context;
    protected MatchListFilter labelCallback;
    protected List<MatchScheduleLabelItem.ScheduleLabelName> labelNames = new
            ArrayList<>();
    protected String tabKey;
    protected MatchScheduleHelper labelHelper;

    public ScheduleLabelDataSource(MatchScheduleHelper helper, MatchListFilter callback) {
        // Fixed at construction; a later change in the helper's tab label is not picked up here.
        tabKey = helper.getTabLabel();
        this.labelCallback = callback;
        this.labelHelper = helper;
    }

    public List<MatchScheduleLabelItem.ScheduleLabelName> getLabelNames() {
        // Returns the helper's names, not this object's labelNames field.
        return labelHelper.getLabelNames();
    }

    public MatchScheduleHelper getLabelHelper() {
        return labelHelper;
    }

    @Override
    public List<MatchScheduleLabelItem> refresh() throws Exception {
        return labelHelper.getItems();
    }

    @Override
    public boolean hasMore() {
        // Everything arrives with refresh, so there is never a second page.
        return false;
    }

    @Override
    public List<MatchScheduleLabelItem> loadMore() throws Exception {
        return null;
    }
}
