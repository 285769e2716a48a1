/*
 * Gives typed access to the views of the fragment_short_video_topic layout, so callers reach them
 * through final fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind. Bind finds eleven child views by resource id in a fixed order and
 * hands them, with the root, to the private constructor. Binding succeeds only when the root is a
 * CoordinatorLayout and every listed child exists; the first absent child stops it with a
 * NullPointerException naming that view. Each inflate call makes a new tree and a new binding, and
 * the binding keeps no state beyond these references.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class FragmentShortVideoTopicBinding implements ViewBinding {
  /**
   * Reached only through getRoot; every child field below refers to a view inside this tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout fthemeHeaderFl;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Called only from bind, after every lookup returned non-null, so no field is ever left null.
   */
  private FragmentShortVideoTopicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton backImageButton,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull FrameLayout fthemeHeaderFl,
      @NonNull ImageView ivHot, @NonNull LinearLayout llHot,
      @NonNull PullToRefreshRecylerview recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvNum, @NonNull TextView tvTitle, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backImageButton = backImageButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fthemeHeaderFl = fthemeHeaderFl;
    this.ivHot = ivHot;
    this.llHot = llHot;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater ignores the layout root's own layout params, and the view stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentShortVideoTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is refused, so the inflater can still build layout
    // params of the parent's kind; the addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_short_video_topic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      int id;
      // Lookups run top to bottom, so when several views are missing only the first in this order
      // is reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        missingId = "appBarLayout";
        break missingId;
      }

      id = R.id.back_imageButton;
      ImageButton backImageButton = rootView.findViewById(id);
      if (backImageButton == null) {
        missingId = "backImageButton";
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        missingId = "collapsingToolbarLayout";
        break missingId;
      }

      id = R.id.ftheme_header_fl;
      FrameLayout fthemeHeaderFl = rootView.findViewById(id);
      if (fthemeHeaderFl == null) {
        missingId = "fthemeHeaderFl";
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        missingId = "ivHot";
        break missingId;
      }

      id = R.id.ll_hot;
      LinearLayout llHot = rootView.findViewById(id);
      if (llHot == null) {
        missingId = "llHot";
        break missingId;
      }

      id = R.id.recycler_view;
      PullToRefreshRecylerview recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        missingId = "tvNum";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        missingId = "tvTopTitle";
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout, even
      // after every child was found.
      return new FragmentShortVideoTopicBinding((CoordinatorLayout) rootView, appBarLayout,
          backImageButton, collapsingToolbarLayout, fthemeHeaderFl, ivHot, llHot, recyclerView,
          toolbar, tvNum, tvTitle, tvTopTitle);
    }
    // Reached only by a break; for example, a tree without R.id.tv_num fails with "Missing
    // required view with ID: tvNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
