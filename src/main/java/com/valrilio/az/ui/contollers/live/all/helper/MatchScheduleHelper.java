/*
 * Tracks which matches a user has selected in one tab of a match-schedule filter, alongside static
 * helpers that reset or read stored preference flags. The four-argument constructor builds the
 * tab's label names from a MatchListFilter, copies the given recorders, loads the count maps, runs
 * the subclass's setup(), syncs the recorders with the label names and then groups them into
 * items. That order matters, since syncRecorders and buildItems read labelNames and tabLabel.
 * Selection state lives in the recorders list, keyed by match id plus tab label, and each
 * selection query resolves through findRecorder. Most methods first ask PatchProxy whether a patch
 * handles the call and, if so, return that result instead of running their own body.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Subclasses supply refresh() and setup(); everything else, including selection state and item
 * grouping, is shared here.
 */
public abstract class MatchScheduleHelper {

    /**
     * Passed to every PatchProxy.proxy call in this class; the returned isSupported flag decides
     * whether a method's own body runs or is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Group key that groupByLetter assigns to every major entry and that buildItemsFromGroups
     * always places first.
     */
    public static final String FOOTBALL_HOT = "足球-热门赛事";
    public static final String BASKETBALL_HOT = "篮球-热门赛事";
    public static final String COMPETITIVE_BASKETBALL = "竞篮赛事";
    public static final String COMPETITIVE_FOOTBALL = "竞足赛事";

    /**
     * Same effect as resetTabPrefs, reached through its own PatchProxy entry.
     */
    public static void clearTabPrefs() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetTabPrefs();
    }

    /**
     * Resets every flag cleared by resetAllPrefs, then deletes all DBMatchScheduleRecorder rows
     * from the cache database; recorders already held in memory by a live helper are not touched.
     */
    public static void clearAllData() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetAllPrefs();
        DatabaseProvider.getCacheExecutor(App.getContext()).deleteAll(DBMatchScheduleRecorder.class);
    }

    /**
     * Unlike clearAllData, this leaves the boolean flags alone. It deletes the stored recorders,
     * empties the stored tab and records the current server time as the confirm time, committing
     * each key separately.
     */
    public static void clearStoredData() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DatabaseProvider.getCacheExecutor(App.getContext()).deleteAll(DBMatchScheduleRecorder.class);
        LocalStorageProvider.settingsStorage().putAndCommit("match_schedule_tab", "");
        LocalStorageProvider.recordStorage().putAndCommit("match_schedule_click_confirm_time", ConfigManager.getServerTime());
    }

    /**
     * Writes false to three record flags and empties the stored tab, one commit per storage. It
     * leaves match_schedule_click_confirm and the basketball flag set, which only resetAllPrefs
     * clears.
     */
    public static void resetTabPrefs() {
        Boolean bool = false;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.recordStorage().put("match_schedule_game_all_boolean", bool).put("match_schedule_football_all_tab", bool).put("match_schedule_content_all_boolean", bool).commit();
        LocalStorageProvider.settingsStorage().put("match_schedule_tab", "").commit();
    }

    /**
     * Clears all five record flags, then empties both stored tab keys and sets match_load_schedule
     * to false in settings storage.
     */
    public static void resetAllPrefs() {
        Boolean bool = false;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.recordStorage().put("match_schedule_click_confirm", bool).put("match_schedule_game_all_boolean", bool).put("match_schedule_basketball_all_boolean", bool).put("match_schedule_football_all_tab", bool).put("match_schedule_content_all_boolean", bool).commit();
        LocalStorageProvider.settingsStorage().put("match_schedule_tab", "").put("match_schedule_type_tab", "").put("match_load_schedule", bool).commit();
    }

    /**
     * Each of these four flag readers returns false when the key was never written.
     */
    public static boolean isBasketballAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21474, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return LocalStorageProvider.recordStorage().get("match_schedule_basketball_all_boolean", false).booleanValue();
    }

    public static boolean isContentAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21477, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return LocalStorageProvider.recordStorage().get("match_schedule_content_all_boolean", false).booleanValue();
    }

    /**
     * Reads the key that isTabSelected uses to decide the default selection when the stored tab
     * matches this helper's tab.
     */
    public static boolean isFootballAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21475, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return LocalStorageProvider.recordStorage().get("match_schedule_football_all_tab", false).booleanValue();
    }

    public static boolean isGameAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21476, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return LocalStorageProvider.recordStorage().get("match_schedule_game_all_boolean", false).booleanValue();
    }

    /**
     * Read and written only through getInfo and setInfo in this class.
     */
    private Refreshable info;
    /**
     * Key into MatchListFilter.mMap in buildLabelNames, and the second half of each recorder's
     * identity: a recorder only counts for this helper when its labels equal this value.
     */
    protected String tabLabel;
    /**
     * Entries for this tab in the order buildLabelNames produced them; selectAll, toggleSelection,
     * selectedNames and countRemaining walk this list.
     */
    protected List<MatchScheduleLabelItem.ScheduleLabelName> labelNames;
    /**
     * The same entries as labelNames, grouped by buildItems; countSelected and getSelectedCounts
     * walk these groups.
     */
    private List<MatchScheduleLabelItem> items;
    /**
     * Shared selection state. It may briefly hold other tabs' recorders until removeStale drops
     * them during construction.
     */
    protected List<DBMatchScheduleRecorder> recorders;
    /**
     * Both count maps start empty and are replaced by copies in loadCounts; countRemaining looks
     * up tabLabel-matchId keys in them.
     */
    protected Map<String, Integer> leagueCountMap = new HashMap<>();
    protected Map<String, Integer> labelCountMap = new HashMap<>();
    protected boolean refreshEnabled;
    /**
     * Base value from which countRemaining subtracts; nothing in this class assigns it.
     */
    protected int total;
    private String currentTab;

    /**
     * Lets callers request a refresh without checking the flag themselves; with refreshEnabled
     * false this does nothing.
     */
    public void refreshIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.refreshEnabled) {
            refresh();
        }
    }

    /**
     * Linear scan returning the first recorder whose match id and labels both equal the given id
     * and tabLabel, or null. It needs recorders to be non-null, which the four-argument
     * constructor guarantees and the no-argument one does not.
     */
    private DBMatchScheduleRecorder findRecorder(String matchId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 21467, new Class[]{String.class}, DBMatchScheduleRecorder.class);
        if (result.isSupported) {
            return (DBMatchScheduleRecorder) result.result;
        }
        for (DBMatchScheduleRecorder recorder : this.recorders) {
            if (TextUtils.equals(matchId, recorder.getMatchId()) && TextUtils.equals(recorder.getLabels(), this.tabLabel)) {
                return recorder;
            }
        }
        return null;
    }

    /**
     * A match with no recorder for this tab counts as unselected.
     */
    public boolean isSelected(String matchId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 21463, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        DBMatchScheduleRecorder findRecorder = findRecorder(matchId);
        if (findRecorder == null) {
            return false;
        }
        return findRecorder.isSelect();
    }

    /**
     * Creates a selected recorder when none exists, so a later isSelected returns true; since it
     * looks first, repeated calls add no duplicate.
     */
    public void selectMatch(String matchId) {
        if (PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 21462, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DBMatchScheduleRecorder findRecorder = findRecorder(matchId);
        if (findRecorder == null) {
            DBMatchScheduleRecorder dBMatchScheduleRecorder = new DBMatchScheduleRecorder();
            dBMatchScheduleRecorder.setMatchId(matchId);
            dBMatchScheduleRecorder.setLabels(this.tabLabel);
            dBMatchScheduleRecorder.setSelect(true);
            this.recorders.add(dBMatchScheduleRecorder);
            return;
        }
        findRecorder.setSelect(true);
    }

    /**
     * Each call touches only its own match, so walking back to front gives the same result as
     * front to back.
     */
    public void selectAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<MatchScheduleLabelItem.ScheduleLabelName> labelNames2 = getLabelNames();
        for (int size = labelNames2.size() - 1; size >= 0; size--) {
            selectMatch(labelNames2.get(size).getMatchId());
        }
    }

    /**
     * Unlike selectMatch, this clears every matching recorder rather than only the first, and adds
     * nothing when no recorder exists.
     */
    public void deselectMatch(String matchId) {
        if (PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 21461, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int size = this.recorders.size() - 1; size >= 0; size--) {
            DBMatchScheduleRecorder dBMatchScheduleRecorder = this.recorders.get(size);
            if (TextUtils.equals(dBMatchScheduleRecorder.getMatchId(), matchId) && TextUtils.equals(this.tabLabel, dBMatchScheduleRecorder.getLabels())) {
                dBMatchScheduleRecorder.setSelect(false);
            }
        }
    }

    /**
     * Inverts each entry independently rather than selecting or clearing everything; for example,
     * with A selected and B not, A ends unselected and B selected.
     */
    public void toggleSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<MatchScheduleLabelItem.ScheduleLabelName> labelNames2 = getLabelNames();
        for (int size = labelNames2.size() - 1; size >= 0; size--) {
            MatchScheduleLabelItem.ScheduleLabelName scheduleLabelName = labelNames2.get(size);
            if (!isSelected(scheduleLabelName.getMatchId())) {
                selectMatch(scheduleLabelName.getMatchId());
            } else {
                deselectMatch(scheduleLabelName.getMatchId());
            }
        }
    }

    /**
     * Compares match ids only, ignoring the recorder's tab label; a null list yields false.
     */
    public boolean containsRecorder(List<MatchScheduleLabelItem.ScheduleLabelName> list, DBMatchScheduleRecorder dBMatchScheduleRecorder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, dBMatchScheduleRecorder}, this, changeQuickRedirect, false, 21470, new Class[]{List.class, DBMatchScheduleRecorder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (list == null) {
            return false;
        } else {
            for (MatchScheduleLabelItem.ScheduleLabelName next : list) {
                if (TextUtils.equals(dBMatchScheduleRecorder.getMatchId(), next.getMatchId())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Drops recorders belonging to another tab or whose match id is absent from the list.
     * Iterating from the end keeps the remaining indices valid after each removal.
     */
    public void removeStale(List<MatchScheduleLabelItem.ScheduleLabelName> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21469, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int size = this.recorders.size() - 1; size >= 0; size--) {
            DBMatchScheduleRecorder dBMatchScheduleRecorder = this.recorders.get(size);
            if (!TextUtils.equals(dBMatchScheduleRecorder.getLabels(), this.tabLabel)) {
                this.recorders.remove(dBMatchScheduleRecorder);
            }
            if (!containsRecorder(list, dBMatchScheduleRecorder)) {
                this.recorders.remove(dBMatchScheduleRecorder);
            }
        }
    }

    /**
     * The list must be non-null, since its size is read after removeStale.
     */
    public void syncRecorders(List<MatchScheduleLabelItem.ScheduleLabelName> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21459, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        removeStale(list);
        for (int i = 0; i < list.size(); i++) {
            MatchScheduleLabelItem.ScheduleLabelName scheduleLabelName = list.get(i);
            DBMatchScheduleRecorder dBMatchScheduleRecorder = new DBMatchScheduleRecorder();
            dBMatchScheduleRecorder.setMatchId(scheduleLabelName.getMatchId());
            dBMatchScheduleRecorder.setLabels(this.tabLabel);
            // New recorders take their initial state from isTabSelected(); recorders that already
            // exist keep their own selection.
            dBMatchScheduleRecorder.setSelect(isTabSelected());
            DBMatchScheduleRecorder findRecorder = findRecorder(scheduleLabelName.getMatchId());
            if (findRecorder != null) {
                dBMatchScheduleRecorder.setSelect(findRecorder.isSelect());
            } else {
                this.recorders.add(dBMatchScheduleRecorder);
            }
        }
    }

    /**
     * Copying means later changes to the filter's maps do not reach this helper. A null source map
     * keeps the current map, and a null filter throws inside the try, so both maps stay as they
     * were.
     */
    public void loadCounts(MatchListFilter matchListFilter) {
        if (PatchProxy.proxy(new Object[]{matchListFilter}, this, changeQuickRedirect, false, 21460, new Class[]{MatchListFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (matchListFilter.leaugeMatch != null) {
                this.leagueCountMap = new HashMap(matchListFilter.leaugeMatch);
            }
            if (matchListFilter.leaugeMatch2 != null) {
                this.labelCountMap = new HashMap(matchListFilter.leaugeMatch2);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Called by refreshIfNeeded only while refreshEnabled is true.
     */
    public abstract void refresh();

    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Walks the grouped items rather than labelNames; both hold the same entries because
     * buildItems takes them from labelNames.
     */
    public int countSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21483, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int count = 0;
        for (MatchScheduleLabelItem labels : this.items) {
            for (MatchScheduleLabelItem.ScheduleLabelName next : labels.getLabels()) {
                if (isSelected(next.getMatchId())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Walks labelNames from the end, so names come out in reverse order; for example, selected A
     * then C in labelNames yields [C, A].
     */
    public List<String> selectedNames() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21482, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList names = new ArrayList();
        for (int size = this.labelNames.size() - 1; size >= 0; size--) {
            if (isSelected(this.labelNames.get(size).getMatchId())) {
                names.add(this.labelNames.get(size).getName());
            }
        }
        return names;
    }

    /**
     * Leaves recorders, labelNames and items null, so the selection methods cannot run until a
     * subclass fills them.
     */
    public MatchScheduleHelper() {
    }

    public MatchScheduleHelper(MatchListFilter matchListFilter, List<DBMatchScheduleRecorder> list, String tabLabel, boolean refreshEnabled) {
        this.tabLabel = tabLabel;
        // Start with an empty list so a null argument still leaves a usable, non-null recorders.
        this.recorders = new ArrayList();
        this.refreshEnabled = refreshEnabled;
        // Built before syncRecorders and buildItems, which both read it.
        this.labelNames = buildLabelNames(matchListFilter);
        if (list != null) {
            // A shallow copy: adding or removing here leaves the caller's list alone, but the
            // recorder objects themselves are shared.
            this.recorders = new ArrayList(list);
        }
        loadCounts(matchListFilter);
        // Runs after the counts load and before syncRecorders, so any state the subclass sets is
        // in place when isTabSelected and buildItems run.
        setup();
        syncRecorders(this.labelNames);
        this.items = buildItems(this.labelNames);
    }

    /**
     * Returns the selected counts as {football, basketball}.
     */
    @NonNull
    public int[] getSelectedCounts() {
        // Splits selected entries by their isBasketball flag, which buildLabelNames sets from the
        // tab label. Within one helper every entry therefore lands in the same slot; for example,
        // a basketball tab with 3 selected yields {0, 3}. An empty items list yields {0, 0}.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21490, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        int footballCount = 0;
        int basketballCount = 0;
        if (!CollectionUtils.isEmpty(this.items)) {
            for (MatchScheduleLabelItem labels : this.items) {
                for (MatchScheduleLabelItem.ScheduleLabelName next : labels.getLabels()) {
                    if (isSelected(next.getMatchId())) {
                        if (next.isBasketball()) {
                            basketballCount++;
                        } else {
                            footballCount++;
                        }
                    }
                }
            }
        }
        return new int[]{footballCount, basketballCount};
    }

    /**
     * Returns the live list, so changes made by the caller affect this helper's selection state.
     */
    public List<DBMatchScheduleRecorder> getRecorders() {
        return this.recorders;
    }

    public String getCurrentTab() {
        return this.currentTab;
    }

    public String getTabLabel() {
        return this.tabLabel;
    }

    /**
     * An empty or null list counts as not all selected; otherwise every recorder, which after
     * construction belongs to this tab only, must be selected.
     */
    public boolean isAllSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21471, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        List<DBMatchScheduleRecorder> list = this.recorders;
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (DBMatchScheduleRecorder select : this.recorders) {
            if (!select.isSelect()) {
                return false;
            }
        }
        return true;
    }

    public boolean isClickConfirmed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21473, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return LocalStorageProvider.recordStorage().get("match_schedule_click_confirm", false).booleanValue();
    }

    public boolean isRefreshEnabled() {
        return this.refreshEnabled;
    }

    /**
     * True for the literal all label or MatchListFilter.SCREEN_COMPETITIVE; buildItems groups by
     * letter only in these tabs.
     */
    public boolean isAllTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21489, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.equals(this.tabLabel, "全部") || TextUtils.equals(this.tabLabel, MatchListFilter.SCREEN_COMPETITIVE)) {
            return true;
        }
        return false;
    }

    /**
     * Default selection for newly created recorders. With refresh disabled or no confirm click it
     * returns true; when the stored tab equals tabLabel it returns the isFootballAll flag;
     * otherwise it returns true. For example, refresh enabled, confirm set, stored tab equal to
     * this tab and the flag false gives false.
     */
    public boolean isTabSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21472, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!isRefreshEnabled() || !isClickConfirmed()) {
            return true;
        }
        String storedTab = LocalStorageProvider.settingsStorage().get("match_schedule_tab", "");
        boolean isFootballAll = isFootballAll();
        if (TextUtils.equals(storedTab, this.tabLabel)) {
            return isFootballAll;
        }
        return true;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<MatchScheduleLabelItem.ScheduleLabelName> getLabelNames() {
        return this.labelNames;
    }

    public List<MatchScheduleLabelItem> getItems() {
        return this.items;
    }

    public Refreshable getInfo() {
        return this.info;
    }

    public void setInfo(Refreshable refreshable) {
        this.info = refreshable;
    }

    /**
     * Called once by the four-argument constructor, after counts load and before recorders are
     * synced.
     */
    public abstract void setup();

    /**
     * Uses labelCountMap when labelSuffix is non-empty, otherwise leagueCountMap. It returns total
     * minus the summed counts of selected matches; for example, total 10 with a selected match
     * counting 4 and an unselected one counting 3 gives 10 - 4 = 6.
     */
    public int countRemaining(String labelSuffix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{labelSuffix}, this, changeQuickRedirect, false, 21484, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Integer count;
        int selectedSum = 0;
        for (MatchScheduleLabelItem.ScheduleLabelName next : getLabelNames()) {
            // Count keys take the form tabLabel-matchId, with labelSuffix appended for labelCountMap; for
            // example tab "X", match "12" and labelSuffix "a" give "X-12a".
            String countKey = this.tabLabel + "-" + next.getMatchId();
            if (!TextUtils.isEmpty(labelSuffix)) {
                Map<String, Integer> map = this.labelCountMap;
                if (map != null) {
                    count = map.get(countKey + labelSuffix);
                } else {
                    count = null;
                }
            } else {
                count = this.leagueCountMap.get(countKey);
            }
            // The add-then-subtract leaves only the counts of selected matches in selectedSum. Missing keys
            // add nothing.
            if (count != null) {
                selectedSum += count.intValue();
                if (!isSelected(next.getMatchId())) {
                    selectedSum -= count.intValue();
                }
            }
        }
        return this.total - selectedSum;
    }

    /**
     * mMap maps a tab label to match ids, each with a list of values: the name comes from index 0,
     * and major is true when index 4 equals "1". Result order follows the inner map's key order. A
     * null filter, null mMap, or missing or empty entry for this tab yields an empty list.
     */
    public List<MatchScheduleLabelItem.ScheduleLabelName> buildLabelNames(MatchListFilter matchListFilter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{matchListFilter}, this, changeQuickRedirect, false, 21485, new Class[]{MatchListFilter.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (matchListFilter == null || matchListFilter.mMap == null) {
            return new ArrayList();
        } else {
            Map<String, List<String>> map = matchListFilter.mMap.get(this.tabLabel);
            ArrayList names = new ArrayList();
            if (map == null || map.isEmpty()) {
                return new ArrayList();
            }
            for (String matchId : map.keySet()) {
                List<String> values = map.get(matchId);
                MatchScheduleLabelItem.ScheduleLabelName scheduleLabelName = new MatchScheduleLabelItem.ScheduleLabelName();
                scheduleLabelName.setMatchId(matchId);
                scheduleLabelName.setName(MatchListFilter.getValue(values, 0));
                scheduleLabelName.setMajor(TextUtils.equals("1", MatchListFilter.getValue(values, 4)));
                // True only when tabLabel equals the literal checked here; getSelectedCounts
                // relies on this flag.
                scheduleLabelName.setBasketball(TextUtils.equals(this.tabLabel, "篮球"));
                names.add(scheduleLabelName);
            }
            return names;
        }
    }

    /**
     * Outside the all tabs, a non-empty list becomes one item with no letter, and an empty list
     * gives no items; the all tabs get letter groups.
     */
    public List<MatchScheduleLabelItem> buildItems(List<MatchScheduleLabelItem.ScheduleLabelName> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21486, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (!isAllTab()) {
            if (list.isEmpty()) {
                return new ArrayList();
            }
            ArrayList labelItems = new ArrayList();
            MatchScheduleLabelItem matchScheduleLabelItem = new MatchScheduleLabelItem();
            matchScheduleLabelItem.setLabels(list);
            labelItems.add(matchScheduleLabelItem);
            return labelItems;
        } else {
            return buildItemsFromGroups(groupByLetter(list));
        }
    }

    /**
     * Puts the FOOTBALL_HOT group first when present, then the remaining keys in the TreeMap's
     * natural String order.
     */
    public List<MatchScheduleLabelItem> buildItemsFromGroups(TreeMap<String, List<MatchScheduleLabelItem.ScheduleLabelName>> treeMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{treeMap}, this, changeQuickRedirect, false, 21488, new Class[]{TreeMap.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        Iterator<String> it = treeMap.keySet().iterator();
        ArrayList labelItems = new ArrayList();
        if (treeMap.get(FOOTBALL_HOT) != null) {
            MatchScheduleLabelItem matchScheduleLabelItem = new MatchScheduleLabelItem();
            matchScheduleLabelItem.setLetter(FOOTBALL_HOT);
            matchScheduleLabelItem.setLabels(treeMap.get(FOOTBALL_HOT));
            labelItems.add(matchScheduleLabelItem);
        }
        while (it.hasNext()) {
            String next = it.next();
            // Skipped here because it was already added ahead of the loop, so it is never added
            // twice.
            if (!TextUtils.equals(FOOTBALL_HOT, next)) {
                MatchScheduleLabelItem matchScheduleLabelItem2 = new MatchScheduleLabelItem();
                matchScheduleLabelItem2.setLetter(next);
                matchScheduleLabelItem2.setLabels(treeMap.get(next));
                labelItems.add(matchScheduleLabelItem2);
            }
        }
        return labelItems;
    }

    /**
     * Returns groups keyed by letter; within each group, entries keep their input order.
     */
    public TreeMap<String, List<MatchScheduleLabelItem.ScheduleLabelName>> groupByLetter(List<MatchScheduleLabelItem.ScheduleLabelName> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21487, new Class[]{List.class}, TreeMap.class);
        if (result.isSupported) {
            return (TreeMap) result.result;
        }
        TreeMap<String, List<MatchScheduleLabelItem.ScheduleLabelName>> treeMap = new TreeMap<>();
        for (int i = 0; i < list.size(); i++) {
            MatchScheduleLabelItem.ScheduleLabelName scheduleLabelName = list.get(i);
            String name = scheduleLabelName.getName();
            String letter = "";
            // Group by the first character of the converted name; major leagues go to the hot group
            String converted = d.a.a.a.c_2.a(name, letter);
            // A null or empty result keeps the empty-string key for that entry.
            if (converted != null && converted.length() > 0) {
                letter = converted.substring(0, 1);
            }
            // Major entries go to FOOTBALL_HOT whatever their letter or sport.
            if (scheduleLabelName.isMajor()) {
                letter = FOOTBALL_HOT;
            }
            // Get-or-create: the first entry for a key starts a new list, and putting the same
            // list back again is harmless.
            List group = treeMap.get(letter);
            if (group == null) {
                group = new ArrayList();
            }
            group.add(scheduleLabelName);
            treeMap.put(letter, group);
        }
        return treeMap;
    }
}
