/*
 * Holds references to the views of the collapsing detail header layout, so callers do not repeat
 * view lookups. An instance comes from inflate, which inflates the layout straight into a given
 * parent and then binds that parent, or from bind on a hierarchy that is already inflated. bind
 * looks up each view by resource ID in a fixed order and stops at the first one that is absent, so
 * every constructed instance has all of its fields set. The stored root is whatever view was
 * passed to bind. After inflate, that root is the caller's parent, not a new child view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.views.BackgroundTransitionImageView;
import com.valrilio.az.ui.views.MarqueeTextView;
import com.valrilio.az.ui.views.TeenHideImageView;

public final class LayoutDetailHeaderCollapsingToolbarBinding implements ViewBinding {
  /**
   * The view given to bind. After inflate it is the caller's parent, because the layout is
   * inflated into that parent and not returned as a view of its own.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound from R.id.clock_cb. Like every field below, it is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final DetailScoreFunView clockCb;

  @NonNull
  public final ImageButton detailBackView;

  @NonNull
  public final FrameLayout detailHeadLayout;

  @NonNull
  public final MarqueeTextView detailHeadText;

  @NonNull
  public final FrameLayout detailScoreLayout;

  /**
   * Bound from R.id.detail_top_more_tv, so bind reports it as detailTopMoreTv, not by this field's
   * name.
   */
  @NonNull
  public final TeenHideImageView detailTopMore;

  @NonNull
  public final ImageView headTextZhiboba;

  @NonNull
  public final FrameLayout headTitleLayout;

  @NonNull
  public final ImageButton ibBackView;

  @NonNull
  public final ImageButton ibToolbarBackView;

  @NonNull
  public final BackgroundTransitionImageView ivDetailAppBarBg;

  @NonNull
  public final ImageView ivDetailTitleBg;

  @NonNull
  public final ImageView ivSpreadOut;

  @NonNull
  public final ImageView ivToolbarTeam1Icon;

  @NonNull
  public final ImageView ivToolbarTeam2Icon;

  @NonNull
  public final ImageView ivToolbarTopMore;

  @NonNull
  public final LinearLayout layoutHeaderExpanded;

  @NonNull
  public final FrameLayout layoutHeaderUnexpanded;

  @NonNull
  public final LinearLayout layoutToolbarTeam;

  @NonNull
  public final LinearLayout layoutToolbarTitle;

  @NonNull
  public final FrameLayout parentDetailScoreLayout;

  @NonNull
  public final FrameLayout preVideoScoreLayout;

  @NonNull
  public final RelativeLayout noVideoHeadLayout;

  @NonNull
  public final Toolbar scoreToolbar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View titleStatusBarView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarScore;

  @NonNull
  public final TextView tvToolbarTeam1;

  @NonNull
  public final TextView tvToolbarTeam2;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View titleSplitView;

  @NonNull
  public final View toolbarSplitView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It only stores references and does no lookup.
   */
  private LayoutDetailHeaderCollapsingToolbarBinding(@NonNull View rootView,
      @NonNull DetailScoreFunView clockCb, @NonNull ImageButton detailBackView,
      @NonNull FrameLayout detailHeadLayout, @NonNull MarqueeTextView detailHeadText,
      @NonNull FrameLayout detailScoreLayout, @NonNull TeenHideImageView detailTopMore,
      @NonNull ImageView headTextZhiboba, @NonNull FrameLayout headTitleLayout,
      @NonNull ImageButton ibBackView, @NonNull ImageButton ibToolbarBackView,
      @NonNull BackgroundTransitionImageView ivDetailAppBarBg, @NonNull ImageView ivDetailTitleBg,
      @NonNull ImageView ivSpreadOut, @NonNull ImageView ivToolbarTeam1Icon,
      @NonNull ImageView ivToolbarTeam2Icon, @NonNull ImageView ivToolbarTopMore,
      @NonNull LinearLayout layoutHeaderExpanded, @NonNull FrameLayout layoutHeaderUnexpanded,
      @NonNull LinearLayout layoutToolbarTeam, @NonNull LinearLayout layoutToolbarTitle,
      @NonNull FrameLayout parentDetailScoreLayout, @NonNull FrameLayout preVideoScoreLayout,
      @NonNull RelativeLayout noVideoHeadLayout, @NonNull Toolbar scoreToolbar,
      @NonNull View statusBarView, @NonNull View titleStatusBarView, @NonNull TextView tvTitle,
      @NonNull TextView tvToolbarScore, @NonNull TextView tvToolbarTeam1,
      @NonNull TextView tvToolbarTeam2, @NonNull TextView tvToolbarTitle,
      @NonNull View titleSplitView, @NonNull View toolbarSplitView) {
    this.rootView = rootView;
    this.clockCb = clockCb;
    this.detailBackView = detailBackView;
    this.detailHeadLayout = detailHeadLayout;
    this.detailHeadText = detailHeadText;
    this.detailScoreLayout = detailScoreLayout;
    this.detailTopMore = detailTopMore;
    this.headTextZhiboba = headTextZhiboba;
    this.headTitleLayout = headTitleLayout;
    this.ibBackView = ibBackView;
    this.ibToolbarBackView = ibToolbarBackView;
    this.ivDetailAppBarBg = ivDetailAppBarBg;
    this.ivDetailTitleBg = ivDetailTitleBg;
    this.ivSpreadOut = ivSpreadOut;
    this.ivToolbarTeam1Icon = ivToolbarTeam1Icon;
    this.ivToolbarTeam2Icon = ivToolbarTeam2Icon;
    this.ivToolbarTopMore = ivToolbarTopMore;
    this.layoutHeaderExpanded = layoutHeaderExpanded;
    this.layoutHeaderUnexpanded = layoutHeaderUnexpanded;
    this.layoutToolbarTeam = layoutToolbarTeam;
    this.layoutToolbarTitle = layoutToolbarTitle;
    this.parentDetailScoreLayout = parentDetailScoreLayout;
    this.preVideoScoreLayout = preVideoScoreLayout;
    this.noVideoHeadLayout = noVideoHeadLayout;
    this.scoreToolbar = scoreToolbar;
    this.statusBarView = statusBarView;
    this.titleStatusBarView = titleStatusBarView;
    this.tvTitle = tvTitle;
    this.tvToolbarScore = tvToolbarScore;
    this.tvToolbarTeam1 = tvToolbarTeam1;
    this.tvToolbarTeam2 = tvToolbarTeam2;
    this.tvToolbarTitle = tvToolbarTitle;
    this.titleSplitView = titleSplitView;
    this.toolbarSplitView = toolbarSplitView;
  }

  /**
   * Typed as plain View because after inflate the root is the caller-supplied parent, whose class
   * is not known here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent: the layout's content is added to it directly and the parent becomes
   * the binding root. No overload here inflates without attaching.
   */
  @NonNull
  public static LayoutDetailHeaderCollapsingToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException naming parent before inflation starts, not
    // from somewhere inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent because parent is non-null. Its
    // return value is unused, since bind searches parent.
    inflater.inflate(R.layout.layout_detail_header_collapsing_toolbar, parent);
    // The new views are found as descendants of parent. If parent already held views with the same
    // IDs, findViewById may return those instead.
    return bind(parent);
  }

  /**
   * For each required ID, searches rootView and its descendants, and builds a binding only when
   * every lookup succeeds. Otherwise it throws NullPointerException naming the first missing view
   * in this order, so a layout lacking several views reports only the earliest. Each local's
   * declared type fixes the expected class, so a view with the right ID but another class raises
   * ClassCastException at assignment.
   */
  @NonNull
  public static LayoutDetailHeaderCollapsingToolbarBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found, used in the exception message.
    String missingId;
    // Labeled block: each failed check breaks out to the throw below. The block ends in a return,
    // so reaching the throw always means a lookup failed.
    missingId: {
      // missingId is set before each lookup, so at a break it already holds the name of the view
      // just found absent. Names are camel-case forms of the resource IDs, not the field names: a
      // missing R.id.clock_cb gives Missing required view with ID: clockCb.
      missingId = "clockCb";
      DetailScoreFunView clockCb = rootView.findViewById(R.id.clock_cb);
      if (clockCb == null) {
        break missingId;
      }

      missingId = "detailBackView";
      ImageButton detailBackView = rootView.findViewById(R.id.detail_back_view);
      if (detailBackView == null) {
        break missingId;
      }

      missingId = "detailHeadLayout";
      FrameLayout detailHeadLayout = rootView.findViewById(R.id.detail_head_layout);
      if (detailHeadLayout == null) {
        break missingId;
      }

      // Here the name differs from the field: the field is detailHeadText, but the reported name
      // is detailHeadTextTextView, from R.id.detail_headText_textView.
      missingId = "detailHeadTextTextView";
      MarqueeTextView detailHeadText = rootView.findViewById(R.id.detail_headText_textView);
      if (detailHeadText == null) {
        break missingId;
      }

      missingId = "detailScoreLayout";
      FrameLayout detailScoreLayout = rootView.findViewById(R.id.detail_score_layout);
      if (detailScoreLayout == null) {
        break missingId;
      }

      missingId = "detailTopMoreTv";
      TeenHideImageView detailTopMore = rootView.findViewById(R.id.detail_top_more_tv);
      if (detailTopMore == null) {
        break missingId;
      }

      missingId = "headTextZhiboba";
      ImageView headTextZhiboba = rootView.findViewById(R.id.head_text_zhiboba);
      if (headTextZhiboba == null) {
        break missingId;
      }

      // The field is headTitleLayout, but a failure reports headTitleFl, following
      // R.id.head_title_fl.
      missingId = "headTitleFl";
      FrameLayout headTitleLayout = rootView.findViewById(R.id.head_title_fl);
      if (headTitleLayout == null) {
        break missingId;
      }

      missingId = "ibBackView";
      ImageButton ibBackView = rootView.findViewById(R.id.ib_back_view);
      if (ibBackView == null) {
        break missingId;
      }

      missingId = "ibToolbarBackView";
      ImageButton ibToolbarBackView = rootView.findViewById(R.id.ib_toolbar_back_view);
      if (ibToolbarBackView == null) {
        break missingId;
      }

      missingId = "ivDetailAppBarBg";
      BackgroundTransitionImageView ivDetailAppBarBg = rootView.findViewById(R.id.iv_detail_appBar_bg);
      if (ivDetailAppBarBg == null) {
        break missingId;
      }

      missingId = "ivDetailTitleBg";
      ImageView ivDetailTitleBg = rootView.findViewById(R.id.iv_detail_title_bg);
      if (ivDetailTitleBg == null) {
        break missingId;
      }

      missingId = "ivSpreadOut";
      ImageView ivSpreadOut = rootView.findViewById(R.id.iv_spread_out);
      if (ivSpreadOut == null) {
        break missingId;
      }

      missingId = "ivToolbarTeam1Icon";
      ImageView ivToolbarTeam1Icon = rootView.findViewById(R.id.iv_toolbar_team1Icon);
      if (ivToolbarTeam1Icon == null) {
        break missingId;
      }

      missingId = "ivToolbarTeam2Icon";
      ImageView ivToolbarTeam2Icon = rootView.findViewById(R.id.iv_toolbar_team2Icon);
      if (ivToolbarTeam2Icon == null) {
        break missingId;
      }

      missingId = "ivToolbarTopMore";
      ImageView ivToolbarTopMore = rootView.findViewById(R.id.iv_toolbar_top_more);
      if (ivToolbarTopMore == null) {
        break missingId;
      }

      missingId = "layoutHeaderExpanded";
      LinearLayout layoutHeaderExpanded = rootView.findViewById(R.id.layout_header_expanded);
      if (layoutHeaderExpanded == null) {
        break missingId;
      }

      missingId = "layoutHeaderUnexpanded";
      FrameLayout layoutHeaderUnexpanded = rootView.findViewById(R.id.layout_header_unexpanded);
      if (layoutHeaderUnexpanded == null) {
        break missingId;
      }

      missingId = "layoutToolbarTeam";
      LinearLayout layoutToolbarTeam = rootView.findViewById(R.id.layout_toolbar_team);
      if (layoutToolbarTeam == null) {
        break missingId;
      }

      missingId = "layoutToolbarTitle";
      LinearLayout layoutToolbarTitle = rootView.findViewById(R.id.layout_toolbar_title);
      if (layoutToolbarTitle == null) {
        break missingId;
      }

      missingId = "parentDetailScoreLayout";
      FrameLayout parentDetailScoreLayout = rootView.findViewById(R.id.parent_detail_score_layout);
      if (parentDetailScoreLayout == null) {
        break missingId;
      }

      missingId = "preVideoScoreLayout";
      FrameLayout preVideoScoreLayout = rootView.findViewById(R.id.pre_video_score_layout);
      if (preVideoScoreLayout == null) {
        break missingId;
      }

      // The field is noVideoHeadLayout, but the message uses rlNoVideoHead from
      // R.id.rl_no_video_head, so search errors for that form.
      missingId = "rlNoVideoHead";
      RelativeLayout noVideoHeadLayout = rootView.findViewById(R.id.rl_no_video_head);
      if (noVideoHeadLayout == null) {
        break missingId;
      }

      missingId = "scoreToolbar";
      Toolbar scoreToolbar = rootView.findViewById(R.id.score_toolbar);
      if (scoreToolbar == null) {
        break missingId;
      }

      // Lookups typed as plain View accept any view class, so these status bar and split views can
      // fail only by being absent, never with ClassCastException.
      missingId = "statusBarView";
      View statusBarView = rootView.findViewById(R.id.status_bar_view);
      if (statusBarView == null) {
        break missingId;
      }

      missingId = "titleStatusBarView";
      View titleStatusBarView = rootView.findViewById(R.id.title_status_bar_view);
      if (titleStatusBarView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvToolbarScore";
      TextView tvToolbarScore = rootView.findViewById(R.id.tv_toolbar_score);
      if (tvToolbarScore == null) {
        break missingId;
      }

      missingId = "tvToolbarTeam1";
      TextView tvToolbarTeam1 = rootView.findViewById(R.id.tv_toolbar_team1);
      if (tvToolbarTeam1 == null) {
        break missingId;
      }

      missingId = "tvToolbarTeam2";
      TextView tvToolbarTeam2 = rootView.findViewById(R.id.tv_toolbar_team2);
      if (tvToolbarTeam2 == null) {
        break missingId;
      }

      missingId = "tvToolbarTitle";
      TextView tvToolbarTitle = rootView.findViewById(R.id.tv_toolbar_title);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      missingId = "vTitleSplit";
      View titleSplitView = rootView.findViewById(R.id.v_title_split);
      if (titleSplitView == null) {
        break missingId;
      }

      missingId = "vToolbarSplit";
      View toolbarSplitView = rootView.findViewById(R.id.v_toolbar_split);
      if (toolbarSplitView == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. Arguments must follow the
      // constructor's parameter order exactly: many share a type, so a swap would still compile
      // but wire the wrong view to a field.
      return new LayoutDetailHeaderCollapsingToolbarBinding(rootView, clockCb, detailBackView,
          detailHeadLayout, detailHeadText, detailScoreLayout, detailTopMore, headTextZhiboba,
          headTitleLayout, ibBackView, ibToolbarBackView, ivDetailAppBarBg, ivDetailTitleBg,
          ivSpreadOut, ivToolbarTeam1Icon, ivToolbarTeam2Icon, ivToolbarTopMore,
          layoutHeaderExpanded, layoutHeaderUnexpanded, layoutToolbarTeam, layoutToolbarTitle,
          parentDetailScoreLayout, preVideoScoreLayout, noVideoHeadLayout, scoreToolbar,
          statusBarView, titleStatusBarView, tvTitle, tvToolbarScore, tvToolbarTeam1,
          tvToolbarTeam2, tvToolbarTitle, titleSplitView, toolbarSplitView);
    }
    // The message is the fixed prefix plus the name left in missingId. For example, a missing
    // R.id.v_toolbar_split gives Missing required view with ID: vToolbarSplit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
