/*
 * Binds the activity_fragment_viewpager_proxy layout: a back button, a title, a header container,
 * a divider, a ViewPager, and a tab indicator view. It works like the single-fragment proxy
 * binding, but holds a ViewPager and an indicator instead of a fragment FrameLayout. bind looks up
 * six views in order and throws a NullPointerException naming the first one that is missing.
 * Otherwise it builds the object with the root cast to LinearLayout, and the inflate methods reach
 * bind the same way.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class ActivityFragmentViewpagerProxyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Found under R.id.fragmentProxy_viewpager_fragment. This is the androidx ViewPager.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View divider;

  /**
   * Found under R.id.tablayout, and reported as tablayout if it is missing. Despite that ID, its
   * type is ScrollIndicatorView.
   */
  @NonNull
  public final ScrollIndicatorView tabIndicator;

  /**
   * Private. The parameters follow bind's lookup order, with the divider coming between the pager
   * and the indicator.
   */
  private ActivityFragmentViewpagerProxyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout headLayout, @NonNull TextView titleText,
      @NonNull ViewPager viewPager, @NonNull View divider,
      @NonNull ScrollIndicatorView tabIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headLayout = headLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.divider = divider;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentViewpagerProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentViewpagerProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, so inflate returns the layout root, not parent. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_fragment_viewpager_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentViewpagerProxyBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Breaking out of this labeled block skips the constructor and goes straight to the throw. The
    // first absent view in the order below is the one reported.
    missingId: {
      missingId = "fragmentProxyBackView";
      ImageButton backButton = rootView.findViewById(R.id.fragmentProxy_back_view);
      if (backButton == null) {
        break missingId;
      }

      missingId = "fragmentProxyHeadLayout";
      FrameLayout headLayout = rootView.findViewById(R.id.fragmentProxy_head_layout);
      if (headLayout == null) {
        break missingId;
      }

      missingId = "fragmentProxyTitleTextView";
      TextView titleText = rootView.findViewById(R.id.fragmentProxy_title_textView);
      if (titleText == null) {
        break missingId;
      }

      missingId = "fragmentProxyViewpagerFragment";
      ViewPager viewPager = rootView.findViewById(R.id.fragmentProxy_viewpager_fragment);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "line";
      View divider = rootView.findViewById(R.id.line);
      if (divider == null) {
        break missingId;
      }

      missingId = "tablayout";
      // Checked last, so if the indicator and any earlier view are both absent, the earlier view
      // is the one reported.
      ScrollIndicatorView tabIndicator = rootView.findViewById(R.id.tablayout);
      if (tabIndicator == null) {
        break missingId;
      }

      // Building the object requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ActivityFragmentViewpagerProxyBinding((LinearLayout) rootView, backButton,
          headLayout, titleText, viewPager, divider, tabIndicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
