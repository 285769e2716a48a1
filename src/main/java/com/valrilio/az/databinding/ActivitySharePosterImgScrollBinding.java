/*
 * Gives typed access to the share frame, image, image container and loading view of the
 * activity_share_poster_img_scroll layout. It looks up the same four view IDs, with the same
 * types, as the no-scroll poster binding, but it inflates a different layout. Inflating always
 * goes through bind. bind checks the views in a fixed order and throws on the first one that is
 * missing, so any instance it returns has all four fields set.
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
import com.valrilio.az.ui.views.PagerLoadingLayout;

public final class ActivitySharePosterImgScrollBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, because bind casts to that type before building the object.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final RelativeLayout llImgParent;

  @NonNull
  public final PagerLoadingLayout loadingLayout;

  private ActivitySharePosterImgScrollBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout flShare, @NonNull ImageView ivData,
      @NonNull RelativeLayout llImgParent, @NonNull PagerLoadingLayout loadingLayout) {
    this.root = root;
    this.flShare = flShare;
    this.ivData = ivData;
    this.llImgParent = llImgParent;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySharePosterImgScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePosterImgScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root even when a parent is given;
    // the parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_share_poster_img_scroll, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePosterImgScrollBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    missingId: {
      missingId = "flShare";
      FrameLayout flShare = rootView.findViewById(R.id.fl_share);
      if (flShare == null) {
        break missingId;
      }

      missingId = "ivData";
      ImageView ivData = rootView.findViewById(R.id.iv_data);
      if (ivData == null) {
        break missingId;
      }

      missingId = "llImgParent";
      RelativeLayout llImgParent = rootView.findViewById(R.id.ll_img_parent);
      if (llImgParent == null) {
        break missingId;
      }

      missingId = "loadingLayout";
      PagerLoadingLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      return new ActivitySharePosterImgScrollBinding((RelativeLayout) rootView, flShare, ivData,
          llImgParent, loadingLayout);
    }
    // The message carries the field name, not the resource name; a missing loading_layout, for
    // example, reports "loadingLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
