/*
 * Binds the tab_all_date layout, a LinearLayout root with two TextViews for a date and a weekday.
 * The inflate overloads inflate the layout and delegate to bind, which resolves tv_date and then
 * tv_week and throws on the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class TabAllDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the tv_date id and exposed as date.
   */
  @NonNull
  public final TextView date;

  /**
   * Found by the tv_week id and exposed as week.
   */
  @NonNull
  public final TextView week;

  private TabAllDateBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView week) {
    this.rootView = rootView;
    this.date = date;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAllDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAllDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_all_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAllDateBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_date;
      // The error names tvDate, following the id, so it does not match the field name date.
      missingName = "tvDate";
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_week;
      missingName = "tvWeek";
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      // Reached only when both TextViews exist; the cast requires a LinearLayout root.
      return new TabAllDateBinding((LinearLayout) rootView, date, week);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
