/*
 * Binds R.layout.activity_ep_plan, whose only looked-up child is a FrameLayout under
 * R.id.fl_layout, and keeps it with the LinearLayout root. bind throws a NullPointerException if
 * that child is missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityEpPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  private ActivityEpPlanBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLayout) {
    this.rootView = rootView;
    this.flLayout = flLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. When attachToParent is true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_ep_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name, which is reported if the view is missing.
    String missingId;
    missingId: {
      missingId = "flLayout";
      FrameLayout flLayout = (FrameLayout) rootView.findViewById(R.id.fl_layout);
      if (flLayout == null) {
        break missingId;
      }

      // Reached only when fl_layout was found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ActivityEpPlanBinding((LinearLayout) rootView, flLayout);
    }
    // With a single lookup, this message can only name flLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
