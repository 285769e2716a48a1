/*
 * Binds the view_background_transition_image_view layout: a FrameLayout root holding two required
 * ImageViews. inflate creates that tree, and bind looks up both children by id, throwing a
 * NullPointerException that names the first one absent. The private constructor runs only after
 * both lookups succeed, so an instance always holds both views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ViewBackgroundTransitionImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final ImageView ivImage;

  /**
   * Both arguments are ImageView, so swapping ivBgImage and ivImage in bind's call would compile
   * but reverse the two views.
   */
  private ViewBackgroundTransitionImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgImage, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivBgImage = ivBgImage;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackgroundTransitionImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attachToRoot false keeps
   * the root, not the parent, as the view passed to bind.
   */
  @NonNull
  public static ViewBackgroundTransitionImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_background_transition_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBackgroundTransitionImageViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // Checks iv_bg_image before iv_image. If both are absent, the message names ivBgImage.
    missingId: {
      missingId = "ivBgImage";
      ImageView ivBgImage = rootView.findViewById(R.id.iv_bg_image);
      if (ivBgImage == null) {
        break missingId;
      }

      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other class throws ClassCastException
      // here.
      return new ViewBackgroundTransitionImageViewBinding((FrameLayout) rootView, ivBgImage,
          ivImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
