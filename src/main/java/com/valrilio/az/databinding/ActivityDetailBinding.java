/*
 * Gives typed, final references to the views of the activity_detail layout so callers use fields
 * instead of repeated lookups. Instances are made only by bind, either called directly on an
 * already-inflated view tree or reached through the inflate overloads, which inflate the layout
 * and then hand its root to bind. bind looks up 37 child views by resource id in a fixed order and
 * stops at the first one that is absent, throwing with that view's field name. When all are found,
 * it casts the root to FrameLayout and passes everything to the private constructor; getRoot later
 * returns that root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.top.DetailCollapsingToolbarLayout;
import com.valrilio.az.ui.contollers.detail.view.CornerIconView;
import com.valrilio.az.ui.contollers.detail.view.MatchGuideLayout;
import com.valrilio.az.ui.contollers.detail.view.PointSphereLayout;
import com.valrilio.az.ui.contollers.detail.view.TextLiveEffectsView;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.TeenHideLinearLayout;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.scoring.FloatScoringView;

/**
 * Every field is final and assigned once in the constructor, so an instance always points at the
 * same views for its whole life and never re-queries the tree.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view handed to bind, narrowed to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is non-null once bind returns and refers to the view found under the
   * matching id, for example aflAdvContainerBanner under R.id.afl_adv_container_banner; replacing
   * the view in the hierarchy later does not update the field.
   */
  @NonNull
  public final AdapterFlowLayout aflAdvContainerBanner;

  @NonNull
  public final DetailCollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppBarLayout detailAppBarLayout;

  @NonNull
  public final ImageView detailCommentIv;

  @NonNull
  public final RelativeLayout detailCommentLayout;

  @NonNull
  public final TextView detailCommentTv;

  @NonNull
  public final LinearLayout detailContentLayout;

  @NonNull
  public final FrameLayout detailDanmuFragment;

  @NonNull
  public final TextView detailDiscussContentTv;

  @NonNull
  public final TeenHideLinearLayout detailDiscussLayout;

  @NonNull
  public final TextLiveEffectsView detailEffectsView;

  @NonNull
  public final ImageView detailEmojiIv;

  @NonNull
  public final ImageView detailGiftIv;

  /**
   * Typed as plain View, as are fullShowLoading and indicatorBottomLine, so callers get only View
   * methods here and must cast for anything more specific.
   */
  @NonNull
  public final View detailGuideLineView;

  @NonNull
  public final ScrollIndicatorView detailIndicatorView;

  @NonNull
  public final LinearLayout detailIndicatorViewTabRl;

  @NonNull
  public final ImageView detailMoreIv;

  @NonNull
  public final FrameLayout detailRewardGiftFragment;

  @NonNull
  public final ImageView detailShareIv;

  @NonNull
  public final LinearLayout detailView;

  @NonNull
  public final SViewPager detailViewPager;

  @NonNull
  public final ImageView discussPictureButton;

  @NonNull
  public final LinearLayout discussPictureLlyt;

  @NonNull
  public final View fullShowLoading;

  @NonNull
  public final FrameLayout fullscreenDataLayout;

  @NonNull
  public final FrameLayout fullscreenDetailScoreLayout;

  @NonNull
  public final View indicatorBottomLine;

  @NonNull
  public final ImageView ivExpert;

  @NonNull
  public final CircleImageView ivUserJianzhiAvatar;

  @NonNull
  public final FrameLayout layoutUserJianzhiList;

  @NonNull
  public final MatchGuideLayout matchGuide;

  @NonNull
  public final PointSphereLayout pointSphereLayout;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final SupportOpposeCheckTextView sockCommentLike;

  @NonNull
  public final CoordinatorLayout spaceContentLayout;

  @NonNull
  public final CornerIconView vCornerIcon;

  @NonNull
  public final FloatScoringView vDetailFloatScoring;

  /**
   * Private, so bind is the only way to build an instance; it stores references and performs no
   * checks. Several parameters share a type (many ImageView, FrameLayout and LinearLayout ones),
   * so swapping two same-typed arguments in the call from bind would still compile but wire fields
   * to the wrong views; keep the argument order in step with the parameter list.
   */
  private ActivityDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AdapterFlowLayout aflAdvContainerBanner,
      @NonNull DetailCollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppBarLayout detailAppBarLayout, @NonNull ImageView detailCommentIv,
      @NonNull RelativeLayout detailCommentLayout, @NonNull TextView detailCommentTv,
      @NonNull LinearLayout detailContentLayout, @NonNull FrameLayout detailDanmuFragment,
      @NonNull TextView detailDiscussContentTv, @NonNull TeenHideLinearLayout detailDiscussLayout,
      @NonNull TextLiveEffectsView detailEffectsView, @NonNull ImageView detailEmojiIv,
      @NonNull ImageView detailGiftIv, @NonNull View detailGuideLineView,
      @NonNull ScrollIndicatorView detailIndicatorView,
      @NonNull LinearLayout detailIndicatorViewTabRl, @NonNull ImageView detailMoreIv,
      @NonNull FrameLayout detailRewardGiftFragment, @NonNull ImageView detailShareIv,
      @NonNull LinearLayout detailView, @NonNull SViewPager detailViewPager,
      @NonNull ImageView discussPictureButton, @NonNull LinearLayout discussPictureLlyt,
      @NonNull View fullShowLoading, @NonNull FrameLayout fullscreenDataLayout,
      @NonNull FrameLayout fullscreenDetailScoreLayout, @NonNull View indicatorBottomLine,
      @NonNull ImageView ivExpert, @NonNull CircleImageView ivUserJianzhiAvatar,
      @NonNull FrameLayout layoutUserJianzhiList, @NonNull MatchGuideLayout matchGuide,
      @NonNull PointSphereLayout pointSphereLayout, @NonNull RelativeLayout rlVideo,
      @NonNull SupportOpposeCheckTextView sockCommentLike,
      @NonNull CoordinatorLayout spaceContentLayout, @NonNull CornerIconView vCornerIcon,
      @NonNull FloatScoringView vDetailFloatScoring) {
    this.rootView = rootView;
    this.aflAdvContainerBanner = aflAdvContainerBanner;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.detailAppBarLayout = detailAppBarLayout;
    this.detailCommentIv = detailCommentIv;
    this.detailCommentLayout = detailCommentLayout;
    this.detailCommentTv = detailCommentTv;
    this.detailContentLayout = detailContentLayout;
    this.detailDanmuFragment = detailDanmuFragment;
    this.detailDiscussContentTv = detailDiscussContentTv;
    this.detailDiscussLayout = detailDiscussLayout;
    this.detailEffectsView = detailEffectsView;
    this.detailEmojiIv = detailEmojiIv;
    this.detailGiftIv = detailGiftIv;
    this.detailGuideLineView = detailGuideLineView;
    this.detailIndicatorView = detailIndicatorView;
    this.detailIndicatorViewTabRl = detailIndicatorViewTabRl;
    this.detailMoreIv = detailMoreIv;
    this.detailRewardGiftFragment = detailRewardGiftFragment;
    this.detailShareIv = detailShareIv;
    this.detailView = detailView;
    this.detailViewPager = detailViewPager;
    this.discussPictureButton = discussPictureButton;
    this.discussPictureLlyt = discussPictureLlyt;
    this.fullShowLoading = fullShowLoading;
    this.fullscreenDataLayout = fullscreenDataLayout;
    this.fullscreenDetailScoreLayout = fullscreenDetailScoreLayout;
    this.indicatorBottomLine = indicatorBottomLine;
    this.ivExpert = ivExpert;
    this.ivUserJianzhiAvatar = ivUserJianzhiAvatar;
    this.layoutUserJianzhiList = layoutUserJianzhiList;
    this.matchGuide = matchGuide;
    this.pointSphereLayout = pointSphereLayout;
    this.rlVideo = rlVideo;
    this.sockCommentLike = sockCommentLike;
    this.spaceContentLayout = spaceContentLayout;
    this.vCornerIcon = vCornerIcon;
    this.vDetailFloatScoring = vDetailFloatScoring;
  }

  /**
   * Satisfies ViewBinding with a narrowed FrameLayout return type, so callers get the layout root
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the layout root's layout_ attributes from XML are not turned into
   * LayoutParams, and the view is left unattached.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams for the
    // parent type while returning the layout root itself rather than the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // Attaching is done by hand after inflation and before binding; attachToParent true therefore
    // requires a non-null parent, and if bind then throws, the root has already been added to that
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on any tree whose root is a FrameLayout and that contains
   * all 37 ids. findViewById searches the root and its descendants and returns the first match, so
   * a duplicate id yields whichever view that search reaches first.
   */
  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view is reported by that name.
    String missingId;
    // The block ends either with the return or with a break, so control reaches the throw below
    // only when some lookup has come back null.
    missingId: {
      // Lookups run in alphabetical order of field name, and only the first missing one is
      // reported: if both detailGiftIv and detailShareIv are absent, the message names
      // detailGiftIv alone, and the second gap shows up only after the first is resolved.
      missingId = "aflAdvContainerBanner";
      // findViewById is generic and the result is assigned straight to the declared subtype, so a
      // view of another class under this id fails with ClassCastException here instead of the
      // missing-view message.
      AdapterFlowLayout aflAdvContainerBanner = rootView.findViewById(R.id.afl_adv_container_banner);
      if (aflAdvContainerBanner == null) {
        break missingId;
      }

      missingId = "collapsingToolbarLayout";
      DetailCollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      missingId = "detailAppBarLayout";
      // Field names come from the id with underscores removed and camel case applied, so
      // mixed-case ids keep their inner capitals, e.g. detail_appBarLayout becomes
      // detailAppBarLayout.
      AppBarLayout detailAppBarLayout = rootView.findViewById(R.id.detail_appBarLayout);
      if (detailAppBarLayout == null) {
        break missingId;
      }

      missingId = "detailCommentIv";
      ImageView detailCommentIv = rootView.findViewById(R.id.detail_comment_iv);
      if (detailCommentIv == null) {
        break missingId;
      }

      missingId = "detailCommentLayout";
      RelativeLayout detailCommentLayout = rootView.findViewById(R.id.detail_comment_layout);
      if (detailCommentLayout == null) {
        break missingId;
      }

      missingId = "detailCommentTv";
      TextView detailCommentTv = rootView.findViewById(R.id.detail_comment_tv);
      if (detailCommentTv == null) {
        break missingId;
      }

      missingId = "detailContentLayout";
      LinearLayout detailContentLayout = rootView.findViewById(R.id.detail_content_layout);
      if (detailContentLayout == null) {
        break missingId;
      }

      missingId = "detailDanmuFragment";
      FrameLayout detailDanmuFragment = rootView.findViewById(R.id.detail_danmu_fragment);
      if (detailDanmuFragment == null) {
        break missingId;
      }

      missingId = "detailDiscussContentTv";
      TextView detailDiscussContentTv = rootView.findViewById(R.id.detail_discuss_content_tv);
      if (detailDiscussContentTv == null) {
        break missingId;
      }

      missingId = "detailDiscussLayout";
      TeenHideLinearLayout detailDiscussLayout = rootView.findViewById(R.id.detail_discuss_layout);
      if (detailDiscussLayout == null) {
        break missingId;
      }

      missingId = "detailEffectsView";
      TextLiveEffectsView detailEffectsView = rootView.findViewById(R.id.detail_effects_view);
      if (detailEffectsView == null) {
        break missingId;
      }

      missingId = "detailEmojiIv";
      ImageView detailEmojiIv = rootView.findViewById(R.id.detail_emoji_iv);
      if (detailEmojiIv == null) {
        break missingId;
      }

      missingId = "detailGiftIv";
      ImageView detailGiftIv = rootView.findViewById(R.id.detail_gift_iv);
      if (detailGiftIv == null) {
        break missingId;
      }

      missingId = "detailGuideLineView";
      // Looked up as plain View, so any view class under this id passes; only a missing id fails.
      View detailGuideLineView = rootView.findViewById(R.id.detail_guide_line_view);
      if (detailGuideLineView == null) {
        break missingId;
      }

      missingId = "detailIndicatorView";
      ScrollIndicatorView detailIndicatorView = rootView.findViewById(R.id.detail_indicatorView);
      if (detailIndicatorView == null) {
        break missingId;
      }

      missingId = "detailIndicatorViewTabRl";
      LinearLayout detailIndicatorViewTabRl = rootView.findViewById(R.id.detail_indicatorView_tab_rl);
      if (detailIndicatorViewTabRl == null) {
        break missingId;
      }

      missingId = "detailMoreIv";
      ImageView detailMoreIv = rootView.findViewById(R.id.detail_more_iv);
      if (detailMoreIv == null) {
        break missingId;
      }

      missingId = "detailRewardGiftFragment";
      FrameLayout detailRewardGiftFragment = rootView.findViewById(R.id.detail_reward_gift_fragment);
      if (detailRewardGiftFragment == null) {
        break missingId;
      }

      missingId = "detailShareIv";
      ImageView detailShareIv = rootView.findViewById(R.id.detail_share_iv);
      if (detailShareIv == null) {
        break missingId;
      }

      missingId = "detailView";
      LinearLayout detailView = rootView.findViewById(R.id.detail_view);
      if (detailView == null) {
        break missingId;
      }

      missingId = "detailViewPager";
      SViewPager detailViewPager = rootView.findViewById(R.id.detail_viewPager);
      if (detailViewPager == null) {
        break missingId;
      }

      missingId = "discussPictureButton";
      ImageView discussPictureButton = rootView.findViewById(R.id.discuss_picture_button);
      if (discussPictureButton == null) {
        break missingId;
      }

      missingId = "discussPictureLlyt";
      LinearLayout discussPictureLlyt = rootView.findViewById(R.id.discuss_picture_llyt);
      if (discussPictureLlyt == null) {
        break missingId;
      }

      missingId = "fullShowLoading";
      View fullShowLoading = rootView.findViewById(R.id.full_show_loading);
      if (fullShowLoading == null) {
        break missingId;
      }

      missingId = "fullscreenDataLayout";
      FrameLayout fullscreenDataLayout = rootView.findViewById(R.id.fullscreen_data_layout);
      if (fullscreenDataLayout == null) {
        break missingId;
      }

      missingId = "fullscreenDetailScoreLayout";
      FrameLayout fullscreenDetailScoreLayout = rootView.findViewById(R.id.fullscreen_detail_score_layout);
      if (fullscreenDetailScoreLayout == null) {
        break missingId;
      }

      missingId = "indicatorBottomLine";
      View indicatorBottomLine = rootView.findViewById(R.id.indicator_bottom_line);
      if (indicatorBottomLine == null) {
        break missingId;
      }

      missingId = "ivExpert";
      ImageView ivExpert = rootView.findViewById(R.id.iv_expert);
      if (ivExpert == null) {
        break missingId;
      }

      missingId = "ivUserJianzhiAvatar";
      CircleImageView ivUserJianzhiAvatar = rootView.findViewById(R.id.iv_user_jianzhi_avatar);
      if (ivUserJianzhiAvatar == null) {
        break missingId;
      }

      missingId = "layoutUserJianzhiList";
      FrameLayout layoutUserJianzhiList = rootView.findViewById(R.id.layout_user_jianzhi_list);
      if (layoutUserJianzhiList == null) {
        break missingId;
      }

      missingId = "matchGuide";
      MatchGuideLayout matchGuide = rootView.findViewById(R.id.match_guide);
      if (matchGuide == null) {
        break missingId;
      }

      missingId = "pointSphereLayout";
      PointSphereLayout pointSphereLayout = rootView.findViewById(R.id.point_sphere_layout);
      if (pointSphereLayout == null) {
        break missingId;
      }

      missingId = "rlVideo";
      RelativeLayout rlVideo = rootView.findViewById(R.id.rl_video);
      if (rlVideo == null) {
        break missingId;
      }

      missingId = "sockCommentLike";
      SupportOpposeCheckTextView sockCommentLike = rootView.findViewById(R.id.sock_comment_like);
      if (sockCommentLike == null) {
        break missingId;
      }

      missingId = "spaceContentLayout";
      CoordinatorLayout spaceContentLayout = rootView.findViewById(R.id.space_content_layout);
      if (spaceContentLayout == null) {
        break missingId;
      }

      missingId = "vCornerIcon";
      CornerIconView vCornerIcon = rootView.findViewById(R.id.v_corner_icon);
      if (vCornerIcon == null) {
        break missingId;
      }

      missingId = "vDetailFloatScoring";
      FloatScoringView vDetailFloatScoring = rootView.findViewById(R.id.v_detail_float_scoring);
      if (vDetailFloatScoring == null) {
        break missingId;
      }

      // Every local is non-null here, matching the @NonNull fields. The root is cast only at this
      // point, so a root that is not a FrameLayout fails with ClassCastException after all lookups
      // have succeeded.
      return new ActivityDetailBinding((FrameLayout) rootView, aflAdvContainerBanner,
          collapsingToolbarLayout, detailAppBarLayout, detailCommentIv, detailCommentLayout,
          detailCommentTv, detailContentLayout, detailDanmuFragment, detailDiscussContentTv,
          detailDiscussLayout, detailEffectsView, detailEmojiIv, detailGiftIv, detailGuideLineView,
          detailIndicatorView, detailIndicatorViewTabRl, detailMoreIv, detailRewardGiftFragment,
          detailShareIv, detailView, detailViewPager, discussPictureButton, discussPictureLlyt,
          fullShowLoading, fullscreenDataLayout, fullscreenDetailScoreLayout, indicatorBottomLine,
          ivExpert, ivUserJianzhiAvatar, layoutUserJianzhiList, matchGuide, pointSphereLayout,
          rlVideo, sockCommentLike, spaceContentLayout, vCornerIcon, vDetailFloatScoring);
    }
    // missingId holds the last name written before the break, which is the field name, not the
    // resource name: a missing R.id.detail_gift_iv is reported as "Missing required view with ID:
    // detailGiftIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
