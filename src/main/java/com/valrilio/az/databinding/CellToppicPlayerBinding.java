/*
 * Gives typed access to fifteen views in the cell_toppic_player layout, whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and passes the new root to bind. bind resolves each ID in a fixed order and throws naming the
 * first one absent, so a returned binding has every field set. Several fields use view classes
 * from the app and from the imported libraries, and each lookup requires the layout to declare
 * that exact class or a subclass.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;

public final class CellToppicPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdapterFlowLayout adapterFl;

  /**
   * A ConstraintLayout Barrier is a virtual helper placed against the edges of the views it
   * references, yet it still has an ID and is found by the same lookup as real views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ZBCornerImageView bgHot;

  @NonNull
  public final View bgScore;

  /**
   * Both comment fields share the ScaleHtmlViewEclipse type, so swapping their IDs in the layout
   * would compile and bind without error but put each text in the other view.
   */
  @NonNull
  public final ScaleHtmlViewEclipse hvFirstComment;

  @NonNull
  public final ScaleHtmlViewEclipse hvSecondComment;

  @NonNull
  public final ImageView icQuestion;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShadowLayout shadowPlayerInfo;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SpecialTextView tvScore;

  @NonNull
  public final TextView tvScorePersonCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomSpace;

  /**
   * Private so a binding is obtained only through bind, after every view has been checked.
   */
  private CellToppicPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdapterFlowLayout adapterFl, @NonNull Barrier barrier,
      @NonNull ZBCornerImageView bgHot, @NonNull View bgScore,
      @NonNull ScaleHtmlViewEclipse hvFirstComment, @NonNull ScaleHtmlViewEclipse hvSecondComment,
      @NonNull ImageView icQuestion, @NonNull ImageView ivAvatar,
      @NonNull ShadowLayout shadowPlayerInfo, @NonNull TextView tvData, @NonNull TextView tvName,
      @NonNull SpecialTextView tvScore, @NonNull TextView tvScorePersonCount,
      @NonNull TextView tvTitle, @NonNull View vBottomSpace) {
    this.rootView = rootView;
    this.adapterFl = adapterFl;
    this.barrier = barrier;
    this.bgHot = bgHot;
    this.bgScore = bgScore;
    this.hvFirstComment = hvFirstComment;
    this.hvSecondComment = hvSecondComment;
    this.icQuestion = icQuestion;
    this.ivAvatar = ivAvatar;
    this.shadowPlayerInfo = shadowPlayerInfo;
    this.tvData = tvData;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvScorePersonCount = tvScorePersonCount;
    this.tvTitle = tvTitle;
    this.vBottomSpace = vBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellToppicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from until
    // it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellToppicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ConstraintLayout itself, which bind needs for its cast;
    // with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.cell_toppic_player, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellToppicPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Binding name of the view being looked up, reported if it is missing.
    String missingName;
    // Lookups run in field order and each sets missingName first; if ic_question and tv_name are
    // both missing, the message names icQuestion.
    missingId: {
      id = R.id.adapter_fl;
      missingName = "adapterFl";
      AdapterFlowLayout adapterFl = rootView.findViewById(id);
      if (adapterFl == null) {
        break missingId;
      }

      id = R.id.barrier;
      missingName = "barrier";
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg_hot;
      missingName = "bgHot";
      ZBCornerImageView bgHot = rootView.findViewById(id);
      if (bgHot == null) {
        break missingId;
      }

      id = R.id.bg_score;
      missingName = "bgScore";
      View bgScore = rootView.findViewById(id);
      if (bgScore == null) {
        break missingId;
      }

      id = R.id.hv_first_comment;
      missingName = "hvFirstComment";
      ScaleHtmlViewEclipse hvFirstComment = rootView.findViewById(id);
      if (hvFirstComment == null) {
        break missingId;
      }

      id = R.id.hv_second_comment;
      missingName = "hvSecondComment";
      ScaleHtmlViewEclipse hvSecondComment = rootView.findViewById(id);
      if (hvSecondComment == null) {
        break missingId;
      }

      id = R.id.ic_question;
      missingName = "icQuestion";
      ImageView icQuestion = rootView.findViewById(id);
      if (icQuestion == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingName = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.shadow_player_info;
      missingName = "shadowPlayerInfo";
      ShadowLayout shadowPlayerInfo = rootView.findViewById(id);
      if (shadowPlayerInfo == null) {
        break missingId;
      }

      id = R.id.tv_data;
      missingName = "tvData";
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      missingName = "tvScore";
      SpecialTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_person_count;
      missingName = "tvScorePersonCount";
      TextView tvScorePersonCount = rootView.findViewById(id);
      if (tvScorePersonCount == null) {
        break missingId;
      }

      // R.id.tv_title is the same constant other cells in this package use, but the search covers
      // only views under rootView, so it finds this layout's title.
      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_space;
      missingName = "vBottomSpace";
      View vBottomSpace = rootView.findViewById(id);
      if (vBottomSpace == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a ConstraintLayout; any other root fails with
      // ClassCastException even after all fifteen lookups pass.
      return new CellToppicPlayerBinding((ConstraintLayout) rootView, adapterFl, barrier, bgHot,
          bgScore, hvFirstComment, hvSecondComment, icQuestion, ivAvatar, shadowPlayerInfo, tvData,
          tvName, tvScore, tvScorePersonCount, tvTitle, vBottomSpace);
    }
    // Reached only through a break; the text is the fixed prefix followed by the binding name, so
    // a missing bg_score ends the message in bgScore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
