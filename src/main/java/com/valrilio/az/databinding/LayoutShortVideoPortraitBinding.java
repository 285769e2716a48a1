/*
 * Binds the portrait short-video control layout by finding eighteen child views by resource id and
 * keeping them as final fields, so callers use them without repeated lookups. inflate adds the
 * layout's views into a parent the caller supplies and then passes that parent to bind, so the
 * parent becomes the binding's root. Instances come only from bind, through the private
 * constructor. bind returns a binding only after every lookup succeeds; otherwise it throws an
 * exception naming the first view it could not find.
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

public final class LayoutShortVideoPortraitBinding implements ViewBinding {
  /**
   * This is the view that bind searches and getRoot returns; after inflate it is the caller's
   * parent, not a view created by inflation.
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
  public final ImageView ivCollection;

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

  @NonNull
  public final RelativeLayout rlCollection;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvSeekCurrent;

  @NonNull
  public final TextView tvSeekTotal;

  /**
   * Private, so instances come only from bind, which has already found every argument; the values
   * are stored as given with no further checks.
   */
  private LayoutShortVideoPortraitBinding(@NonNull View rootView,
      @NonNull SafetyLottieAnimationView animationSpeedTip,
      @NonNull SafetyLottieAnimationView animationView, @NonNull ProgressBar bottomProgressbar,
      @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull ImageView ivCollection,
      @NonNull VideoSeekBarParentView layoutProgress, @NonNull LinearLayout layoutSeekProgress,
      @NonNull LinearLayout llSpeedTip, @NonNull BottomLoadingView loading,
      @NonNull SeekBar progress, @NonNull RelativeLayout rlCollection, @NonNull ImageView start,
      @NonNull TextView total, @NonNull TextView tvCollection, @NonNull TextView tvCollectionTitle,
      @NonNull TextView tvSeekCurrent, @NonNull TextView tvSeekTotal) {
    this.rootView = rootView;
    this.animationSpeedTip = animationSpeedTip;
    this.animationView = animationView;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivCollection = ivCollection;
    this.layoutProgress = layoutProgress;
    this.layoutSeekProgress = layoutSeekProgress;
    this.llSpeedTip = llSpeedTip;
    this.loading = loading;
    this.progress = progress;
    this.rlCollection = rlCollection;
    this.start = start;
    this.total = total;
    this.tvCollection = tvCollection;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvSeekCurrent = tvSeekCurrent;
    this.tvSeekTotal = tvSeekTotal;
  }

  /**
   * Returns the view given to bind, which for inflate is the caller's parent, so callers should
   * not expect a fresh top-level view here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block a null at runtime, so this check fails fast with the name
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why this method has no
    // attach flag; calling it twice on one parent adds the views twice.
    inflater.inflate(R.layout.layout_short_video_portrait, parent);
    // Binding the parent rather than the inflated result means every lookup searches all of
    // parent, including views that were already there before this call.
    return LayoutShortVideoPortraitBinding.bind(parent);
  }

  @NonNull
  public static LayoutShortVideoPortraitBinding bind(@NonNull View rootView) {
    // Each view's binding name is recorded before lookup so the exception names the missing one.
    String missingId;
    // The labeled block gives failures a single exit: each null lookup breaks out to the throw
    // below and skips the remaining lookups, so only the first missing view is reported. For
    // example, if both current and total are absent, the search stops at current and the message
    // ends in "current".
    missingId: {
      missingId = "animationSpeedTip";
      // findViewById has a generic return type, so a view with this id but a different class
      // throws ClassCastException here rather than reaching the NullPointerException below.
      SafetyLottieAnimationView animationSpeedTip = rootView.findViewById(R.id.animation_speed_tip);
      if (animationSpeedTip == null) {
        break missingId;
      }

      missingId = "animationView";
      SafetyLottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        break missingId;
      }

      missingId = "bottomProgressbar";
      ProgressBar bottomProgressbar = rootView.findViewById(R.id.bottom_progressbar);
      if (bottomProgressbar == null) {
        break missingId;
      }

      missingId = "current";
      TextView current = rootView.findViewById(R.id.current);
      if (current == null) {
        break missingId;
      }

      missingId = "fullscreen";
      ImageView fullscreen = rootView.findViewById(R.id.fullscreen);
      if (fullscreen == null) {
        break missingId;
      }

      missingId = "ivCollection";
      ImageView ivCollection = rootView.findViewById(R.id.iv_collection);
      if (ivCollection == null) {
        break missingId;
      }

      missingId = "layoutProgress";
      VideoSeekBarParentView layoutProgress = rootView.findViewById(R.id.layout_progress);
      if (layoutProgress == null) {
        break missingId;
      }

      missingId = "layoutSeekProgress";
      LinearLayout layoutSeekProgress = rootView.findViewById(R.id.layout_seek_progress);
      if (layoutSeekProgress == null) {
        break missingId;
      }

      missingId = "llSpeedTip";
      LinearLayout llSpeedTip = rootView.findViewById(R.id.ll_speed_tip);
      if (llSpeedTip == null) {
        break missingId;
      }

      missingId = "loading";
      BottomLoadingView loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      missingId = "progress";
      SeekBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "rlCollection";
      RelativeLayout rlCollection = rootView.findViewById(R.id.rl_collection);
      if (rlCollection == null) {
        break missingId;
      }

      missingId = "start";
      ImageView start = rootView.findViewById(R.id.start);
      if (start == null) {
        break missingId;
      }

      missingId = "total";
      TextView total = rootView.findViewById(R.id.total);
      if (total == null) {
        break missingId;
      }

      missingId = "tvCollection";
      TextView tvCollection = rootView.findViewById(R.id.tv_collection);
      if (tvCollection == null) {
        break missingId;
      }

      missingId = "tvCollectionTitle";
      TextView tvCollectionTitle = rootView.findViewById(R.id.tv_collection_title);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      missingId = "tvSeekCurrent";
      TextView tvSeekCurrent = rootView.findViewById(R.id.tv_seek_current);
      if (tvSeekCurrent == null) {
        break missingId;
      }

      missingId = "tvSeekTotal";
      TextView tvSeekTotal = rootView.findViewById(R.id.tv_seek_total);
      if (tvSeekTotal == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The argument order must match
      // the constructor's parameters, because several arguments share the type TextView or
      // ImageView and a swap would still compile.
      return new LayoutShortVideoPortraitBinding(rootView, animationSpeedTip, animationView,
          bottomProgressbar, current, fullscreen, ivCollection, layoutProgress, layoutSeekProgress,
          llSpeedTip, loading, progress, rlCollection, start, total, tvCollection, tvCollectionTitle,
          tvSeekCurrent, tvSeekTotal);
    }
    // The message uses the binding field name, not the resource id name, so the view with id
    // iv_collection is reported as "Missing required view with ID: ivCollection".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
