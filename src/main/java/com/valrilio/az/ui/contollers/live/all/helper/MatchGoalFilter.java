/*
 * Singleton keeping two lists of MatchGoalRecorder filters, goals and let goals, each persisted as
 * JSON under its own storage key. Both lists are read once when the instance is created; after
 * that the in-memory lists are the source of truth. Saves replace their contents in place and
 * rewrite the JSON, while clears empty them and store an empty string. The getters return the live
 * lists, so callers see later saves and clears without fetching again.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valrilio.az.entries.live.MatchGoalRecorder;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class MatchGoalFilter {

  private static MatchGoalFilter instance = new MatchGoalFilter();

  private List<MatchGoalRecorder> goalFilters;

  private List<MatchGoalRecorder> letGoalFilters;

  private MatchGoalFilter() {
    loadFromStorage();
  }

  private List<MatchGoalRecorder> loadGoals(String key) {
    String data = LocalStorageProvider.recordStorage().get(key, "");
    List<MatchGoalRecorder> goalRecorders = new ArrayList<>();
    try {
      // An empty stored string and a JSON parse error both yield an empty list, so a broken entry
      // loses its saved filters instead of failing construction.
      if (!TextUtils.isEmpty(data)) {
        goalRecorders = GsonUtils.fromJson(data,
            new TypeToken<List<MatchGoalRecorder>>() {
            }.getType());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return goalRecorders;
  }

  public static MatchGoalFilter getInstance() {
    return instance;
  }

  private void loadFromStorage() {
    goalFilters = loadGoals("match_goal_filter_data");
    letGoalFilters = loadGoals("match_let_goal_filter_data");
  }

  public void saveLetGoals(List<MatchGoalRecorder> goals) {
    // The copy is taken before clearing because the caller may pass the very list returned by
    // getLetGoals; clearing first would empty the source and save nothing.
    List<MatchGoalRecorder> copy = new ArrayList<>(goals);
    letGoalFilters.clear();
    letGoalFilters.addAll(copy);
    LocalStorageProvider
        .recordStorage()
        .putAndCommit("match_let_goal_filter_data", GsonUtils.toJson(letGoalFilters));
  }

  public void saveGoals(List<MatchGoalRecorder> goals) {
    // Same copy-before-clear step as saveLetGoals, applied to the goals list.
    List<MatchGoalRecorder> copy = new ArrayList<>(goals);
    goalFilters.clear();
    goalFilters.addAll(copy);
    LocalStorageProvider
        .recordStorage()
        .putAndCommit("match_goal_filter_data", GsonUtils.toJson(goalFilters));
  }


  public void clearLetGoals() {
    letGoalFilters.clear();
    // An empty string is stored rather than an empty JSON array; loadGoals reads it back as an
    // empty list.
    LocalStorageProvider.recordStorage().putAndCommit("match_let_goal_filter_data", "");
  }

  public List<MatchGoalRecorder> getGoals(){
    return goalFilters;
  }

  public void clearGoals(){
    goalFilters.clear();
    LocalStorageProvider.recordStorage().putAndCommit("match_goal_filter_data", "");
  }

  public List<MatchGoalRecorder> getLetGoals() {
    return letGoalFilters;
  }

  public void clearAll(){
    clearGoals();
    clearLetGoals();
  }
}
