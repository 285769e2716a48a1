/*
 * Binds the views of the layout_football_player_card_image layout to typed final fields. inflate
 * builds the tree from the layout resource, optionally adds it to a parent, and passes it to bind.
 * bind finds each required child by id and feeds them all to the private constructor, so an
 * instance exists only with every field non-null. If any child is missing, bind throws a
 * NullPointerException naming it, and getRoot returns the RelativeLayout at the top.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutFootballPlayerCardImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDataImage;

  @NonNull
  public final ImageView ivHalfBg;

  /**
   * Shares the RelativeLayout type with the root but is found separately under
   * rl_click_more_parent.
   */
  @NonNull
  public final RelativeLayout rlClickMoreParent;

  @NonNull
  public final RecyclerView rvImgExamples;

  @NonNull
  public final TextView tvClickMore;

  /**
   * vDirection and viewGradient are plain View, so bind accepts any view class under v_direction
   * and view_gradient.
   */
  @NonNull
  public final View vDirection;

  @NonNull
  public final View viewGradient;

  /**
   * Called only from bind. The two ImageView parameters and the two View parameters sit next to
   * each other, so reordering the arguments in bind would still compile but would mix up the
   * views.
   */
  private LayoutFootballPlayerCardImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDataImage, @NonNull ImageView ivHalfBg,
      @NonNull RelativeLayout rlClickMoreParent, @NonNull RecyclerView rvImgExamples,
      @NonNull TextView tvClickMore, @NonNull View vDirection, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.ivDataImage = ivDataImage;
    this.ivHalfBg = ivHalfBg;
    this.rlClickMoreParent = rlClickMoreParent;
    this.rvImgExamples = rvImgExamples;
    this.tvClickMore = tvClickMore;
    this.vDirection = vDirection;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFootballPlayerCardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attach set to false, so the root takes its LayoutParams
   * from parent. Adding happens afterwards and only on request; attachToParent true with a null
   * parent fails with NullPointerException at addView.
   */
  @NonNull
  public static LayoutFootballPlayerCardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_football_player_card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order. The first null lookup breaks out of the labeled block,
   * leaving missingId set to that view's name for the exception.
   */
  @NonNull
  public static LayoutFootballPlayerCardImageBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_data_image;
      missingId = "ivDataImage";
      ImageView ivDataImage = rootView.findViewById(id);
      if (ivDataImage == null) {
        break missingId;
      }

      id = R.id.iv_half_bg;
      missingId = "ivHalfBg";
      ImageView ivHalfBg = rootView.findViewById(id);
      if (ivHalfBg == null) {
        break missingId;
      }

      id = R.id.rl_click_more_parent;
      missingId = "rlClickMoreParent";
      RelativeLayout rlClickMoreParent = rootView.findViewById(id);
      if (rlClickMoreParent == null) {
        break missingId;
      }

      id = R.id.rv_img_examples;
      missingId = "rvImgExamples";
      RecyclerView rvImgExamples = rootView.findViewById(id);
      if (rvImgExamples == null) {
        break missingId;
      }

      id = R.id.tv_click_more;
      missingId = "tvClickMore";
      TextView tvClickMore = rootView.findViewById(id);
      if (tvClickMore == null) {
        break missingId;
      }

      id = R.id.v_direction;
      missingId = "vDirection";
      View vDirection = rootView.findViewById(id);
      if (vDirection == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      missingId = "viewGradient";
      View viewGradient = rootView.findViewById(id);
      if (viewGradient == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root. Any other root class throws ClassCastException
      // after all children were found.
      return new LayoutFootballPlayerCardImageBinding((RelativeLayout) rootView, ivDataImage,
          ivHalfBg, rlClickMoreParent, rvImgExamples, tvClickMore, vDirection, viewGradient);
    }
    // For example, if tv_click_more is absent, the first four lookups pass, missingId becomes
    // tvClickMore, and the message reads Missing required view with ID: tvClickMore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
