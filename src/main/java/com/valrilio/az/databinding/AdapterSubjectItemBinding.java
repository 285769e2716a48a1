/*
 * Inflates the adapter_subject_item layout and holds its ConstraintLayout root and eleven
 * children. The children mix app views (DividerDashView, ScaleTextView), a ZBCornerImageView, a
 * FrameLayout container and two children typed only as View. Callers get an instance through
 * either inflate overload or through bind on an existing view. Every route runs the same ordered
 * ID checks before the private constructor stores the references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.DividerDashView;
import com.valrilio.az.ui.views.ScaleTextView;

public final class AdapterSubjectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DividerDashView divider;

  /**
   * Typed as plain View, so any view class under iv_dot passes bind, but widget-specific methods
   * need a cast by the caller.
   */
  @NonNull
  public final View ivDot;

  @NonNull
  public final View ivEndDot;

  @NonNull
  public final ZBCornerImageView ivIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvEndTitle;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as ScaleTextView, so binding throws ClassCastException if tv_title in this layout is
   * a plain TextView.
   */
  @NonNull
  public final ScaleTextView tvTitle;

  /**
   * Reached only from bind once all eleven lookups are non-null; it assigns the references without
   * further checks.
   */
  private AdapterSubjectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerDashView divider, @NonNull View ivDot, @NonNull View ivEndDot,
      @NonNull ZBCornerImageView ivIcon, @NonNull ImageView ivPlay, @NonNull FrameLayout layoutIcon,
      @NonNull TextView tvComment, @NonNull TextView tvEndTitle, @NonNull TextView tvNewest,
      @NonNull TextView tvTime, @NonNull ScaleTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDot = ivDot;
    this.ivEndDot = ivEndDot;
    this.ivIcon = ivIcon;
    this.ivPlay = ivPlay;
    this.layoutIcon = layoutIcon;
    this.tvComment = tvComment;
    this.tvEndTitle = tvEndTitle;
    this.tvNewest = tvNewest;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so layout_ attributes on the root are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the ConstraintLayout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.adapter_subject_item, parent, false);
    // attachToParent set to true with a null parent fails here, because addView is called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubjectItemBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is named in the exception.
    String missingName;
    // missingName is overwritten before each search, so its value at a break identifies the failed
    // child. For example, if divider through tv_newest are all present but tv_time is absent, the
    // message ends in "tvTime".
    missingId: {
      missingName = "divider";
      // The view found for R.id.divider is assigned straight to DividerDashView, so a view of
      // another type under that ID throws ClassCastException instead of reaching the break.
      DividerDashView divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingName = "ivDot";
      View ivDot = rootView.findViewById(R.id.iv_dot);
      if (ivDot == null) {
        break missingId;
      }

      missingName = "ivEndDot";
      View ivEndDot = rootView.findViewById(R.id.iv_end_dot);
      if (ivEndDot == null) {
        break missingId;
      }

      missingName = "ivIcon";
      ZBCornerImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingName = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      missingName = "layoutIcon";
      FrameLayout layoutIcon = rootView.findViewById(R.id.layout_icon);
      if (layoutIcon == null) {
        break missingId;
      }

      missingName = "tvComment";
      TextView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      missingName = "tvEndTitle";
      TextView tvEndTitle = rootView.findViewById(R.id.tv_end_title);
      if (tvEndTitle == null) {
        break missingId;
      }

      missingName = "tvNewest";
      TextView tvNewest = rootView.findViewById(R.id.tv_newest);
      if (tvNewest == null) {
        break missingId;
      }

      missingName = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingName = "tvTitle";
      ScaleTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException
      // after all children are found.
      return new AdapterSubjectItemBinding((ConstraintLayout) rootView, divider, ivDot, ivEndDot,
          ivIcon, ivPlay, layoutIcon, tvComment, tvEndTitle, tvNewest, tvTime, tvTitle);
    }
    // Only a break reaches this throw; a successful pass returns before it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
