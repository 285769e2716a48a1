/*
 * Binds the layout_guess_betting_num layout: a LinearLayout root with two TextViews, tvNumSelector
 * and tvOddsRight. The inflate methods inflate the layout and pass it to bind. bind finds both
 * views by ID in order, throws naming the first one missing, and otherwise builds the binding with
 * the root cast to LinearLayout.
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

public final class LayoutGuessBettingNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNumSelector;

  @NonNull
  public final TextView tvOddsRight;

  private LayoutGuessBettingNumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNumSelector, @NonNull TextView tvOddsRight) {
    this.rootView = rootView;
    this.tvNumSelector = tvNumSelector;
    this.tvOddsRight = tvOddsRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static LayoutGuessBettingNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBettingNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_betting_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and all its descendants. The first missing view in the
   * order tvNumSelector, tvOddsRight is the one reported.
   */
  @NonNull
  public static LayoutGuessBettingNumBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_num_selector;
      missingId = "tvNumSelector";
      TextView tvNumSelector = rootView.findViewById(id);
      if (tvNumSelector == null) {
        break missingId;
      }

      id = R.id.tv_odds_right;
      missingId = "tvOddsRight";
      TextView tvOddsRight = rootView.findViewById(id);
      if (tvOddsRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after both lookups have
      // passed.
      return new LayoutGuessBettingNumBinding((LinearLayout) rootView, tvNumSelector, tvOddsRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
