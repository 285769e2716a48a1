/*
 * Inflates a layout rooted in a LinearLayout and resolves eight child views into public final
 * fields. Both inflate overloads end in bind, which looks up each ID in a fixed order. It builds
 * the object only when all eight are found; otherwise it throws a NullPointerException naming the
 * first missing view.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

/**
 * The constructor is private and the fields are final, so a binding holds exactly the views bind
 * found and never null.
 */
public final class LayoutLolHeroHanbokRuneDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final SpecialTextView showRateNumText;

  /**
   * Bound from tv_show_rate_txt. If it is missing, the message reports tvShowRateTxt, the string
   * set in bind, not this field's name.
   */
  @NonNull
  public final TextView showRateLabel;

  @NonNull
  public final SpecialTextView showRateValueText;

  @NonNull
  public final TextView winRateLabel;

  @NonNull
  public final SpecialTextView winRateValueText;

  /**
   * No validation is done here, because bind passes only non-null results.
   */
  private LayoutLolHeroHanbokRuneDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout middleLayout,
      @NonNull LinearLayout rightLayout, @NonNull SpecialTextView showRateNumText,
      @NonNull TextView showRateLabel, @NonNull SpecialTextView showRateValueText,
      @NonNull TextView winRateLabel, @NonNull SpecialTextView winRateValueText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.middleLayout = middleLayout;
    this.rightLayout = rightLayout;
    this.showRateNumText = showRateNumText;
    this.showRateLabel = showRateLabel;
    this.showRateValueText = showRateValueText;
    this.winRateLabel = winRateLabel;
    this.winRateValueText = winRateValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is neither attached nor given a container's layout parameters.
   */
  @NonNull
  public static LayoutLolHeroHanbokRuneDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation runs with attach set to false, and addView attaches separately afterwards. That step
   * needs a non-null parent whenever attachToParent is true, and it happens before bind.
   */
  @NonNull
  public static LayoutLolHeroHanbokRuneDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lol_hero_hanbok_rune_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLolHeroHanbokRuneDetailItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String viewName;
    // Lookups run left, middle, right, then the text views; the first null one breaks out with
    // viewName naming it.
    missingId: {
      viewName = "llLeft";
      LinearLayout leftLayout = rootView.findViewById(R.id.ll_left);
      if (leftLayout == null) {
        break missingId;
      }

      viewName = "llMiddle";
      LinearLayout middleLayout = rootView.findViewById(R.id.ll_middle);
      if (middleLayout == null) {
        break missingId;
      }

      viewName = "llRight";
      LinearLayout rightLayout = rootView.findViewById(R.id.ll_right);
      if (rightLayout == null) {
        break missingId;
      }

      viewName = "tvShowRateNum";
      SpecialTextView showRateNumText = rootView.findViewById(R.id.tv_show_rate_num);
      if (showRateNumText == null) {
        break missingId;
      }

      viewName = "tvShowRateTxt";
      TextView showRateLabel = rootView.findViewById(R.id.tv_show_rate_txt);
      if (showRateLabel == null) {
        break missingId;
      }

      viewName = "tvShowRateValue";
      SpecialTextView showRateValueText = rootView.findViewById(R.id.tv_show_rate_value);
      if (showRateValueText == null) {
        break missingId;
      }

      viewName = "tvWinRateTxt";
      TextView winRateLabel = rootView.findViewById(R.id.tv_win_rate_txt);
      if (winRateLabel == null) {
        break missingId;
      }

      viewName = "tvWinRateValue";
      SpecialTextView winRateValueText = rootView.findViewById(R.id.tv_win_rate_value);
      if (winRateValueText == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout; a different root type raises
      // ClassCastException after all lookups have passed.
      return new LayoutLolHeroHanbokRuneDetailItemBinding((LinearLayout) rootView, leftLayout,
          middleLayout, rightLayout, showRateNumText, showRateLabel, showRateValueText,
          winRateLabel, winRateValueText);
    }
    // For example, a layout lacking ll_middle yields "Missing required view with ID: llMiddle",
    // and none of the six later IDs are searched.
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
