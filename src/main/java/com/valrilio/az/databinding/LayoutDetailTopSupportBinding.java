/*
 * Binds layout_detail_top_support, a LinearLayout root containing two ImageViews, a FrameLayout, a
 * ComparedProgressView and two SpecialTextViews, to public final fields. Either inflate overload
 * inflates the resource without attaching it, adds it to the parent only when asked, and passes
 * the root to bind. bind is the only code that creates instances, and each result holds only
 * references into that one view tree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.progress.ComparedProgressView;

public final class LayoutDetailTopSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftZan;

  @NonNull
  public final ImageView ivRightZan;

  @NonNull
  public final FrameLayout layoutProgressBar;

  @NonNull
  public final ComparedProgressView progressBar;

  @NonNull
  public final SpecialTextView tvLeftSupportNum;

  @NonNull
  public final SpecialTextView tvRightSupportNum;

  private LayoutDetailTopSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftZan,
      @NonNull ImageView ivRightZan, @NonNull FrameLayout layoutProgressBar,
      @NonNull ComparedProgressView progressBar, @NonNull SpecialTextView tvLeftSupportNum,
      @NonNull SpecialTextView tvRightSupportNum) {
    this.rootView = rootView;
    this.ivLeftZan = ivLeftZan;
    this.ivRightZan = ivRightZan;
    this.layoutProgressBar = layoutProgressBar;
    this.progressBar = progressBar;
    this.tvLeftSupportNum = tvLeftSupportNum;
    this.tvRightSupportNum = tvRightSupportNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailTopSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, so callers
    // using this overload must supply them when they add getRoot() to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailTopSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false so the inflater returns the LinearLayout root itself; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_detail_top_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailTopSupportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    String id;
    missingId: {
      id = "ivLeftZan";
      ImageView ivLeftZan = rootView.findViewById(R.id.iv_left_zan);
      if (ivLeftZan == null) {
        break missingId;
      }

      id = "ivRightZan";
      ImageView ivRightZan = rootView.findViewById(R.id.iv_right_zan);
      if (ivRightZan == null) {
        break missingId;
      }

      id = "layoutProgressBar";
      FrameLayout layoutProgressBar = rootView.findViewById(R.id.layout_progressBar);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = "progressBar";
      // This ID is already camelCase in the resource, so the field name matches it unchanged,
      // unlike the snake_case IDs around it.
      ComparedProgressView progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = "tvLeftSupportNum";
      SpecialTextView tvLeftSupportNum = rootView.findViewById(R.id.tv_left_support_num);
      if (tvLeftSupportNum == null) {
        break missingId;
      }

      id = "tvRightSupportNum";
      SpecialTextView tvRightSupportNum = rootView.findViewById(R.id.tv_right_support_num);
      if (tvRightSupportNum == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; if the root is not a LinearLayout, the cast
      // throws ClassCastException instead of the missing-view error.
      return new LayoutDetailTopSupportBinding((LinearLayout) rootView, ivLeftZan, ivRightZan,
          layoutProgressBar, progressBar, tvLeftSupportNum, tvRightSupportNum);
    }
    // Example: with iv_right_zan absent, ivLeftZan is found, id becomes "ivRightZan", the break
    // lands here, and the message ends in ivRightZan.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
