/*
 * Collects the six required views of the search layout: an EditSearchView header, a
 * ScrollIndicatorView with a divider and a ViewPager, and two hint containers. Both inflation and
 * direct binding go through bind, which checks each ID in turn and throws a NullPointerException
 * naming the first missing field before any object is made. The returned object keeps the root
 * LinearLayout and the six children as final fields. It only exposes the indicator and the pager
 * and does not connect them.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.EditSearchView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditSearchView head;

  @NonNull
  public final View lineBelowIndicator;

  @NonNull
  public final ScrollIndicatorView marketIndicatorView;

  @NonNull
  public final ViewPager marketViewPager;

  @NonNull
  public final LinearLayout searchHintLayout;

  @NonNull
  public final FrameLayout serchHintLy;

  /**
   * Reached only from bind, once all six lookups have succeeded.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditSearchView head,
      @NonNull View lineBelowIndicator, @NonNull ScrollIndicatorView marketIndicatorView,
      @NonNull ViewPager marketViewPager, @NonNull LinearLayout searchHintLayout,
      @NonNull FrameLayout serchHintLy) {
    this.rootView = rootView;
    this.head = head;
    this.lineBelowIndicator = lineBelowIndicator;
    this.marketIndicatorView = marketIndicatorView;
    this.marketViewPager = marketViewPager;
    this.searchHintLayout = searchHintLayout;
    this.serchHintLy = serchHintLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs in order
    // to cast it; attaching to the parent follows by hand.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    String missingId;
    // Each miss sets missingId and breaks here, skipping the return below; the field name, such as
    // marketViewPager, is what ends up in the message.
    missingId: {
      EditSearchView head = rootView.findViewById(R.id.head);
      if (head == null) {
        missingId = "head";
        break missingId;
      }

      View lineBelowIndicator = rootView.findViewById(R.id.line_below_indicator);
      if (lineBelowIndicator == null) {
        missingId = "lineBelowIndicator";
        break missingId;
      }

      ScrollIndicatorView marketIndicatorView = rootView.findViewById(R.id.market_indicatorView);
      if (marketIndicatorView == null) {
        missingId = "marketIndicatorView";
        break missingId;
      }

      ViewPager marketViewPager = rootView.findViewById(R.id.market_viewPager);
      if (marketViewPager == null) {
        missingId = "marketViewPager";
        break missingId;
      }

      LinearLayout searchHintLayout = rootView.findViewById(R.id.search_hint_layout);
      if (searchHintLayout == null) {
        missingId = "searchHintLayout";
        break missingId;
      }

      // The field keeps the spelling serchHintLy from its ID serch_hint_ly, and the error message
      // uses that same spelling.
      FrameLayout serchHintLy = rootView.findViewById(R.id.serch_hint_ly);
      if (serchHintLy == null) {
        missingId = "serchHintLy";
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, head, lineBelowIndicator,
          marketIndicatorView, marketViewPager, searchHintLayout, serchHintLy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
