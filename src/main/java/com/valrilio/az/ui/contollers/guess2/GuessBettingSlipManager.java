/*
 * Keeps bet selections per match in a map from match id to slip, with each slip grouping its
 * chosen items by bet type. Selections come in through addSelection, which has no cap, and through
 * toggleSelection, which adds or removes one item, refuses a new match once eight already hold
 * picks, and reports the result to a per-call callback and to the change listener. createDraft
 * starts an editable copy of one match's slip; while it exists every lookup goes to the draft and
 * change notices stay silent until applyDraft commits or drops it. Slips can be pruned by a league
 * filter or by the matches in an assistant entry, and a separate recursive helper sums products
 * over value subsets of chosen sizes.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;
import com.valrilio.az.entries.guess.GuessBettingDay;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingOddItemView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GuessBettingSlipManager {
    /**
     * One match's picks: groups maps a bet type to the items chosen under it, and matchName holds
     * the display string given on creation, which removeUnavailable checks against the league
     * filter.
     */
    public static class MatchSlip {

        public String matchId;
        public String matchName;
        public Map<String, List<BetItem>> groups; // type => [index]
        public int position;


        public MatchSlip(String matchId, String matchName) {
            this.matchId = matchId;
            this.matchName = matchName;
        }

        /**
         * True only if some group list is non-empty; a null or empty map, or groups whose lists
         * are all empty, give false.
         */
        public boolean hasSelections() {
            if (groups == null || groups.size() == 0) {
                return false;
            }
            for (List<BetItem> items : groups.values()) {
                if (!CollectionUtils.isEmpty(items)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class BetItem {
        public String selectionId;
        public boolean highlighted;
        public String title;
        @Nullable
        public String oddsLabel;
        public String subtitle;
        public double odds;

        public BetItem(String selectionId, boolean highlighted, String title, @Nullable String oddsLabel, double odds, String subtitle) {
            this.selectionId = selectionId;
            this.highlighted = highlighted;
            this.title = title;
            this.oddsLabel = oddsLabel;
            this.subtitle = subtitle;
            this.odds = odds;
        }

        /**
         * Equality is by selectionId alone, so List.remove with a freshly built item drops the
         * stored item with the same id whatever its other fields; any other object type falls back
         * to identity.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof BetItem) {
                return TextUtils.equals(((BetItem) obj).selectionId, selectionId);
            }
            return super.equals(obj);
        }

        /**
         * Builds a new item from the same field values, so createDraft's lists can be edited
         * without touching the committed slip's items.
         */
        public BetItem copy() {
            return new BetItem(selectionId, highlighted, title, oddsLabel, odds, subtitle);
        }
    }


    /**
     * Committed slips; a draft enters this map only through applyDraft(true).
     */
    private Map<String, MatchSlip> matchesById = new HashMap<>(); // matchId => MatchSlip

    private LeagueFilter matchFilter;
    private ChangeListener listener;

    /**
     * Non-null while one match is edited apart from the committed slips; it redirects findMatch
     * and mutes notifyListener.
     */
    private MatchSlip draft;

    public GuessBettingSlipManager(LeagueFilter matchFilter) {
        this.matchFilter = matchFilter;
    }

    /**
     * While a draft exists the matchId is ignored and the draft is returned, so during editing
     * callers must address only the draft's match.
     */
    private MatchSlip findMatch(String matchId) {
        if (draft == null) {
            return matchesById.get(matchId);
        }
        return draft;
    }

    /**
     * Muted during a draft so edits stay silent until applyDraft commits them.
     */
    private void notifyListener() {
        if (listener != null && draft == null) {
            listener.onChanged();
        }
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live map, so changes made through it change the manager's state.
     */
    @NonNull
    public Map<String, MatchSlip> getMatches() {
        return matchesById;
    }

    /**
     * Drops committed slips whose matchName the filter no longer selects, removing through the
     * iterator so the map can shrink mid-loop; no listener is told.
     */
    public void removeUnavailable() {
        Iterator<GuessBettingSlipManager.MatchSlip> iterator = matchesById.values().iterator();
        while (iterator.hasNext()) {
            MatchSlip matchSlip = iterator.next();
            if (!matchFilter.isSelected(matchSlip.matchName)) {
                iterator.remove();
            }
        }
    }

    /**
     * Unlike reset, this does not call the listener.
     */
    public void clear() {
        matchesById.clear();
        draft = null;
    }

    /**
     * Sums list sizes over all types; with a draft open it counts the draft's items whatever
     * matchId is given, and a missing slip or groups gives 0.
     */
    public int countSelections(String matchId) {
        MatchSlip match = findMatch(matchId);
        int count = 0;
        if (match != null && match.groups != null) {
            for (List<BetItem> betItems : match.groups.values()) {
                if (betItems != null) {
                    count += betItems.size();
                }
            }
        }
        return count;
    }

    /**
     * Counts only committed slips with at least one item, never the draft, by the same test as
     * MatchSlip.hasSelections.
     */
    public int countSelectedMatches() {
        int count = 0;
        for (Map.Entry<String, MatchSlip> entry : matchesById.entrySet()) {
            Map<String, List<BetItem>> data = entry.getValue().groups;
            if (data != null && data.size() > 0) {
                boolean any = false;
                for (List<BetItem> list : data.values()) {
                    if (!CollectionUtils.isEmpty(list)) {
                        any = true;
                        break;
                    }
                }
                if (any) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Looks under the type for an item whose selectionId equals index; any empty id, a missing
     * slip or a missing type gives false.
     */
    public boolean containsSelection(String matchId, String type, String index) {
        if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(type) || TextUtils.isEmpty(index)) {
            return false;
        }
        MatchSlip match = findMatch(matchId);
        if (match == null || match.groups == null) {
            return false;
        }
        List<BetItem> betItems = match.groups.get(type);
        if (betItems == null) {
            return false;
        }
        for (BetItem betItem : betItems) {
            if (TextUtils.equals(betItem.selectionId, index)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds with no eight-match cap and no notice; the item takes index as selectionId, replace as
     * highlighted, key as title, secondaryKey as oddsLabel, secondaryValue as odds and
     * primaryValue as subtitle.
     */
    public void addSelection(String matchId, String type, String index, String key, String secondaryKey, double secondaryValue, String primaryValue, String leagueDisplay, boolean replace) {
        if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(type) || TextUtils.isEmpty(index)) {
            return;
        }
        // match is null only when no draft is open and the id is new, so the new slip goes
        // straight into the committed map.
        MatchSlip match = findMatch(matchId);
        if (match == null) {
            match = new MatchSlip(matchId, leagueDisplay);
            matchesById.put(matchId, match);
            match.groups = new HashMap<>();
            List<BetItem> items = new ArrayList<>();
            match.groups.put(type, items);
            items.add(new BetItem(index, replace, key, secondaryKey, secondaryValue, primaryValue));
            return;
        }
        List<BetItem> betItems = match.groups.get(type);
        if (betItems == null) {
            betItems = new ArrayList<>();
            match.groups.put(type, betItems);
            betItems.add(new BetItem(index, replace, key, secondaryKey, secondaryValue, primaryValue));
            return;
        }
        // Any stored item with the same selectionId is removed first, so the new data replaces it
        // and moves to the end of the list instead of adding a duplicate.
        BetItem item = new BetItem(index, replace, key, secondaryKey, secondaryValue, primaryValue);
        betItems.remove(item);
        betItems.add(item);
    }

    /**
     * Adds the item if its selectionId is absent under the type, else removes it, then calls the
     * per-call listener with true or false and notifyListener; the listener parameter shadows the
     * field, which notifyListener still uses.
     */
    public void toggleSelection(String matchId, String type, String index, String key, String primaryValue, String leagueDisplay, boolean replace, String secondaryKey, double secondaryValue, GuessBettingOddItemView.SelectionListener listener) {
        if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(type) || TextUtils.isEmpty(index)) {
            return;
        }
        // Taken before any change; a committed slip under draft edit is left out, since the draft
        // will replace it.
        int matchCount = countSelectedMatches();
        MatchSlip match = findMatch(matchId);
        // Example: eight committed matches with picks and a draft of one of them emptied; without
        // this step the count stays 8 and re-adding a pick in the draft is refused, with it the
        // count is 7 and the pick passes.
        if (draft != null && matchesById.containsKey(draft.matchId) && matchesById.get(draft.matchId).hasSelections()) {
            matchCount--;
        }
        // Reached only with no draft open and a match that has no slip yet; it counts as a new
        // match, so eight existing ones refuse it with a toast.
        if (match == null) {
            if (matchCount >= 8) {
                ToastUtils.show(App.getContext(), "最多选择八场比赛");
                return;
            }
            match = new MatchSlip(matchId, leagueDisplay);
            matchesById.put(matchId, match);
            match.groups = new HashMap<>();
            List<BetItem> items = new ArrayList<>();
            match.groups.put(type, items);
            items.add(new BetItem(index, replace, key, secondaryKey, secondaryValue, primaryValue));

            if (listener != null) {
                listener.onSelectionChanged(true);
            }
            notifyListener();
            return;
        } else {
            // A match that already has a pick may take more without counting against the cap; one
            // whose lists are all empty counts as new.
            boolean hasSelection = false;
            if (!match.groups.values().isEmpty()) {
                Collection<List<BetItem>> values = match.groups.values();
                for (List<BetItem> items : values) {
                    if (!CollectionUtils.isEmpty(items)) {
                        hasSelection = true;
                        break;
                    }
                }
            }
            List<BetItem> betItems = match.groups.get(type);
            if (betItems == null) {
                if (!hasSelection && matchCount >= 8) {
                    ToastUtils.show(App.getContext(), "最多选择八场比赛");
                    return;
                }
                betItems = new ArrayList<>();
                match.groups.put(type, betItems);
                betItems.add(new BetItem(index, replace, key, secondaryKey, secondaryValue, primaryValue));

                if (listener != null) {
                    listener.onSelectionChanged(true);
                }
                notifyListener();
                return;
            } else {
                BetItem item = new BetItem(index, replace, key, secondaryKey, secondaryValue, primaryValue);
                // remove returns true when an item with this selectionId was stored, turning the
                // toggle into a deselect, which never meets the cap check and leaves the possibly
                // empty list in the map.
                if (!betItems.remove(item)) {
                    if (!hasSelection && matchCount >= 8) {
                        ToastUtils.show(App.getContext(), "最多选择八场比赛");
                        return;
                    }
                    betItems.add(item);
                    if (listener != null) {
                        listener.onSelectionChanged(true);
                    }
                    notifyListener();
                } else {
                    if (listener != null) {
                        listener.onSelectionChanged(false);
                    }
                    notifyListener();
                }
                return;
            }
        }
    }


    /**
     * Clears everything as clear does, then calls the listener directly.
     */
    public void reset() {
        matchesById.clear();
        draft = null;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public interface ManagerProvider {
        GuessBettingSlipManager getManager();
    }

    public interface ChangeListener {
        void onChanged();
    }

    /**
     * Replaces any earlier draft with one holding copies of the committed items for this match, if
     * it has a slip, skipping null lists; the committed slip stays untouched until
     * applyDraft(true).
     */
    public MatchSlip createDraft(String matchId, String leagueDisplay) {
        draft = new MatchSlip(matchId, leagueDisplay);
        draft.groups = new HashMap<>();
        if (matchesById.containsKey(matchId)) {
            Map<String, List<BetItem>> groups = matchesById.get(matchId).groups;
            if (groups != null) {
                for (Map.Entry<String, List<BetItem>> entry : groups.entrySet()) {
                    if (entry.getValue() != null) {
                        List<BetItem> items = new ArrayList<>();
                        for (BetItem item : entry.getValue()) {
                            items.add(item.copy());
                        }
                        draft.groups.put(entry.getKey(), items);
                    }
                }
            }
        }
        return draft;
    }

    /**
     * With apply true and a draft open, the draft replaces the committed slip for its id even if
     * it is empty; draft is cleared before notifyListener so the notice is not muted, and any
     * other call just drops the draft.
     */
    public void applyDraft(boolean apply) {
        if (apply && draft != null) {
            matchesById.put(draft.matchId, draft);
            draft = null;
            notifyListener();
        }
        draft = null;
    }

    /**
     * Keeps only committed slips whose matchId is the saishi_id of some match in the entry; a null
     * data list leaves no ids and so removes every slip, and no listener is told.
     */
    public void pruneToEntry(@NonNull GuessBettingAssistantEntry entry) {
        List<String> ids = new ArrayList<>();
        if (entry.getData() != null) {
            for (GuessBettingDay day : entry.getData()) {
                if (day.list != null) {
                    for (GuessBettingDay.GuessBettingMatch match : day.list) {
                        ids.add(match.saishi_id);
                    }
                }
            }
        }
        Iterator<MatchSlip> iterator = matchesById.values().iterator();
        while (iterator.hasNext()) {
            MatchSlip slip = iterator.next();
            if (!ids.contains(slip.matchId)) {
                iterator.remove();
            }
        }
    }

    // Sums the products of every subset of values whose size is listed in combos.
    public long sumCombinationProducts(Integer[] values, List<Integer> combos) {
        // Null or empty input gives 0. Example: values {2,3,4} with combos [2] give 2*3 + 2*4 +
        // 3*4 = 26.
        if (combos == null || combos.size() == 0 || values == null || values.length == 0) {
            return 0L;
        }
        // After this scan minCombo holds the largest listed size, at least 1, and maxCombo stays
        // Integer.MIN_VALUE; the call below passes them in that order, so the callee's maxCombo is
        // the largest size.
        int maxCombo = Integer.MIN_VALUE;
        int minCombo = 1;
        for (int combo : combos) {
            if (combo > minCombo) {
                minCombo = combo;
            }
            if (combo < maxCombo) {
                maxCombo = combo;
            }
        }
        // pick marks the current subset, and sum is a one-element array so every recursive call
        // adds to the same total.
        boolean[] pick = new boolean[values.length];
        long[] sum = new long[]{0};
        enumerateCombinations(pick, 0, values.length - 1, values, maxCombo, minCombo, combos, sum);
        return sum[0];
    }

    /**
     * Walks indexes start to end, deciding each value in or out; a subset is counted at the moment
     * its last picked index is set, so each subset is counted once and the empty one never.
     */
    private void enumerateCombinations(boolean[] pick, int start, int end, Integer[] values, int minCombo, int maxCombo, List<Integer> combos, long[] sum) {
        if (start == end) {
            // At the last index only the include case needs checking, since leaving it out yields
            // no subset that has not already been counted.
            pick[start] = true;
            int count = countTrue(pick);
            if (combos.contains(count)) {
                accumulateProduct(pick, values, sum);
            }
            pick[start] = false;
        } else {
            pick[start] = true;
            int count = countTrue(pick);
            if (combos.contains(count)) {
                accumulateProduct(pick, values, sum);
            }
            // Keeps this value and goes deeper only while fewer than maxCombo are picked, as
            // larger subsets cannot match; with combos [2] and {2,3,4}, after picking 2 and 3 the
            // walk never tries 2,3,4.
            if (count < maxCombo) {
                enumerateCombinations(pick, start + 1, end, values, minCombo, maxCombo, combos, sum);
            } else {
                int remain = values.length - 1 - start;
                if (count + remain < minCombo) {
                    pick[start] = false;
                    return;
                }
            }
            // Then the same index is left out, so subsets without this value are reached too.
            pick[start] = false;
            enumerateCombinations(pick, start + 1, end, values, minCombo, maxCombo, combos, sum);
        }
    }

    /**
     * Rescans the whole array on each call, so each step costs time linear in the number of
     * values.
     */
    private int countTrue(boolean[] selected) {
        int count = 0;
        for (boolean b : selected) {
            if (b) {
                count++;
            }
        }
        return count;
    }

    /**
     * Multiplies the picked values into a long and adds it to the shared total; long overflow
     * wraps silently, and a null value in the array throws on unboxing.
     */
    private void accumulateProduct(boolean[] pick, Integer[] values, long[] sum) {
        long product = 1;
        for (int i = 0; i < values.length; i++) {
            if (pick[i]) {
                product = product * values[i];
            }
        }
        sum[0] = sum[0] + product;
    }


}
