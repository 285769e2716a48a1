/*
 * Binds a layout whose top-level view is a LinearLayout holding one required text view, tvGoalNum.
 * inflate creates the views, optionally attaches them to a parent, and hands the root to bind,
 * which looks the text view up once and stores it.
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

public final class LayoutShoufaGoalNumViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoalNum;

  private LayoutShoufaGoalNumViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGoalNum) {
    this.rootView = rootView;
    this.tvGoalNum = tvGoalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoufaGoalNumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoufaGoalNumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the caller's flag alone decides attachment; passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_shoufa_goal_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoufaGoalNumViewBinding bind(@NonNull View rootView) {
    // Each view's binding name is recorded before lookup so the exception names the missing one.
    String missingId;
    missingId: {
      missingId = "tvGoalNum";
      TextView tvGoalNum = rootView.findViewById(R.id.tv_goal_num);
      if (tvGoalNum == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another class that still
      // contains the child throws ClassCastException here, while a missing child reaches the
      // NullPointerException below first.
      return new LayoutShoufaGoalNumViewBinding((LinearLayout) rootView, tvGoalNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
