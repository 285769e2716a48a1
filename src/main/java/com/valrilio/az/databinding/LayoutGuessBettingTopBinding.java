/*
 * Binds the top section of a guess-betting layout: a ConstraintLayout root with left and right
 * images, team and rank texts for each side, a rank container and a SpecialTextView in the middle.
 * Both inflate methods inflate the layout detached and hand its root to bind. bind looks up each
 * child by id in a fixed order and builds an immutable holder in which every public field is
 * non-null. If any child is absent, bind throws instead, naming the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutGuessBettingTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llRankParent;

  @NonNull
  public final TextView tvLeftRank;

  @NonNull
  public final TextView tvLeftTeam;

  @NonNull
  public final SpecialTextView tvMiddle;

  @NonNull
  public final TextView tvRightRank;

  @NonNull
  public final TextView tvRightTeam;

  private LayoutGuessBettingTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llRankParent,
      @NonNull TextView tvLeftRank, @NonNull TextView tvLeftTeam,
      @NonNull SpecialTextView tvMiddle, @NonNull TextView tvRightRank,
      @NonNull TextView tvRightTeam) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llRankParent = llRankParent;
    this.tvLeftRank = tvLeftRank;
    this.tvLeftTeam = tvLeftTeam;
    this.tvMiddle = tvMiddle;
    this.tvRightRank = tvRightRank;
    this.tvRightTeam = tvRightTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessBettingTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBettingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // and still return the layout root. Attaching, when requested, is done afterwards with
    // addView.
    View root = inflater.inflate(R.layout.layout_guess_betting_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBettingTopBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the first view not found,
    // and the lookups after it are skipped.
    missingId: {
      missingId = "ivLeft";
      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "ivRight";
      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        break missingId;
      }

      // The reported name follows the id ll_tv_rank_parent, so a failure reads llTvRankParent even
      // though the field is llRankParent.
      missingId = "llTvRankParent";
      LinearLayout llRankParent = rootView.findViewById(R.id.ll_tv_rank_parent);
      if (llRankParent == null) {
        break missingId;
      }

      missingId = "tvLeftRank";
      TextView tvLeftRank = rootView.findViewById(R.id.tv_left_rank);
      if (tvLeftRank == null) {
        break missingId;
      }

      missingId = "tvLeftTeam";
      TextView tvLeftTeam = rootView.findViewById(R.id.tv_left_team);
      if (tvLeftTeam == null) {
        break missingId;
      }

      missingId = "tvMiddle";
      SpecialTextView tvMiddle = rootView.findViewById(R.id.tv_middle);
      if (tvMiddle == null) {
        break missingId;
      }

      missingId = "tvRightRank";
      TextView tvRightRank = rootView.findViewById(R.id.tv_right_rank);
      if (tvRightRank == null) {
        break missingId;
      }

      missingId = "tvRightTeam";
      TextView tvRightTeam = rootView.findViewById(R.id.tv_right_team);
      if (tvRightTeam == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutGuessBettingTopBinding((ConstraintLayout) rootView, ivLeft, ivRight,
          llRankParent, tvLeftRank, tvLeftTeam, tvMiddle, tvRightRank, tvRightTeam);
    }
    // Reached only through a break, so missingId holds the name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
