/*
 * Binds the fragment_short_video_head layout, rooted at a LinearLayout, to ten views found by id:
 * five ImageViews, an error LinearLayout, three RelativeLayouts and a retry TextView. A caller
 * gets a holder from inflate, which inflates detached and optionally adds the root to a parent, or
 * from bind on an existing tree. bind looks the views up in field order. A failed lookup leaves
 * its name in missingName, so the thrown exception says which view was absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentShortVideoHeadBinding implements ViewBinding {
  /**
   * A LinearLayout here, unlike the FrameLayout roots of the shoes bindings, because bind casts
   * the root to this class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnailFront;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout rlThumbnail;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout rlVideoView;

  @NonNull
  public final TextView tvErrorRetry;

  /**
   * All fields are final and assigned once, so the references never change after bind returns.
   */
  private FragmentShortVideoHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivThumbnailFront,
      @NonNull ImageView ivTip, @NonNull ImageView ivTopBack, @NonNull LinearLayout llError,
      @NonNull RelativeLayout rlThumbnail, @NonNull RelativeLayout rlVideo,
      @NonNull RelativeLayout rlVideoView, @NonNull TextView tvErrorRetry) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailFront = ivThumbnailFront;
    this.ivTip = ivTip;
    this.ivTopBack = ivTopBack;
    this.llError = llError;
    this.rlThumbnail = rlThumbnail;
    this.rlVideo = rlVideo;
    this.rlVideoView = rlVideoView;
    this.tvErrorRetry = tvErrorRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the XML layout params on the root are ignored, and the caller
    // must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind needs to search
    // from, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_short_video_head, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoHeadBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    String missingName;
    // Any break lands after this block at the throw. missingName is set before each findViewById,
    // so it names the lookup that failed.
    missingId: {
      missingName = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      missingName = "ivThumbnail";
      ImageView ivThumbnail = rootView.findViewById(R.id.iv_thumbnail);
      if (ivThumbnail == null) {
        break missingId;
      }

      missingName = "ivThumbnailFront";
      ImageView ivThumbnailFront = rootView.findViewById(R.id.iv_thumbnail_front);
      if (ivThumbnailFront == null) {
        break missingId;
      }

      missingName = "ivTip";
      ImageView ivTip = rootView.findViewById(R.id.iv_tip);
      if (ivTip == null) {
        break missingId;
      }

      missingName = "ivTopBack";
      ImageView ivTopBack = rootView.findViewById(R.id.iv_top_back);
      if (ivTopBack == null) {
        break missingId;
      }

      missingName = "llError";
      // The result must be a LinearLayout; a view of a different class with the ll_error id throws
      // ClassCastException on assignment rather than being reported missing.
      LinearLayout llError = rootView.findViewById(R.id.ll_error);
      if (llError == null) {
        break missingId;
      }

      missingName = "rlThumbnail";
      RelativeLayout rlThumbnail = rootView.findViewById(R.id.rl_thumbnail);
      if (rlThumbnail == null) {
        break missingId;
      }

      missingName = "rlVideo";
      RelativeLayout rlVideo = rootView.findViewById(R.id.rl_video);
      if (rlVideo == null) {
        break missingId;
      }

      missingName = "rlVideoView";
      RelativeLayout rlVideoView = rootView.findViewById(R.id.rl_video_view);
      if (rlVideoView == null) {
        break missingId;
      }

      missingName = "tvErrorRetry";
      TextView tvErrorRetry = rootView.findViewById(R.id.tv_error_retry);
      if (tvErrorRetry == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root class throws
      // ClassCastException here after all ten lookups pass.
      return new FragmentShortVideoHeadBinding((LinearLayout) rootView, ivPlay, ivThumbnail,
          ivThumbnailFront, ivTip, ivTopBack, llError, rlThumbnail, rlVideo, rlVideoView,
          tvErrorRetry);
    }
    // Example: if rl_video is missing, seven lookups succeed, the eighth sets missingName to
    // "rlVideo" and breaks, and the message becomes Missing required view with ID: rlVideo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
