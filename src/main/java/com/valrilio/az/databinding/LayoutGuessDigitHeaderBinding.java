/*
 * Binds the layout_guess_digit_header layout, a LinearLayout root holding five required children:
 * a FixedIndicatorView, a FrameLayout, a ScrollIndicatorView, a LoopViewPager and a
 * RelativeLayout. Both inflate overloads inflate the layout and call bind, which looks the
 * children up by id in declaration order. The holder exists only when all five are found; the
 * first missing one aborts bind with a NullPointerException carrying its name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.LoopViewPager;

public final class LayoutGuessDigitHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedIndicatorView bannerIndicator;

  @NonNull
  public final FrameLayout tabParent;

  @NonNull
  public final ScrollIndicatorView tabIndicator;

  @NonNull
  public final LoopViewPager loopBanner;

  @NonNull
  public final RelativeLayout bannerLayout;

  private LayoutGuessDigitHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FixedIndicatorView bannerIndicator, @NonNull FrameLayout tabParent,
      @NonNull ScrollIndicatorView tabIndicator, @NonNull LoopViewPager loopBanner,
      @NonNull RelativeLayout bannerLayout) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.tabParent = tabParent;
    this.tabIndicator = tabIndicator;
    this.loopBanner = loopBanner;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessDigitHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessDigitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout parameters from parent here; attachment is a separate step,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_digit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessDigitHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so the exception can report the first missing one.
    String missingId;
    // Break jumps to the throw after the block, so any null lookup prevents construction.
    missingId: {
      missingId = "bannerIndicator";
      // The cast requires banner_indicator to be a FixedIndicatorView; a different view type fails
      // with ClassCastException instead of the missing-view error.
      FixedIndicatorView bannerIndicator = (FixedIndicatorView) rootView.findViewById(R.id.banner_indicator);
      if (bannerIndicator == null) {
        break missingId;
      }

      // The reported name keeps the id's prefix: a missing fl_tab_parent is reported as
      // flTabParent, not as tabParent.
      missingId = "flTabParent";
      FrameLayout tabParent = (FrameLayout) rootView.findViewById(R.id.fl_tab_parent);
      if (tabParent == null) {
        break missingId;
      }

      missingId = "indicatorTab";
      ScrollIndicatorView tabIndicator = (ScrollIndicatorView) rootView.findViewById(R.id.indicator_tab);
      if (tabIndicator == null) {
        break missingId;
      }

      missingId = "loopBanner";
      // loop_banner must be a LoopViewPager or a subclass for this cast to succeed.
      LoopViewPager loopBanner = (LoopViewPager) rootView.findViewById(R.id.loop_banner);
      if (loopBanner == null) {
        break missingId;
      }

      missingId = "rlBanner";
      RelativeLayout bannerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_banner);
      if (bannerLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root is cast to
      // LinearLayout without a check.
      return new LayoutGuessDigitHeaderBinding((LinearLayout) rootView, bannerIndicator, tabParent,
          tabIndicator, loopBanner, bannerLayout);
    }
    // Example: if banner_indicator, fl_tab_parent and indicator_tab resolve but loop_banner does
    // not, the message ends in loopBanner and rl_banner is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
