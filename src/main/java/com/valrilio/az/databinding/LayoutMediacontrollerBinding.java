/*
 * Gives typed access to the views of the layout_mediacontroller layout. Either inflate overload
 * inflates the layout and hands the resulting view to bind. bind looks up nineteen child views by
 * ID and stops at the first absent one. When all are found, it casts the root to FrameLayout and
 * passes it with the children to the private constructor. The resulting object only holds these
 * final references, and getRoot returns the inflated root so the caller can place or keep it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.MarqueeTextView;
import com.valrilio.az.ui.views.TipSeekBar;

/**
 * Instances can only come from bind, because the constructor is private, so every holder has
 * passed the full set of ID lookups.
 */
public final class LayoutMediacontrollerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to FrameLayout, so the layout's
   * top element must be a FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.layout_title. Field names here differ from the IDs, and the error message in
   * bind uses the ID form "layoutTitle", not the field name.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageButton back2View;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final CheckedTextView decodeCheckedTextView;

  @NonNull
  public final CheckedTextView degreeCheckedTextView;

  @NonNull
  public final LinearLayout footLayout;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TipSeekBar lightTipSeekBar;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final ToggleButton playToggleButton;

  @NonNull
  public final ImageView preImageView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final MarqueeTextView titleTextView;

  @NonNull
  public final SeekBar videoTimeSeekBar;

  @NonNull
  public final TextView videoTimeTextView;

  @NonNull
  public final TextView videoTotalTimeTextView;

  @NonNull
  public final TipSeekBar voiceTipSeekBar;

  /**
   * Only stores references. The null checks are done in bind before this call, which is what lets
   * every parameter carry NonNull.
   */
  private LayoutMediacontrollerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout titleLayout, @NonNull ImageButton back2View,
      @NonNull ImageView backView, @NonNull CheckedTextView decodeCheckedTextView,
      @NonNull CheckedTextView degreeCheckedTextView, @NonNull LinearLayout footLayout,
      @NonNull LinearLayout headLayout, @NonNull TipSeekBar lightTipSeekBar,
      @NonNull ImageView nextImageView, @NonNull ToggleButton playToggleButton,
      @NonNull ImageView preImageView, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressTextView, @NonNull TextView timeView,
      @NonNull MarqueeTextView titleTextView, @NonNull SeekBar videoTimeSeekBar,
      @NonNull TextView videoTimeTextView, @NonNull TextView videoTotalTimeTextView,
      @NonNull TipSeekBar voiceTipSeekBar) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.back2View = back2View;
    this.backView = backView;
    this.decodeCheckedTextView = decodeCheckedTextView;
    this.degreeCheckedTextView = degreeCheckedTextView;
    this.footLayout = footLayout;
    this.headLayout = headLayout;
    this.lightTipSeekBar = lightTipSeekBar;
    this.nextImageView = nextImageView;
    this.playToggleButton = playToggleButton;
    this.preImageView = preImageView;
    this.progressLayout = progressLayout;
    this.progressTextView = progressTextView;
    this.timeView = timeView;
    this.titleTextView = titleTextView;
    this.videoTimeSeekBar = videoTimeSeekBar;
    this.videoTimeTextView = videoTimeTextView;
    this.videoTotalTimeTextView = videoTotalTimeTextView;
    this.voiceTipSeekBar = voiceTipSeekBar;
  }

  /**
   * Narrows ViewBinding.getRoot to FrameLayout, so callers can use FrameLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutMediacontrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediacontrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent. The
    // parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_mediacontroller, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMediacontrollerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    String missingId;
    // Each break jumps to the throw after this block and skips the return. missingId then holds
    // the name assigned just before the failed lookup. For example, if
    // R.id.mediacontroller_back_view is absent, the first two lookups succeed, and the message
    // ends in mediacontrollerBackView.
    missingId: {
      missingId = "layoutTitle";
      // findViewById checks the root and then its descendants, so the view can sit at any depth.
      // The assignment casts the result to the declared type, and a view of another class under
      // this ID throws ClassCastException.
      LinearLayout titleLayout = rootView.findViewById(R.id.layout_title);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "mediacontrollerBack2View";
      ImageButton back2View = rootView.findViewById(R.id.mediacontroller_back2_view);
      if (back2View == null) {
        break missingId;
      }

      missingId = "mediacontrollerBackView";
      ImageView backView = rootView.findViewById(R.id.mediacontroller_back_view);
      if (backView == null) {
        break missingId;
      }

      missingId = "mediacontrollerDecodeCheckedTextView";
      CheckedTextView decodeCheckedTextView =
          rootView.findViewById(R.id.mediacontroller_decode_checkedTextView);
      if (decodeCheckedTextView == null) {
        break missingId;
      }

      missingId = "mediacontrollerDegreeCheckedTextView";
      CheckedTextView degreeCheckedTextView =
          rootView.findViewById(R.id.mediacontroller_degree_checkedTextView);
      if (degreeCheckedTextView == null) {
        break missingId;
      }

      missingId = "mediacontrollerFootLayout";
      LinearLayout footLayout = rootView.findViewById(R.id.mediacontroller_foot_layout);
      if (footLayout == null) {
        break missingId;
      }

      missingId = "mediacontrollerHeadLayout";
      LinearLayout headLayout = rootView.findViewById(R.id.mediacontroller_head_layout);
      if (headLayout == null) {
        break missingId;
      }

      missingId = "mediacontrollerLightTipSeekBar";
      TipSeekBar lightTipSeekBar = rootView.findViewById(R.id.mediacontroller_light_tipSeekBar);
      if (lightTipSeekBar == null) {
        break missingId;
      }

      missingId = "mediacontrollerNextImageView";
      ImageView nextImageView = rootView.findViewById(R.id.mediacontroller_next_imageView);
      if (nextImageView == null) {
        break missingId;
      }

      missingId = "mediacontrollerPlayToggleButton";
      ToggleButton playToggleButton =
          rootView.findViewById(R.id.mediacontroller_play_toggleButton);
      if (playToggleButton == null) {
        break missingId;
      }

      missingId = "mediacontrollerPreImageView";
      ImageView preImageView = rootView.findViewById(R.id.mediacontroller_pre_imageView);
      if (preImageView == null) {
        break missingId;
      }

      missingId = "mediacontrollerProgressLayout";
      LinearLayout progressLayout = rootView.findViewById(R.id.mediacontroller_progress_layout);
      if (progressLayout == null) {
        break missingId;
      }

      missingId = "mediacontrollerProgressTextView";
      TextView progressTextView = rootView.findViewById(R.id.mediacontroller_progress_textView);
      if (progressTextView == null) {
        break missingId;
      }

      missingId = "mediacontrollerTimeView";
      TextView timeView = rootView.findViewById(R.id.mediacontroller_time_view);
      if (timeView == null) {
        break missingId;
      }

      missingId = "mediacontrollerTitleTextView";
      MarqueeTextView titleTextView = rootView.findViewById(R.id.mediacontroller_title_textView);
      if (titleTextView == null) {
        break missingId;
      }

      missingId = "mediacontrollerVideoTimeSeekBar";
      SeekBar videoTimeSeekBar = rootView.findViewById(R.id.mediacontroller_videoTime_seekBar);
      if (videoTimeSeekBar == null) {
        break missingId;
      }

      missingId = "mediacontrollerVideoTimeTextView";
      TextView videoTimeTextView = rootView.findViewById(R.id.mediacontroller_videoTime_textView);
      if (videoTimeTextView == null) {
        break missingId;
      }

      missingId = "mediacontrollerVideoTotalTimeTextView";
      TextView videoTotalTimeTextView =
          rootView.findViewById(R.id.mediacontroller_videoTotalTime_textView);
      if (videoTotalTimeTextView == null) {
        break missingId;
      }

      missingId = "mediacontrollerVoiceTipSeekBar";
      TipSeekBar voiceTipSeekBar = rootView.findViewById(R.id.mediacontroller_voice_tipSeekBar);
      if (voiceTipSeekBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view.
      return new LayoutMediacontrollerBinding((FrameLayout) rootView, titleLayout, back2View,
          backView, decodeCheckedTextView, degreeCheckedTextView, footLayout, headLayout,
          lightTipSeekBar, nextImageView, playToggleButton, preImageView, progressLayout,
          progressTextView, timeView, titleTextView, videoTimeSeekBar, videoTimeTextView,
          videoTotalTimeTextView, voiceTipSeekBar);
    }
    // The caller gets no partially filled binding; the only result on failure is this exception,
    // which carries the ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
