/*
 * Holds typed references to the nine child views of the fragment_video2 layout under a
 * RelativeLayout root, among them a ScrollIndicatorView, a ViewPager and two custom menu views.
 * Callers normally use an inflate overload, which inflates the layout and calls bind; bind can
 * also wrap a tree inflated elsewhere. bind checks each view in a fixed order and stops at the
 * first one it cannot find, so a binding exists only when every field is non-null. The fields are
 * final, so each binding is fixed to one view tree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.MenuView;
import com.valrilio.az.ui.views.ScrollerMenuView;

public final class FragmentVideo2Binding implements ViewBinding {
  /**
   * The tree's top view, cast from the View given to bind; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ViewPager viewpager;

  private FragmentVideo2Binding(@NonNull RelativeLayout rootView,
      @NonNull ScrollIndicatorView indicatorView, @NonNull ImageView ivAppTitle,
      @NonNull ImageView ivBg, @NonNull ScrollerMenuView layoutMore, @NonNull LinearLayout llTop,
      @NonNull MenuView menuView, @NonNull ImageButton searchIbt,
      @NonNull RelativeLayout videoUploac, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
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
  public static FragmentVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no container layout parameters, so the caller must add
    // it to a container or return it from a fragment to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps addView below as the only place the root is attached,
    // while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_video2, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideo2Binding bind(@NonNull View rootView) {
    // Look up each child view; on the first one missing, break out with its name.
    int id;
    String missingId;
    missingId: {
      // Lookups run in the order the fields are declared, and that order decides which name is
      // reported when several views are absent.
      id = R.id.indicator_view;
      // findViewById infers its return type from the variable, so a view with this ID that is not
      // a ScrollIndicatorView fails with ClassCastException at this assignment rather than
      // returning null.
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
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        missingId = "viewpager";
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type raises
      // ClassCastException here even though all nine children were found.
      return new FragmentVideo2Binding((RelativeLayout) rootView, indicatorView, ivAppTitle, ivBg,
          layoutMore, llTop, menuView, searchIbt, videoUploac, viewpager);
    }
    // Example: if ll_top and viewpager are both absent, the search stops at ll_top and the message
    // ends in "llTop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
