/*
 * Holds typed references to the views of the footer_short_video_portrait_front layout, whose root
 * must be a LinearLayout. Either inflate method builds the view tree from that layout resource and
 * passes its root to bind, and bind can also be called directly on a tree that already exists.
 * bind looks up each of thirty-two child views by resource ID in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException named after it. Only when every lookup
 * succeeds does it call the private constructor, so each public field of a finished binding refers
 * to a non-null view somewhere under getRoot().
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.video.NoEventRelativeLayout;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;
import com.valrilio.ui.views.htmlview.StokeScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;

/**
 * Final, with a private constructor, so instances come only from bind and the class cannot be
 * extended.
 */
public final class FooterShortVideoPortraitFrontBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout only after every
   * child lookup has passed, so a layout with a different root type fails with ClassCastException
   * at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor. Since bind checks every
   * lookup for null first, no field of a built binding is null.
   */
  @NonNull
  public final SafetyLottieAnimationView animationHandGuide;

  @NonNull
  public final StokeScaleHtmlView bigTitle;

  @NonNull
  public final CheckedTextView cbAutoScroll;

  @NonNull
  public final CheckedTextView cbDanmakuB;

  @NonNull
  public final CircleImageView ivHeaderLogo;

  @NonNull
  public final CheckedTextView ivLikeAmount;

  @NonNull
  public final CircleImageView ivUserJianzhiAvatarB;

  @NonNull
  public final NoEventRelativeLayout layoutBigTitle;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Typed as plain View, so any view class under R.id.line is accepted, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineCollectionHeight;

  @NonNull
  public final LinearLayout llCheckLayout;

  @NonNull
  public final LinearLayout llOriTitle;

  @NonNull
  public final LinearLayout llRightOpt;

  @NonNull
  public final LinearLayout lyLikeAmount;

  @NonNull
  public final LinearLayout lyShare;

  @NonNull
  public final RelativeLayout rlAutoScroll;

  @NonNull
  public final RelativeLayout rlDanmuB;

  @NonNull
  public final RelativeLayout rlReplay;

  @NonNull
  public final ScaleHtmlView title;

  @NonNull
  public final TextView tvDiscussAmount;

  @NonNull
  public final TextView tvLikeAmount;

  @NonNull
  public final ScaleHtmlViewWithoutMovementMethod tvNextTitle;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvSeeOldTitle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareAmount;

  @NonNull
  public final TextView tvShareCircle;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Reached only from bind, after every argument has been checked for null; it stores references
   * and checks nothing itself. Many parameters share a type, such as three CheckedTextView and
   * many TextView, so swapping two arguments at the call site still compiles but binds views to
   * the wrong fields.
   */
  private FooterShortVideoPortraitFrontBinding(@NonNull LinearLayout rootView,
      @NonNull SafetyLottieAnimationView animationHandGuide, @NonNull StokeScaleHtmlView bigTitle,
      @NonNull CheckedTextView cbAutoScroll, @NonNull CheckedTextView cbDanmakuB,
      @NonNull CircleImageView ivHeaderLogo, @NonNull CheckedTextView ivLikeAmount,
      @NonNull CircleImageView ivUserJianzhiAvatarB, @NonNull NoEventRelativeLayout layoutBigTitle,
      @NonNull LinearLayout layoutControl, @NonNull LinearLayout layoutHeader, @NonNull View line,
      @NonNull View lineCollectionHeight, @NonNull LinearLayout llCheckLayout,
      @NonNull LinearLayout llOriTitle, @NonNull LinearLayout llRightOpt,
      @NonNull LinearLayout lyLikeAmount, @NonNull LinearLayout lyShare,
      @NonNull RelativeLayout rlAutoScroll, @NonNull RelativeLayout rlDanmuB,
      @NonNull RelativeLayout rlReplay, @NonNull ScaleHtmlView title,
      @NonNull TextView tvDiscussAmount, @NonNull TextView tvLikeAmount,
      @NonNull ScaleHtmlViewWithoutMovementMethod tvNextTitle, @NonNull TextView tvReplay,
      @NonNull TextView tvSeeOldTitle, @NonNull TextView tvShare, @NonNull TextView tvShareAmount,
      @NonNull TextView tvShareCircle, @NonNull TextView tvShareWechat,
      @NonNull TextView tvUsername, @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.animationHandGuide = animationHandGuide;
    this.bigTitle = bigTitle;
    this.cbAutoScroll = cbAutoScroll;
    this.cbDanmakuB = cbDanmakuB;
    this.ivHeaderLogo = ivHeaderLogo;
    this.ivLikeAmount = ivLikeAmount;
    this.ivUserJianzhiAvatarB = ivUserJianzhiAvatarB;
    this.layoutBigTitle = layoutBigTitle;
    this.layoutControl = layoutControl;
    this.layoutHeader = layoutHeader;
    this.line = line;
    this.lineCollectionHeight = lineCollectionHeight;
    this.llCheckLayout = llCheckLayout;
    this.llOriTitle = llOriTitle;
    this.llRightOpt = llRightOpt;
    this.lyLikeAmount = lyLikeAmount;
    this.lyShare = lyShare;
    this.rlAutoScroll = rlAutoScroll;
    this.rlDanmuB = rlDanmuB;
    this.rlReplay = rlReplay;
    this.title = title;
    this.tvDiscussAmount = tvDiscussAmount;
    this.tvLikeAmount = tvLikeAmount;
    this.tvNextTitle = tvNextTitle;
    this.tvReplay = tvReplay;
    this.tvSeeOldTitle = tvSeeOldTitle;
    this.tvShare = tvShare;
    this.tvShareAmount = tvShareAmount;
    this.tvShareCircle = tvShareCircle;
    this.tvShareWechat = tvShareWechat;
    this.tvUsername = tvUsername;
    this.viewAnimator = viewAnimator;
  }

  /**
   * Returns the same view that was handed to bind. After inflate with attachToParent true it is
   * the child that was added to parent, not parent itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams and the
   * root stays detached until the caller adds getRoot() to a container.
   */
  @NonNull
  public static FooterShortVideoPortraitFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FooterShortVideoPortraitFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs; parent is still passed so that the root gets LayoutParams built from it.
    View root = inflater.inflate(R.layout.footer_short_video_portrait_front, parent, false);
    // Attaching happens before bind, so if bind throws, the inflated tree has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so a view is found however deeply
   * it is nested. Each ID yields a single match even if the tree contains that ID more than once.
   */
  @NonNull
  public static FooterShortVideoPortraitFrontBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the binding name of the missing view.
    String missingId;
    // Each step sets missingId before its lookup, so a break carries the name of the view just
    // checked. Lookups run in field order and stop at the first gap: if both bigTitle and title
    // are absent, only bigTitle is reported.
    missingId: {
      missingId = "animationHandGuide";
      // The generic findViewById result is cast to the declared type on assignment, so an ID that
      // names a view of another class throws ClassCastException here instead of breaking out of
      // the block.
      SafetyLottieAnimationView animationHandGuide = rootView.findViewById(R.id.animation_hand_guide);
      if (animationHandGuide == null) {
        break missingId;
      }

      missingId = "bigTitle";
      StokeScaleHtmlView bigTitle = rootView.findViewById(R.id.big_title);
      if (bigTitle == null) {
        break missingId;
      }

      missingId = "cbAutoScroll";
      CheckedTextView cbAutoScroll = rootView.findViewById(R.id.cb_auto_scroll);
      if (cbAutoScroll == null) {
        break missingId;
      }

      missingId = "cbDanmakuB";
      CheckedTextView cbDanmakuB = rootView.findViewById(R.id.cb_danmaku_b);
      if (cbDanmakuB == null) {
        break missingId;
      }

      missingId = "ivHeaderLogo";
      CircleImageView ivHeaderLogo = rootView.findViewById(R.id.iv_header_logo);
      if (ivHeaderLogo == null) {
        break missingId;
      }

      missingId = "ivLikeAmount";
      CheckedTextView ivLikeAmount = rootView.findViewById(R.id.iv_like_amount);
      if (ivLikeAmount == null) {
        break missingId;
      }

      missingId = "ivUserJianzhiAvatarB";
      CircleImageView ivUserJianzhiAvatarB = rootView.findViewById(R.id.iv_user_jianzhi_avatar_b);
      if (ivUserJianzhiAvatarB == null) {
        break missingId;
      }

      missingId = "layoutBigTitle";
      NoEventRelativeLayout layoutBigTitle = rootView.findViewById(R.id.layout_big_title);
      if (layoutBigTitle == null) {
        break missingId;
      }

      missingId = "layoutControl";
      LinearLayout layoutControl = rootView.findViewById(R.id.layout_control);
      if (layoutControl == null) {
        break missingId;
      }

      missingId = "layoutHeader";
      LinearLayout layoutHeader = rootView.findViewById(R.id.layout_header);
      if (layoutHeader == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      // missingId holds the field name, not the resource name. A missing
      // R.id.line_collection_height is therefore reported as lineCollectionHeight.
      missingId = "lineCollectionHeight";
      View lineCollectionHeight = rootView.findViewById(R.id.line_collection_height);
      if (lineCollectionHeight == null) {
        break missingId;
      }

      missingId = "llCheckLayout";
      LinearLayout llCheckLayout = rootView.findViewById(R.id.ll_check_layout);
      if (llCheckLayout == null) {
        break missingId;
      }

      missingId = "llOriTitle";
      LinearLayout llOriTitle = rootView.findViewById(R.id.ll_ori_title);
      if (llOriTitle == null) {
        break missingId;
      }

      missingId = "llRightOpt";
      LinearLayout llRightOpt = rootView.findViewById(R.id.ll_right_opt);
      if (llRightOpt == null) {
        break missingId;
      }

      missingId = "lyLikeAmount";
      LinearLayout lyLikeAmount = rootView.findViewById(R.id.ly_like_amount);
      if (lyLikeAmount == null) {
        break missingId;
      }

      missingId = "lyShare";
      LinearLayout lyShare = rootView.findViewById(R.id.ly_share);
      if (lyShare == null) {
        break missingId;
      }

      missingId = "rlAutoScroll";
      RelativeLayout rlAutoScroll = rootView.findViewById(R.id.rl_auto_scroll);
      if (rlAutoScroll == null) {
        break missingId;
      }

      missingId = "rlDanmuB";
      RelativeLayout rlDanmuB = rootView.findViewById(R.id.rl_danmu_b);
      if (rlDanmuB == null) {
        break missingId;
      }

      missingId = "rlReplay";
      RelativeLayout rlReplay = rootView.findViewById(R.id.rl_replay);
      if (rlReplay == null) {
        break missingId;
      }

      missingId = "title";
      ScaleHtmlView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvDiscussAmount";
      TextView tvDiscussAmount = rootView.findViewById(R.id.tv_discuss_amount);
      if (tvDiscussAmount == null) {
        break missingId;
      }

      missingId = "tvLikeAmount";
      TextView tvLikeAmount = rootView.findViewById(R.id.tv_like_amount);
      if (tvLikeAmount == null) {
        break missingId;
      }

      missingId = "tvNextTitle";
      ScaleHtmlViewWithoutMovementMethod tvNextTitle = rootView.findViewById(R.id.tv_next_title);
      if (tvNextTitle == null) {
        break missingId;
      }

      missingId = "tvReplay";
      TextView tvReplay = rootView.findViewById(R.id.tv_replay);
      if (tvReplay == null) {
        break missingId;
      }

      missingId = "tvSeeOldTitle";
      TextView tvSeeOldTitle = rootView.findViewById(R.id.tv_see_old_title);
      if (tvSeeOldTitle == null) {
        break missingId;
      }

      missingId = "tvShare";
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      missingId = "tvShareAmount";
      TextView tvShareAmount = rootView.findViewById(R.id.tv_share_amount);
      if (tvShareAmount == null) {
        break missingId;
      }

      missingId = "tvShareCircle";
      TextView tvShareCircle = rootView.findViewById(R.id.tv_share_circle);
      if (tvShareCircle == null) {
        break missingId;
      }

      missingId = "tvShareWechat";
      TextView tvShareWechat = rootView.findViewById(R.id.tv_share_wechat);
      if (tvShareWechat == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      missingId = "viewAnimator";
      ViewAnimator viewAnimator = rootView.findViewById(R.id.view_animator);
      if (viewAnimator == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned non-null. The LinearLayout cast is the
      // last check, so a wrong root type shows up only after every child has been found.
      return new FooterShortVideoPortraitFrontBinding((LinearLayout) rootView, animationHandGuide,
          bigTitle, cbAutoScroll, cbDanmakuB, ivHeaderLogo, ivLikeAmount, ivUserJianzhiAvatarB,
          layoutBigTitle, layoutControl, layoutHeader, line, lineCollectionHeight, llCheckLayout,
          llOriTitle, llRightOpt, lyLikeAmount, lyShare, rlAutoScroll, rlDanmuB, rlReplay, title,
          tvDiscussAmount, tvLikeAmount, tvNextTitle, tvReplay, tvSeeOldTitle, tvShare,
          tvShareAmount, tvShareCircle, tvShareWechat, tvUsername, viewAnimator);
    }
    // Reached only through a break. For example, if R.id.view_animator is absent, the message
    // reads "Missing required view with ID: viewAnimator".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
