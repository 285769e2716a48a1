/*
 * Wraps the inflated team header layout, a ConstraintLayout root, and keeps direct references to
 * its five child views so callers skip repeated lookups. Both inflate overloads end in bind. bind
 * can also be called on a view inflated elsewhere. It resolves every child by ID in a fixed order
 * and either builds the binding or throws, naming the first view it could not find.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class ItemMainTeamHeaderDataBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View icArrowRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpecialTextView tvValue;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final View vVerticalDivider;

  private ItemMainTeamHeaderDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull View icArrowRight, @NonNull TextView tvTitle, @NonNull SpecialTextView tvValue,
      @NonNull TextView tvValue2, @NonNull View vVerticalDivider) {
    this.rootView = rootView;
    this.icArrowRight = icArrowRight;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvValue2 = tvValue2;
    this.vVerticalDivider = vVerticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTeamHeaderDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTeamHeaderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the explicit addView below, so the inflated view, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.item_main_team_header_data, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTeamHeaderDataBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "icArrowRight";
      View icArrowRight = rootView.findViewById(R.id.ic_arrow_right);
      if (icArrowRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvValue";
      SpecialTextView tvValue = rootView.findViewById(R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      missingId = "tvValue2";
      TextView tvValue2 = rootView.findViewById(R.id.tv_value_2);
      if (tvValue2 == null) {
        break missingId;
      }

      missingId = "vVerticalDivider";
      View vVerticalDivider = rootView.findViewById(R.id.v_vertical_divider);
      if (vVerticalDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException at this
      // cast.
      return new ItemMainTeamHeaderDataBinding((ConstraintLayout) rootView, icArrowRight, tvTitle,
          tvValue, tvValue2, vVerticalDivider);
    }
    // Reached only through a break. For example, if ic_arrow_right is found but tv_title is not,
    // missingId holds "tvTitle" and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
