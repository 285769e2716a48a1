/*
 * Binds the match banner header: a RelativeLayout root holding a FixedIndicatorView, a
 * LoopViewPager and a RelativeLayout found by the id rl_root. inflate creates the tree and bind
 * verifies the three ids in order. The resulting fields give callers the pager and its indicator
 * without further lookups.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.LoopViewPager;

public final class LayoutMatchBannerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FixedIndicatorView bannerIndicator;

  @NonNull
  public final LoopViewPager loopBanner;

  @NonNull
  public final RelativeLayout rlRoot;

  private LayoutMatchBannerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FixedIndicatorView bannerIndicator, @NonNull LoopViewPager loopBanner,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.loopBanner = loopBanner;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchBannerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchBannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. Attaching is left to the addView call below, so
    // bind gets the layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.layout_match_banner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchBannerHeaderBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "bannerIndicator";
      FixedIndicatorView bannerIndicator = rootView.findViewById(R.id.banner_indicator);
      if (bannerIndicator == null) {
        break missingId;
      }

      missingId = "loopBanner";
      LoopViewPager loopBanner = rootView.findViewById(R.id.loop_banner);
      if (loopBanner == null) {
        break missingId;
      }

      missingId = "rlRoot";
      // findViewById also matches the view it is called on, so this succeeds whether rl_root is
      // set on the root RelativeLayout or on a child. In the first case rlRoot and getRoot()
      // return the same object.
      RelativeLayout rlRoot = rootView.findViewById(R.id.rl_root);
      if (rlRoot == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout at the top of the layout; another root type throws
      // ClassCastException.
      return new LayoutMatchBannerHeaderBinding((RelativeLayout) rootView, bannerIndicator,
          loopBanner, rlRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
