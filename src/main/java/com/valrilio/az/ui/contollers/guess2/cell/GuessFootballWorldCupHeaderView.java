/*
 * Builds the World Cup guess header: a banner, a two-column activity grid, a match list, an expert
 * list and a top data view, all filled from one GuessFootballWorldCupEntry in setUp. setUp and
 * isEmpty use the views found in init2, so it must have run before them. Live match data is kept
 * in liveItems, keyed by match id, and shared with WorldCupMatchListAdapter, which reads it
 * together with subscribed, showLiveScore and liveLoader when binding scores. updateLiveItems and
 * refreshShowScore change that state and redraw by calling setUp again with the stored entry.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.LiveItemConverter;
import com.valrilio.az.entries.guess.GuessFootballWorldCupEntry;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.ui.adapters.guess.EpWorldCupActivityAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.ui.callback.BaseViewCellWithCheck;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GuessFootballWorldCupHeaderView extends BaseViewCell<GuessFootballWorldCupEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EpLiveBannerView liveBannerView;
    private EpWorldCupActivityAdapter activityAdapter;
    private GuessFootballWorldCupListView matchList;
    private GuessFootballWorldCupListView epList;
    private GuessFootballWorldCupTopView dataTop;
    /**
     * Last non-null entry given to setUp; read by the match adapter and the expert provider.
     */
    GuessFootballWorldCupEntry entry;
    private View dataLayout;
    private View bannerShadow;
    /**
     * Set by each non-empty updateLiveItems call; bindScore only starts a live load while it is
     * true.
     */
    boolean subscribed;
    /**
     * Live data by match id; updateLiveItems replaces it and LiveItemCallback adds to it, only for
     * ids that have no entry yet.
     */
    final ConcurrentHashMap<String, LiveItem> liveItems = new ConcurrentHashMap<>();
    /**
     * Read from settings once here, default true; refreshShowScore re-reads it. When false, cached
     * live scores are not drawn and no live load starts.
     */
    boolean showLiveScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", Boolean.valueOf(true)).booleanValue();
    /**
     * The adapter loads a LiveItem per started match through this loader; stopLoading clears it.
     */
    final CachedDataLoader<MatchItem, LiveItem> liveLoader = new CachedDataLoader<>();

    public GuessFootballWorldCupHeaderView(@NonNull Context context) {
        super(context);
        liveLoader.setFetcher(new LiveItemConverter());
    }

    public void stopLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20033, new Class[0], Void.TYPE).isSupported) {
            this.liveLoader.clearAll();
        }
    }

    // Keeps the cached live data of the shown matches and refreshes only when the update touches one of them.
    public boolean updateLiveItems(ArrayMap2<String, LiveItem> data, boolean subscribed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Byte(subscribed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20031, new Class[]{ArrayMap2.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean find = false;
        // Null or empty updates return false; any other update returns true even when it matches
        // no shown match.
        if (data == null || data.size() <= 0) {
            return false;
        }

        ArrayMap2<String, LiveItem> cache = null;
        // For each shown match with an id, carry over its cached item and note whether the update
        // has that id. Example: shown a and b, cache {a, z}, update {b}: cache keeps {a}, find is
        // true, and liveItems ends as {a, b}; z is dropped. An update of only {c}, or a null
        // entry, leaves liveItems and the views alone.
        if (!(this.entry == null || ListUtils.getSize(this.entry.match) <= 0)) {
            cache = new ArrayMap2();
            Iterator it = this.entry.match.iterator();
            while (it.hasNext()) {
                MatchItem match = (MatchItem) it.next();
                if (!TextUtils.isEmpty(match.id)) {
                    LiveItem item = this.liveItems.get(match.id);
                    if (item != null) {
                        cache.put(match.id, item);
                    }
                    if (!find) {
                        find = data.containsKey(match.id);
                    }
                }
            }
        }
        if (find) {
            this.liveItems.clear();
            if (cache != null) {
                // Cached items go in before the update, so for the same id the updated item wins.
                this.liveItems.putAll(cache);
            }
            this.liveItems.putAll(data);
            // Rebuilds both lists so every row is bound again from the new map.
            setUp(this.entry);
        }
        // Stored even when nothing matched; it takes effect at the next bind.
        this.subscribed = subscribed;
        return true;
    }

    @Override
    public void init2() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20028, new Class[0], Void.TYPE).isSupported) {
            inflate(getContext(), R.layout.layout_football_worldcup_header, this);
            this.liveBannerView = (EpLiveBannerView) findViewById(R.id.banner);
            this.bannerShadow = findViewById(R.id.banner_shadow);
            this.dataLayout = findViewById(R.id.ll_header_data);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_activity);
            // Two-column activity grid that does not take part in nested scrolling.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setNestedScrollingEnabled(false);
            EpWorldCupActivityAdapter epWorldCupActivityAdapter = new EpWorldCupActivityAdapter();
            this.activityAdapter = epWorldCupActivityAdapter;
            recyclerView.setAdapter(epWorldCupActivityAdapter);
            this.matchList = (GuessFootballWorldCupListView) findViewById(R.id.match_list);
            this.epList = (GuessFootballWorldCupListView) findViewById(R.id.ep_list);
            this.dataTop = (GuessFootballWorldCupTopView) findViewById(R.id.data_top);
        }
    }

    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20030, new Class[0], Boolean.TYPE);
        if (!result.isSupported) {
            // Empty when hidden, or when there is no banner, no activities and both lists are
            // hidden; the data top view is not considered.
            return getVisibility() != View.VISIBLE || (!this.liveBannerView.isBannerShown() && this.activityAdapter.getItemCountHF() == 0 && this.matchList.getVisibility() != View.VISIBLE && this.epList.getVisibility() != View.VISIBLE);
        } else {
            return (Boolean) result.result;
        }
    }

    public boolean refreshShowScore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20032, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean show = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", Boolean.valueOf(true)).booleanValue();
        // Unchanged setting means nothing to redraw, so it returns false. A change redraws with
        // the stored entry; if none is stored, setUp hides the header.
        if (show == this.showLiveScore) {
            return false;
        }
        this.showLiveScore = show;
        setUp(this.entry);
        return true;
    }

    @Override
    public void setUp(GuessFootballWorldCupEntry entry) {
        if (!PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 20029, new Class[]{GuessFootballWorldCupEntry.class}, Void.TYPE).isSupported) {
            // The previous entry is kept, so later refreshes that call setUp(this.entry) still use
            // it.
            if (entry == null) {
                setVisibility(View.GONE);
                return;
            }
            this.entry = entry;
            setVisibility(View.VISIBLE);
            this.liveBannerView.render(entry.banner, 0, 0, true);
            // The shadow shows only with the banner. Without a banner the next line moves the data
            // block down by the header height plus the status bar height plus 20 px; with one, its
            // top margin is 0.
            this.bannerShadow.setVisibility(this.liveBannerView.isBannerShown() ? 0 : 8);
            ((MarginLayoutParams) this.dataLayout.getLayoutParams()).topMargin = !this.liveBannerView.isBannerShown() ? (int) getResources().getDimension(R.dimen.head_layout_height) + ScreenUtils2.getStatusBarHeight(getContext()) + 20 : 0;
            this.activityAdapter.setBanners(entry.ac);
            // A new adapter per setUp; it reads entry.match and the live state through this view.
            this.matchList.setUp(new WorldCupMatchListAdapter(this));
            // Expert groups come from entry.ep_eu in the fixed order good, hot, famous, each only
            // when non-empty; with no ep_eu the list is empty and epList hides itself.
            this.epList.setUp(new ItemListProvider<GuessFootballWorldCupEntry.ExpertList>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getTopMargin() {
                    return 8;
                }

                @Override
                public int getLayout() {
                    return R.layout.layout_guess_worldcup_ep_list;
                }

                @Override
                public String getTitle() {
                    return "精选专家";
                }

                @Override
                public List getItems() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20042, new Class[0], List.class);
                    if (result.isSupported) {
                        return (List) result.result;
                    }
                    List<GuessFootballWorldCupEntry.ExpertList> data = new ArrayList();
                    if (GuessFootballWorldCupHeaderView.this.entry.ep_eu != null) {
                        if (!CollectionUtils.isEmpty(GuessFootballWorldCupHeaderView.this.entry.ep_eu.good)) {
                            data.add(new GuessFootballWorldCupEntry.ExpertList(GuessFootballWorldCupHeaderView.this.entry.ep_eu.good, "优质专家"));
                        }
                        if (!CollectionUtils.isEmpty(GuessFootballWorldCupHeaderView.this.entry.ep_eu.hot)) {
                            data.add(new GuessFootballWorldCupEntry.ExpertList(GuessFootballWorldCupHeaderView.this.entry.ep_eu.hot, "人气专家"));
                        }
                        if (!CollectionUtils.isEmpty(GuessFootballWorldCupHeaderView.this.entry.ep_eu.famous)) {
                            data.add(new GuessFootballWorldCupEntry.ExpertList(GuessFootballWorldCupHeaderView.this.entry.ep_eu.famous, "名人专家"));
                        }
                    }
                    return data;
                }

                @Override
                public void bindItem(GuessFootballWorldCupEntry.ExpertList list, View root, boolean last) {
                    if (!PatchProxy.proxy(new Object[]{list, root, new Byte(last ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20043, new Class[]{GuessFootballWorldCupEntry.ExpertList.class, View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        ((TextView) root.findViewById(R.id.tv_bottom_title)).setText(list.bottomTitle);
                        // Each child of ll_content is cast to GuessWorldCupExpertView and gets the
                        // expert at its index; when the group has fewer experts than slots, or no
                        // list, the failed get sets that slot up with null. Example: 3 slots and 2
                        // experts give the third slot null.
                        ViewGroup contentLayout = (ViewGroup) root.findViewById(R.id.ll_content);
                        int childCount = contentLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            BaseViewCellWithCheck child = (GuessWorldCupExpertView) contentLayout.getChildAt(i);
                            try {
                                child.setUp(list.list.get(i));
                            } catch (Exception e) {
                                child.setUp(null);
                            }
                        }
                    }
                }
            });
            // The data top view is GONE when entry.scheme is empty.
            this.dataTop.setVisibility(CollectionUtils.isEmpty(entry.scheme) ? 8 : 0);
        }
    }

    public static boolean isMatchDelayed(MatchStatusInfo status) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, 20034, new Class[]{MatchStatusInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Counts as delayed only with a non-null status flagged as delayed that also has a name,
        // since bindStatus shows that name as the label.
        if (status == null || !status.isMatchDelay() || TextUtils.isEmpty(status.getName())) {
            return false;
        }
        return true;
    }

    final String getPageName() {
        // Passed to ListUtils.openUrl by both row click listeners.
        return "足球世界杯";
    }
}
