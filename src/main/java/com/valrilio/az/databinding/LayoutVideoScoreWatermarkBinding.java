/*
 * Holds typed references to the fourteen views of the score watermark layout and builds them
 * either from a fresh inflation or from an existing view tree. Both inflate overloads lead into
 * bind. bind looks up each view by ID under the root in a fixed order and creates the object only
 * when every lookup succeeds. The binding keeps no state beyond these final references, so it is
 * only as current as the views it points to.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

/**
 * Every field is assigned once in the private constructor and never changes. Callers reach the
 * views through the public fields and the layout's top view through getRoot.
 */
public final class LayoutVideoScoreWatermarkBinding implements ViewBinding {
  /**
   * The tree's top view, kept private and returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout layoutExtraData;

  @NonNull
  public final FrameLayout layoutLeftTeamName;

  @NonNull
  public final FrameLayout layoutRightTeamName;

  @NonNull
  public final FrameLayout layoutTime;

  /**
   * Looked up by ID like the other views. findViewById checks the view it is called on before its
   * children, so if the root itself carries this ID, rlRoot and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvExtraData;

  @NonNull
  public final TextView tvLeftTeamName;

  @NonNull
  public final TextView tvLeftTeamNamePlaceholder;

  @NonNull
  public final TextView tvRightTeamName;

  @NonNull
  public final TextView tvRightTeamNamePlaceholder;

  @NonNull
  public final SpecialTextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLeftDecorate;

  @NonNull
  public final View viewRightDecorate;

  /**
   * Private, so instances come only from bind, after it has confirmed that every argument was
   * found.
   */
  private LayoutVideoScoreWatermarkBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout layoutExtraData, @NonNull FrameLayout layoutLeftTeamName,
      @NonNull FrameLayout layoutRightTeamName, @NonNull FrameLayout layoutTime,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvExtraData,
      @NonNull TextView tvLeftTeamName, @NonNull TextView tvLeftTeamNamePlaceholder,
      @NonNull TextView tvRightTeamName, @NonNull TextView tvRightTeamNamePlaceholder,
      @NonNull SpecialTextView tvScore, @NonNull TextView tvTime, @NonNull View viewLeftDecorate,
      @NonNull View viewRightDecorate) {
    this.root = root;
    this.layoutExtraData = layoutExtraData;
    this.layoutLeftTeamName = layoutLeftTeamName;
    this.layoutRightTeamName = layoutRightTeamName;
    this.layoutTime = layoutTime;
    this.rlRoot = rlRoot;
    this.tvExtraData = tvExtraData;
    this.tvLeftTeamName = tvLeftTeamName;
    this.tvLeftTeamNamePlaceholder = tvLeftTeamNamePlaceholder;
    this.tvRightTeamName = tvRightTeamName;
    this.tvRightTeamNamePlaceholder = tvRightTeamNamePlaceholder;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.viewLeftDecorate = viewLeftDecorate;
    this.viewRightDecorate = viewRightDecorate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent the inflater has no ViewGroup to
   * build layout params from, so the root has none until it is added somewhere.
   */
  @NonNull
  public static LayoutVideoScoreWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while still inflating with false lets the inflater build layout params for the
   * root from parent without attaching it. Attaching is then done by addView only when asked. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutVideoScoreWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_score_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent view. For example, if R.id.tv_score is not found, the ten lookups
   * before it succeed, the break skips the return, and the exception reads "Missing required view
   * with ID: tvScore".
   */
  @NonNull
  public static LayoutVideoScoreWatermarkBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    // The block is left normally only through the return, so the throw below is reached only by a
    // break. Every break sets missingId first, which the compiler requires for definite
    // assignment.
    missingId: {
      id = R.id.layout_extra_data;
      FrameLayout layoutExtraData = rootView.findViewById(id);
      if (layoutExtraData == null) {
        missingId = "layoutExtraData";
        break missingId;
      }

      id = R.id.layout_left_team_name;
      FrameLayout layoutLeftTeamName = rootView.findViewById(id);
      if (layoutLeftTeamName == null) {
        missingId = "layoutLeftTeamName";
        break missingId;
      }

      id = R.id.layout_right_team_name;
      FrameLayout layoutRightTeamName = rootView.findViewById(id);
      if (layoutRightTeamName == null) {
        missingId = "layoutRightTeamName";
        break missingId;
      }

      id = R.id.layout_time;
      FrameLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        missingId = "layoutTime";
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        missingId = "rlRoot";
        break missingId;
      }

      id = R.id.tv_extra_data;
      TextView tvExtraData = rootView.findViewById(id);
      if (tvExtraData == null) {
        missingId = "tvExtraData";
        break missingId;
      }

      id = R.id.tv_left_team_name;
      TextView tvLeftTeamName = rootView.findViewById(id);
      if (tvLeftTeamName == null) {
        missingId = "tvLeftTeamName";
        break missingId;
      }

      id = R.id.tv_left_team_name_placeholder;
      TextView tvLeftTeamNamePlaceholder = rootView.findViewById(id);
      if (tvLeftTeamNamePlaceholder == null) {
        missingId = "tvLeftTeamNamePlaceholder";
        break missingId;
      }

      id = R.id.tv_right_team_name;
      TextView tvRightTeamName = rootView.findViewById(id);
      if (tvRightTeamName == null) {
        missingId = "tvRightTeamName";
        break missingId;
      }

      id = R.id.tv_right_team_name_placeholder;
      TextView tvRightTeamNamePlaceholder = rootView.findViewById(id);
      if (tvRightTeamNamePlaceholder == null) {
        missingId = "tvRightTeamNamePlaceholder";
        break missingId;
      }

      id = R.id.tv_score;
      SpecialTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        missingId = "tvScore";
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }

      id = R.id.view_left_decorate;
      View viewLeftDecorate = rootView.findViewById(id);
      if (viewLeftDecorate == null) {
        missingId = "viewLeftDecorate";
        break missingId;
      }

      id = R.id.view_right_decorate;
      View viewRightDecorate = rootView.findViewById(id);
      if (viewRightDecorate == null) {
        missingId = "viewRightDecorate";
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. rootView is cast rather than
      // looked up, so a root of any type other than RelativeLayout throws ClassCastException here
      // instead of the missing-view error.
      return new LayoutVideoScoreWatermarkBinding((RelativeLayout) rootView, layoutExtraData,
          layoutLeftTeamName, layoutRightTeamName, layoutTime, rlRoot, tvExtraData, tvLeftTeamName,
          tvLeftTeamNamePlaceholder, tvRightTeamName, tvRightTeamNamePlaceholder, tvScore, tvTime,
          viewLeftDecorate, viewRightDecorate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
