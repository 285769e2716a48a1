/*
 * Holds the SpecialTextView countdown of the layout_pose_count_down layout under a FrameLayout
 * root. inflate builds the tree and hands it to bind, which resolves the single view by ID. The
 * binding is returned only when tv_countdown is found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutPoseCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpecialTextView tvCountdown;

  private LayoutPoseCountDownBinding(@NonNull FrameLayout rootView,
      @NonNull SpecialTextView tvCountdown) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoseCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoseCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and addView attaches the root
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pose_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoseCountDownBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup there is no name variable: a break can only mean tv_countdown was
    // absent, so the throw uses the fixed name tvCountdown.
    missingId: {
      id = R.id.tv_countdown;
      SpecialTextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child was
      // already found.
      return new LayoutPoseCountDownBinding((FrameLayout) rootView, tvCountdown);
    }
    throw new NullPointerException("Missing required view with ID: ".concat("tvCountdown"));
  }
}
