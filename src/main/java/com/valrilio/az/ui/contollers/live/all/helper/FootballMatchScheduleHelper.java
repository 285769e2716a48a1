/*
 * Football schedule helper: refresh stores whether the all tab is selected, and setup recomputes
 * total from the per-league counts.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

public class FootballMatchScheduleHelper extends MatchScheduleHelper {

  public FootballMatchScheduleHelper(MatchListFilter filter,
      List<DBMatchScheduleRecorder> recorders, String selectedLabelName,
      boolean refreshEnabled) {
    super(filter, recorders, selectedLabelName, refreshEnabled);
  }

  public FootballMatchScheduleHelper() {
  }

  @Override
  public void refresh() {
    LocalStorageProvider.recordStorage().putAndCommit(
        "match_schedule_football_all_tab",
        isAllSelected());
  }

  @Override
  public void setup() {
    // total is reset first, then only entries whose key before the first '-' is "全部" are summed,
    // and null counts are skipped. E.g. {"全部-a": 3, "全部-b": 4, "x-a": 5} gives 7. A key with no
    // '-' is compared whole.
    total = 0;
    for (String strKey : leagueCountMap.keySet()) {
      if (leagueCountMap.get(strKey) == null) {
        continue;
      }

      int count = 0;
      Integer integer = leagueCountMap.get(strKey);
      if (integer != null) {
        count = integer;
      }

      String leagueKey = strKey.split("-")[0];
      if (!TextUtils.equals("全部", leagueKey)) {
        continue;
      }

      total += count;
    }

  }

}
