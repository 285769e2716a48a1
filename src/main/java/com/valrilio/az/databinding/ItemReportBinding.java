/*
 * Binds the item_report layout: a LinearLayout containing a plain View used as a line and a
 * TextView. Inflation always ends in bind, which resolves both IDs and throws if either is
 * missing, so both fields are non-null.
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

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so without a cast only base View operations such as visibility or
   * background apply.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView textView;

  private ItemReportBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.item_report_line;
      missingId = "itemReportLine";
      // Any View subclass carrying item_report_line satisfies this lookup.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.item_report_textview;
      missingId = "itemReportTextview";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ItemReportBinding((LinearLayout) rootView, lineView, textView);
    }
    // If item_report_line is absent, the text view is never looked up and the message ends with
    // itemReportLine.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
