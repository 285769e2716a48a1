/*
 * Binds the layout_guess_plan_back_view layout: a ConstraintLayout root with a plain View named
 * line and three TextViews. Inflation hands the root to bind, which finds all four children by ID
 * in order and either builds the binding or throws a NullPointerException naming the first absent
 * one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessPlanBackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view class at R.id.line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private LayoutGuessPlanBackViewBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.line = line;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessPlanBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessPlanBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is left to the addView call, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_plan_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessPlanBackViewBinding bind(@NonNull View rootView) {
    // Holds the name of the first view that is missing from the layout
    String missingId;
    // If line and tv1 exist but tv2 does not, the break leaves missingId as tv2 and tv3 is never
    // looked up.
    missingId: {
      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "tv1";
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      missingId = "tv2";
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      missingId = "tv3";
      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a ConstraintLayout.
      return new LayoutGuessPlanBackViewBinding((ConstraintLayout) rootView, line, tv1, tv2, tv3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
