/*
 * Loads the "main" section feed through the inherited loadNews, with refresh asking for the first
 * page and loadMore for the next one. Both use one calendar set from the server time. Two private
 * static helpers classify an item by its type or by a comma-separated label list, and the nested
 * SportsLabelFilter prunes a list in place. It keeps only labelled items that AttentionManager or
 * the keys stored by a ChangeListenerRegistry accept. Each method first asks PatchProxy for a
 * replacement result and returns it when supported.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SportsNewsDataSource extends BaseFeedLoader implements
        IDataSource<ArrayList<NewsInfoItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Wrapping a value in commas lets a contains check match whole comma-separated entries only.
     */
    private final static String labelPattern = ",%s,";

    public SportsNewsDataSource(Context context) {
        super(context, "main");
        // No time zone is set here, so unlike the other news sources the calendar fields use the
        // device's default zone.
        calendar.setTimeInMillis(ConfigManager.getServerTime());
    }

    private static boolean isBasketball(NewsInfoItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 1985,
                new Class[]{NewsInfoItem.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (item == null) return false;
        // The type check ignores case, so "NBA" also matches.
        if (item.type.equalsIgnoreCase("nba"))
            return true;
        // Example: label "X,Y" becomes ",X,Y,", which contains ",Y," for target "Y", while label
        // "XY" becomes ",XY," and does not; a null label formats as ",null," and matches no fixed
        // label.
        return String.format(labelPattern, item.label).contains(String.format(labelPattern, "篮球"));
    }

    private static boolean isFootball(NewsInfoItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 1986,
                new Class[]{NewsInfoItem.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (item == null) return false;
        // The type check ignores case, so any mix of upper and lower case matches.
        if (item.type.equalsIgnoreCase("zuqiu"))
            return true;
        return String.format(labelPattern, item.label).contains(String.format(labelPattern, "足球"));
    }

    @Override
    public boolean hasMore() {
        // loadable is inherited from BaseFeedLoader; nothing in this class sets it.
        return loadable;
    }

    @Override
    public ArrayList<NewsInfoItem> loadMore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1984,
                new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        return loadNews(false, calendar);
    }

    @Override
    public ArrayList<NewsInfoItem> refresh() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1983,
                new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        return loadNews(true, calendar);
    }

    @Override
    public String getBaseUrl() {
        // Fixed address with the literal [[DATE/]] token; it has no "_news_v2" suffix, unlike
        // GatherNewsDataSource.
        return "http://m.zhibo8.cc/json/news/gather/[[DATE/]].htm";
    }

    /**
     * Same keep rule as GatherLabelFilter and NewsLabelFilter; the copies are not shared, so a
     * change to one does not affect the others.
     */
    public static final class SportsLabelFilter implements NewsItemFilter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ChangeListenerRegistry dao;

        public SportsLabelFilter(Context context) {
            dao = new ChangeListenerRegistry(context);
        }

        @Override
        public List<NewsInfoItem> filter(List<NewsInfoItem> list) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1987,
                    new Class[]{List.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            // Keys are read once per call, so keys stored between calls apply to the next list.
            Set<String> selectedTags = dao.getKeys();
            Iterator<NewsInfoItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                NewsInfoItem item = iterator.next();
                // An item with both label and label ids empty skips this check and is removed
                // below.
                if (!TextUtils.isEmpty(item.label) || !TextUtils.isEmpty(item.label_ids)) {
                    if ((AttentionManager.getInstance().containsLabelIds(item.label_ids)) ||
                            MatchScheduleRepository.matchesAnyLabel(item.label, selectedTags)) {
                        continue;
                    }
                }
                // Removal goes through the iterator, so the caller's list is changed in place and
                // must support remove; the same list object is returned.
                iterator.remove();
            }
            return list;
        }
    }
}
