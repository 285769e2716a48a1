/*
 * Holds the two required views of the share discussion image layout, a FrameLayout flShare and an
 * ImageView ivShareImage, under a RelativeLayout root. The inflate overloads inflate that layout
 * and pass the root to bind. bind checks both IDs in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityShareDiscussImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivShareImage;

  private ActivityShareDiscussImgBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flShare, @NonNull ImageView ivShareImage) {
    this.rootView = rootView;
    this.flShare = flShare;
    this.ivShareImage = ivShareImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDiscussImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDiscussImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the RelativeLayout root that bind casts; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_discuss_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDiscussImgBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // flShare is checked first, so if both IDs are absent the message names flShare.
      FrameLayout flShare = rootView.findViewById(R.id.fl_share);
      if (flShare == null) {
        missingId = "flShare";
        break missingId;
      }

      ImageView ivShareImage = rootView.findViewById(R.id.iv_share_image);
      if (ivShareImage == null) {
        missingId = "ivShareImage";
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new ActivityShareDiscussImgBinding((RelativeLayout) rootView, flShare, ivShareImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
