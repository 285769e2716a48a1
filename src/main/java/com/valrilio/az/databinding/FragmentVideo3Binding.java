/*
 * Binds the fragment_video3 layout, whose RelativeLayout root holds ten required child views: a
 * FrameLayout around the pager, a ScrollIndicatorView, an SViewPager, image views, a search button
 * and two custom menu views. The inflate overloads inflate the layout and call bind, and bind may
 * also wrap a tree inflated elsewhere. bind looks each view up by ID in declaration order and
 * either returns a fully populated binding or throws naming the first view it could not find. All
 * fields are final and assigned only by the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.MenuView;
import com.valrilio.az.ui.views.ScrollerMenuView;

public final class FragmentVideo3Binding implements ViewBinding {
  /**
   * The View passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container of the pager; its lookup runs first, so its absence is reported before any other
   * missing view.
   */
  @NonNull
  public final FrameLayout flViewpagerRoot;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final ImageView ivAppTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ScrollerMenuView layoutMore;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final MenuView menuView;

  @NonNull
  public final ImageButton searchIbt;

  @NonNull
  public final RelativeLayout videoUploac;

  @NonNull
  public final SViewPager viewpager;

  private FragmentVideo3Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flViewpagerRoot, @NonNull ScrollIndicatorView indicatorView,
      @NonNull ImageView ivAppTitle, @NonNull ImageView ivBg, @NonNull ScrollerMenuView layoutMore,
      @NonNull LinearLayout llTop, @NonNull MenuView menuView, @NonNull ImageButton searchIbt,
      @NonNull RelativeLayout videoUploac, @NonNull SViewPager viewpager) {
    this.rootView = rootView;
    this.flViewpagerRoot = flViewpagerRoot;
    this.indicatorView = indicatorView;
    this.ivAppTitle = ivAppTitle;
    this.ivBg = ivBg;
    this.layoutMore = layoutMore;
    this.llTop = llTop;
    this.menuView = menuView;
    this.searchIbt = searchIbt;
    this.videoUploac = videoUploac;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideo3Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no layout parameters from a container; use the three-argument
    // form to get those.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters; the root is attached
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_video3, parent, false);
    // When true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideo3Binding bind(@NonNull View rootView) {
    // Look up each child view; on the first one missing, break out with its name.
    int id;
    String missingId;
    missingId: {
      // Each lookup records its name before breaking, so the exception text below always matches
      // the view that failed.
      id = R.id.fl_viewpager_root;
      FrameLayout flViewpagerRoot = rootView.findViewById(id);
      if (flViewpagerRoot == null) {
        missingId = "flViewpagerRoot";
        break missingId;
      }

      id = R.id.indicator_view;
      ScrollIndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        missingId = "indicatorView";
        break missingId;
      }

      id = R.id.iv_app_title;
      ImageView ivAppTitle = rootView.findViewById(id);
      if (ivAppTitle == null) {
        missingId = "ivAppTitle";
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        missingId = "ivBg";
        break missingId;
      }

      id = R.id.layout_more;
      ScrollerMenuView layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        missingId = "layoutMore";
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        missingId = "llTop";
        break missingId;
      }

      id = R.id.menu_view;
      MenuView menuView = rootView.findViewById(id);
      if (menuView == null) {
        missingId = "menuView";
        break missingId;
      }

      id = R.id.search_ibt;
      ImageButton searchIbt = rootView.findViewById(id);
      if (searchIbt == null) {
        missingId = "searchIbt";
        break missingId;
      }

      id = R.id.video_uploac;
      RelativeLayout videoUploac = rootView.findViewById(id);
      if (videoUploac == null) {
        missingId = "videoUploac";
        break missingId;
      }

      id = R.id.viewpager;
      // The type is inferred from the variable, so a view with this ID that is not an SViewPager
      // throws ClassCastException here instead of producing null.
      SViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        missingId = "viewpager";
        break missingId;
      }

      // Only reached after all ten lookups succeed. The root cast requires a RelativeLayout,
      // otherwise ClassCastException is thrown here.
      return new FragmentVideo3Binding((RelativeLayout) rootView, flViewpagerRoot, indicatorView,
          ivAppTitle, ivBg, layoutMore, llTop, menuView, searchIbt, videoUploac, viewpager);
    }
    // Example: with iv_bg and search_ibt both missing, the search halts at iv_bg and the message
    // ends in "ivBg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
