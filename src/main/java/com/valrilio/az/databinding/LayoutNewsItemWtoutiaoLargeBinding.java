/*
 * Binds the layout_news_item_wtoutiao_large layout: a FrameLayout root holding a picture
 * container, a picture view, a play icon and a duration text. The inflate overloads create the
 * view tree and pass it to bind. bind resolves the four children by id in a fixed order and
 * throws, naming the first one it cannot find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBRatioCornerImageView;
import com.valrilio.az.R;

public final class LayoutNewsItemWtoutiaoLargeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, so it must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pictureLayout;

  @NonNull
  public final ZBRatioCornerImageView pictureImage;

  @NonNull
  public final ImageView playIcon;

  /**
   * 视频时长
   */
  @NonNull
  public final TextView videoDuration;

  private LayoutNewsItemWtoutiaoLargeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pictureLayout, @NonNull ZBRatioCornerImageView pictureImage,
      @NonNull ImageView playIcon, @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.pictureLayout = pictureLayout;
    this.pictureImage = pictureImage;
    this.playIcon = playIcon;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is a separate step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_news_item_wtoutiao_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoLargeBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this block to the throw, carrying the name set just before
    // it; for example, a missing tv_video_duration yields Missing required view with ID:
    // tvVideoDuration.
    missingId: {
      missingId = "itemNewsPictureFramelayout";
      FrameLayout pictureLayout = (FrameLayout) rootView.findViewById(R.id.item_news_picture_framelayout);
      if (pictureLayout == null) {
        break missingId;
      }

      missingId = "itemNewsPictureImageview";
      ZBRatioCornerImageView pictureImage = (ZBRatioCornerImageView) rootView.findViewById(R.id.item_news_picture_imageview);
      if (pictureImage == null) {
        break missingId;
      }

      missingId = "itemNewsPlayImageview";
      ImageView playIcon = (ImageView) rootView.findViewById(R.id.item_news_play_imageview);
      if (playIcon == null) {
        break missingId;
      }

      missingId = "tvVideoDuration";
      TextView videoDuration = (TextView) rootView.findViewById(R.id.tv_video_duration);
      if (videoDuration == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four children have been found, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view error.
      return new LayoutNewsItemWtoutiaoLargeBinding((FrameLayout) rootView, pictureLayout,
          pictureImage, playIcon, videoDuration);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
