/*
 * Holds typed references to the four child views of the item_player_common_info layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and passes it to bind. bind looks up each
 * child by ID and stops at the first one missing. Only when all four are found does it call the
 * private constructor, so every public field is non-null once an instance exists.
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

public final class ItemPlayerCommonInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final SpecialTextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  private ItemPlayerCommonInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvBottom, @NonNull SpecialTextView tvTopLeft,
      @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.line = line;
    this.tvBottom = tvBottom;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerCommonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerCommonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params without
    // adding the view; addView below does the attaching and fails on a null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_common_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerCommonInfoBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId is set before each lookup so a break carries that view's name; if tv_top_left is
      // absent, line and tvBottom are found, the third check breaks and the message reads "Missing
      // required view with ID: tvTopLeft".
      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "tvBottom";
      TextView tvBottom = rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missingId;
      }

      missingId = "tvTopLeft";
      // The generic findViewById result is cast on assignment, so a view of another class under
      // this ID throws ClassCastException instead of taking the null path.
      SpecialTextView tvTopLeft = rootView.findViewById(R.id.tv_top_left);
      if (tvTopLeft == null) {
        break missingId;
      }

      missingId = "tvTopRight";
      TextView tvTopRight = rootView.findViewById(R.id.tv_top_right);
      if (tvTopRight == null) {
        break missingId;
      }

      return new ItemPlayerCommonInfoBinding((ConstraintLayout) rootView, line, tvBottom, tvTopLeft,
          tvTopRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
