/*
 * Turns an inflated activity_guess_scheme_list layout into an object with typed references to its
 * root LinearLayout and eight children. These include an AppBarLayout with a
 * CollapsingToolbarLayout, a ScrollIndicatorView and a SuperViewPager. Each inflate overload
 * inflates the layout, optionally attaches it, then calls bind. bind finds each child by id and
 * passes them to the private constructor, or throws naming the first absent one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.views.CommonTitleBar;
import com.valrilio.az.ui.views.base.SuperViewPager;

/**
 * All fields are final and filled by bind, which returns only when every lookup found a view.
 */
public final class ActivityGuessSchemeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EpLiveBannerView ebvBanner;

  @NonNull
  public final ScrollIndicatorView indicator;

  @NonNull
  public final FrameLayout layoutFragmentContainer;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final SuperViewPager viewPager;

  private ActivityGuessSchemeListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EpLiveBannerView ebvBanner, @NonNull ScrollIndicatorView indicator,
      @NonNull FrameLayout layoutFragmentContainer, @NonNull CommonTitleBar titlebar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull SuperViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ebvBanner = ebvBanner;
    this.indicator = indicator;
    this.layoutFragmentContainer = layoutFragmentContainer;
    this.titlebar = titlebar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessSchemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessSchemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root, which bind casts; addView
    // then attaches it manually and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guess_scheme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessSchemeListBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view breaks out with that name.
    String missingId;
    // Breaking out of this labelled block skips the return and lands on the throw, the only path
    // that leaves bind without an object.
    missingId: {
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "coordinatorLayout";
      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      missingId = "ebvBanner";
      EpLiveBannerView ebvBanner = rootView.findViewById(R.id.ebv_banner);
      if (ebvBanner == null) {
        break missingId;
      }

      missingId = "indicator";
      // findViewById checks rootView and its descendants; a view found with this id but of another
      // class fails the cast with ClassCastException rather than giving null.
      ScrollIndicatorView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "layoutFragmentContainer";
      FrameLayout layoutFragmentContainer = rootView.findViewById(R.id.layout_fragment_container);
      if (layoutFragmentContainer == null) {
        break missingId;
      }

      missingId = "titlebar";
      CommonTitleBar titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }

      missingId = "toolbarLayout";
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      // viewPager is looked up last, so its absence is reported only when all seven earlier views
      // were found.
      SuperViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all eight children are found; no adapter
      // is set on viewPager and no tabs on indicator here.
      return new ActivityGuessSchemeListBinding((LinearLayout) rootView, appBarLayout,
          coordinatorLayout, ebvBanner, indicator, layoutFragmentContainer, titlebar, toolbarLayout,
          viewPager);
    }
    // The message holds the field name, such as "Missing required view with ID: titlebar" when
    // R.id.titlebar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
