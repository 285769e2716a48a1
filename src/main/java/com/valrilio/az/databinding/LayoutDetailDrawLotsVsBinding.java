/*
 * Wraps a two-sided layout under a ConstraintLayout root. It holds a half guideline, left and
 * right images and texts, a middle image, and two part views. The inflate overloads build the tree
 * and pass its root to bind. bind looks up eight children by id, in field order, and throws for
 * the first one that is missing. Only a complete set reaches the private constructor, so every
 * final field refers to a real view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutDetailDrawLotsVsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is still a View, so it is found with findViewById like the others. Keeping a
   * reference allows its position to be read or changed later.
   */
  @NonNull
  public final Guideline guideLineHalf;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVs;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View viewLeftPart;

  @NonNull
  public final View viewRightPart;

  private LayoutDetailDrawLotsVsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineHalf, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivVs, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull View viewLeftPart, @NonNull View viewRightPart) {
    this.rootView = rootView;
    this.guideLineHalf = guideLineHalf;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivVs = ivVs;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewLeftPart = viewLeftPart;
    this.viewRightPart = viewRightPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDrawLotsVsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root has no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDrawLotsVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching waits for the flag; passing true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_detail_draw_lots_vs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDrawLotsVsBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name of the missing view and leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.guide_line_half;
      // A Guideline is looked up first, so a layout without guide_line_half fails before any image
      // or text is checked.
      Guideline guideLineHalf = rootView.findViewById(id);
      if (guideLineHalf == null) {
        missingId = "guideLineHalf";
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        missingId = "ivLeft";
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        missingId = "ivRight";
        break missingId;
      }

      id = R.id.iv_vs;
      ImageView ivVs = rootView.findViewById(id);
      if (ivVs == null) {
        missingId = "ivVs";
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        missingId = "tvLeft";
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        missingId = "tvRight";
        break missingId;
      }

      id = R.id.view_left_part;
      // viewLeftPart and viewRightPart are plain Views, so any widget with these ids passes the
      // lookup.
      View viewLeftPart = rootView.findViewById(id);
      if (viewLeftPart == null) {
        missingId = "viewLeftPart";
        break missingId;
      }

      id = R.id.view_right_part;
      View viewRightPart = rootView.findViewById(id);
      if (viewRightPart == null) {
        missingId = "viewRightPart";
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutDetailDrawLotsVsBinding((ConstraintLayout) rootView, guideLineHalf, ivLeft,
          ivRight, ivVs, tvLeft, tvRight, viewLeftPart, viewRightPart);
    }
    // Reached only after a break. If the first seven views exist but view_right_part does not, the
    // message ends in "viewRightPart".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
