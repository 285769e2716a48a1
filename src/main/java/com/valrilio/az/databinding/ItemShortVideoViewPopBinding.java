/*
 * Wraps an inflated item_short_video_view_pop layout, whose root must be a RelativeLayout, and
 * exposes three of its descendant views as final typed fields. Either inflate overload inflates
 * the layout and passes the root to bind. Bind resolves each child by id and builds the instance
 * only if all three are found, otherwise throwing.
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
import com.valrilio.az.ui.contollers.play.ShortVideoController;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;

public final class ItemShortVideoViewPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BDCloudVideoView baiduVideoViewBVideoView;

  @NonNull
  public final ImageView ivThumbnailList;

  @NonNull
  public final ShortVideoController shortController;

  /**
   * Private, so an instance exists only after bind has null-checked all three views.
   */
  private ItemShortVideoViewPopBinding(@NonNull RelativeLayout rootView,
      @NonNull BDCloudVideoView baiduVideoViewBVideoView, @NonNull ImageView ivThumbnailList,
      @NonNull ShortVideoController shortController) {
    this.rootView = rootView;
    this.baiduVideoViewBVideoView = baiduVideoViewBVideoView;
    this.ivThumbnailList = ivThumbnailList;
    this.shortController = shortController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoViewPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoViewPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; when attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_short_video_view_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoViewPopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing names the exception.
    String missingId;
    missingId: {
      // Each name is stored before its lookup so the throw below reports the field that failed;
      // with both ivThumbnailList and shortController absent, the message ends in ivThumbnailList.
      missingId = "baiduVideoViewBVideoView";
      BDCloudVideoView baiduVideoViewBVideoView = rootView.findViewById(R.id.baiduVideoView_bVideoView);
      if (baiduVideoViewBVideoView == null) {
        break missingId;
      }

      missingId = "ivThumbnailList";
      ImageView ivThumbnailList = rootView.findViewById(R.id.iv_thumbnail_list);
      if (ivThumbnailList == null) {
        break missingId;
      }

      missingId = "shortController";
      ShortVideoController shortController = rootView.findViewById(R.id.short_controller);
      if (shortController == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout, even when all
      // three children were found.
      return new ItemShortVideoViewPopBinding((RelativeLayout) rootView,
          baiduVideoViewBVideoView, ivThumbnailList, shortController);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
