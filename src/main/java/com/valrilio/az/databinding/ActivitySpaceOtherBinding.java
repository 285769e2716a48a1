/*
 * Builds and holds the fourteen child views of the activity_space_other layout under a
 * LinearLayout root. The children include a collapsing app bar with a toolbar, an inner
 * RelativeLayout and tool icons, an error layout with a retry button, and a ViewPager with a
 * ScrollIndicatorView. The inflate methods create the tree and pass it to bind, or a caller binds
 * an existing tree directly. bind verifies each child in a fixed order and constructs the binding
 * only when all fourteen are present, so no public field is null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class ActivitySpaceOtherBinding implements ViewBinding {
  /**
   * The root is a LinearLayout even though the layout contains a CoordinatorLayout. getRoot
   * returns the root typed as LinearLayout, and spaceContentLayout holds the inner coordinator.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageButton ibtToolBack;

  @NonNull
  public final ImageView ivToolMore;

  @NonNull
  public final ImageView ivToolShare;

  @NonNull
  public final Button loadFailRetryButton;

  @NonNull
  public final LinearLayout lyError;

  @NonNull
  public final AppBarLayout spaceAppBarLayout;

  @NonNull
  public final CoordinatorLayout spaceContentLayout;

  @NonNull
  public final ScrollIndicatorView spaceHeadIndicator;

  @NonNull
  public final ViewPager spaceViewPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up by its own ID like any other view. bind does not check whether it is a child of
   * toolbar.
   */
  @NonNull
  public final RelativeLayout toolbarChild;

  @NonNull
  public final TextView tvToolName;

  private ActivitySpaceOtherBinding(@NonNull LinearLayout root,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageButton ibtToolBack,
      @NonNull ImageView ivToolMore, @NonNull ImageView ivToolShare,
      @NonNull Button loadFailRetryButton, @NonNull LinearLayout lyError,
      @NonNull AppBarLayout spaceAppBarLayout, @NonNull CoordinatorLayout spaceContentLayout,
      @NonNull ScrollIndicatorView spaceHeadIndicator, @NonNull ViewPager spaceViewPager,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarChild, @NonNull TextView tvToolName) {
    this.root = root;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ibtToolBack = ibtToolBack;
    this.ivToolMore = ivToolMore;
    this.ivToolShare = ivToolShare;
    this.loadFailRetryButton = loadFailRetryButton;
    this.lyError = lyError;
    this.spaceAppBarLayout = spaceAppBarLayout;
    this.spaceContentLayout = spaceContentLayout;
    this.spaceHeadIndicator = spaceHeadIndicator;
    this.spaceViewPager = spaceViewPager;
    this.toolbar = toolbar;
    this.toolbarChild = toolbarChild;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySpaceOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to generate layout params for the root; it
    // never attaches the tree here.
    View root = inflater.inflate(R.layout.activity_space_other, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceOtherBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      // The order of lookups matches the constructor parameters. missingId always holds the name
      // of the lookup in progress, which is the one reported if the block is left early.
      id = R.id.collapsing_toolbar_layout;
      missingId = "collapsingToolbarLayout";
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.ibt_tool_back;
      missingId = "ibtToolBack";
      ImageButton ibtToolBack = rootView.findViewById(id);
      if (ibtToolBack == null) {
        break missingId;
      }

      id = R.id.iv_tool_more;
      missingId = "ivToolMore";
      ImageView ivToolMore = rootView.findViewById(id);
      if (ivToolMore == null) {
        break missingId;
      }

      id = R.id.iv_tool_share;
      missingId = "ivToolShare";
      ImageView ivToolShare = rootView.findViewById(id);
      if (ivToolShare == null) {
        break missingId;
      }

      id = R.id.load_fail_retry_button;
      missingId = "loadFailRetryButton";
      Button loadFailRetryButton = rootView.findViewById(id);
      if (loadFailRetryButton == null) {
        break missingId;
      }

      id = R.id.ly_error;
      missingId = "lyError";
      LinearLayout lyError = rootView.findViewById(id);
      if (lyError == null) {
        break missingId;
      }

      id = R.id.space_appBarLayout;
      missingId = "spaceAppBarLayout";
      AppBarLayout spaceAppBarLayout = rootView.findViewById(id);
      if (spaceAppBarLayout == null) {
        break missingId;
      }

      id = R.id.space_content_layout;
      missingId = "spaceContentLayout";
      CoordinatorLayout spaceContentLayout = rootView.findViewById(id);
      if (spaceContentLayout == null) {
        break missingId;
      }

      id = R.id.space_headIndicator;
      missingId = "spaceHeadIndicator";
      // The generic findViewById casts on assignment. A view of another type under
      // space_headIndicator therefore throws ClassCastException here, not the missing-view error.
      ScrollIndicatorView spaceHeadIndicator = rootView.findViewById(id);
      if (spaceHeadIndicator == null) {
        break missingId;
      }

      id = R.id.space_viewPager;
      missingId = "spaceViewPager";
      ViewPager spaceViewPager = rootView.findViewById(id);
      if (spaceViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      // Requires the androidx.appcompat Toolbar class. A platform android.widget.Toolbar under
      // this ID fails the cast.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_child;
      missingId = "toolbarChild";
      RelativeLayout toolbarChild = rootView.findViewById(id);
      if (toolbarChild == null) {
        break missingId;
      }

      id = R.id.tv_tool_name;
      missingId = "tvToolName";
      TextView tvToolName = rootView.findViewById(id);
      if (tvToolName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or ClassCastException is thrown. Arguments are
      // positional, and the two ImageViews ivToolMore and ivToolShare share a type, so swapping
      // them would compile and bind the wrong views.
      return new ActivitySpaceOtherBinding((LinearLayout) rootView, collapsingToolbarLayout,
          ibtToolBack, ivToolMore, ivToolShare, loadFailRetryButton, lyError, spaceAppBarLayout,
          spaceContentLayout, spaceHeadIndicator, spaceViewPager, toolbar, toolbarChild, tvToolName);
    }
    // Reports only the first failed lookup. For example, a tree without toolbar_child or
    // tv_tool_name gives "Missing required view with ID: toolbarChild".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
