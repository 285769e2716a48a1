/*
 * Builds the schedule labels for a screen that shows both sports: the parent's football labels are
 * kept, and one label per basketball league in the filter is appended after them. groupByLetter
 * then splits the labels into two groups by their basketball flag rather than by initial letter.
 * buildItemsFromGroups turns those groups into at most two items, football first. The three
 * overrides are meant to run in that order, each using the previous one's result.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.az.entries.live.MatchScheduleLabelItem.ScheduleLabelName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BasketballMatchScheduleHelper extends FootballMatchScheduleHelper {

  public BasketballMatchScheduleHelper(MatchListFilter filter,
      List<DBMatchScheduleRecorder> recorders, String selectedLabelName,
      boolean refreshEnabled) {
    super(filter, recorders, selectedLabelName, refreshEnabled);
  }

  @Override
  public List<ScheduleLabelName> buildLabelNames(MatchListFilter filter) {
    List<ScheduleLabelName> labelNames = new ArrayList<>();
    // The parent may return null, so its labels are copied only when present; the returned list is
    // never null.
    List<ScheduleLabelName> superLabelNames = super.buildLabelNames(filter);
    if (superLabelNames != null){
      labelNames.addAll(superLabelNames);
    }
    List<ScheduleLabelName> basketballLabels = buildBasketballLabels(filter);
    labelNames.addAll(basketballLabels);

    return labelNames;
  }

  private List<ScheduleLabelName> buildBasketballLabels(MatchListFilter filter) {
    // The SCREEN_BASKETBALL_COMPETITIVE entry maps a league id to a list of string fields; index 0
    // is used as the display name and index 4 as the major flag.
    Map<String, List<String>> leagues = filter
        .mMap.get(MatchListFilter.SCREEN_BASKETBALL_COMPETITIVE);
    if (leagues == null || leagues.isEmpty()) {
      return new ArrayList<>();
    }

    List<ScheduleLabelName> scheduleLabels = new ArrayList<>();
    for (String leagueId : leagues.keySet()) {
      List<String> l = leagues.get(leagueId);
      ScheduleLabelName scheduleLabelName = new ScheduleLabelName();
      scheduleLabelName.setMatchId(leagueId);
      scheduleLabelName.setName(MatchListFilter.getValue(l, 0));
      // Only the exact string "1" marks a league as major; any other value yields false.
      scheduleLabelName.setMajor(
          TextUtils.equals("1", MatchListFilter.getValue(l, 4)));
      scheduleLabelName.setBasketball(true);
      scheduleLabels.add(scheduleLabelName);
    }
    return scheduleLabels;
  }

  /**
   * Both keys double as the item titles that buildItemsFromGroups passes to setLetter.
   */
  public static final String GROUP_KEY_FOOTBALL = "竞足赛事";
  public static final String GROUP_KEY_BASKETBALL = "竞篮赛事";
  @Override
  public TreeMap<String, List<ScheduleLabelName>> groupByLetter(List<ScheduleLabelName> labels) {
    TreeMap<String, List<ScheduleLabelName>> groups = new TreeMap<>();
    for (int x = 0; x < labels.size(); x++) {
      ScheduleLabelName label = labels.get(x);
      // Every label without the basketball flag lands in the football group, so all labels from
      // the parent end up there.
      String key = label.isBasketball() ? GROUP_KEY_BASKETBALL : GROUP_KEY_FOOTBALL;
      List<ScheduleLabelName> names = groups.get(key);
      if (names == null) {
        names = new ArrayList<>();
      }
      names.add(label);
      groups.put(key, names);
    }
    return groups;
  }

  @Override
  public List<MatchScheduleLabelItem> buildItemsFromGroups(
      TreeMap<String, List<ScheduleLabelName>> scheduleLabelNamesByLetter) {
    List<MatchScheduleLabelItem> scheduleLabelItems = new ArrayList<>();
    // Items are added football first, then basketball, whatever the TreeMap's key order. A group
    // missing from the map produces no item, so an empty label list gives an empty result.
    if (scheduleLabelNamesByLetter.get(GROUP_KEY_FOOTBALL) != null) {
      MatchScheduleLabelItem item = new MatchScheduleLabelItem();
      item.setLetter(GROUP_KEY_FOOTBALL);
      item.setLabels(scheduleLabelNamesByLetter.get(GROUP_KEY_FOOTBALL));
      scheduleLabelItems.add(item);
    }

    if (scheduleLabelNamesByLetter.get(GROUP_KEY_BASKETBALL) != null) {
      MatchScheduleLabelItem item = new MatchScheduleLabelItem();
      item.setLetter(GROUP_KEY_BASKETBALL);
      item.setLabels(scheduleLabelNamesByLetter.get(GROUP_KEY_BASKETBALL));
      scheduleLabelItems.add(item);
    }
    return scheduleLabelItems;
  }
}
