/*
 * Schedule helper for the content tab: setup does nothing, refresh stores whether the all option
 * is selected, and new records can be inserted ahead of the existing ones.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

public class ContentMatchScheduleHelper extends MatchScheduleHelper {

  public ContentMatchScheduleHelper(
      MatchListFilter filter,
      List<DBMatchScheduleRecorder> recorders,
      String selectedLabelName, boolean refreshEnabled) {
    super(filter, recorders, selectedLabelName, refreshEnabled);
  }

  @Override
  public void setup() {

  }



  @Override
  public void refresh() {
    LocalStorageProvider.recordStorage().putAndCommit(
        "match_schedule_content_all_boolean",
        isAllSelected());
  }


  public void prependRecords(List<DBMatchScheduleRecorder> recorders) {
    // Inserting at index 0 keeps the given records in their own order ahead of the existing list;
    // e.g. existing [c] plus [a, b] gives [a, b, c].
    this.recorders.addAll(0, recorders);
  }

  @Override
  public boolean isTabSelected() {
    // A disabled refresh gives false at once; otherwise the static isContentAll result decides,
    // and an unconfirmed click returns false before the final check.
    if (!isRefreshEnabled()) {
      return false;
    }
    if (MatchScheduleHelper.isContentAll()) {
      return true;
    }
    if (!isClickConfirmed()) {
      return false;

    }
    return MatchScheduleHelper.isContentAll();
  }

}
