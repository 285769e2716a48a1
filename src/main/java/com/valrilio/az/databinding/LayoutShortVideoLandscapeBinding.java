/*
 * Binds the layout_short_video_landscape views, which, as in the portrait variant, are inflated
 * directly into a parent the caller supplies. inflate attaches the layout's content to that
 * parent, then bind searches the parent for sixteen required child views and passes them to the
 * private constructor. The parent becomes the binding's root, so getRoot returns the caller's own
 * container. A child that cannot be found stops binding with a NullPointerException naming that
 * field, and no binding object is created.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.BottomLoadingView;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.az.ui.views.VideoSeekBarParentView;

public final class LayoutShortVideoLandscapeBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a plain View with no cast, so any container type can serve as
   * the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SafetyLottieAnimationView animationSpeedTip;

  @NonNull
  public final SafetyLottieAnimationView animationView;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivLandscapePause;

  @NonNull
  public final VideoSeekBarParentView layoutProgress;

  @NonNull
  public final LinearLayout layoutSeekProgress;

  @NonNull
  public final LinearLayout llSpeedTip;

  @NonNull
  public final BottomLoadingView loading;

  @NonNull
  public final SeekBar progress;

  /**
   * Found by id beneath the root like every other child, so it is a separate reference from
   * rootView and not the root itself.
   */
  @NonNull
  public final RelativeLayout rlVideoLandscape;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvSeekCurrent;

  @NonNull
  public final TextView tvSeekTotal;

  /**
   * Three ImageViews, four TextViews, two LinearLayouts and two SafetyLottieAnimationViews share
   * types here, so the argument order in bind must match this parameter list; a mismatch compiles
   * and silently binds fields to the wrong views.
   */
  private LayoutShortVideoLandscapeBinding(@NonNull View rootView,
      @NonNull SafetyLottieAnimationView animationSpeedTip,
      @NonNull SafetyLottieAnimationView animationView, @NonNull ProgressBar bottomProgressbar,
      @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull ImageView ivLandscapePause,
      @NonNull VideoSeekBarParentView layoutProgress, @NonNull LinearLayout layoutSeekProgress,
      @NonNull LinearLayout llSpeedTip, @NonNull BottomLoadingView loading,
      @NonNull SeekBar progress, @NonNull RelativeLayout rlVideoLandscape,
      @NonNull ImageView start, @NonNull TextView total, @NonNull TextView tvSeekCurrent,
      @NonNull TextView tvSeekTotal) {
    this.rootView = rootView;
    this.animationSpeedTip = animationSpeedTip;
    this.animationView = animationView;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivLandscapePause = ivLandscapePause;
    this.layoutProgress = layoutProgress;
    this.layoutSeekProgress = layoutSeekProgress;
    this.llSpeedTip = llSpeedTip;
    this.loading = loading;
    this.progress = progress;
    this.rlVideoLandscape = rlVideoLandscape;
    this.start = start;
    this.total = total;
    this.tvSeekCurrent = tvSeekCurrent;
    this.tvSeekTotal = tvSeekTotal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating this layout needs an existing container, so a null parent is rejected before the
    // inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate always attaches the content to parent, so callers cannot get a
    // detached copy from this class.
    inflater.inflate(R.layout.layout_short_video_landscape, parent);
    // bind receives the parent, not a view built from the layout; findViewById then searches
    // everything under that parent, so a view with a matching id that the parent held before can
    // be returned in place of the new one.
    return bind(parent);
  }

  @NonNull
  public static LayoutShortVideoLandscapeBinding bind(@NonNull View rootView) {
    String id;
    // Sixteen lookups run top to bottom and the first null leaves the block, so only the earliest
    // missing field is reported: if both llSpeedTip and start are absent, the message names
    // llSpeedTip.
    missingId: {
      SafetyLottieAnimationView animationSpeedTip = rootView.findViewById(R.id.animation_speed_tip);
      if (animationSpeedTip == null) {
        id = "animationSpeedTip";
        break missingId;
      }

      SafetyLottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        id = "animationView";
        break missingId;
      }

      ProgressBar bottomProgressbar = rootView.findViewById(R.id.bottom_progressbar);
      if (bottomProgressbar == null) {
        id = "bottomProgressbar";
        break missingId;
      }

      TextView current = rootView.findViewById(R.id.current);
      if (current == null) {
        id = "current";
        break missingId;
      }

      ImageView fullscreen = rootView.findViewById(R.id.fullscreen);
      if (fullscreen == null) {
        id = "fullscreen";
        break missingId;
      }

      ImageView ivLandscapePause = rootView.findViewById(R.id.iv_landscape_pause);
      if (ivLandscapePause == null) {
        id = "ivLandscapePause";
        break missingId;
      }

      VideoSeekBarParentView layoutProgress = rootView.findViewById(R.id.layout_progress);
      if (layoutProgress == null) {
        id = "layoutProgress";
        break missingId;
      }

      LinearLayout layoutSeekProgress = rootView.findViewById(R.id.layout_seek_progress);
      if (layoutSeekProgress == null) {
        id = "layoutSeekProgress";
        break missingId;
      }

      LinearLayout llSpeedTip = rootView.findViewById(R.id.ll_speed_tip);
      if (llSpeedTip == null) {
        id = "llSpeedTip";
        break missingId;
      }

      BottomLoadingView loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        id = "loading";
        break missingId;
      }

      SeekBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        id = "progress";
        break missingId;
      }

      RelativeLayout rlVideoLandscape = rootView.findViewById(R.id.rl_video_landscape);
      if (rlVideoLandscape == null) {
        id = "rlVideoLandscape";
        break missingId;
      }

      ImageView start = rootView.findViewById(R.id.start);
      if (start == null) {
        id = "start";
        break missingId;
      }

      TextView total = rootView.findViewById(R.id.total);
      if (total == null) {
        id = "total";
        break missingId;
      }

      TextView tvSeekCurrent = rootView.findViewById(R.id.tv_seek_current);
      if (tvSeekCurrent == null) {
        id = "tvSeekCurrent";
        break missingId;
      }

      TextView tvSeekTotal = rootView.findViewById(R.id.tv_seek_total);
      if (tvSeekTotal == null) {
        id = "tvSeekTotal";
        break missingId;
      }

      // Only reached once every lookup above has returned a view, so each field passed in is
      // non-null.
      return new LayoutShortVideoLandscapeBinding(rootView, animationSpeedTip, animationView,
          bottomProgressbar, current, fullscreen, ivLandscapePause, layoutProgress,
          layoutSeekProgress, llSpeedTip, loading, progress, rlVideoLandscape, start, total,
          tvSeekCurrent, tvSeekTotal);
    }
    // Reachable only by break, and each break sets id beforehand, so the message is built from
    // exactly one field name.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
