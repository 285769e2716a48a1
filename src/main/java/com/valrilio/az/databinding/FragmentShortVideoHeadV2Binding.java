/*
 * Holds typed references to the views of the fragment_short_video_head_v2 layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each of the ten child views by ID, checks that none is missing and hands them
 * all to the private constructor. bind can also be called directly on a tree inflated elsewhere.
 * Every field is final and set once, so a built binding never changes.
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
import com.valrilio.az.ui.views.RatioImageView;

public final class FragmentShortVideoHeadV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Typed as the app's RatioImageView, so the cast in bind throws ClassCastException if the layout
   * puts a plain ImageView under iv_thumbnail_front.
   */
  @NonNull
  public final RatioImageView ivThumbnailFront;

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
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentShortVideoHeadV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumbnail, @NonNull RatioImageView ivThumbnailFront,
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
  public static FragmentShortVideoHeadV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoHeadV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only informs the root's layout
    // params. Attaching happens separately below, so a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_short_video_head_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoHeadV2Binding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    String missingId;
    // Any failed lookup breaks out of this block to the throw below, so the return is reached only
    // when all ten views were found. Example: if iv_play is found but iv_thumbnail is not,
    // missingId holds "ivThumbnail" at the break and the message ends with that name.
    missingView: {
      missingId = "ivPlay";
      ImageView ivPlay = (ImageView) rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingView;
      }

      missingId = "ivThumbnail";
      ImageView ivThumbnail = (ImageView) rootView.findViewById(R.id.iv_thumbnail);
      if (ivThumbnail == null) {
        break missingView;
      }

      missingId = "ivThumbnailFront";
      RatioImageView ivThumbnailFront = (RatioImageView) rootView.findViewById(R.id.iv_thumbnail_front);
      if (ivThumbnailFront == null) {
        break missingView;
      }

      missingId = "ivTip";
      ImageView ivTip = (ImageView) rootView.findViewById(R.id.iv_tip);
      if (ivTip == null) {
        break missingView;
      }

      missingId = "ivTopBack";
      ImageView ivTopBack = (ImageView) rootView.findViewById(R.id.iv_top_back);
      if (ivTopBack == null) {
        break missingView;
      }

      missingId = "llError";
      LinearLayout llError = (LinearLayout) rootView.findViewById(R.id.ll_error);
      if (llError == null) {
        break missingView;
      }

      missingId = "rlThumbnail";
      RelativeLayout rlThumbnail = (RelativeLayout) rootView.findViewById(R.id.rl_thumbnail);
      if (rlThumbnail == null) {
        break missingView;
      }

      missingId = "rlVideo";
      RelativeLayout rlVideo = (RelativeLayout) rootView.findViewById(R.id.rl_video);
      if (rlVideo == null) {
        break missingView;
      }

      missingId = "rlVideoView";
      RelativeLayout rlVideoView = (RelativeLayout) rootView.findViewById(R.id.rl_video_view);
      if (rlVideoView == null) {
        break missingView;
      }

      missingId = "tvErrorRetry";
      TextView tvErrorRetry = (TextView) rootView.findViewById(R.id.tv_error_retry);
      if (tvErrorRetry == null) {
        break missingView;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException here
      // even after every child was found.
      return new FragmentShortVideoHeadV2Binding((LinearLayout) rootView, ivPlay, ivThumbnail,
          ivThumbnailFront, ivTip, ivTopBack, llError, rlThumbnail, rlVideo, rlVideoView,
          tvErrorRetry);
    }
    // Reached only through a break. The message carries the binding field name, not the XML
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
