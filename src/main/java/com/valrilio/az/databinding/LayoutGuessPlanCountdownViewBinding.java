/*
 * Binds the layout_guess_plan_countdown_view layout, which, unlike the other bindings here, is
 * inflated straight into a required parent: the inflated views join parent, and parent itself
 * becomes the binding root. bind then finds three SpecialTextViews (tvHour, tvMinute, tvSecond)
 * plus two TextViews. It fails with a NullPointerException that names the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutGuessPlanCountdownViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because the root is whatever parent was given to
   * inflate or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SpecialTextView tvHour;

  @NonNull
  public final SpecialTextView tvMinute;

  @NonNull
  public final TextView tvRecommendLastTime;

  @NonNull
  public final TextView tvRecommendLastTip;

  @NonNull
  public final SpecialTextView tvSecond;

  private LayoutGuessPlanCountdownViewBinding(@NonNull View rootView,
      @NonNull SpecialTextView tvHour, @NonNull SpecialTextView tvMinute,
      @NonNull TextView tvRecommendLastTime, @NonNull TextView tvRecommendLastTip,
      @NonNull SpecialTextView tvSecond) {
    this.rootView = rootView;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvRecommendLastTime = tvRecommendLastTime;
    this.tvRecommendLastTip = tvRecommendLastTip;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessPlanCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null from Java callers, so a null parent is rejected here,
    // before inflation, with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent already holds them
    // when bind searches it.
    inflater.inflate(R.layout.layout_guess_plan_countdown_view, parent);
    // bind receives parent rather than a separate inflated root, so the lookups search everything
    // under parent and getRoot returns parent; findViewById returns the first match anywhere in
    // that tree.
    return bind(parent);
  }

  @NonNull
  public static LayoutGuessPlanCountdownViewBinding bind(@NonNull View rootView) {
    // Holds the name of the first view that is missing from the layout
    String missingId;
    missingId: {
      missingId = "tvHour";
      SpecialTextView tvHour = rootView.findViewById(R.id.tv_hour);
      if (tvHour == null) {
        break missingId;
      }

      missingId = "tvMinute";
      SpecialTextView tvMinute = rootView.findViewById(R.id.tv_minute);
      if (tvMinute == null) {
        break missingId;
      }

      missingId = "tvRecommendLastTime";
      TextView tvRecommendLastTime = rootView.findViewById(R.id.tv_recommend_last_time);
      if (tvRecommendLastTime == null) {
        break missingId;
      }

      missingId = "tvRecommendLastTip";
      TextView tvRecommendLastTip = rootView.findViewById(R.id.tv_recommend_last_tip);
      if (tvRecommendLastTip == null) {
        break missingId;
      }

      missingId = "tvSecond";
      SpecialTextView tvSecond = rootView.findViewById(R.id.tv_second);
      if (tvSecond == null) {
        break missingId;
      }

      // No cast is made, so any view type can serve as the root.
      return new LayoutGuessPlanCountdownViewBinding(rootView, tvHour, tvMinute,
          tvRecommendLastTime, tvRecommendLastTip, tvSecond);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
