/*
 * Basketball-tab schedule label helper that drops non-major leagues from the selection in two
 * cases. In all-label mode this happens when the "match_load_schedule" setting is false. Otherwise
 * it happens when no recorders are given. buildLabelNames reads this tab's league map from
 * MatchListFilter.mMap and yields only the non-major leagues as labels. setup sums counts whose
 * key prefix is "篮球", and buildItemsFromGroups prefixes each letter with that same "篮球-".
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ScheduleDataHelper extends MatchScheduleHelper{

    public ScheduleDataHelper(MatchListFilter filter, List<DBMatchScheduleRecorder> recorders, String label, boolean isAllLabel) {
        super(filter, recorders, label, isAllLabel);

        // All-label mode follows the stored setting; a single label only drops non-major leagues
        // when there is no recorder data.
        if (isAllLabel) {
            removeNonMajorOnLoad();
        } else {
            removeNonMajorWhenEmpty(recorders);
        }
    }

    //设置不自动加载日程时，移除非重要的赛事
    private void removeNonMajorOnLoad() {
        //获取是否赛事默认打开的标记
        if (!LocalStorageProvider.settingsStorage().get("match_load_schedule", false)) {
            //遍历职业联赛全名
            for (int i = 0; i < labelNames.size(); i++) {
                //不是专业的比赛
                if (!labelNames.get(i).isMajor()) {
                    //表示不选中
                    deselectMatch(labelNames.get(i).getMatchId());
                }
            }
        }
    }

    //没有筛选联赛时，移除非重要的赛事
    private void removeNonMajorWithoutFilter(MatchListFilter filter) {
        if (filter != null && filter.mFilterLeauges != null && !filter.mFilterLeauges.isEmpty()) return;
        for (int i = 0; i < labelNames.size(); i++) {
            if (!labelNames.get(i).isMajor()) {
                deselectMatch(labelNames.get(i).getMatchId());
            }
        }
    }

    //如果数据表为空或为null，移除所有非重要的赛事
    private void removeNonMajorWhenEmpty(List<DBMatchScheduleRecorder> recorders) {
        if (recorders == null || recorders.isEmpty()) {
            for (int i = 0; i < labelNames.size(); i++) {
                if (!labelNames.get(i).isMajor()) {
                    deselectMatch(labelNames.get(i).getMatchId());
                }
            }
        }
    }

    //从混合过滤对象中构建 标签名列表
    @Override
    public List<MatchScheduleLabelItem.ScheduleLabelName> buildLabelNames(MatchListFilter matchListFilter) {
        // A missing filter or mMap yields an empty, mutable list.
        if (matchListFilter == null || matchListFilter.mMap == null)
            return new ArrayList<>();
        Map<String, List<String>> filterMap = matchListFilter.mMap.get(tabLabel);
        List<MatchScheduleLabelItem.ScheduleLabelName> list = new ArrayList<>();
        if (filterMap == null || filterMap.isEmpty()) {
            return list;
        }

        for (String leaugeId : filterMap.keySet()) {
            List<String> leauge = filterMap.get(leaugeId);

            // Major leagues are skipped, so every label built here has isMajor() false.
            boolean major = TextUtils.equals("1", MatchListFilter.getValue(leauge, 4));
            if (major) {
                continue;
            }

            MatchScheduleLabelItem.ScheduleLabelName labelName = new MatchScheduleLabelItem.ScheduleLabelName();
            labelName.setMatchId(leaugeId);
            labelName.setName(MatchListFilter.getValue(leauge, 0));
            labelName.setMajor(false);
            labelName.setBasketball(TextUtils.equals(tabLabel, "篮球"));
            list.add(labelName);
        }
        return list;
    }

    //移除非重要的标签，并取消赛程选中
    public void removeNonMajorLabels(List<MatchScheduleLabelItem.ScheduleLabelName> list) {
        // Walks backwards and deselects each non-major label's match id.
        for (int i = list.size() - 1; i >= 0; i--) {
            MatchScheduleLabelItem.ScheduleLabelName label = list.get(i);
            if (!label.isMajor()) {
                deselectMatch(label.getMatchId());
            }
        }
    }

    //追加多个DBMatch
    public void prependRecorders(List<DBMatchScheduleRecorder> recorders) {
        // The new recorders go in front of the existing ones, keeping their own order.
        this.recorders.addAll(0, recorders);
    }

    @Override
    public boolean isTabSelected() {
        // Only when refreshing is enabled and the click is confirmed does the stored
        // basketball-all flag decide; otherwise the tab counts as selected.
        if (isRefreshEnabled() && isClickConfirmed()) {
            return MatchScheduleHelper.isBasketballAll();
        }
        return true;
    }

    @Override
    public void refresh() {
        LocalStorageProvider.recordStorage().putAndCommit("match_schedule_basketball_all_boolean", isAllSelected());
    }

    @Override
    public void setup() {
        // Reset first so a repeated setup call does not add onto the old total.
        total = 0;
        for (String leauge : leagueCountMap.keySet()) {
            Integer count = leagueCountMap.get(leauge);
            // Only the text before the first "-" is compared, so a key such as "篮球-A" with count 5
            // adds 5 to the total. A null count is skipped.
            if (count != null && TextUtils.equals(leauge.split("-")[0], "篮球")) {
                total += count;
            }
        }
    }

    @Override
    public List<MatchScheduleLabelItem> buildItemsFromGroups(TreeMap<String, List<MatchScheduleLabelItem.ScheduleLabelName>> groups) {
        Iterator<String> iterator = groups.keySet().iterator();
        List<MatchScheduleLabelItem> items = new ArrayList<>();
        while (iterator.hasNext()) {
            String letter = iterator.next();

            MatchScheduleLabelItem item = new MatchScheduleLabelItem();
            // Groups come from a TreeMap, so items follow the letters' sorted order. Letter "A"
            // becomes "篮球-A", the prefix that setup matches.
            item.setLetter("篮球-" + letter);
            item.setLabels(groups.get(letter));

            items.add(item);
        }
        return items;
    }

    @Override
    public boolean isAllTab() {
        return true;
    }
}
