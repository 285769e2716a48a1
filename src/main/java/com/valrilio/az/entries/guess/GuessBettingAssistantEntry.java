/*
 * Holds a betting-assistant response and turns it into the flat row list that an expandable view
 * shows. getData picks the football day list when it has entries and otherwise the basketball one.
 * generateItems walks those days, has each day prepare its odds, keeps only the matches whose
 * league the LeagueFilter selects, and emits a title row followed by its matches. Days left with
 * no matches produce no rows.
 */
package com.valrilio.az.entries.guess;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.guess2.ExpandableNode;
import com.valrilio.az.ui.contollers.guess2.LeagueFilter;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessBettingAssistantEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public int limit;
    public List<TitleType> type;
    public List<WayItem> way;
    public String remark;
    /**
     * 足球投注助理
     */
    public List<GuessBettingDay> saishi;

    /**
     * 篮球投注助理
     */
    public List<GuessBettingDay> basketball_saishi;

    /**
     * Each call resets flags on the same GuessBettingMatch objects this entry holds, so lists
     * built from one entry share that state. The result never holds a title row without at least
     * one match after it.
     */
    @UiThread
    @NonNull
    public List<ExpandableNode> generateItems(@NonNull LeagueFilter leagueFilter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{leagueFilter}, this, changeQuickRedirect, false, 2613, new Class[]{LeagueFilter.class}, List.class);
        if (proxy.isSupported) {
            return (List<ExpandableNode>) proxy.result;
        }
        List<ExpandableNode> expandableItems = new ArrayList<>();
        if (getData() != null) {
            for (GuessBettingDay data : getData()) {
                GuessBettingDay.GuessBettingMatchTitle titleItem = new GuessBettingDay.GuessBettingMatchTitle(data.time_title);
                titleItem.mDate = data.time_title;
                expandableItems.add(titleItem);
                // Must run before filtering, because it clears the section-first and shown flags
                // left by an earlier call; that way only this call's first kept match ends up
                // marked.
                data.generateOdds();
                if (data.list != null) {
                    List<GuessBettingDay.GuessBettingMatch> items = new ArrayList<>();
                    for (GuessBettingDay.GuessBettingMatch match : data.list) {
                        if (leagueFilter.isSelected(match.league_id))
                            items.add(match);
                    }
                    titleItem.setChild(items);
                    if (items.size() > 0) {
                        items.get(0).setSectionFirst();
                        expandableItems.addAll(items);
                        // Example: time_title "T" with 3 kept matches becomes "T3场比赛". The count
                        // is taken after filtering, not from data.list.
                        titleItem.setTitle(data.time_title + items.size() + "场比赛");
                    } else {
                        // The title was added before the matches were known, so it is taken back
                        // out when the filter kept none; the same happens for a day with a null
                        // list.
                        expandableItems.remove(titleItem);
                    }
                } else {
                    expandableItems.remove(titleItem);
                }
            }
        }
        return expandableItems;
    }

    public List<GuessBettingDay> getData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2612, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List<GuessBettingDay>) proxy.result;
        }
        // Returns basketball_saishi whenever saishi is null or empty, and that list may itself be
        // null, in which case generateItems yields an empty list.
        return CollectionUtils.isEmpty(saishi) ? basketball_saishi : saishi;
    }

    public static class TitleType {
        public String title;
        public String value;
    }

    public static class WayItem {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public String t;

        /**
         * Equality rests on id alone and ignores t; hashCode returns the same id so hashed
         * collections agree with it.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2614, new Class[]{Object.class}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (obj instanceof WayItem) {
                return this.id == ((WayItem) obj).id;
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return id;
        }
    }
}
