/*
 * Binds the views of the layout_pop_live_video layout into one object of typed references, so
 * callers reach them without repeated lookups. Either inflate overload creates the view tree and
 * passes its root to bind. bind looks up ten views by ID in a fixed order and builds the instance
 * only when every one is found. The root is typed as DisallowInterceptEventFrameLayout, so bind
 * casts the view it receives to that class, and the private constructor sets every final field
 * once.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.app.ui.views.swipeback.DisallowInterceptEventFrameLayout;

public final class LayoutPopLiveVideoBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot. baseLayout has the same type and can be
   * this very object when the root carries the base_layout ID, because findViewById also tests the
   * view it is called on.
   */
  @NonNull
  private final DisallowInterceptEventFrameLayout rootView;

  @NonNull
  public final DisallowInterceptEventFrameLayout baseLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RelativeLayout rlLeave;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlThumbnail;

  @NonNull
  public final RelativeLayout rlThumbnailPlay;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final AppCompatTextView tvLeave;

  private LayoutPopLiveVideoBinding(@NonNull DisallowInterceptEventFrameLayout rootView,
      @NonNull DisallowInterceptEventFrameLayout baseLayout,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumbnail, @NonNull RelativeLayout rlLeave,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlThumbnail,
      @NonNull RelativeLayout rlThumbnailPlay, @NonNull RelativeLayout rlVideo,
      @NonNull AppCompatTextView tvLeave) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.contentLayout = contentLayout;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.rlLeave = rlLeave;
    this.rlLoading = rlLoading;
    this.rlThumbnail = rlThumbnail;
    this.rlThumbnailPlay = rlThumbnailPlay;
    this.rlVideo = rlVideo;
    this.tvLeave = tvLeave;
  }

  @Override
  @NonNull
  public DisallowInterceptEventFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // root, so the addView below is the only attach step. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_pop_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopLiveVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    int id;
    String missingName;
    // Each failed lookup breaks out of this labelled block to the throw below. Reaching the return
    // means all ten lookups succeeded. Lookups run in field order, so if both rl_loading and
    // tv_leave are absent, the message names rlLoading.
    missingId: {
      id = R.id.base_layout;
      missingName = "baseLayout";
      DisallowInterceptEventFrameLayout baseLayout = rootView.findViewById(id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      missingName = "contentLayout";
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_play;
      missingName = "ivPlay";
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      missingName = "ivThumbnail";
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rl_leave;
      missingName = "rlLeave";
      RelativeLayout rlLeave = rootView.findViewById(id);
      if (rlLeave == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      missingName = "rlLoading";
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_thumbnail;
      missingName = "rlThumbnail";
      RelativeLayout rlThumbnail = rootView.findViewById(id);
      if (rlThumbnail == null) {
        break missingId;
      }

      id = R.id.rl_thumbnail_play;
      missingName = "rlThumbnailPlay";
      RelativeLayout rlThumbnailPlay = rootView.findViewById(id);
      if (rlThumbnailPlay == null) {
        break missingId;
      }

      id = R.id.rl_video;
      missingName = "rlVideo";
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      missingName = "tvLeave";
      AppCompatTextView tvLeave = rootView.findViewById(id);
      if (tvLeave == null) {
        break missingId;
      }

      // The argument is cast to DisallowInterceptEventFrameLayout, and any other root type throws
      // ClassCastException here even after every child was found.
      return new LayoutPopLiveVideoBinding((DisallowInterceptEventFrameLayout) rootView, baseLayout,
          contentLayout, ivPlay, ivThumbnail, rlLeave, rlLoading, rlThumbnail, rlThumbnailPlay,
          rlVideo, tvLeave);
    }
    // This line is reached only through a break, so missingName holds the name set just before the
    // failed lookup. For example, the message is "Missing required view with ID: ivPlay" when
    // iv_play is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
