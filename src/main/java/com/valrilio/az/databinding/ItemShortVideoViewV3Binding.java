/*
 * Wraps an inflated item_short_video_view_v3 layout with a RelativeLayout root and exposes
 * fourteen descendants as final typed fields, among them the rlControllerContent and
 * rlVideoContent containers. Inflation in either overload ends in bind, which resolves each id in
 * a fixed order. Bind constructs the binding only when all fourteen lookups succeed, and the first
 * failure throws with that view's field name.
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
import com.valrilio.az.ui.views.CompatRefreshRateDanmakuView;

public final class ItemShortVideoViewV3Binding implements ViewBinding {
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
  public final RelativeLayout rlControllerContent;

  @NonNull
  public final RelativeLayout rlDirection;

  @NonNull
  public final RelativeLayout rlVideoContent;

  @NonNull
  public final CompatRefreshRateDanmakuView shortDanmaku;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller, and it passes only references it has already checked against
   * null.
   */
  private ItemShortVideoViewV3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivControl, @NonNull ImageView ivDirection,
      @NonNull ImageView ivThumbnailList, @NonNull LinearLayout lyTime,
      @NonNull ProgressBar progressVideo, @NonNull ProgressBar progressVideoControl,
      @NonNull ProgressBar progressVideoDir, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlControllerContent, @NonNull RelativeLayout rlDirection,
      @NonNull RelativeLayout rlVideoContent,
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
    this.rlControllerContent = rlControllerContent;
    this.rlDirection = rlDirection;
    this.rlVideoContent = rlVideoContent;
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
  public static ItemShortVideoViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only shapes layout params. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_short_video_view_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root applies the same missing-view checks as binding a view inflated
    // elsewhere.
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoViewV3Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing names the exception.
    String missingId;
    // Any break leaves this labeled block and reaches the throw; reaching its end always means the
    // return ran.
    missingId: {
      // Stored before the lookup so that a break leaves this field's name in missingId; the
      // message uses Java names such as rlVideoContent, not ids like rl_video_content.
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

      missingId = "rlControllerContent";
      // findViewById is generic, so a view under this id that is not a RelativeLayout throws
      // ClassCastException at this assignment rather than yielding null.
      RelativeLayout rlControllerContent = rootView.findViewById(R.id.rl_controller_content);
      if (rlControllerContent == null) {
        break missingId;
      }

      missingId = "rlDirection";
      RelativeLayout rlDirection = rootView.findViewById(R.id.rl_direction);
      if (rlDirection == null) {
        break missingId;
      }

      missingId = "rlVideoContent";
      RelativeLayout rlVideoContent = rootView.findViewById(R.id.rl_video_content);
      if (rlVideoContent == null) {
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

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even when
      // all fourteen children were found.
      return new ItemShortVideoViewV3Binding((RelativeLayout) rootView, ivControl, ivDirection,
          ivThumbnailList, lyTime, progressVideo, progressVideoControl, progressVideoDir, rlControl,
          rlControllerContent, rlDirection, rlVideoContent, shortDanmaku, tvAllTime, tvTime);
    }
    // When several ids are absent, the earliest in lookup order wins: with ivDirection and
    // tvAllTime both missing, the text is "Missing required view with ID: ivDirection".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
