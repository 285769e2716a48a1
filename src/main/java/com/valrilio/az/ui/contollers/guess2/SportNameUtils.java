/*
 * Maps a filter-type key to its Chinese display label.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.text.TextUtils;

public class SportNameUtils {

  public static String getSportName(String type) {
    // Anything unmatched, including null and unknown keys, falls through to the basketball label.
    if (TextUtils.equals(type, GuessFilterType.FOOTBALL)) {
      return "足球";
    } else if (TextUtils.equals(type, GuessFilterType.BUYED)) {
      return "购买记录";
    } else if (TextUtils.equals(type, GuessFilterType.ALL)) {
      return "全部";
    } else {
      return "篮球";
    }

  }
}
