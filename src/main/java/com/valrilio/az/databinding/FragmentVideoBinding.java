/*
 * Binds the fragment_video layout, whose LinearLayout root holds eight required child views: a
 * ScrollIndicatorView, a ViewPager, two image views, a search button, an upload area and two
 * custom menu views. The inflate overloads inflate the layout and delegate to bind, which can also
 * wrap a tree inflated elsewhere. bind looks the views up in declaration order and either returns
 * a binding with every field set or throws a NullPointerException naming the first view it could
 * not find. Fields are final, so a binding always refers to the tree it was created from.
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

public final class FragmentVideoBinding implements ViewBinding {
  /**
   * The View passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final ImageView ivAppTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ScrollerMenuView layoutMore;

  @NonNull
  public final MenuView menuView;

  @NonNull
  public final ImageButton searchIbt;

  @NonNull
  public final RelativeLayout videoUploac;

  @NonNull
  public final ViewPager viewpager;

  private FragmentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollIndicatorView indicatorView, @NonNull ImageView ivAppTitle,
      @NonNull ImageView ivBg, @NonNull ScrollerMenuView layoutMore, @NonNull MenuView menuView,
      @NonNull ImageButton searchIbt, @NonNull RelativeLayout videoUploac,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivAppTitle = ivAppTitle;
    this.ivBg = ivBg;
    this.layoutMore = layoutMore;
    this.menuView = menuView;
    this.searchIbt = searchIbt;
    this.videoUploac = videoUploac;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters, and it is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching happens separately
    // through addView.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // A true value requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Look up each child view; on the first one missing, break out with its name.
    int id;
    String missingId;
    missingId: {
      // Lookups run in a fixed order; that order decides which view name the exception reports
      // when several are missing.
      id = R.id.indicator_view;
      // findViewById searches the root and all its descendants. A view with this ID of another
      // type raises ClassCastException at this assignment.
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

      // Only reached after all eight lookups succeed. The cast requires the root itself to be a
      // LinearLayout.
      return new FragmentVideoBinding((LinearLayout) rootView, indicatorView, ivAppTitle, ivBg,
          layoutMore, menuView, searchIbt, videoUploac, viewpager);
    }
    // Example: if menu_view and viewpager are both absent, the search stops at menu_view and the
    // message ends in "menuView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
