/*
 * Wraps an inflated item_short_video_view_v2 layout with a RelativeLayout root and exposes fifteen
 * of its descendants as final typed fields. Both inflate overloads funnel into bind. Bind looks up
 * each child by id in a fixed order and calls the private constructor only once every lookup has
 * returned a view. Any absent view aborts binding with an exception naming it, so callers never
 * see a partly filled instance.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.play.ShortVideoControllerV2;
import com.valrilio.az.ui.views.CompatRefreshRateDanmakuView;

public final class ItemShortVideoViewV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final ImageView ivThumbnailList;

  @NonNull
  public final LinearLayout lyTime;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final ProgressBar progressVideoControl;

  @NonNull
  public final ProgressBar progressVideoDir;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlController;

  @NonNull
  public final RelativeLayout rlDirection;

  @NonNull
  public final RelativeLayout rlVideoview;

  /**
   * Typed as ShortVideoControllerV2, so the view under short_controller in this layout must be of
   * that class or a subclass.
   */
  @NonNull
  public final ShortVideoControllerV2 shortController;

  @NonNull
  public final CompatRefreshRateDanmakuView shortDanmaku;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; only bind calls it, after confirming each argument is non-null.
   */
  private ItemShortVideoViewV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivControl,
      @NonNull ImageView ivDirection, @NonNull ImageView ivThumbnailList,
      @NonNull LinearLayout lyTime, @NonNull ProgressBar progressVideo,
      @NonNull ProgressBar progressVideoControl, @NonNull ProgressBar progressVideoDir,
      @NonNull RelativeLayout rlControl, @NonNull RelativeLayout rlController,
      @NonNull RelativeLayout rlDirection, @NonNull RelativeLayout rlVideoview,
      @NonNull ShortVideoControllerV2 shortController,
      @NonNull CompatRefreshRateDanmakuView shortDanmaku, @NonNull TextView tvAllTime,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivControl = ivControl;
    this.ivDirection = ivDirection;
    this.ivThumbnailList = ivThumbnailList;
    this.lyTime = lyTime;
    this.progressVideo = progressVideo;
    this.progressVideoControl = progressVideoControl;
    this.progressVideoDir = progressVideoDir;
    this.rlControl = rlControl;
    this.rlController = rlController;
    this.rlDirection = rlDirection;
    this.rlVideoview = rlVideoview;
    this.shortController = shortController;
    this.shortDanmaku = shortDanmaku;
    this.tvAllTime = tvAllTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when present, only supplies layout params. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_short_video_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind applies the same missing-view checks as binding a view inflated
    // elsewhere.
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoViewV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing names the exception.
    String missingId;
    // Breaking out of this labeled block skips the return and lands on the throw; normal
    // completion always returns.
    missingId: {
      // Recorded before the lookup so that a break leaves the failed field's name in missingId;
      // the message uses Java field names such as rlVideoview, not ids like rl_videoview.
      missingId = "ivControl";
      ImageView ivControl = rootView.findViewById(R.id.iv_control);
      if (ivControl == null) {
        break missingId;
      }

      missingId = "ivDirection";
      ImageView ivDirection = rootView.findViewById(R.id.iv_direction);
      if (ivDirection == null) {
        break missingId;
      }

      missingId = "ivThumbnailList";
      ImageView ivThumbnailList = rootView.findViewById(R.id.iv_thumbnail_list);
      if (ivThumbnailList == null) {
        break missingId;
      }

      missingId = "lyTime";
      LinearLayout lyTime = rootView.findViewById(R.id.ly_time);
      if (lyTime == null) {
        break missingId;
      }

      missingId = "progressVideo";
      ProgressBar progressVideo = rootView.findViewById(R.id.progress_video);
      if (progressVideo == null) {
        break missingId;
      }

      missingId = "progressVideoControl";
      ProgressBar progressVideoControl = rootView.findViewById(R.id.progress_video_control);
      if (progressVideoControl == null) {
        break missingId;
      }

      missingId = "progressVideoDir";
      ProgressBar progressVideoDir = rootView.findViewById(R.id.progress_video_dir);
      if (progressVideoDir == null) {
        break missingId;
      }

      missingId = "rlControl";
      RelativeLayout rlControl = rootView.findViewById(R.id.rl_control);
      if (rlControl == null) {
        break missingId;
      }

      missingId = "rlController";
      RelativeLayout rlController = rootView.findViewById(R.id.rl_controller);
      if (rlController == null) {
        break missingId;
      }

      missingId = "rlDirection";
      RelativeLayout rlDirection = rootView.findViewById(R.id.rl_direction);
      if (rlDirection == null) {
        break missingId;
      }

      missingId = "rlVideoview";
      RelativeLayout rlVideoview = rootView.findViewById(R.id.rl_videoview);
      if (rlVideoview == null) {
        break missingId;
      }

      missingId = "shortController";
      // A view found under this id that is not a ShortVideoControllerV2 throws ClassCastException
      // at this assignment rather than producing null.
      ShortVideoControllerV2 shortController = rootView.findViewById(R.id.short_controller);
      if (shortController == null) {
        break missingId;
      }

      missingId = "shortDanmaku";
      CompatRefreshRateDanmakuView shortDanmaku = rootView.findViewById(R.id.short_danmaku);
      if (shortDanmaku == null) {
        break missingId;
      }

      missingId = "tvAllTime";
      TextView tvAllTime = rootView.findViewById(R.id.tv_all_time);
      if (tvAllTime == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise ClassCastException is thrown even
      // though every child was found.
      return new ItemShortVideoViewV2Binding((RelativeLayout) rootView, ivControl, ivDirection,
          ivThumbnailList, lyTime, progressVideo, progressVideoControl, progressVideoDir, rlControl,
          rlController, rlDirection, rlVideoview, shortController, shortDanmaku, tvAllTime, tvTime);
    }
    // Order matters when several ids are absent: with rlController and tvTime both missing, the
    // text is "Missing required view with ID: rlController".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
