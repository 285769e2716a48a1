/*
 * Binds the views of the layout_base_hero_restraint resource, whose root is a ConstraintLayout, to
 * nineteen public final fields. Both inflate methods create the tree and pass it to bind. bind
 * looks up every child id in the same order as the fields and reports the first one that is absent
 * by name. Only when all nineteen are found does it call the private constructor, so a built
 * object never holds a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class LayoutBaseHeroRestraintBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot hands back this
   * same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain View, so only View methods are reachable without a cast. The same holds for
   * bgAvatarRight, bgMatchUp, leftLine and rightLine.
   */
  @NonNull
  public final View bgAvatarLeft;

  @NonNull
  public final View bgAvatarRight;

  @NonNull
  public final View bgMatchUp;

  @NonNull
  public final CircleImageView ivLeft;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final CircleImageView ivRight;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final View leftLine;

  @NonNull
  public final LinearVerticalLayout llDetailContent;

  @NonNull
  public final View rightLine;

  /**
   * Bound as an ImageView despite its prefix, matching the type bind assigns from findViewById.
   */
  @NonNull
  public final ImageView tvMatchUpIc;

  @NonNull
  public final TextView tvMatchUpTitle;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Like tvVsRate, this is a SpecialTextView. The view under this id must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SpecialTextView tvRate;

  @NonNull
  public final SpecialTextView tvVsRate;

  @NonNull
  public final TextView tvVsRightName;

  /**
   * Holds the ViewStub object itself. A ViewStub removes itself from its parent when it is
   * inflated, so after that this reference is no longer part of the tree. bind has to see the stub
   * still in place to find it under this id.
   */
  @NonNull
  public final ViewStub viewStubHeader;

  /**
   * Private; bind passes in only references it has already checked for null.
   */
  private LayoutBaseHeroRestraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgAvatarLeft, @NonNull View bgAvatarRight, @NonNull View bgMatchUp,
      @NonNull CircleImageView ivLeft, @NonNull ImageView ivLeftArrow, @NonNull ImageView ivMiddle,
      @NonNull CircleImageView ivRight, @NonNull ImageView ivRightArrow, @NonNull View leftLine,
      @NonNull LinearVerticalLayout llDetailContent, @NonNull View rightLine,
      @NonNull ImageView tvMatchUpIc, @NonNull TextView tvMatchUpTitle,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvName, @NonNull SpecialTextView tvRate,
      @NonNull SpecialTextView tvVsRate, @NonNull TextView tvVsRightName,
      @NonNull ViewStub viewStubHeader) {
    this.rootView = rootView;
    this.bgAvatarLeft = bgAvatarLeft;
    this.bgAvatarRight = bgAvatarRight;
    this.bgMatchUp = bgMatchUp;
    this.ivLeft = ivLeft;
    this.ivLeftArrow = ivLeftArrow;
    this.ivMiddle = ivMiddle;
    this.ivRight = ivRight;
    this.ivRightArrow = ivRightArrow;
    this.leftLine = leftLine;
    this.llDetailContent = llDetailContent;
    this.rightLine = rightLine;
    this.tvMatchUpIc = tvMatchUpIc;
    this.tvMatchUpTitle = tvMatchUpTitle;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvName = tvName;
    this.tvRate = tvRate;
    this.tvVsRate = tvVsRate;
    this.tvVsRightName = tvVsRightName;
    this.viewStubHeader = viewStubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseHeroRestraintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root's layout_ attributes no params to become, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseHeroRestraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the inflated root itself. addView below does the
    // attaching, and when attachToParent is true it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_base_hero_restraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseHeroRestraintBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // A break leaves missingId at the name of the failed lookup and jumps past the return to the
    // throw. For example, if bg_match_up is absent, bgAvatarLeft and bgAvatarRight are found,
    // missingId becomes bgMatchUp, and the message ends in bgMatchUp.
    missingId: {
      missingId = "bgAvatarLeft";
      View bgAvatarLeft = rootView.findViewById(R.id.bg_avatar_left);
      if (bgAvatarLeft == null) {
        break missingId;
      }

      missingId = "bgAvatarRight";
      View bgAvatarRight = rootView.findViewById(R.id.bg_avatar_right);
      if (bgAvatarRight == null) {
        break missingId;
      }

      missingId = "bgMatchUp";
      View bgMatchUp = rootView.findViewById(R.id.bg_match_up);
      if (bgMatchUp == null) {
        break missingId;
      }

      missingId = "ivLeft";
      // CircleImageView is required here and for ivRight; an ordinary ImageView under iv_left
      // would fail the implicit cast.
      CircleImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "ivLeftArrow";
      ImageView ivLeftArrow = rootView.findViewById(R.id.iv_left_arrow);
      if (ivLeftArrow == null) {
        break missingId;
      }

      missingId = "ivMiddle";
      ImageView ivMiddle = rootView.findViewById(R.id.iv_middle);
      if (ivMiddle == null) {
        break missingId;
      }

      missingId = "ivRight";
      CircleImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        break missingId;
      }

      missingId = "ivRightArrow";
      ImageView ivRightArrow = rootView.findViewById(R.id.iv_right_arrow);
      if (ivRightArrow == null) {
        break missingId;
      }

      missingId = "leftLine";
      View leftLine = rootView.findViewById(R.id.left_line);
      if (leftLine == null) {
        break missingId;
      }

      missingId = "llDetailContent";
      // findViewById searches rootView and all its descendants, so this view may sit at any depth
      // under the root, not only as a direct child.
      LinearVerticalLayout llDetailContent = rootView.findViewById(R.id.ll_detail_content);
      if (llDetailContent == null) {
        break missingId;
      }

      missingId = "rightLine";
      View rightLine = rootView.findViewById(R.id.right_line);
      if (rightLine == null) {
        break missingId;
      }

      missingId = "tvMatchUpIc";
      ImageView tvMatchUpIc = rootView.findViewById(R.id.tv_match_up_ic);
      if (tvMatchUpIc == null) {
        break missingId;
      }

      missingId = "tvMatchUpTitle";
      TextView tvMatchUpTitle = rootView.findViewById(R.id.tv_match_up_title);
      if (tvMatchUpTitle == null) {
        break missingId;
      }

      missingId = "tvMiddleTitle";
      TextView tvMiddleTitle = rootView.findViewById(R.id.tv_middle_title);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvRate";
      SpecialTextView tvRate = rootView.findViewById(R.id.tv_rate);
      if (tvRate == null) {
        break missingId;
      }

      missingId = "tvVsRate";
      SpecialTextView tvVsRate = rootView.findViewById(R.id.tv_vs_rate);
      if (tvVsRate == null) {
        break missingId;
      }

      missingId = "tvVsRightName";
      TextView tvVsRightName = rootView.findViewById(R.id.tv_vs_right_name);
      if (tvVsRightName == null) {
        break missingId;
      }

      missingId = "viewStubHeader";
      // The resource id is viewStub_header, while the name recorded for errors is viewStubHeader.
      ViewStub viewStubHeader = rootView.findViewById(R.id.viewStub_header);
      if (viewStubHeader == null) {
        break missingId;
      }

      // All lookups have passed; the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutBaseHeroRestraintBinding((ConstraintLayout) rootView, bgAvatarLeft,
          bgAvatarRight, bgMatchUp, ivLeft, ivLeftArrow, ivMiddle, ivRight, ivRightArrow, leftLine,
          llDetailContent, rightLine, tvMatchUpIc, tvMatchUpTitle, tvMiddleTitle, tvName, tvRate,
          tvVsRate, tvVsRightName, viewStubHeader);
    }
    // The message says ID but carries the field name stored in missingId, so a missing
    // viewStub_header is reported as viewStubHeader.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
