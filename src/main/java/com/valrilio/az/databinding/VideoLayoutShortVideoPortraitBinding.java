/*
 * Binds the video_layout_short_video_portrait layout: a RelativeLayout root with fifteen required
 * children. These include a CompatRefreshRateDanmakuView and three ShortVideo widget classes from
 * the app's video controller package. inflate produces the tree, and bind finds each child by id
 * in a fixed order. bind then calls the private constructor, which stores them in final fields, so
 * every instance holds all fifteen views. A lookup that returns null stops the sequence with a
 * NullPointerException carrying that view's field name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.video.ShortVideoLandScapeWidget;
import com.valrilio.az.ui.contollers.video.ShortVideoLiveWidget;
import com.valrilio.az.ui.contollers.video.ShortVideoPortraitWidget;
import com.valrilio.az.ui.views.CompatRefreshRateDanmakuView;

public final class VideoLayoutShortVideoPortraitBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object given to bind, narrowed to RelativeLayout and returned
   * by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompatRefreshRateDanmakuView danmakuView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRotateScreenB;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutParentPortrait;

  /**
   * Typed as plain View, so any view class placed under R.id.mask_top satisfies this binding.
   */
  @NonNull
  public final View maskTop;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final RelativeLayout rlContainerRoot;

  @NonNull
  public final RelativeLayout rlRootBg;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ShortVideoLandScapeWidget videoLandscapeWidget;

  @NonNull
  public final ShortVideoLiveWidget videoLiveWidget;

  @NonNull
  public final ShortVideoPortraitWidget videoPortraitWidget;

  /**
   * Parameter order must match bind's call. Six children and the root are RelativeLayout, and four
   * children are ImageView, so a swap within either group would compile but bind the wrong views.
   */
  private VideoLayoutShortVideoPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull CompatRefreshRateDanmakuView danmakuView, @NonNull ImageView ivBg,
      @NonNull ImageView ivRotateScreenB, @NonNull RelativeLayout layoutContainer,
      @NonNull RelativeLayout layoutParentPortrait, @NonNull View maskTop, @NonNull ImageView pause,
      @NonNull RelativeLayout rlContainerRoot, @NonNull RelativeLayout rlRootBg,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull ImageView thumbImage, @NonNull ShortVideoLandScapeWidget videoLandscapeWidget,
      @NonNull ShortVideoLiveWidget videoLiveWidget,
      @NonNull ShortVideoPortraitWidget videoPortraitWidget) {
    this.rootView = rootView;
    this.danmakuView = danmakuView;
    this.ivBg = ivBg;
    this.ivRotateScreenB = ivRotateScreenB;
    this.layoutContainer = layoutContainer;
    this.layoutParentPortrait = layoutParentPortrait;
    this.maskTop = maskTop;
    this.pause = pause;
    this.rlContainerRoot = rlContainerRoot;
    this.rlRootBg = rlRootBg;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
    this.videoLandscapeWidget = videoLandscapeWidget;
    this.videoLiveWidget = videoLiveWidget;
    this.videoPortraitWidget = videoPortraitWidget;
  }

  /**
   * Returns the root stored by the constructor, unchanged across calls.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. The layout's root therefore gets no
   * LayoutParams from its layout_ attributes until the caller adds it somewhere.
   */
  @NonNull
  public static VideoLayoutShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null because addView is called on it;
   * otherwise parent may be null.
   */
  @NonNull
  public static VideoLayoutShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflated root, not the parent, is returned and
    // reaches bind. The parent, when given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.video_layout_short_video_portrait, parent, false);
    if (attachToParent) {
      // Adds the root after all existing children of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id, so any tree containing these ids can be
   * bound. The cast to RelativeLayout at the end throws ClassCastException if the root is another
   * class, after all lookups have passed.
   */
  @NonNull
  public static VideoLayoutShortVideoPortraitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // A null result breaks out of this block and reaches the throw, with missingId already set to
    // the name being checked. Example: if danmaku_view exists but iv_bg does not, the second check
    // breaks and the message ends in ivBg.
    missingId: {
      missingId = "danmakuView";
      // A view with this id but of a different class fails at this assignment with
      // ClassCastException instead of the null check.
      CompatRefreshRateDanmakuView danmakuView = rootView.findViewById(R.id.danmaku_view);
      if (danmakuView == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivRotateScreenB";
      ImageView ivRotateScreenB = rootView.findViewById(R.id.iv_rotate_screen_b);
      if (ivRotateScreenB == null) {
        break missingId;
      }

      missingId = "layoutContainer";
      RelativeLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      missingId = "layoutParentPortrait";
      RelativeLayout layoutParentPortrait = rootView.findViewById(R.id.layout_parent_portrait);
      if (layoutParentPortrait == null) {
        break missingId;
      }

      missingId = "maskTop";
      View maskTop = rootView.findViewById(R.id.mask_top);
      if (maskTop == null) {
        break missingId;
      }

      missingId = "pause";
      ImageView pause = rootView.findViewById(R.id.pause);
      if (pause == null) {
        break missingId;
      }

      missingId = "rlContainerRoot";
      RelativeLayout rlContainerRoot = rootView.findViewById(R.id.rl_container_root);
      if (rlContainerRoot == null) {
        break missingId;
      }

      missingId = "rlRootBg";
      RelativeLayout rlRootBg = rootView.findViewById(R.id.rl_root_bg);
      if (rlRootBg == null) {
        break missingId;
      }

      missingId = "surfaceContainer";
      RelativeLayout surfaceContainer = rootView.findViewById(R.id.surface_container);
      if (surfaceContainer == null) {
        break missingId;
      }

      missingId = "thumb";
      RelativeLayout thumb = rootView.findViewById(R.id.thumb);
      if (thumb == null) {
        break missingId;
      }

      missingId = "thumbImage";
      ImageView thumbImage = rootView.findViewById(R.id.thumbImage);
      if (thumbImage == null) {
        break missingId;
      }

      missingId = "videoLandscapeWidget";
      // The landscape, live and portrait widgets are each required, so all three must be present
      // in the tree at the same time for bind to succeed.
      ShortVideoLandScapeWidget videoLandscapeWidget = rootView.findViewById(R.id.video_landscape_widget);
      if (videoLandscapeWidget == null) {
        break missingId;
      }

      missingId = "videoLiveWidget";
      ShortVideoLiveWidget videoLiveWidget = rootView.findViewById(R.id.video_live_widget);
      if (videoLiveWidget == null) {
        break missingId;
      }

      missingId = "videoPortraitWidget";
      ShortVideoPortraitWidget videoPortraitWidget = rootView.findViewById(R.id.video_portrait_widget);
      if (videoPortraitWidget == null) {
        break missingId;
      }

      // Reached only when none of the fifteen lookups returned null.
      return new VideoLayoutShortVideoPortraitBinding((RelativeLayout) rootView, danmakuView, ivBg,
          ivRotateScreenB, layoutContainer, layoutParentPortrait, maskTop, pause, rlContainerRoot,
          rlRootBg, surfaceContainer, thumb, thumbImage, videoLandscapeWidget, videoLiveWidget,
          videoPortraitWidget);
    }
    // Only a break reaches here. The message names the field, for example "Missing required view
    // with ID: videoLiveWidget" for R.id.video_live_widget.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
