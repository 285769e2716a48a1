/*
 * Loads a gathered-news feed through the inherited loadNews and runs every returned item through
 * NewsTitleSelector before handing the page back. refresh and loadMore both go through
 * loadAndRecord and differ only in the flag they pass. Each method first asks PatchProxy for a
 * replacement result and, when that result is supported, returns it and skips the body. The nested
 * GatherLabelFilter is a separate NewsItemFilter that prunes a list in place, keeping only
 * labelled items that AttentionManager or the keys stored by a ChangeListenerRegistry accept.
 */
package com.valrilio.az.biz.net.news;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.biz.db.dao.ChangeListenerRegistry;
import com.valrilio.az.biz.net.section.BaseFeedLoader;
import com.valrilio.az.biz.net.live2.MatchScheduleRepository;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.ui.contollers.news.NewsTitleSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Gathered-news feed. Every loaded item is passed to NewsTitleSelector before the page is returned.
 */
public class GatherNewsDataSource extends BaseFeedLoader implements
        IDataSource<ArrayList<NewsInfoItem>> {
    /**
     * Created once per instance and passed to every loadNews call; it is only set in the
     * constructor here, so if loadNews moves it, that change carries over to later pages.
     */
    private Calendar calendar = Calendar.getInstance();
    public static ChangeQuickRedirect changeQuickRedirect;

    public GatherNewsDataSource(Context context) {
        super(context, "news");
        // Calendar fields are read in GMT+8, while the instant comes from
        // ConfigManager.getServerTime rather than from the device clock.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(ConfigManager.getServerTime());
    }

    private ArrayList<NewsInfoItem> loadAndRecord(boolean refresh) throws Exception {
        // The flag is boxed as a Byte of 1 or 0 because the proxy takes an Object array; a
        // supported patched result returns before any item reaches NewsTitleSelector.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1981, new Class[]{boolean.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // loadNews must return a non-null list here. Items go to NewsTitleSelector in list order, on
        // both refresh and loadMore.
        ArrayList<NewsInfoItem> newsArray = loadNews(refresh, calendar);
        for (NewsInfoItem item : newsArray) {
            NewsTitleSelector.getInstance().pickTitle(item);
        }
        return newsArray;
    }

    @Override
    public String getBaseUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1978,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The three arguments fill the placeholders in order, giving the fixed host +
        // "/json/news/gather/" + "[[DATE/]]" + "_news_v2" + ".htm"; the [[DATE/]] token stays
        // literally in the returned string.
        String format = "%s/json/news/gather/%s_news_v2%s";
        return String.format(format, "http://m.zhibo8.cc", "[[DATE/]]", ".htm");
    }

    @Override
    public boolean hasMore() {
        // loadable is inherited from BaseFeedLoader; nothing in this class sets it.
        return loadable;
    }

    @Override
    public ArrayList<NewsInfoItem> loadMore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1980,
                new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // false asks loadNews for the next page rather than the first one.
        return loadAndRecord(false);
    }

    @Override
    public ArrayList<NewsInfoItem> refresh() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1979,
                new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        return loadAndRecord(true);
    }

    /**
     * The same rule is used by SportsLabelFilter and NewsLabelFilter; a change to the keep rule
     * here is not shared with them.
     */
    public static final class GatherLabelFilter implements NewsItemFilter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created once per filter, but its keys are read afresh on every filter call, so keys
         * stored between calls take effect on the next list.
         */
        private ChangeListenerRegistry dao;

        public GatherLabelFilter(Context context) {
            dao = new ChangeListenerRegistry(context);
        }

        @Override
        public List<NewsInfoItem> filter(List<NewsInfoItem> list) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1982,
                    new Class[]{List.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            Set<String> selectedTags = dao.getKeys();
            Iterator<NewsInfoItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                NewsInfoItem item = iterator.next();
                // Items carrying neither label nor label ids are always dropped. Labelled ones
                // survive if AttentionManager knows their ids or their label matches a stored key.
                if (!TextUtils.isEmpty(item.label) || !TextUtils.isEmpty(item.label_ids)) {
                    if ((AttentionManager.getInstance().containsLabelIds(item.label_ids)) ||
                            MatchScheduleRepository.matchesAnyLabel(item.label, selectedTags)) {
                        continue;
                    }
                }
                // Removal goes through the iterator, so the caller's list is changed in place and
                // must support remove; the same list object is returned. Example: an item with
                // label "X" whose ids AttentionManager does not contain and whose label matches no
                // key reaches this line and is dropped.
                iterator.remove();
            }
            return list;
        }
    }
}
