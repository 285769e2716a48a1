/*
 * Holds typed references to the views of the team home layout activity_lpl_team_home that carry
 * the ids looked up here, so callers reach them through fields instead of repeated lookups. Either
 * inflate overload builds the layout and passes its top view to bind. bind looks up eighteen views
 * by id, one after another, and builds the binding only once all of them are found. The first id
 * that cannot be found stops the lookups and is named in a NullPointerException. The top view must
 * itself be a FlexibleLayout, because bind casts it to that type and getRoot returns it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valrilio.az.ui.contollers.data.view.LPLTeamDataHeadView;
import com.valrilio.az.ui.contollers.data.view.flexible.FlexibleLayout;
import com.valrilio.az.ui.views.BackgroundTransitionImageView;

/**
 * Team首页
 */
public final class ActivityLplTeamHomeBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and handed out only through getRoot. Do not
   * confuse it with the public rootView field, which is the view with id root_view, found by id
   * and typed as CoordinatorLayout.
   */
  @NonNull
  private final FlexibleLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FlexibleLayout flexibleLayout;

  @NonNull
  public final LPLTeamDataHeadView headView;

  @NonNull
  public final ImageButton ibtToolBack;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final ImageView ivTeamLogo;

  @NonNull
  public final ImageView ivToobarBg;

  @NonNull
  public final BackgroundTransitionImageView ivTopBg;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlToolbarContent;

  /**
   * Named rootView after its id root_view. bind fills it from a local called rootView_ because
   * bind's parameter already uses the name rootView.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that none of the views is
   * null. The constructor checks nothing and only stores each argument.
   */
  private ActivityLplTeamHomeBinding(@NonNull FlexibleLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull FlexibleLayout flexibleLayout,
      @NonNull LPLTeamDataHeadView headView, @NonNull ImageButton ibtToolBack,
      @NonNull ScrollIndicatorView indicatorView, @NonNull ImageView ivTeamLogo,
      @NonNull ImageView ivToobarBg, @NonNull BackgroundTransitionImageView ivTopBg,
      @NonNull LinearLayout layoutTitle, @NonNull View line, @NonNull RelativeLayout rlToolbar,
      @NonNull RelativeLayout rlToolbarContent, @NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolBar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvFeedback, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.flexibleLayout = flexibleLayout;
    this.headView = headView;
    this.ibtToolBack = ibtToolBack;
    this.indicatorView = indicatorView;
    this.ivTeamLogo = ivTeamLogo;
    this.ivToobarBg = ivToobarBg;
    this.ivTopBg = ivTopBg;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.rlToolbar = rlToolbar;
    this.rlToolbarContent = rlToolbarContent;
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding by returning the top view that bind was given, already cast to
   * FlexibleLayout.
   */
  @Override
  @NonNull
  public FlexibleLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the XML root's layout parameters are not resolved
   * against any parent container.
   */
  @NonNull
  public static ActivityLplTeamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLplTeamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when attachToParent is true. The explicit
    // addView below does the attaching, so inflate returns the layout's own top view rather than
    // the parent. Passing parent still lets the root's layout parameters be made for that parent
    // type.
    View root = inflater.inflate(R.layout.activity_lpl_team_home, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order inside a labelled block. Each failed lookup breaks out of the
   * block, skipping the return and reaching the throw. For example, if both tv_title and
   * view_pager were absent, the message would name tvTitle, because lookups stop at the first
   * miss. rootView must be a FlexibleLayout, otherwise the final cast fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityLplTeamHomeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it always names the view whose lookup just failed when
    // control reaches the throw.
    String missingId;
    missing: {
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missing;
      }

      missingId = "flexibleLayout";
      FlexibleLayout flexibleLayout = rootView.findViewById(R.id.flexibleLayout);
      if (flexibleLayout == null) {
        break missing;
      }

      missingId = "headView";
      LPLTeamDataHeadView headView = rootView.findViewById(R.id.head_view);
      if (headView == null) {
        break missing;
      }

      missingId = "ibtToolBack";
      ImageButton ibtToolBack = rootView.findViewById(R.id.ibt_tool_back);
      if (ibtToolBack == null) {
        break missing;
      }

      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missing;
      }

      missingId = "ivTeamLogo";
      ImageView ivTeamLogo = rootView.findViewById(R.id.iv_team_logo);
      if (ivTeamLogo == null) {
        break missing;
      }

      missingId = "ivToobarBg";
      ImageView ivToobarBg = rootView.findViewById(R.id.iv_toobar_bg);
      if (ivToobarBg == null) {
        break missing;
      }

      missingId = "ivTopBg";
      BackgroundTransitionImageView ivTopBg = rootView.findViewById(R.id.iv_top_bg);
      if (ivTopBg == null) {
        break missing;
      }

      missingId = "layoutTitle";
      LinearLayout layoutTitle = rootView.findViewById(R.id.layout_title);
      if (layoutTitle == null) {
        break missing;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missing;
      }

      missingId = "rlToolbar";
      RelativeLayout rlToolbar = rootView.findViewById(R.id.rl_toolbar);
      if (rlToolbar == null) {
        break missing;
      }

      missingId = "rlToolbarContent";
      RelativeLayout rlToolbarContent = rootView.findViewById(R.id.rl_toolbar_content);
      if (rlToolbarContent == null) {
        break missing;
      }

      missingId = "rootView";
      // Suffixed with an underscore so it does not hide the parameter rootView, which the later
      // lookups and the final cast still need.
      CoordinatorLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missing;
      }

      missingId = "toolBar";
      Toolbar toolBar = rootView.findViewById(R.id.tool_bar);
      if (toolBar == null) {
        break missing;
      }

      missingId = "toolbarLayout";
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missing;
      }

      missingId = "tvFeedback";
      TextView tvFeedback = rootView.findViewById(R.id.tv_feedback);
      if (tvFeedback == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missing;
      }

      // Reached only when all eighteen lookups returned views.
      return new ActivityLplTeamHomeBinding((FlexibleLayout) rootView, appBarLayout,
          flexibleLayout, headView, ibtToolBack, indicatorView, ivTeamLogo, ivToobarBg, ivTopBg,
          layoutTitle, line, rlToolbar, rlToolbarContent, rootView_, toolBar, toolbarLayout,
          tvFeedback, tvTitle, viewPager);
    }
    // Reached only through a break, with missingId holding the field name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
