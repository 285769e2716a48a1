/*
 * Binds the item_change_index layout, rooted at a FrameLayout, to twenty-eight child views: two
 * ConstraintLayout helpers, two images, two plain views, three nested layouts and nineteen text
 * views. Instances come only from bind, because the constructor is private and both inflate
 * overloads end in bind. bind looks up every child by ID in alphabetical field order and aborts on
 * the first one not found. It then passes the references to the constructor positionally, so the
 * order of the constructor call must match the order of the parameters.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemChangeIndexBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot gives callers that type without a cast. The cast in bind is
   * the one place this type is enforced.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * A ConstraintLayout Group has an ID like any other view, so a missing Group fails bind just as
   * a missing text view does.
   */
  @NonNull
  public final Group group;

  /**
   * A Guideline draws nothing, yet it must still exist under guide_line for bind to succeed.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivTeamBottom;

  @NonNull
  public final ImageView ivTeamTop;

  /**
   * line and line2 are held as plain View, so calls that need a particular widget type require a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvBlur;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvIndex1;

  @NonNull
  public final TextView tvIndex2;

  @NonNull
  public final TextView tvIndex3;

  @NonNull
  public final TextView tvIndexName;

  @NonNull
  public final TextView tvLeague;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOddsType;

  @NonNull
  public final TextView tvRightValue1;

  @NonNull
  public final TextView tvRightValue2;

  @NonNull
  public final TextView tvScoreBottom;

  @NonNull
  public final TextView tvScoreTop;

  @NonNull
  public final TextView tvTeamBottom;

  @NonNull
  public final TextView tvTeamTop;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpsetSuccess;

  /**
   * Only bind calls this. Many parameters share a type, so swapping two of them in the call, such
   * as tvScoreBottom and tvScoreTop, would still compile but store each view in the other's field.
   */
  private ItemChangeIndexBinding(@NonNull FrameLayout root, @NonNull Group group,
      @NonNull Guideline guideLine, @NonNull ImageView ivTeamBottom, @NonNull ImageView ivTeamTop,
      @NonNull View line, @NonNull View line2, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llIndex, @NonNull RelativeLayout rlTop, @NonNull TextView tvArrow,
      @NonNull TextView tvBlur, @NonNull TextView tvBottom, @NonNull TextView tvIndex,
      @NonNull TextView tvIndex1, @NonNull TextView tvIndex2, @NonNull TextView tvIndex3,
      @NonNull TextView tvIndexName, @NonNull TextView tvLeague, @NonNull TextView tvNum,
      @NonNull TextView tvOddsType, @NonNull TextView tvRightValue1,
      @NonNull TextView tvRightValue2, @NonNull TextView tvScoreBottom,
      @NonNull TextView tvScoreTop, @NonNull TextView tvTeamBottom, @NonNull TextView tvTeamTop,
      @NonNull TextView tvTime, @NonNull TextView tvUpsetSuccess) {
    this.root = root;
    this.group = group;
    this.guideLine = guideLine;
    this.ivTeamBottom = ivTeamBottom;
    this.ivTeamTop = ivTeamTop;
    this.line = line;
    this.line2 = line2;
    this.llBottom = llBottom;
    this.llIndex = llIndex;
    this.rlTop = rlTop;
    this.tvArrow = tvArrow;
    this.tvBlur = tvBlur;
    this.tvBottom = tvBottom;
    this.tvIndex = tvIndex;
    this.tvIndex1 = tvIndex1;
    this.tvIndex2 = tvIndex2;
    this.tvIndex3 = tvIndex3;
    this.tvIndexName = tvIndexName;
    this.tvLeague = tvLeague;
    this.tvNum = tvNum;
    this.tvOddsType = tvOddsType;
    this.tvRightValue1 = tvRightValue1;
    this.tvRightValue2 = tvRightValue2;
    this.tvScoreBottom = tvScoreBottom;
    this.tvScoreTop = tvScoreTop;
    this.tvTeamBottom = tvTeamBottom;
    this.tvTeamTop = tvTeamTop;
    this.tvTime = tvTime;
    this.tvUpsetSuccess = tvUpsetSuccess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChangeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attaching off, the branch that calls parent.addView is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the FrameLayout from the layout itself, not a
    // parent, which is what bind's cast requires.
    View root = inflater.inflate(R.layout.item_change_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeIndexBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "group";
      // findViewById returns its generic type, so if the view under group is not a Group, the
      // assignment throws ClassCastException rather than taking the missing-view path.
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      missingId = "guideLine";
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "ivTeamBottom";
      ImageView ivTeamBottom = rootView.findViewById(R.id.iv_team_bottom);
      if (ivTeamBottom == null) {
        break missingId;
      }

      missingId = "ivTeamTop";
      ImageView ivTeamTop = rootView.findViewById(R.id.iv_team_top);
      if (ivTeamTop == null) {
        break missingId;
      }

      missingId = "line";
      // Declared as View, so any widget at line is accepted and only a null fails.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "line2";
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "llIndex";
      LinearLayout llIndex = rootView.findViewById(R.id.ll_index);
      if (llIndex == null) {
        break missingId;
      }

      missingId = "rlTop";
      RelativeLayout rlTop = rootView.findViewById(R.id.rl_top);
      if (rlTop == null) {
        break missingId;
      }

      missingId = "tvArrow";
      TextView tvArrow = rootView.findViewById(R.id.tv_arrow);
      if (tvArrow == null) {
        break missingId;
      }

      missingId = "tvBlur";
      TextView tvBlur = rootView.findViewById(R.id.tv_blur);
      if (tvBlur == null) {
        break missingId;
      }

      missingId = "tvBottom";
      TextView tvBottom = rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missingId;
      }

      missingId = "tvIndex";
      TextView tvIndex = rootView.findViewById(R.id.tv_index);
      if (tvIndex == null) {
        break missingId;
      }

      missingId = "tvIndex1";
      // tvIndex and tvIndex1 to tvIndex3 each have their own ID, and each is checked separately.
      // Dropping any one of them from the layout fails bind with that field's name.
      TextView tvIndex1 = rootView.findViewById(R.id.tv_index1);
      if (tvIndex1 == null) {
        break missingId;
      }

      missingId = "tvIndex2";
      TextView tvIndex2 = rootView.findViewById(R.id.tv_index2);
      if (tvIndex2 == null) {
        break missingId;
      }

      missingId = "tvIndex3";
      TextView tvIndex3 = rootView.findViewById(R.id.tv_index3);
      if (tvIndex3 == null) {
        break missingId;
      }

      missingId = "tvIndexName";
      TextView tvIndexName = rootView.findViewById(R.id.tv_index_name);
      if (tvIndexName == null) {
        break missingId;
      }

      missingId = "tvLeague";
      TextView tvLeague = rootView.findViewById(R.id.tv_league);
      if (tvLeague == null) {
        break missingId;
      }

      missingId = "tvNum";
      // For example, if tv_num were absent, every lookup up to tvLeague would succeed, missingId
      // would be set to "tvNum", and the block would break here.
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvOddsType";
      TextView tvOddsType = rootView.findViewById(R.id.tv_odds_type);
      if (tvOddsType == null) {
        break missingId;
      }

      missingId = "tvRightValue1";
      TextView tvRightValue1 = rootView.findViewById(R.id.tv_right_value1);
      if (tvRightValue1 == null) {
        break missingId;
      }

      missingId = "tvRightValue2";
      TextView tvRightValue2 = rootView.findViewById(R.id.tv_right_value2);
      if (tvRightValue2 == null) {
        break missingId;
      }

      missingId = "tvScoreBottom";
      TextView tvScoreBottom = rootView.findViewById(R.id.tv_score_bottom);
      if (tvScoreBottom == null) {
        break missingId;
      }

      missingId = "tvScoreTop";
      TextView tvScoreTop = rootView.findViewById(R.id.tv_score_top);
      if (tvScoreTop == null) {
        break missingId;
      }

      missingId = "tvTeamBottom";
      TextView tvTeamBottom = rootView.findViewById(R.id.tv_team_bottom);
      if (tvTeamBottom == null) {
        break missingId;
      }

      missingId = "tvTeamTop";
      TextView tvTeamTop = rootView.findViewById(R.id.tv_team_top);
      if (tvTeamTop == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvUpsetSuccess";
      TextView tvUpsetSuccess = rootView.findViewById(R.id.tv_upset_success);
      if (tvUpsetSuccess == null) {
        break missingId;
      }

      // Arguments are given in the same order as the constructor's parameters. The FrameLayout
      // cast runs last, after all twenty-eight lookups have succeeded.
      return new ItemChangeIndexBinding((FrameLayout) rootView, group, guideLine, ivTeamBottom,
          ivTeamTop, line, line2, llBottom, llIndex, rlTop, tvArrow, tvBlur, tvBottom, tvIndex,
          tvIndex1, tvIndex2, tvIndex3, tvIndexName, tvLeague, tvNum, tvOddsType, tvRightValue1,
          tvRightValue2, tvScoreBottom, tvScoreTop, tvTeamBottom, tvTeamTop, tvTime, tvUpsetSuccess);
    }
    // The message carries the field name, such as tvUpsetSuccess, not the resource name
    // tv_upset_success.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
