/*
 * Binds the loop-banner layout: a FrameLayout root with a FixedIndicatorView, a LoopViewPager and
 * an inner FrameLayout. Inflation never attaches through the inflater. bind then checks the three
 * ids in the order indicator, pager, container and throws naming the first absent one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.LoopViewPager;

public final class LayoutGuessLoopBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixedIndicatorView bannerIndicator;

  @NonNull
  public final LoopViewPager loopBanner;

  @NonNull
  public final FrameLayout bannerLayout;

  private LayoutGuessLoopBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FixedIndicatorView bannerIndicator, @NonNull LoopViewPager loopBanner,
      @NonNull FrameLayout bannerLayout) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.loopBanner = loopBanner;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessLoopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessLoopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means root is the inflated layout even when parent is given, so
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.layout_guess_loop_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessLoopBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // The indicator is looked up first, so if both it and the pager are missing, the message
      // names bannerIndicator.
      id = R.id.banner_indicator;
      missingId = "bannerIndicator";
      FixedIndicatorView bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.loop_banner;
      missingId = "loopBanner";
      LoopViewPager loopBanner = rootView.findViewById(id);
      if (loopBanner == null) {
        break missingId;
      }

      // rl_banner is cast to FrameLayout. Because findViewById also checks the root itself,
      // bannerLayout is the root when the root carries this id.
      id = R.id.rl_banner;
      missingId = "rlBanner";
      FrameLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The root must itself be a
      // FrameLayout for this cast to succeed.
      return new LayoutGuessLoopBannerBinding((FrameLayout) rootView, bannerIndicator, loopBanner,
          bannerLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
