/*
 * Wraps one time-flow entry layout: a LinearLayout root holding an icon and a time label. inflate
 * creates the tree and defers to bind. bind checks icon first, then time, and only builds the
 * binding when both exist, so its fields are always non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGoalTimeFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView time;

  private LayoutGoalTimeFlowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoalTimeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoalTimeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so the returned root is the entry itself, not the parent; passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_goal_time_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoalTimeFlowBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first failure, so a layout lacking both views
      // reports only "icon".
      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of producing a
      // binding.
      return new LayoutGoalTimeFlowBinding((LinearLayout) rootView, icon, time);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
