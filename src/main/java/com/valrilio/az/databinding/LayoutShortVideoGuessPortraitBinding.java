/*
 * Binds the layout_short_video_guess_portrait views, which are inflated straight into a parent the
 * caller supplies rather than under a root of their own. inflate adds the layout's content to that
 * parent and then calls bind on the parent, so the parent becomes the binding's root. bind finds
 * twelve required child views by id in a fixed order and passes them to the private constructor.
 * The first view it cannot find aborts binding with a NullPointerException that names its field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.BottomLoadingView;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.az.ui.views.VideoSeekBarParentView;

public final class LayoutShortVideoGuessPortraitBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's container rather
   * than a view created from the layout, and no cast narrows its type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SafetyLottieAnimationView animationView;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final VideoSeekBarParentView layoutProgress;

  @NonNull
  public final LinearLayout layoutSeekProgress;

  @NonNull
  public final BottomLoadingView loading;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvSeekCurrent;

  @NonNull
  public final TextView tvSeekTotal;

  /**
   * Several parameters share a type (four TextViews, two ImageViews), so the argument order in
   * bind must match this list exactly; a swap would still compile and would leave fields pointing
   * at the wrong views.
   */
  private LayoutShortVideoGuessPortraitBinding(@NonNull View rootView,
      @NonNull SafetyLottieAnimationView animationView,
      @NonNull ProgressBar bottomProgressbar, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull VideoSeekBarParentView layoutProgress,
      @NonNull LinearLayout layoutSeekProgress, @NonNull BottomLoadingView loading,
      @NonNull SeekBar progress, @NonNull ImageView start, @NonNull TextView total,
      @NonNull TextView tvSeekCurrent, @NonNull TextView tvSeekTotal) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutProgress = layoutProgress;
    this.layoutSeekProgress = layoutSeekProgress;
    this.loading = loading;
    this.progress = progress;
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
  public static LayoutShortVideoGuessPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout can only go into an existing container, so a null parent throws before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent, which is why this class has no
    // detached overload and no attachToParent flag.
    inflater.inflate(R.layout.layout_short_video_guess_portrait, parent);
    // Binding the parent works because findViewById searches its whole subtree, including the
    // views just added; if the parent already held a view with one of these ids, the lookup can
    // return that view instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutShortVideoGuessPortraitBinding bind(@NonNull View rootView) {
    String id;
    // Stops at the first missing id: a tree lacking both loading and start reports loading, since
    // loading is checked first.
    missingId: {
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

      // Reached only after all twelve lookups returned non-null, so the constructor never receives
      // a null view.
      return new LayoutShortVideoGuessPortraitBinding(rootView, animationView, bottomProgressbar,
          current, fullscreen, layoutProgress, layoutSeekProgress, loading, progress, start, total,
          tvSeekCurrent, tvSeekTotal);
    }
    // Reachable only through a break, and each break sets id first, so the message always names
    // exactly one field.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
