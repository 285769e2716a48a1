/*
 * Builds the league filter labels for the match schedule and groups them into lettered sections.
 * buildLabelNames takes the labels the parent class builds and appends basketball ones.
 * groupByLetter keys each label by the first pinyin letter of its name, or by a hot-event key for
 * major leagues. buildItemsFromGroups then turns that map into ordered section items. Each method
 * first asks the Robust PatchProxy whether a patch supplies the result, and returns that result
 * instead when isSupported is set.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import text.pinyin.convert.util.StringUtils;

public class MatchScheduleLabelBuilder extends FootballMatchScheduleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MatchScheduleLabelBuilder(MatchListFilter filter, List<DBMatchScheduleRecorder> recorders, String targetDate, boolean prevShowAll) {
        super(filter, recorders, targetDate, prevShowAll);
    }

    /**
     * Only basketball entries whose value at index 4 equals "1" become labels. Each label takes
     * its name from index 0 and is marked both major and basketball, so groupByLetter always puts
     * it into the basketball hot-event group.
     */
    private List<MatchScheduleLabelItem.ScheduleLabelName> buildBasketballLabels(MatchListFilter filter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 21492, new Class[]{MatchListFilter.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        Map<String, List<String>> matchIdValues = filter.mMap.get("篮球");
        List<MatchScheduleLabelItem.ScheduleLabelName> names = new ArrayList<>();
        // A missing or empty basketball section yields a new empty list rather than null, so
        // buildLabelNames can addAll it directly.
        if (matchIdValues == null || matchIdValues.isEmpty()) {
            return new ArrayList<>();
        }
        for (String matchId : matchIdValues.keySet()) {
            List<String> values = matchIdValues.get(matchId);
            if (TextUtils.equals("1", MatchListFilter.getValue(values, 4))) {
                MatchScheduleLabelItem.ScheduleLabelName scheduleLabelName = new MatchScheduleLabelItem.ScheduleLabelName();
                scheduleLabelName.setMatchId(matchId);
                scheduleLabelName.setName(MatchListFilter.getValue(values, 0));
                scheduleLabelName.setMajor(true);
                scheduleLabelName.setBasketball(true);
                names.add(scheduleLabelName);
            }
        }
        return names;
    }

    /**
     * Sorts the list in place by the initial that groupByLetter stored on each label. It is handed
     * map.get results, so it can receive null when a hot group has no members.
     */
    private void sortByInitial(List<MatchScheduleLabelItem.ScheduleLabelName> scheduleNames) {
        if (PatchProxy.proxy(new Object[]{scheduleNames}, this, changeQuickRedirect, false, 21494, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(scheduleNames)) {
            return;
        }
        Collections.sort(scheduleNames, (g1, g2) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{g1, g2}, null, changeQuickRedirect, true, 21496, new Class[]{MatchScheduleLabelItem.ScheduleLabelName.class, MatchScheduleLabelItem.ScheduleLabelName.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Initials compare as plain strings by character code, so if both cases occur,
            // uppercase initials sort before lowercase ones.
            return g1.getInit().compareTo(g2.getInit());
        });
    }

    @Override
    public List<MatchScheduleLabelItem.ScheduleLabelName> buildLabelNames(MatchListFilter filter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 21491, new Class[]{MatchListFilter.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<MatchScheduleLabelItem.ScheduleLabelName> labelNames = new ArrayList<>();
        List<MatchScheduleLabelItem.ScheduleLabelName> soccerLabelNames = super.buildLabelNames(filter);
        if (soccerLabelNames != null) {
            labelNames.addAll(soccerLabelNames);
        }
        labelNames.addAll(buildBasketballLabels(filter));
        return labelNames;
    }

    /**
     * Section order is fixed: the football hot group, then the basketball hot group, then every
     * other key in the TreeMap's ascending string order with a football prefix added. For example,
     * keys "b", "z" and "足球-热门赛事" give sections "足球-热门赛事", "足球-b", "足球-z".
     */
    @Override
    public List<MatchScheduleLabelItem> buildItemsFromGroups(TreeMap<String, List<MatchScheduleLabelItem.ScheduleLabelName>> groups) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 21495, new Class[]{TreeMap.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        Iterator<String> iterator = groups.keySet().iterator();
        List<MatchScheduleLabelItem> items = new ArrayList<>();
        if (groups.get("足球-热门赛事") != null) {
            MatchScheduleLabelItem item = new MatchScheduleLabelItem();
            item.setLetter("足球-热门赛事");
            item.setLabels(groups.get("足球-热门赛事"));
            items.add(item);
        }
        if (groups.get("篮球-热门赛事") != null) {
            MatchScheduleLabelItem item = new MatchScheduleLabelItem();
            item.setLetter("篮球-热门赛事");
            item.setLabels(groups.get("篮球-热门赛事"));
            items.add(item);
        }
        while (iterator.hasNext()) {
            String key = iterator.next();
            // The two hot keys were already emitted at the top. Without this check they would
            // appear again, with a doubled prefix.
            if (!TextUtils.equals("足球-热门赛事", key) && !TextUtils.equals("篮球-热门赛事", key)) {
                MatchScheduleLabelItem item = new MatchScheduleLabelItem();
                item.setLetter("足球-" + key);
                item.setLabels(groups.get(key));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Every label gets its initial from the first character of its name's pinyin, even a major
     * one, because sortByInitial later orders the hot groups by that initial. Non-major labels are
     * keyed by that character; major ones go to the basketball or football hot key according to
     * isBasketball. Only the two hot groups are sorted, and letter groups keep input order.
     */
    @Override
    public TreeMap<String, List<MatchScheduleLabelItem.ScheduleLabelName>> groupByLetter(List<MatchScheduleLabelItem.ScheduleLabelName> labelNames) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{labelNames}, this, changeQuickRedirect, false, 21493, new Class[]{List.class}, TreeMap.class);
        if (result.isSupported) {
            return (TreeMap) result.result;
        }
        TreeMap<String, List<MatchScheduleLabelItem.ScheduleLabelName>> map = new TreeMap<>();
        for (int i = 0; i < labelNames.size(); i++) {
            MatchScheduleLabelItem.ScheduleLabelName labelName = labelNames.get(i);
            String pinyin = StringUtils.toPinyin(labelName.getName(), "");
            String defKey = "";
            // When the pinyin is null or empty, the initial is left as it was and a non-major
            // label keeps the default key.
            if (pinyin != null && pinyin.length() > 0) {
                defKey = pinyin.substring(0, 1);
                labelName.setInit(defKey);
            }
            // Major leagues go into the hot-event groups, all others are grouped by initial
            if (labelName.isMajor()) {
                if (labelName.isBasketball()) {
                    defKey = "篮球-热门赛事";
                } else {
                    defKey = "足球-热门赛事";
                }
            }
            // The first label for a key creates its bucket list.
            List<MatchScheduleLabelItem.ScheduleLabelName> list = map.get(defKey);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(labelName);
            map.put(defKey, list);
        }
        sortByInitial(map.get("篮球-热门赛事"));
        sortByInitial(map.get("足球-热门赛事"));
        return map;
    }
}
