/*
 * Shows a match time string as relative time in a TextView, or blank text when the string cannot
 * be parsed.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.widget.TextView;

import com.valrilio.app.utils.DateUtils2;

import java.util.Date;

/**
 * 相对时间格式化
 */
public class DateTextHelper {

  private DateTextHelper() {

  }

  // 格式化时间为相对时间
  public static void setFormattedDate(TextView txtTime, String match_time_display) {
    // A null parse result and any exception from parsing or formatting both end in empty text,
    // never stale or raw text.
    try {
      Date date = DateUtils2.parseDateTime(match_time_display);
      if (date != null) {
        txtTime.setText(DateUtils2.formatRelativeTime(date.getTime()));
      } else {
        txtTime.setText("");
      }
    } catch (Exception e) {
      txtTime.setText("");
    }
  }

}
