/*
 * Wraps an inflated item_short_video_view layout, whose root must be a RelativeLayout, and exposes
 * eighteen of its descendant views as final typed fields so callers skip repeated findViewById
 * calls. Control flows one way: either inflate overload inflates the layout and hands the root to
 * bind. Bind resolves every child by id and then calls the private constructor, the only place the
 * fields are set. An instance is either fully populated or never created, because bind throws as
 * soon as any one view is absent.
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
import com.valrilio.az.ui.contollers.play.ShortVideoController;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.views.CompatRefreshRateDanmakuView;
import com.valrilio.az.ui.views.MarqueeTextView;
import com.valrilio.az.ui.views.danmu.LiveDanmuView;

public final class ItemShortVideoViewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, while the public fields below are final and each
   * refers to a descendant of this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BDCloudVideoView baiduVideoViewBVideoView;

  @NonNull
  public final LiveDanmuView danmuView;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final ImageView ivThumbnailList;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout layoutMsgTitle;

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
  public final RelativeLayout rlDirection;

  @NonNull
  public final ShortVideoController shortController;

  @NonNull
  public final CompatRefreshRateDanmakuView shortDanmaku;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final MarqueeTextView tvMsgTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor itself stores the references without checking.
   */
  private ItemShortVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BDCloudVideoView baiduVideoViewBVideoView, @NonNull LiveDanmuView danmuView,
      @NonNull ImageView ivControl, @NonNull ImageView ivDirection,
      @NonNull ImageView ivThumbnailList, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout layoutMsgTitle, @NonNull LinearLayout lyTime,
      @NonNull ProgressBar progressVideo, @NonNull ProgressBar progressVideoControl,
      @NonNull ProgressBar progressVideoDir, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlDirection, @NonNull ShortVideoController shortController,
      @NonNull CompatRefreshRateDanmakuView shortDanmaku, @NonNull TextView tvAllTime,
      @NonNull MarqueeTextView tvMsgTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.baiduVideoViewBVideoView = baiduVideoViewBVideoView;
    this.danmuView = danmuView;
    this.ivControl = ivControl;
    this.ivDirection = ivDirection;
    this.ivThumbnailList = ivThumbnailList;
    this.ivWatermark = ivWatermark;
    this.layoutMsgTitle = layoutMsgTitle;
    this.lyTime = lyTime;
    this.progressVideo = progressVideo;
    this.progressVideoControl = progressVideoControl;
    this.progressVideoDir = progressVideoDir;
    this.rlControl = rlControl;
    this.rlDirection = rlDirection;
    this.shortController = shortController;
    this.shortDanmaku = shortDanmaku;
    this.tvAllTime = tvAllTime;
    this.tvMsgTitle = tvMsgTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the inflater uses parent only to build layout
    // params and addView does the attaching. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_short_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes through the same checks as a view inflated elsewhere, so a layout
    // lacking any id fails here rather than on first use.
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing names the exception.
    String missingId;
    // Breaking out of this labeled block skips the return and lands on the single throw;
    // completing the block normally always ends in the return.
    missingId: {
      // Set before each lookup so that on break missingId holds the field name of the view just
      // tried; the message uses this Java name, e.g. baiduVideoViewBVideoView rather than
      // baiduVideoView_bVideoView.
      missingId = "baiduVideoViewBVideoView";
      // findViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment instead of yielding null.
      BDCloudVideoView baiduVideoViewBVideoView = rootView.findViewById(R.id.baiduVideoView_bVideoView);
      if (baiduVideoViewBVideoView == null) {
        break missingId;
      }

      missingId = "danmuView";
      LiveDanmuView danmuView = rootView.findViewById(R.id.danmu_view);
      if (danmuView == null) {
        break missingId;
      }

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

      missingId = "ivWatermark";
      ImageView ivWatermark = rootView.findViewById(R.id.iv_watermark);
      if (ivWatermark == null) {
        break missingId;
      }

      missingId = "layoutMsgTitle";
      LinearLayout layoutMsgTitle = rootView.findViewById(R.id.layout_msg_title);
      if (layoutMsgTitle == null) {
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

      missingId = "rlDirection";
      RelativeLayout rlDirection = rootView.findViewById(R.id.rl_direction);
      if (rlDirection == null) {
        break missingId;
      }

      missingId = "shortController";
      ShortVideoController shortController = rootView.findViewById(R.id.short_controller);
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

      missingId = "tvMsgTitle";
      MarqueeTextView tvMsgTitle = rootView.findViewById(R.id.tv_msg_title);
      if (tvMsgTitle == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException even after all children are found.
      return new ItemShortVideoViewBinding((RelativeLayout) rootView,
          baiduVideoViewBVideoView, danmuView, ivControl, ivDirection, ivThumbnailList,
          ivWatermark, layoutMsgTitle, lyTime, progressVideo, progressVideoControl,
          progressVideoDir, rlControl, rlDirection, shortController, shortDanmaku, tvAllTime,
          tvMsgTitle, tvTime);
    }
    // Lookup order decides the message when several views are absent: if danmuView and tvTime are
    // both missing, the text is "Missing required view with ID: danmuView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
