/*
 * Picks one of a news item's alternative titles by weighted random choice and remembers the pick
 * per item URL, so later calls for the same item return the same title instead of drawing again.
 * Picks are kept as a list of key-and-time entries in memory and mirrored as JSON under one key in
 * private SharedPreferences, loaded once when the eager singleton is built. pickTitle reads the
 * list and recordTitle appends to it; evictExpired drops entries older than a day, and both
 * writers save the whole list through persist.
 */
package com.valrilio.az.ui.contollers.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.news.NewsMultiTitle;
import com.valrilio.az.entries.news.NewsTitleCache;
import com.valrilio.az.entries.news.NewsTitleChanceRange;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsTitleSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final NewsTitleSelector instance = new NewsTitleSelector();

    private static final String TITLES_KEY = "news_titles";
    /**
     * 86,400,000 ms; entries older than this are removed by evictExpired.
     */
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    private final SharedPreferences.Editor editor;
    /**
     * Copy-on-write list, so the loops in pickTitle keep iterating a stable snapshot while another
     * thread adds or removes entries.
     */
    private CopyOnWriteArrayList<NewsTitleCache> titleCaches;

    private NewsTitleSelector() {
        SharedPreferences preferences = App.getContext().getSharedPreferences("news_multi_title", Context.MODE_PRIVATE);
        editor = preferences.edit();

        try {
            titleCaches = GsonUtils.fromJson(
                    preferences.getString(TITLES_KEY, "[]"),
                    new TypeToken<CopyOnWriteArrayList<NewsTitleCache>>(){}.getType());
        } catch (Exception exception) {
            // Stored JSON that cannot be parsed starts the cache empty instead of failing
            // construction.
            titleCaches = new CopyOnWriteArrayList<>();
        }
    }

    public static NewsTitleSelector getInstance() {
        return instance;
    }

    public void pickTitle(NewsInfoItem newsInfoItem) {
        if (PatchProxy.proxy(new Object[]{newsInfoItem}, this, changeQuickRedirect, false, 23770,
                new Class[]{NewsInfoItem.class}, void.class).isSupported) {
            return;
        }
        // newsInfoItem must be non-null; it is dereferenced before any check.
        String newsUrl = newsInfoItem.url;
        List<NewsMultiTitle> titles = newsInfoItem.multi_title;

        // With no alternative titles the item keeps its current title.
        if (CollectionUtils.isEmpty(titles)) {
            return;
        }

        // First pass: walk the titles in their given order and return the first one already picked
        // for this URL, keeping the earlier choice without recording it again.
        if (!CollectionUtils.isEmpty(titleCaches)) {
            for (NewsMultiTitle title : titles) {
                String refString = buildKey(newsUrl, title.getKey());
                for (NewsTitleCache titleCache : titleCaches) {
                    if (TextUtils.equals(titleCache.getKey(), refString)) {
                        newsInfoItem.title = title.getTitle();
                        newsInfoItem.local_title_key = title.getKey();
                        return;
                    }
                }
            }
        }

        // Weighted random pick: each title owns the range (min, max] sized by its chance
        List<NewsTitleChanceRange> chanceRanges = new ArrayList<>();
        // Example: chances 2, 3 and 5 give ranges (0,2], (2,5] and (5,10], ending with rangeMax
        // 10; a zero chance yields an empty range that can never be drawn.
        int rangeMin, rangeMax = 0;

        for (int i = 0; i < titles.size(); ++i) {
            NewsMultiTitle title = titles.get(i);
            NewsTitleChanceRange chanceRange = new NewsTitleChanceRange();

            rangeMin = rangeMax;
            rangeMax += title.getChance();

            chanceRange.setMin(rangeMin);
            chanceRange.setMax(rangeMax);

            chanceRanges.add(chanceRange);
        }

        // All chances zero leaves the title unchanged, and also avoids nextInt(0), which throws.
        if (rangeMax == 0) {
            return;
        }

        Random random = new Random();
        // Draws from 1 to rangeMax inclusive to match the ranges that are open at the bottom; a
        // draw of 4 falls in (2,5] and selects index 1.
        int chance = random.nextInt(rangeMax) + 1;

        // Stays 0 if no range contains the draw.
        int index = 0;
        for (int i = 0; i < chanceRanges.size(); ++i) {
            NewsTitleChanceRange chanceRange = chanceRanges.get(i);
            if (chanceRange.getMin() < chance && chance <= chanceRange.getMax()) {
                index = i;
                break;
            }
        }

        NewsMultiTitle title = titles.get(index);

        // Recorded before the item is updated, so the next pickTitle call for this URL is answered
        // by the first pass.
        recordTitle(newsUrl, title.getKey());

        newsInfoItem.title = title.getTitle();
        newsInfoItem.local_title_key = title.getKey();
    }

    private void recordTitle(String url, String key) {
        if (PatchProxy.proxy(new Object[]{url, key}, this, changeQuickRedirect, false, 23769,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        String refString = buildKey(url, key);
        NewsTitleCache titleCache = new NewsTitleCache();
        titleCache.setKey(refString);
        titleCache.setTime(System.currentTimeMillis());
        // Appended without checking for an existing entry with the same key; persist then rewrites
        // the whole list.
        titleCaches.add(titleCache);

        persist(titleCaches);
    }

    public void evictExpired() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23771, new Class[0], void.class).isSupported) {
            return;
        }
        // Walks backwards so that removing by index does not shift entries still waiting to be
        // checked.
        for (int i = titleCaches.size() - 1; i >= 0; --i) {
            NewsTitleCache titleCache = titleCaches.get(i);
            if (titleCache.getTime() + ONE_DAY_MILLIS < System.currentTimeMillis()) {
                titleCaches.remove(i);
            }
        }

        // Saves even when nothing was removed.
        persist(titleCaches);
    }

    private void persist(List<NewsTitleCache> titleCaches) {
        if (PatchProxy.proxy(new Object[]{titleCaches}, this, changeQuickRedirect, false, 23772,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        editor.putString(TITLES_KEY, GsonUtils.toJson(titleCaches));
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    private String buildKey(String url, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, key}, this, changeQuickRedirect, false, 23773,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Title key first, then URL: key t2 and URL u give t2:u, the form matched in pickTitle.
        return key + ":" + url;
    }
}
