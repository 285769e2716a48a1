/*
 * Wraps the layout_pop_proview_item layout, a LinearLayout root holding two divider views and a
 * name TextView, as typed references. The inflate overloads build the tree and hand it to bind,
 * which finds the three views by ID and builds the binding only when all are present.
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

public final class LayoutPopProviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView name;

  private LayoutPopProviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull TextView name) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopProviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopProviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens once through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pop_proview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopProviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    int id;
    String missingName;
    missingId: {
      // Lookups run divider_bottom, then divider_top, then name. The first missing view is the one
      // reported, and later lookups are not tried.
      id = R.id.divider_bottom;
      missingName = "dividerBottom";
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      missingName = "dividerTop";
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.name;
      missingName = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutPopProviewItemBinding((LinearLayout) rootView, dividerBottom, dividerTop,
          name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
