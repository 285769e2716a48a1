/*
 * Binds the LinearLayout root of layout_guide_pull_up_video, its ImageView ivPullUp and a child
 * kept only as a plain View named space. bind checks the two children in that order and constructs
 * the binding only after both are found; the first missing one decides the exception message.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * 上拉视频
 */
public final class LayoutGuidePullUpVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPullUp;

  @NonNull
  public final View space;

  private LayoutGuidePullUpVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPullUp,
      @NonNull View space) {
    this.rootView = rootView;
    this.ivPullUp = ivPullUp;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePullUpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePullUpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching waits for the explicit addView below so
    // bind receives the inflated root.
    View root = inflater.inflate(R.layout.layout_guide_pull_up_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePullUpVideoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With both children absent, only ivPullUp is reported, since the block exits at the first
    // failed lookup.
    missingId: {
      id = R.id.iv_pull_up;
      ImageView ivPullUp = (ImageView) rootView.findViewById(id);
      if (ivPullUp == null) {
        missingId = "ivPullUp";
        break missingId;
      }

      id = R.id.space;
      // No cast is needed because the field is typed as View, so a view of any type with ID space
      // is accepted.
      View space = rootView.findViewById(id);
      if (space == null) {
        missingId = "space";
        break missingId;
      }

      return new LayoutGuidePullUpVideoBinding((LinearLayout) rootView, ivPullUp, space);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
