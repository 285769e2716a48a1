/*
 * Binds the views of layout_kog_pre_performance into one object that holds its ConstraintLayout
 * root and typed, non-null references to fourteen child views. Callers get an instance either from
 * an inflate overload, which inflates the layout and passes the root on, or by calling bind on a
 * root they inflated themselves. bind looks up each child by resource ID in a fixed order. If any
 * lookup fails, it throws with the name of the first missing view, so a returned binding never has
 * a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.GridViewLayout;

public final class LayoutKogPrePerformanceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; bind casts the given view to
   * ConstraintLayout only after every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references, as it
   * draws nothing of its own.
   */
  @NonNull
  public final Group kdaGroup;

  @NonNull
  public final GridViewLayout histogram;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView compareProgressData;

  @NonNull
  public final TextView centerName;

  @NonNull
  public final SpecialTextView leftEachScore;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final SpecialTextView leftScore;

  @NonNull
  public final SpecialTextView rightEachScore;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final SpecialTextView rightScore;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already found every child view.
   */
  private LayoutKogPrePerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group kdaGroup, @NonNull GridViewLayout histogram, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull RecyclerView compareProgressData,
      @NonNull TextView centerName, @NonNull SpecialTextView leftEachScore,
      @NonNull TextView leftName, @NonNull SpecialTextView leftScore,
      @NonNull SpecialTextView rightEachScore, @NonNull TextView rightName,
      @NonNull SpecialTextView rightScore, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.kdaGroup = kdaGroup;
    this.histogram = histogram;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.compareProgressData = compareProgressData;
    this.centerName = centerName;
    this.leftEachScore = leftEachScore;
    this.leftName = leftName;
    this.leftScore = leftScore;
    this.rightEachScore = rightEachScore;
    this.rightName = rightName;
    this.rightScore = rightScore;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static LayoutKogPrePerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKogPrePerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; the parent only supplies layout params,
    // and attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_kog_pre_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each child may sit at any depth of
   * the layout.
   */
  @NonNull
  public static LayoutKogPrePerformanceBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // A failed lookup breaks out of this labeled block to the throw below, so the constructor is
    // reached only after all fourteen lookups succeed.
    missingId: {
      // The name is set before each lookup, so on failure missingId names the first view not
      // found: with group_kda present but gv_histogram absent, the break leaves missingId as
      // gvHistogram and the later IDs are never looked up.
      missingId = "groupKda";
      Group kdaGroup = rootView.findViewById(R.id.group_kda);
      if (kdaGroup == null) {
        break missingId;
      }

      missingId = "gvHistogram";
      GridViewLayout histogram = rootView.findViewById(R.id.gv_histogram);
      if (histogram == null) {
        break missingId;
      }

      missingId = "ivLeftIcon";
      ImageView leftIcon = rootView.findViewById(R.id.iv_left_icon);
      if (leftIcon == null) {
        break missingId;
      }

      missingId = "ivRightIcon";
      ImageView rightIcon = rootView.findViewById(R.id.iv_right_icon);
      if (rightIcon == null) {
        break missingId;
      }

      missingId = "rvCompareProgressData";
      RecyclerView compareProgressData = rootView.findViewById(R.id.rv_compare_progress_data);
      if (compareProgressData == null) {
        break missingId;
      }

      missingId = "tvCenterName";
      TextView centerName = rootView.findViewById(R.id.tv_center_name);
      if (centerName == null) {
        break missingId;
      }

      missingId = "tvLeftEachScore";
      SpecialTextView leftEachScore = rootView.findViewById(R.id.tv_left_each_score);
      if (leftEachScore == null) {
        break missingId;
      }

      missingId = "tvLeftName";
      TextView leftName = rootView.findViewById(R.id.tv_left_name);
      if (leftName == null) {
        break missingId;
      }

      missingId = "tvLeftScore";
      SpecialTextView leftScore = rootView.findViewById(R.id.tv_left_score);
      if (leftScore == null) {
        break missingId;
      }

      missingId = "tvRightEachScore";
      SpecialTextView rightEachScore = rootView.findViewById(R.id.tv_right_each_score);
      if (rightEachScore == null) {
        break missingId;
      }

      missingId = "tvRightName";
      TextView rightName = rootView.findViewById(R.id.tv_right_name);
      if (rightName == null) {
        break missingId;
      }

      missingId = "tvRightScore";
      SpecialTextView rightScore = rootView.findViewById(R.id.tv_right_score);
      if (rightScore == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView subTitle = rootView.findViewById(R.id.tv_sub_title);
      if (subTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child was found.
      return new LayoutKogPrePerformanceBinding((ConstraintLayout) rootView, kdaGroup, histogram,
          leftIcon, rightIcon, compareProgressData, centerName, leftEachScore, leftName, leftScore,
          rightEachScore, rightName, rightScore, subTitle, title);
    }
    // Reached only by a break; concat yields a message such as Missing required view with ID:
    // tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
