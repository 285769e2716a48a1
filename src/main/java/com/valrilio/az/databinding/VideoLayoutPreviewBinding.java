/*
 * Binds the video_layout_preview layout: a RelativeLayout root and twenty required children, among
 * them a SafetyLottieAnimationView and an ENDownloadView from the moe.codeest.enviews library.
 * inflate creates the tree from the layout resource. bind then looks up each child by id in a
 * fixed order and builds an instance only when every lookup succeeds. Each failure ends as a
 * NullPointerException naming the first absent view. Fields are final and are set once by the
 * private constructor, so an instance always refers to one specific tree.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;

import moe.codeest.enviews.ENDownloadView;

public final class VideoLayoutPreviewBinding implements ViewBinding {
  /**
   * The object passed to bind, narrowed to RelativeLayout; callers get it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SafetyLottieAnimationView animationView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  /**
   * Typed as ProgressBar, so the view under this id may be any ProgressBar subclass, SeekBar
   * included; the progress field below accepts only a SeekBar.
   */
  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomProgressbar;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Assigns fields in the order of bind's call. Eight parameters share the ImageView type and
   * three share LinearLayout, so a reordering mistake among them compiles silently and leaves a
   * field pointing at the wrong view.
   */
  private VideoLayoutPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull SafetyLottieAnimationView animationView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutBottomProgressbar, @NonNull LinearLayout layoutTop,
      @NonNull ENDownloadView loading, @NonNull ImageView lockScreen, @NonNull ImageView pause,
      @NonNull SeekBar progress, @NonNull ImageView smallClose, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull ImageView thumbImage, @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutBottomProgressbar = layoutBottomProgressbar;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.pause = pause;
    this.progress = progress;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
    this.title = title;
    this.total = total;
  }

  /**
   * Hands back the root captured in the constructor; each call returns the same instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. The root's layout_ attributes are not
   * applied as LayoutParams, so the caller must give the root a parent before it takes part in
   * layout.
   */
  @NonNull
  public static VideoLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is invoked on it; a null
   * parent is allowed only with false.
   */
  @NonNull
  public static VideoLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only supplies LayoutParams
    // here, and the returned value is the inflated root itself, which bind expects, rather than
    // the parent.
    View root = inflater.inflate(R.layout.video_layout_preview, parent, false);
    if (attachToParent) {
      // Attaching after inflation puts the root at the end of the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids, searching rootView and its descendants. The cast to
   * RelativeLayout in the return step throws ClassCastException for any other root class, but only
   * once all twenty lookups have succeeded.
   */
  @NonNull
  public static VideoLayoutPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // Each break leaves this block early and lands on the throw, with missingId still naming the
    // view that was just checked. Example: a tree lacking animation_view fails on the first check
    // with "animationView", whatever else is missing.
    missingId: {
      missingId = "animationView";
      // A view under this id of a class other than SafetyLottieAnimationView fails here with
      // ClassCastException, not with the null check that follows.
      SafetyLottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        break missingId;
      }

      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "backTiny";
      ImageView backTiny = rootView.findViewById(R.id.back_tiny);
      if (backTiny == null) {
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

      missingId = "layoutBottom";
      LinearLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingId = "layoutBottomProgressbar";
      // Reported as layoutBottomProgressbar, the field name, although the resource id is
      // layout_bottom_progressbar.
      LinearLayout layoutBottomProgressbar = rootView.findViewById(R.id.layout_bottom_progressbar);
      if (layoutBottomProgressbar == null) {
        break missingId;
      }

      missingId = "layoutTop";
      LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "loading";
      // The field type is ENDownloadView, so the layout must place that library view, or a
      // subclass, under R.id.loading.
      ENDownloadView loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      missingId = "lockScreen";
      ImageView lockScreen = rootView.findViewById(R.id.lock_screen);
      if (lockScreen == null) {
        break missingId;
      }

      missingId = "pause";
      ImageView pause = rootView.findViewById(R.id.pause);
      if (pause == null) {
        break missingId;
      }

      missingId = "progress";
      // Requires a SeekBar. A plain ProgressBar under this id fails with ClassCastException, even
      // though the bottomProgressbar lookup would accept one.
      SeekBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "smallClose";
      ImageView smallClose = rootView.findViewById(R.id.small_close);
      if (smallClose == null) {
        break missingId;
      }

      missingId = "start";
      ImageView start = rootView.findViewById(R.id.start);
      if (start == null) {
        break missingId;
      }

      missingId = "surfaceContainer";
      RelativeLayout surfaceContainer = rootView.findViewById(R.id.surface_container);
      if (surfaceContainer == null) {
        break missingId;
      }

      missingId = "thumb";
      RelativeLayout thumb = rootView.findViewById(R.id.thumb);
      if (thumb == null) {
        break missingId;
      }

      missingId = "thumbImage";
      ImageView thumbImage = rootView.findViewById(R.id.thumbImage);
      if (thumbImage == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "total";
      TextView total = rootView.findViewById(R.id.total);
      if (total == null) {
        break missingId;
      }

      // Runs only after every lookup has produced a non-null view; the views are passed in field
      // order.
      return new VideoLayoutPreviewBinding((RelativeLayout) rootView, animationView, back,
          backTiny, bottomProgressbar, current, fullscreen, layoutBottom, layoutBottomProgressbar,
          layoutTop, loading, lockScreen, pause, progress, smallClose, start, surfaceContainer,
          thumb, thumbImage, title, total);
    }
    // Only a break reaches this line. The message is the fixed prefix plus the field name, such as
    // "Missing required view with ID: start".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
