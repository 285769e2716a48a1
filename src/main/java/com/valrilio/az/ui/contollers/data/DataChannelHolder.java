/*
 * Keeps the latest league data and redirect URIs for one channel key, and pushes fresh data into
 * every IndicatorViewPager registered with it. updateFromResult stores the new values. It then
 * rebuilds each still-live pager's ChannelPagerAdapter from the new continent list, carrying over
 * scroll anchors from the old fragments. Finally it returns the pager to the tab whose title
 * matches the one showing before. Pagers are held through weak references, so registering one does
 * not keep it reachable.
 */
package com.valrilio.az.ui.contollers.data;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FragmentListPageAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.entries.data.DataAllLeague;
import com.valrilio.az.entries.data.DataResultEntity;
import com.valrilio.az.ui.contollers.data.fragment.DataSelectChannelFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DataChannelHolder {
    private DataAllLeague league;
    private String redirectUri;
    private final String key;
    private final List<WeakReference<IndicatorViewPager>> pagers = new ArrayList<>();
    private String redirectMatchUri;

    public DataChannelHolder(String key) {
        this.key = key;
    }

    /**
     * A null result leaves every field and pager untouched.
     */
    public void updateFromResult(DataResultEntity result) {
        if (result == null) return;
        // The league must be stored before the loop, because the new adapter copies
        // getContinentItems() in its constructor.
        this.setLeague(result.getClass_league());
        this.setRedirectUri(result.getRedirect_uri());
        this.setRedirectMatchUri(result.getRedirect_match_uri());
        // 用新数据重建已注册的分页，并保持当前所在分类
        // Cleared references are skipped but not removed. Only unregisterPager removes
        // entries.
        for (WeakReference<IndicatorViewPager> pagerRef : pagers) {
            IndicatorViewPager pager = pagerRef.get();
            if (pager == null) continue;
            try {
                IndicatorViewPager.IndicatorPagerAdapter indicatorAdapter = pager.getAdapter();
                ViewPager viewPager = pager.getViewPager();
                if (viewPager == null || !(indicatorAdapter instanceof SelectChannelPopup.ChannelPagerAdapter))
                    continue;
                if (!(indicatorAdapter.getPagerAdapter() instanceof FragmentListPageAdapter))
                    continue;

                FragmentListPageAdapter adapter = (FragmentListPageAdapter) indicatorAdapter.getPagerAdapter();
                // The title comes from the old adapter and the index from the new list. For
                // example, if "Europe" was showing and now sits at position 2, the pager returns
                // to 2; if it is gone, it goes to 0.
                int index = findChannelIndex(((SelectChannelPopup.ChannelPagerAdapter) indicatorAdapter).getTitle(viewPager.getCurrentItem()));
                // Anchors must be captured before setAdapter replaces the adapter, since they are
                // read from the fragments the old adapter created.
                List<DataSelectChannelFragment.ScrollAnchor> anchors = ((SelectChannelPopup.ChannelPagerAdapter) indicatorAdapter).getChannelFragments();
                pager.setAdapter(new SelectChannelPopup.ChannelPagerAdapter(adapter.getFragmentManager(), viewPager, anchors, this));

                // Sets the offscreen limit to the number of continents, so every page is kept
                // alive.
                viewPager.setOffscreenPageLimit(getContinentItems().size());
                pager.setCurrentItem(index, false);
            } catch (Exception ignored) {
            }
        }
    }

    public void unregisterPager(IndicatorViewPager pager) {
        // Walks backwards so that remove(i1) does not shift entries not yet checked. Matching is
        // by identity and removes every duplicate. Passing null also removes references whose
        // pager has been collected.
        for (int i1 = pagers.size() - 1; i1 >= 0; i1--) {
            if (pagers.get(i1).get() == pager) {
                pagers.remove(i1);
            }
        }
    }

    /**
     * Returns the first position whose name equals the title, or 0 when nothing matches, including
     * the "" that getTitle returns out of range.
     */
    private int findChannelIndex(String title) {
        List<DataAllLeague.ContinentItem> channels = getContinentItems();
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).name.equals(title)) {
                return i;
            }
        }
        return 0;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getKey() {
        return key;
    }

    public String getRedirectMatchUri() {
        return redirectMatchUri;
    }

    @NonNull
    public List<DataAllLeague.ContinentItem> getContinentItems() {
        // Never returns null. When there is no league or no list, a fresh empty list is returned
        // and writes to it are not kept; otherwise the live league list is returned.
        if (league != null) {
            if (league.list != null) {
                return league.list;
            }
        }
        return new ArrayList<>();
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void registerPager(IndicatorViewPager indicatorViewPager) {
        // There is no duplicate check, so the same pager can be registered twice.
        this.pagers.add(new WeakReference<>(indicatorViewPager));
    }

    public void setLeague(DataAllLeague league) {
        this.league = league;
    }

    public DataAllLeague getLeague() {
        return league;
    }

    public void setRedirectMatchUri(String redirectMatchUri) {
        this.redirectMatchUri = redirectMatchUri;
    }
}
