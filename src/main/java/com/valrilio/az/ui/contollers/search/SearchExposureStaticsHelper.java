package com.valrilio.az.ui.contollers.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.mvc.ListMvcHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Exposure statistics of one search-result tab: the items that come into view are reported once
 * per keyword (tab, position, type and title). Each tab says which items stand at the visible
 * positions (getExposureItems); a new result clears what was reported and sets the keyword.
 */
public abstract class SearchExposureStaticsHelper {
    private static final String PAGE = "搜索结果页";

    private final String tabName;
    private final Set<Integer> reported = new HashSet<>();
    private String keyword;

    public SearchExposureStaticsHelper(String tabName, ListMvcHelper<?> helper) {
        this.tabName = tabName;
        attach(helper);
    }

    /** The items at the adapter positions first..last (both included); null when there are none. */
    public abstract List<ExposureItem> getExposureItems(int first, int last);

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void clear() {
        reported.clear();
    }

    /** Reports the items first..last that were not reported yet for this keyword. */
    public void checkExposure(int first, int last) {
        if (first < 0 || last < first) {
            return;
        }
        List<ExposureItem> items = getExposureItems(first, last);
        if (items == null) {
            return;
        }
        for (ExposureItem item : items) {
            if (item != null && reported.add(item.position)) {
                StatisticsReporter.trackPageEvent(PAGE, "曝光", new StatisticsParams()
                        .setTab(tabName)
                        .setPosition(String.valueOf(item.position + 1))
                        .setType(item.type)
                        .setTitle(item.title)
                        .setContent(keyword));
            }
        }
    }

    private void attach(ListMvcHelper<?> helper) {
        if (helper == null) {
            return;
        }
        PullToRefreshBase<?> refreshView = helper.getRefreshView();
        View list = refreshView == null ? null : (View) refreshView.getRefreshableView();
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        checkExposure(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition());
                    }
                }
            });
        }
    }

    /** One reported item: its position in the list, its kind and its title. */
    public static class ExposureItem {
        public final int position;
        public final String type;
        public final String title;

        public ExposureItem(int position, String type, String title) {
            this.position = position;
            this.type = type;
            this.title = title;
        }
    }
}
