/*
 * Builds and holds the seventeen child views of the activity_space layout under a
 * CoordinatorLayout root. The children fall into a collapsing app bar with a toolbar and its icons
 * and text, a group of load-failure views with a retry button, and a ViewPager paired with a
 * ScrollIndicatorView. The inflate methods create the tree and pass it to bind, which can also
 * wrap an existing tree. bind checks each child in a fixed order and builds the binding only when
 * all are found. Every public field is therefore non-null and fixed for the binding's lifetime.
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

public final class ActivitySpaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageButton ibtToolBack;

  @NonNull
  public final ImageView ivToolInformation;

  @NonNull
  public final ImageView ivToolShare;

  /**
   * The load-failure views are as required as the rest: bind fails if any of them is absent from
   * the layout, whether or not it is ever shown.
   */
  @NonNull
  public final TextView loadFailHintTextView;

  @NonNull
  public final ImageView loadFailImageView;

  @NonNull
  public final Button loadFailRetryButton;

  @NonNull
  public final TextView loadFailTipsTextView;

  @NonNull
  public final LinearLayout lyError;

  @NonNull
  public final RelativeLayout rlInformation;

  @NonNull
  public final AppBarLayout spaceAppBarLayout;

  /**
   * A second CoordinatorLayout, found by its own ID. findViewById also matches the view it is
   * called on, so this could be the root itself only if the root carried the space_content_layout
   * ID.
   */
  @NonNull
  public final CoordinatorLayout spaceContentLayout;

  /**
   * The type comes from the com.shizhefei indicator library; the view under space_headIndicator
   * must be that class or a subclass.
   */
  @NonNull
  public final ScrollIndicatorView spaceHeadIndicator;

  @NonNull
  public final ViewPager spaceViewPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvToolName;

  private ActivitySpaceBinding(@NonNull CoordinatorLayout root,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageButton ibtToolBack,
      @NonNull ImageView ivToolInformation, @NonNull ImageView ivToolShare,
      @NonNull TextView loadFailHintTextView, @NonNull ImageView loadFailImageView,
      @NonNull Button loadFailRetryButton, @NonNull TextView loadFailTipsTextView,
      @NonNull LinearLayout lyError, @NonNull RelativeLayout rlInformation,
      @NonNull AppBarLayout spaceAppBarLayout, @NonNull CoordinatorLayout spaceContentLayout,
      @NonNull ScrollIndicatorView spaceHeadIndicator, @NonNull ViewPager spaceViewPager,
      @NonNull Toolbar toolbar, @NonNull TextView tvMsgNum, @NonNull TextView tvToolName) {
    this.root = root;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ibtToolBack = ibtToolBack;
    this.ivToolInformation = ivToolInformation;
    this.ivToolShare = ivToolShare;
    this.loadFailHintTextView = loadFailHintTextView;
    this.loadFailImageView = loadFailImageView;
    this.loadFailRetryButton = loadFailRetryButton;
    this.loadFailTipsTextView = loadFailTipsTextView;
    this.lyError = lyError;
    this.rlInformation = rlInformation;
    this.spaceAppBarLayout = spaceAppBarLayout;
    this.spaceContentLayout = spaceContentLayout;
    this.spaceHeadIndicator = spaceHeadIndicator;
    this.spaceViewPager = spaceViewPager;
    this.toolbar = toolbar;
    this.tvMsgNum = tvMsgNum;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create fitting layout params for the root, while
    // attachToRoot stays false. Attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_space, parent, false);
    // This branch needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      // Lookups run in the same order as the constructor parameters. Each step overwrites id and
      // missingId, so whenever the block is left early they describe the lookup that failed.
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

      id = R.id.iv_tool_information;
      missingId = "ivToolInformation";
      ImageView ivToolInformation = rootView.findViewById(id);
      if (ivToolInformation == null) {
        break missingId;
      }

      id = R.id.iv_tool_share;
      missingId = "ivToolShare";
      ImageView ivToolShare = rootView.findViewById(id);
      if (ivToolShare == null) {
        break missingId;
      }

      id = R.id.load_fail_hint_textView;
      missingId = "loadFailHintTextView";
      TextView loadFailHintTextView = rootView.findViewById(id);
      if (loadFailHintTextView == null) {
        break missingId;
      }

      id = R.id.load_fail_imageView;
      missingId = "loadFailImageView";
      ImageView loadFailImageView = rootView.findViewById(id);
      if (loadFailImageView == null) {
        break missingId;
      }

      id = R.id.load_fail_retry_button;
      missingId = "loadFailRetryButton";
      Button loadFailRetryButton = rootView.findViewById(id);
      if (loadFailRetryButton == null) {
        break missingId;
      }

      id = R.id.load_fail_tips_textView;
      missingId = "loadFailTipsTextView";
      TextView loadFailTipsTextView = rootView.findViewById(id);
      if (loadFailTipsTextView == null) {
        break missingId;
      }

      id = R.id.ly_error;
      missingId = "lyError";
      LinearLayout lyError = rootView.findViewById(id);
      if (lyError == null) {
        break missingId;
      }

      id = R.id.rl_information;
      missingId = "rlInformation";
      RelativeLayout rlInformation = rootView.findViewById(id);
      if (rlInformation == null) {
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
      // The generic findViewById casts at this assignment, so a view of another class under this
      // ID throws ClassCastException rather than the missing-view error.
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
      // This is the androidx.appcompat Toolbar. A platform android.widget.Toolbar under this ID is
      // a different class and fails the cast on this assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      missingId = "tvMsgNum";
      TextView tvMsgNum = rootView.findViewById(id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_tool_name;
      missingId = "tvToolName";
      TextView tvToolName = rootView.findViewById(id);
      if (tvToolName == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. All eighteen arguments are positional, and
      // several share a type (three ImageViews, four TextViews, two CoordinatorLayouts), so a
      // reordering within a type would compile and silently bind the wrong views.
      return new ActivitySpaceBinding((CoordinatorLayout) rootView, collapsingToolbarLayout,
          ibtToolBack, ivToolInformation, ivToolShare, loadFailHintTextView, loadFailImageView,
          loadFailRetryButton, loadFailTipsTextView, lyError, rlInformation, spaceAppBarLayout,
          spaceContentLayout, spaceHeadIndicator, spaceViewPager, toolbar, tvMsgNum, tvToolName);
    }
    // Only the first missing view appears in the message. For example, a tree lacking both toolbar
    // and tv_msg_num gives "Missing required view with ID: toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
