/*
 * Loads a news feed whose address is supplied by the caller, passing the first-page or next-page
 * flag and a calendar set from the server time in GMT+8 to the inherited loadNews. getBaseUrl
 * returns that address, and buildSectionItem writes it into the section item built by the base
 * class, so the address is the same whichever of the two is read. The nested NewsLabelFilter
 * prunes a list in place, keeping only labelled items that AttentionManager or the keys stored by
 * a ChangeListenerRegistry accept. Each method first asks PatchProxy for a replacement result and
 * returns it when supported.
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
import com.valrilio.az.entries.config.section.SectionApiItem;
import com.valrilio.az.entries.live.NewsInfoItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class UrlNewsDataSource extends BaseFeedLoader implements IDataSource<ArrayList<NewsInfoItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as given and never checked, so a null address is returned by getBaseUrl and written
     * into the section item.
     */
    private String url;
    private Calendar calendar = Calendar.getInstance();

    public UrlNewsDataSource(Context context, String url) {
        super(context, "news");
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // The instant comes from ConfigManager.getServerTime, read once here, rather than from the
        // device clock.
        calendar.setTimeInMillis(ConfigManager.getServerTime());
        this.url = url;
    }

    @Override
    public String getBaseUrl() {
        return url;
    }

    @Override
    public boolean hasMore() {
        // loadable is inherited from BaseFeedLoader; nothing in this class sets it.
        return loadable;
    }

    @Override
    public SectionApiItem buildSectionItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1971,
                new Class[0], SectionApiItem.class);
        if (proxyResult.isSupported) {
            return (SectionApiItem) proxyResult.result;
        }
        // Every call replaces the url field of the base-built item with this instance's url; all
        // other fields stay as the base class built them.
        SectionApiItem sectionApiItem = super.buildSectionItem();
        sectionApiItem.url = this.url;
        return sectionApiItem;
    }

    @Override
    public ArrayList<NewsInfoItem> loadMore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1970,
                new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // false asks loadNews for the next page; the calendar passed is the one set up in the
        // constructor.
        return loadNews(false, calendar);
    }

    @Override
    public ArrayList<NewsInfoItem> refresh() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1969,
                new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // true asks loadNews for the first page again.
        return loadNews(true, calendar);
    }

    /**
     * Same keep rule as GatherLabelFilter and SportsLabelFilter; the copies are not shared, so a
     * change to one does not affect the others.
     */
    public static final class NewsLabelFilter implements NewsItemFilter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ChangeListenerRegistry dao;

        public NewsLabelFilter(Context context) {
            dao = new ChangeListenerRegistry(context);
        }

        @Override
        public List<NewsInfoItem> filter(List<NewsInfoItem> list) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1972,
                    new Class[]{List.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            // Keys are read once per call, so keys stored between calls apply to the next list.
            Set<String> selectedTags = dao.getKeys();
            Iterator<NewsInfoItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                NewsInfoItem item = iterator.next();
                // An item with neither label nor label ids is always removed. Otherwise it is kept
                // if AttentionManager knows its ids or its label matches a stored key.
                if (!TextUtils.isEmpty(item.label) || !TextUtils.isEmpty(item.label_ids)) {
                    if ((AttentionManager.getInstance().containsLabelIds(item.label_ids)) ||
                            MatchScheduleRepository.matchesAnyLabel(item.label, selectedTags)) {
                        continue;
                    }
                }
                // Removal goes through the iterator, so the caller's list is changed in place and
                // must support remove, and the same list object is returned. Example: label "X"
                // with ids that AttentionManager does not contain and no matching key reaches this
                // line and is dropped.
                iterator.remove();
            }
            return list;
        }
    }
}
