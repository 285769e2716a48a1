/*
 * Holds typed references to the views of the pop_football_card_compare_detail layout so callers
 * never look them up by id themselves. inflate builds the view tree from that layout and passes
 * its root to bind. bind finds each view in a fixed order and either builds the binding or throws
 * on the first view it cannot find. The root must be a NestedScrollView, which getRoot returns.
 * Every other reference is a public final field set once in the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.RadarView;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

/**
 * Instances come only from bind, because the constructor is private. One instance wraps one
 * inflated tree, and its fields keep pointing at those exact views for as long as it lives.
 */
public final class PopFootballCardCompareDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot with its concrete
   * NestedScrollView type rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Barrier is a helper that places itself against the views it references. It
   * draws nothing of its own, so it is kept here only for layout or reference purposes.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgBaseDataNormal;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references in the layout.
   * Changing this field's visibility therefore shows or hides that whole set at once, and the same
   * holds for groupNormal below.
   */
  @NonNull
  public final Group groupGoaltender;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final CircleImageView ivAvatarLeftGoaltender;

  @NonNull
  public final CircleImageView ivAvatarLeftNormal;

  @NonNull
  public final CircleImageView ivAvatarRightGoaltender;

  @NonNull
  public final CircleImageView ivAvatarRightNormal;

  @NonNull
  public final CircleImageView ivTeamLogoLeftGoaltender;

  @NonNull
  public final CircleImageView ivTeamLogoLeftNormal;

  @NonNull
  public final CircleImageView ivTeamLogoRightGoaltender;

  @NonNull
  public final CircleImageView ivTeamLogoRightNormal;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearVerticalLayout lvlImportant;

  @NonNull
  public final LinearVerticalLayout lvlOther;

  @NonNull
  public final ProgressBar pbRatingLeft;

  @NonNull
  public final ProgressBar pbRatingRight;

  @NonNull
  public final RadarView rvRadar;

  @NonNull
  public final TextView tvNameLeftGoaltender;

  @NonNull
  public final TextView tvNameLeftNormal;

  @NonNull
  public final TextView tvNameRightGoaltender;

  @NonNull
  public final TextView tvNameRightNormal;

  @NonNull
  public final TextView tvNameTagLeftNormal;

  @NonNull
  public final TextView tvNameTagRightNormal;

  @NonNull
  public final SpecialTextView tvNumLeftGoaltender;

  @NonNull
  public final SpecialTextView tvNumLeftNormal;

  @NonNull
  public final SpecialTextView tvNumRightGoaltender;

  @NonNull
  public final SpecialTextView tvNumRightNormal;

  @NonNull
  public final SpecialTextView tvRatingLeft;

  @NonNull
  public final SpecialTextView tvRatingRight;

  @NonNull
  public final View vColorLeftNormal;

  @NonNull
  public final View vColorRightNormal;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vVerticalDivider;

  /**
   * Receives every looked-up view from bind, in the same order as the fields. It does no checks of
   * its own, so the non-null annotations hold only because bind has already rejected any missing
   * view.
   */
  private PopFootballCardCompareDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull View bgBaseDataNormal, @NonNull Group groupGoaltender,
      @NonNull Group groupNormal, @NonNull ImageView icClose,
      @NonNull CircleImageView ivAvatarLeftGoaltender, @NonNull CircleImageView ivAvatarLeftNormal,
      @NonNull CircleImageView ivAvatarRightGoaltender,
      @NonNull CircleImageView ivAvatarRightNormal,
      @NonNull CircleImageView ivTeamLogoLeftGoaltender,
      @NonNull CircleImageView ivTeamLogoLeftNormal,
      @NonNull CircleImageView ivTeamLogoRightGoaltender,
      @NonNull CircleImageView ivTeamLogoRightNormal, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearVerticalLayout lvlImportant, @NonNull LinearVerticalLayout lvlOther,
      @NonNull ProgressBar pbRatingLeft, @NonNull ProgressBar pbRatingRight,
      @NonNull RadarView rvRadar, @NonNull TextView tvNameLeftGoaltender,
      @NonNull TextView tvNameLeftNormal, @NonNull TextView tvNameRightGoaltender,
      @NonNull TextView tvNameRightNormal, @NonNull TextView tvNameTagLeftNormal,
      @NonNull TextView tvNameTagRightNormal, @NonNull SpecialTextView tvNumLeftGoaltender,
      @NonNull SpecialTextView tvNumLeftNormal, @NonNull SpecialTextView tvNumRightGoaltender,
      @NonNull SpecialTextView tvNumRightNormal, @NonNull SpecialTextView tvRatingLeft,
      @NonNull SpecialTextView tvRatingRight, @NonNull View vColorLeftNormal,
      @NonNull View vColorRightNormal, @NonNull View vDivider, @NonNull View vDivider2,
      @NonNull View vVerticalDivider) {
    // Plain field copies only. No view is measured, changed or reparented, so creating a binding
    // has no side effect on the tree.
    this.rootView = rootView;
    this.barrier = barrier;
    this.bgBaseDataNormal = bgBaseDataNormal;
    this.groupGoaltender = groupGoaltender;
    this.groupNormal = groupNormal;
    this.icClose = icClose;
    this.ivAvatarLeftGoaltender = ivAvatarLeftGoaltender;
    this.ivAvatarLeftNormal = ivAvatarLeftNormal;
    this.ivAvatarRightGoaltender = ivAvatarRightGoaltender;
    this.ivAvatarRightNormal = ivAvatarRightNormal;
    this.ivTeamLogoLeftGoaltender = ivTeamLogoLeftGoaltender;
    this.ivTeamLogoLeftNormal = ivTeamLogoLeftNormal;
    this.ivTeamLogoRightGoaltender = ivTeamLogoRightGoaltender;
    this.ivTeamLogoRightNormal = ivTeamLogoRightNormal;
    this.layoutContent = layoutContent;
    this.lvlImportant = lvlImportant;
    this.lvlOther = lvlOther;
    this.pbRatingLeft = pbRatingLeft;
    this.pbRatingRight = pbRatingRight;
    this.rvRadar = rvRadar;
    this.tvNameLeftGoaltender = tvNameLeftGoaltender;
    this.tvNameLeftNormal = tvNameLeftNormal;
    this.tvNameRightGoaltender = tvNameRightGoaltender;
    this.tvNameRightNormal = tvNameRightNormal;
    this.tvNameTagLeftNormal = tvNameTagLeftNormal;
    this.tvNameTagRightNormal = tvNameTagRightNormal;
    this.tvNumLeftGoaltender = tvNumLeftGoaltender;
    this.tvNumLeftNormal = tvNumLeftNormal;
    this.tvNumRightGoaltender = tvNumRightGoaltender;
    this.tvNumRightNormal = tvNumRightNormal;
    this.tvRatingLeft = tvRatingLeft;
    this.tvRatingRight = tvRatingRight;
    this.vColorLeftNormal = vColorLeftNormal;
    this.vColorRightNormal = vColorRightNormal;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
    this.vVerticalDivider = vVerticalDivider;
  }

  /**
   * Satisfies ViewBinding. The return type is narrowed to NestedScrollView so callers can use
   * scrolling methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must place it.
   */
  @NonNull
  public static PopFootballCardCompareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static PopFootballCardCompareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // that match the parent's type, without attaching it. Attaching, if requested, happens
    // explicitly on the next line instead.
    View root = inflater.inflate(R.layout.pop_football_card_compare_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing view therefore throws while the root is already a
    // child of parent, and the root stays attached.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the ids below. The view itself must be a
   * NestedScrollView, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static PopFootballCardCompareDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so the first missing view is named in the error.
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw after it, with
    // missingId already set. Reaching the return inside means every lookup succeeded.
    missingId: {
      missingId = "barrier";
      // findViewById checks the root and then its descendants and returns the first match. If an
      // id appears twice in the tree, whichever view the search reaches first is bound.
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      missingId = "bgBaseDataNormal";
      View bgBaseDataNormal = rootView.findViewById(R.id.bg_base_data_normal);
      if (bgBaseDataNormal == null) {
        break missingId;
      }

      missingId = "groupGoaltender";
      Group groupGoaltender = rootView.findViewById(R.id.group_goaltender);
      if (groupGoaltender == null) {
        break missingId;
      }

      missingId = "groupNormal";
      Group groupNormal = rootView.findViewById(R.id.group_normal);
      if (groupNormal == null) {
        break missingId;
      }

      missingId = "icClose";
      ImageView icClose = rootView.findViewById(R.id.ic_close);
      if (icClose == null) {
        break missingId;
      }

      missingId = "ivAvatarLeftGoaltender";
      // The declared type makes the generic findViewById result be cast on assignment. If the view
      // with this id is of another class, a ClassCastException is thrown here, not the
      // NullPointerException below.
      CircleImageView ivAvatarLeftGoaltender = rootView.findViewById(R.id.iv_avatar_left_goaltender);
      if (ivAvatarLeftGoaltender == null) {
        break missingId;
      }

      missingId = "ivAvatarLeftNormal";
      CircleImageView ivAvatarLeftNormal = rootView.findViewById(R.id.iv_avatar_left_normal);
      if (ivAvatarLeftNormal == null) {
        break missingId;
      }

      missingId = "ivAvatarRightGoaltender";
      CircleImageView ivAvatarRightGoaltender = rootView.findViewById(R.id.iv_avatar_right_goaltender);
      if (ivAvatarRightGoaltender == null) {
        break missingId;
      }

      missingId = "ivAvatarRightNormal";
      CircleImageView ivAvatarRightNormal = rootView.findViewById(R.id.iv_avatar_right_normal);
      if (ivAvatarRightNormal == null) {
        break missingId;
      }

      missingId = "ivTeamLogoLeftGoaltender";
      CircleImageView ivTeamLogoLeftGoaltender = rootView.findViewById(R.id.iv_team_logo_left_goaltender);
      if (ivTeamLogoLeftGoaltender == null) {
        break missingId;
      }

      missingId = "ivTeamLogoLeftNormal";
      CircleImageView ivTeamLogoLeftNormal = rootView.findViewById(R.id.iv_team_logo_left_normal);
      if (ivTeamLogoLeftNormal == null) {
        break missingId;
      }

      missingId = "ivTeamLogoRightGoaltender";
      CircleImageView ivTeamLogoRightGoaltender = rootView.findViewById(R.id.iv_team_logo_right_goaltender);
      if (ivTeamLogoRightGoaltender == null) {
        break missingId;
      }

      missingId = "ivTeamLogoRightNormal";
      CircleImageView ivTeamLogoRightNormal = rootView.findViewById(R.id.iv_team_logo_right_normal);
      if (ivTeamLogoRightNormal == null) {
        break missingId;
      }

      missingId = "layoutContent";
      ConstraintLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "lvlImportant";
      LinearVerticalLayout lvlImportant = rootView.findViewById(R.id.lvl_important);
      if (lvlImportant == null) {
        break missingId;
      }

      missingId = "lvlOther";
      LinearVerticalLayout lvlOther = rootView.findViewById(R.id.lvl_other);
      if (lvlOther == null) {
        break missingId;
      }

      missingId = "pbRatingLeft";
      ProgressBar pbRatingLeft = rootView.findViewById(R.id.pb_rating_left);
      if (pbRatingLeft == null) {
        break missingId;
      }

      missingId = "pbRatingRight";
      ProgressBar pbRatingRight = rootView.findViewById(R.id.pb_rating_right);
      if (pbRatingRight == null) {
        break missingId;
      }

      missingId = "rvRadar";
      RadarView rvRadar = rootView.findViewById(R.id.rv_radar);
      // Custom classes such as RadarView and LinearVerticalLayout are matched the same way. The
      // layout must declare these classes, or subclasses of them, at these ids, or the assignment
      // throws ClassCastException.
      if (rvRadar == null) {
        break missingId;
      }

      missingId = "tvNameLeftGoaltender";
      TextView tvNameLeftGoaltender = rootView.findViewById(R.id.tv_name_left_goaltender);
      if (tvNameLeftGoaltender == null) {
        break missingId;
      }

      missingId = "tvNameLeftNormal";
      TextView tvNameLeftNormal = rootView.findViewById(R.id.tv_name_left_normal);
      if (tvNameLeftNormal == null) {
        break missingId;
      }

      missingId = "tvNameRightGoaltender";
      TextView tvNameRightGoaltender = rootView.findViewById(R.id.tv_name_right_goaltender);
      if (tvNameRightGoaltender == null) {
        break missingId;
      }

      missingId = "tvNameRightNormal";
      TextView tvNameRightNormal = rootView.findViewById(R.id.tv_name_right_normal);
      if (tvNameRightNormal == null) {
        break missingId;
      }

      missingId = "tvNameTagLeftNormal";
      TextView tvNameTagLeftNormal = rootView.findViewById(R.id.tv_name_tag_left_normal);
      if (tvNameTagLeftNormal == null) {
        break missingId;
      }

      missingId = "tvNameTagRightNormal";
      TextView tvNameTagRightNormal = rootView.findViewById(R.id.tv_name_tag_right_normal);
      if (tvNameTagRightNormal == null) {
        break missingId;
      }

      missingId = "tvNumLeftGoaltender";
      SpecialTextView tvNumLeftGoaltender = rootView.findViewById(R.id.tv_num_left_goaltender);
      if (tvNumLeftGoaltender == null) {
        break missingId;
      }

      missingId = "tvNumLeftNormal";
      SpecialTextView tvNumLeftNormal = rootView.findViewById(R.id.tv_num_left_normal);
      if (tvNumLeftNormal == null) {
        break missingId;
      }

      missingId = "tvNumRightGoaltender";
      SpecialTextView tvNumRightGoaltender = rootView.findViewById(R.id.tv_num_right_goaltender);
      if (tvNumRightGoaltender == null) {
        break missingId;
      }

      missingId = "tvNumRightNormal";
      SpecialTextView tvNumRightNormal = rootView.findViewById(R.id.tv_num_right_normal);
      if (tvNumRightNormal == null) {
        break missingId;
      }

      missingId = "tvRatingLeft";
      SpecialTextView tvRatingLeft = rootView.findViewById(R.id.tv_rating_left);
      if (tvRatingLeft == null) {
        break missingId;
      }

      missingId = "tvRatingRight";
      SpecialTextView tvRatingRight = rootView.findViewById(R.id.tv_rating_right);
      if (tvRatingRight == null) {
        break missingId;
      }

      missingId = "vColorLeftNormal";
      View vColorLeftNormal = rootView.findViewById(R.id.v_color_left_normal);
      if (vColorLeftNormal == null) {
        break missingId;
      }

      missingId = "vColorRightNormal";
      View vColorRightNormal = rootView.findViewById(R.id.v_color_right_normal);
      if (vColorRightNormal == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      missingId = "vDivider2";
      // Lookups run in field order, so the error names only the earliest absent view. For example,
      // if both vDivider and vDivider2 are absent, the lookup stops at vDivider and the message
      // names vDivider.
      View vDivider2 = rootView.findViewById(R.id.v_divider_2);
      if (vDivider2 == null) {
        break missingId;
      }

      missingId = "vVerticalDivider";
      View vVerticalDivider = rootView.findViewById(R.id.v_vertical_divider);
      if (vVerticalDivider == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The root cast runs last, so a root of the
      // wrong type surfaces only after every child was found.
      return new PopFootballCardCompareDetailBinding((NestedScrollView) rootView, barrier,
          bgBaseDataNormal, groupGoaltender, groupNormal, icClose, ivAvatarLeftGoaltender,
          ivAvatarLeftNormal, ivAvatarRightGoaltender, ivAvatarRightNormal, ivTeamLogoLeftGoaltender,
          ivTeamLogoLeftNormal, ivTeamLogoRightGoaltender, ivTeamLogoRightNormal, layoutContent,
          lvlImportant, lvlOther, pbRatingLeft, pbRatingRight, rvRadar, tvNameLeftGoaltender,
          tvNameLeftNormal, tvNameRightGoaltender, tvNameRightNormal, tvNameTagLeftNormal,
          tvNameTagRightNormal, tvNumLeftGoaltender, tvNumLeftNormal, tvNumRightGoaltender,
          tvNumRightNormal, tvRatingLeft, tvRatingRight, vColorLeftNormal, vColorRightNormal,
          vDivider, vDivider2, vVerticalDivider);
    }
    // Reached only through a break. If the icClose lookup returned null while all earlier ones
    // succeeded, missingId is "icClose" and the message reads "Missing required view with ID:
    // icClose", naming the field rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
