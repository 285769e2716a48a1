/*
 * Collects seven views of the layout_pose_status layout behind a FrameLayout root: the
 * repeat-count row, the tip frame and its text, a PoseTimingView and three SpecialTextView
 * counters. Both inflate overloads end in bind, which resolves the views by ID one after another.
 * It returns an instance only if every lookup succeeds; otherwise it throws and nothing is built.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.ai.PoseTimingView;

public final class LayoutPoseStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutRepeatCount;

  @NonNull
  public final FrameLayout layoutTip;

  @NonNull
  public final PoseTimingView poseTimingView;

  @NonNull
  public final SpecialTextView tvBlemishTimes;

  @NonNull
  public final SpecialTextView tvDisorderTimes;

  @NonNull
  public final SpecialTextView tvPerfectTimes;

  @NonNull
  public final TextView tvTip;

  private LayoutPoseStatusBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutRepeatCount, @NonNull FrameLayout layoutTip,
      @NonNull PoseTimingView poseTimingView, @NonNull SpecialTextView tvBlemishTimes,
      @NonNull SpecialTextView tvDisorderTimes, @NonNull SpecialTextView tvPerfectTimes,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.layoutRepeatCount = layoutRepeatCount;
    this.layoutTip = layoutTip;
    this.poseTimingView = poseTimingView;
    this.tvBlemishTimes = tvBlemishTimes;
    this.tvDisorderTimes = tvDisorderTimes;
    this.tvPerfectTimes = tvPerfectTimes;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoseStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoseStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false gives the root layout params from the parent without
    // adding it. addView then attaches it once, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_pose_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoseStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    int id;
    String missingName;
    // A break from any check skips the constructor and lands on the throw, carrying that lookup's
    // id and name. The order is layout_repeat_count, layout_tip, posetimingview, then the three
    // counters, then tv_tip.
    missingId: {
      id = R.id.layout_repeat_count;
      missingName = "layoutRepeatCount";
      LinearLayout layoutRepeatCount = rootView.findViewById(id);
      if (layoutRepeatCount == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      missingName = "layoutTip";
      FrameLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      // The name recorded for this lookup is the string posetimingview, so an error here reads
      // "Missing required view with ID: posetimingview", not the field name poseTimingView.
      id = R.id.posetimingview;
      missingName = "posetimingview";
      PoseTimingView poseTimingView = rootView.findViewById(id);
      if (poseTimingView == null) {
        break missingId;
      }

      id = R.id.tv_blemish_times;
      missingName = "tvBlemishTimes";
      SpecialTextView tvBlemishTimes = rootView.findViewById(id);
      if (tvBlemishTimes == null) {
        break missingId;
      }

      id = R.id.tv_disorder_times;
      missingName = "tvDisorderTimes";
      SpecialTextView tvDisorderTimes = rootView.findViewById(id);
      if (tvDisorderTimes == null) {
        break missingId;
      }

      id = R.id.tv_perfect_times;
      missingName = "tvPerfectTimes";
      SpecialTextView tvPerfectTimes = rootView.findViewById(id);
      if (tvPerfectTimes == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      missingName = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after all seven
      // children were found.
      return new LayoutPoseStatusBinding((FrameLayout) rootView, layoutRepeatCount, layoutTip,
          poseTimingView, tvBlemishTimes, tvDisorderTimes, tvPerfectTimes, tvTip);
    }
    // If tv_perfect_times is missing, missingName was last set to tvPerfectTimes, so the message
    // ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
