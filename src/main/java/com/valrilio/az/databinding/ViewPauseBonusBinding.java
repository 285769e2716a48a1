/*
 * Inflates or wraps the view_pause_bonus layout and exposes its inner LinearLayout and bonus
 * TextView, under a LinearLayout root. bind looks up the inner layout, then the text view, and
 * throws naming the first one missing. The inflate overloads reach bind after inflating.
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

public final class ViewPauseBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final TextView bonus;

  private ViewPauseBonusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pauseLayout,
      @NonNull TextView bonus) {
    this.rootView = rootView;
    this.pauseLayout = pauseLayout;
    this.bonus = bonus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPauseBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPauseBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by hand rather than by the inflater, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_pause_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPauseBonusBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Reported names follow the IDs: a missing R.id.tv_bonus gives "Missing required view with ID:
    // tvBonus".
    missingId: {
      missingId = "layoutPause";
      LinearLayout pauseLayout = rootView.findViewById(R.id.layout_pause);
      if (pauseLayout == null) {
        break missingId;
      }

      missingId = "tvBonus";
      TextView bonus = rootView.findViewById(R.id.tv_bonus);
      if (bonus == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ViewPauseBonusBinding((LinearLayout) rootView, pauseLayout, bonus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
