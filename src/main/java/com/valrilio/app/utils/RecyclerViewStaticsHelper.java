package com.valrilio.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.az.ui.adapters.BaseSectionedHFAdapter;
import com.valrilio.ui.adapters.adv.RecycleAdvSectionAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Exposure statistics of a list: when the list stops scrolling (or a page asks), the provider
 * names the items now on screen that were not reported yet, and they go to the statistics server
 * in one "exposure" report with the page's tab, source and title. Each key (url, id ...) is
 * reported once until reset.
 */
public class RecyclerViewStaticsHelper {

    /** One item seen on screen; null fields are left out of the report. */
    public static class ExposureItem {
        public String position;
        public String url;
        public String id;
        public String title;
        public String name;
        public String type;
        public String contentType;
        public String ab;
        public String abTest;
        public String plan;
        public String schemeId;
    }

    /** Names the visible items not reported yet; pages implement one of the two names. */
    public interface ExposureProvider {
        default List<ExposureItem> getExposureItems() {
            return provideItems();
        }

        default List<ExposureItem> provideItems() {
            return null;
        }
    }

    private static final long DELAY_MS = 100;

    private RecyclerView recyclerView;
    private final String tab;
    private final String from;
    private String title;
    private String filename;
    private String staticsId;
    private String type;
    private String extra;
    private String pageStat;
    private String pageSource;
    private String pageSourceInfo;
    private ExposureProvider provider;
    private final Set<Object> exposed = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkExposure();
            }
        }
    };

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkExposure();
        }
    };

    /** recyclerView may be null: the page then asks for checks itself (checkExposure). */
    public RecyclerViewStaticsHelper(RecyclerView recyclerView, String tab, String from, String title) {
        this.recyclerView = recyclerView;
        this.tab = tab;
        this.from = from;
        this.title = title;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void setExposureProvider(ExposureProvider provider) {
        this.provider = provider;
    }

    public void setProvider(ExposureProvider provider) {
        setExposureProvider(provider);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setStaticsId(String staticsId) {
        this.staticsId = staticsId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPageStat(String pageStat) {
        this.pageStat = pageStat;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setPageSourceInfo(String pageSourceInfo) {
        this.pageSourceInfo = pageSourceInfo;
    }

    // ---- what was reported ----

    public boolean isExposed(Object key) {
        return exposed.contains(key);
    }

    public boolean hasExposed(Object key) {
        return isExposed(key);
    }

    public boolean isReported(Object key) {
        return isExposed(key);
    }

    public void markExposed(Object key) {
        exposed.add(key);
    }

    public void addExposed(Object key) {
        markExposed(key);
    }

    public void markReported(Object key) {
        markExposed(key);
    }

    /** Forgets what was reported (a refreshed list reports its items again). */
    public void reset() {
        exposed.clear();
        paused = false;
    }

    public void resetExposure() {
        reset();
    }

    // ---- checks ----

    /** Reports the provider's new visible items now. */
    public void checkExposure() {
        handler.removeCallbacks(checkTask);
        if (provider == null || paused) {
            return;
        }
        List<ExposureItem> items;
        try {
            items = provider.getExposureItems();
        } catch (RuntimeException e) {
            // a list in the middle of a change: the next check reports
            return;
        }
        send(items);
    }

    public void reportExposure() {
        checkExposure();
    }

    public void flush() {
        checkExposure();
    }

    public void report() {
        checkExposure();
    }

    /** Checks once the list has laid out its new rows. */
    public void refresh() {
        paused = false;
        handler.removeCallbacks(checkTask);
        handler.postDelayed(checkTask, DELAY_MS);
    }

    public void refreshExposure() {
        refresh();
    }

    /** No reports until the next refresh or reset (the page went to the background). */
    public void pause() {
        paused = true;
        handler.removeCallbacks(checkTask);
    }

    public void release() {
        handler.removeCallbacks(checkTask);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
        provider = null;
    }

    public void destroy() {
        release();
    }

    // ---- items of sectioned lists ----

    /**
     * The items of list positions first..last (both included) of a sectioned list not reported
     * yet: listAdapter is the adapter the list shows (its own header views come first), dataAdapter
     * the one holding the data (the same, or the one an ad adapter wraps). Each item is reported
     * with its section's title and its 1-based row.
     */
    public List<ExposureItem> collectItems(int first, int last, BaseSectionedHFAdapter<?> listAdapter,
                                           BaseSectionedHFAdapter<?> dataAdapter) {
        List<ExposureItem> items = new ArrayList<>();
        if (listAdapter == null || first < 0) {
            return items;
        }
        BaseSectionedHFAdapter<?> data = dataAdapter == null ? listAdapter : dataAdapter;
        int heads = listAdapter.getHeadSize();
        for (int position = first; position <= last; position++) {
            int[] at = listAdapter.locate(position - heads);
            if (at[0] < 0 || at[2] != 1) {
                continue;
            }
            int row = at[1];
            if (listAdapter instanceof RecycleAdvSectionAdapter) {
                RecycleAdvSectionAdapter<?> adv = (RecycleAdvSectionAdapter<?>) listAdapter;
                if (adv.isHiddenItem(at[0], row)) {
                    continue;
                }
                row = adv.getDataPosition(at[0], row);
            }
            String section = data.getSectionTitle(at[0]);
            String key = at[0] + ":" + row + ":" + section;
            if (isExposed(key)) {
                continue;
            }
            markExposed(key);
            ExposureItem item = new ExposureItem();
            item.position = String.valueOf(row + 1);
            item.contentType = section;
            item.type = type;
            items.add(item);
        }
        return items;
    }

    public List<ExposureItem> getVisibleItems(int first, int last, BaseSectionedHFAdapter<?> listAdapter,
                                              BaseSectionedHFAdapter<?> dataAdapter) {
        return collectItems(first, last, listAdapter, dataAdapter);
    }

    public List<ExposureItem> collectExposureItems(int first, int last, BaseSectionedHFAdapter<?> adapter) {
        return collectItems(first, last, adapter, adapter);
    }

    private void send(List<ExposureItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        JSONArray list = new JSONArray();
        for (ExposureItem item : items) {
            JSONObject row = new JSONObject();
            put(row, "list", item.position);
            put(row, "url", item.url);
            put(row, "id", item.id);
            put(row, "title", item.title);
            put(row, "name", item.name);
            put(row, "type", item.type);
            put(row, "content_type", item.contentType);
            put(row, "ab", item.ab);
            put(row, "ab_test", item.abTest);
            put(row, "plan", item.plan);
            put(row, "scheme_id", item.schemeId);
            list.add(row);
        }
        StatisticsObjectParams params = new StatisticsObjectParams();
        params.setTab(tab);
        params.setFrom(from);
        if (!TextUtils.isEmpty(filename)) {
            params.setFilename(filename);
        }
        if (!TextUtils.isEmpty(staticsId)) {
            params.setId(staticsId);
        }
        if (!TextUtils.isEmpty(type)) {
            params.setType(type);
        }
        JSONObject page = new JSONObject();
        put(page, "extra", extra);
        put(page, "page_stat", pageStat);
        put(page, "page_source", pageSource);
        put(page, "page_source_info", pageSourceInfo);
        if (!page.isEmpty()) {
            params.setList(page);
        }
        params.setHeadInfo(list);
        StatisticsReporter.reportImpressView("曝光", title, params);
    }

    private static void put(JSONObject row, String key, String value) {
        if (value != null) {
            row.put(key, value);
        }
    }
}
