/*
 * Tracks which league ids the user selected and caches each league's first letter by id; an empty
 * selection means no filtering.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.text.TextUtils;

import com.valrilio.az.ui.contollers.live.all.FirstLetterHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LeagueFilter {

  /**
   * First-letter cache keyed by collectId; only clear() empties it.
   */
  private Map<String, String> cache = new HashMap<>();
  public Set<String> selectedLeagues = new HashSet<>();

  public void clear() {
    cache.clear();
    selectedLeagues.clear();
  }

  public boolean isSelected(String collectId) {
    // With nothing selected, every league passes, so unselecting the last id turns filtering off
    // rather than hiding everything.
    if (selectedLeagues.size() == 0) {
      return true;
    }
    return selectedLeagues.contains(collectId);
  }

  public void unselect(String collectId) {
    if (TextUtils.isEmpty(collectId)) {
      return;
    }
    selectedLeagues.remove(collectId);
  }

  public String getFirstLetter(String collectId, String name) {
    String firstLetter = "";
    // Empty ids bypass the cache, so entries without an id recompute the letter on every call.
    if (TextUtils.isEmpty(collectId)) {
      firstLetter = FirstLetterHelper.getFirstLetter(name);
    } else {
      if (cache.containsKey(collectId)) {
        return cache.get(collectId);
      }
      firstLetter = FirstLetterHelper.getFirstLetter(name);
      cache.put(collectId, firstLetter);
    }
    return firstLetter;
  }

  public void select(String collectId) {
    if (TextUtils.isEmpty(collectId)) {
      return;
    }
    selectedLeagues.add(collectId);
  }

}
