/*
 * Singleton holding one match filter as a key/value pair. The pair is loaded once from local
 * storage and written back on every save or clear as the single string key + "@" + value.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class MatchConditionFilter {

  private final static MatchConditionFilter instance = new MatchConditionFilter();
  private String filterKey;
  private String filterValue;

  private MatchConditionFilter() {
    loadFromPrefs();
  }

  public static MatchConditionFilter getInstance() {
    return instance;
  }

  private void loadFromPrefs() {
    String data = LocalStorageProvider.recordStorage()
        .get("match_condition_filter_data", "");
    // With nothing stored, both fields stay null until save or clear runs. Example: "league@42"
    // splits into key "league" and value "42"; a string without '@' makes array[1] throw, and both
    // fields become empty.
    if (!TextUtils.isEmpty(data)) {
      String[] array = data.split("@");
      try {
        filterKey = array[0];
        filterValue = array[1];
      } catch (Exception e) {
        filterKey = "";
        filterValue = "";
      }
    }
  }

  public void save(String key, String value) {
    // An empty or null key or value clears the stored filter instead of saving half of it.
    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
      filterKey = key;
      filterValue = value;
      LocalStorageProvider.recordStorage().putAndCommit("match_condition_filter_data", key + "@" + value);
    } else {
      clear();
    }
  }

  public String getFilterKey() {
    return filterKey;
  }

  public String getFilterValue() {
    return filterValue;
  }

  public void clear() {
    filterKey = "";
    filterValue = "";
    LocalStorageProvider.recordStorage().putAndCommit("match_condition_filter_data", "");
  }
}
