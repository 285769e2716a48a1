/*
 * Wraps the inflated layout_detail_top_against resource, a ConstraintLayout root plus 28 child
 * views, in one object whose public final fields point straight at those views. Control runs one
 * way: either inflate overload parses the resource and hands the root to bind, and bind resolves
 * every child by ID and is the only caller of the private constructor. Once built, the object
 * holds no other state and never queries the hierarchy again, so the fields stay valid only for
 * the view tree they were bound from. A layout that lacks any of the IDs fails at bind time with
 * an exception rather than leaving a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.score.PauseAndBonusView;
import com.valrilio.az.ui.contollers.detail.top.DetailTopSupportLayout;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.FlipTextView;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;

/**
 * Implements ViewBinding so that code which only knows the interface can still reach the root
 * through getRoot.
 */
public final class LayoutDetailTopAgainstBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final ImageView ivLeftLogo;

  @NonNull
  public final ImageView ivLeftRank;

  @NonNull
  public final ImageView ivRightLogo;

  @NonNull
  public final ImageView ivRightRank;

  @NonNull
  public final LinearLayout layoutAnimScore;

  @NonNull
  public final ConstraintLayout layoutNbaScore;

  /**
   * A ConstraintLayout Group has no content of its own; it applies visibility and elevation to the
   * views it references, and which views those are is set in the layout resource.
   */
  @NonNull
  public final Group leftRankGroup;

  @NonNull
  public final LinearLayout llCenter;

  /**
   * Field names follow the camelCase form of the view ID, so the mixed-case ID
   * nbaScore_state_textView becomes nbaScoreStateTextView.
   */
  @NonNull
  public final LiveTimerUpdateTextView nbaScoreStateTextView;

  @NonNull
  public final PauseAndBonusView pbvLeft;

  @NonNull
  public final PauseAndBonusView pbvRight;

  @NonNull
  public final Group rightRankGroup;

  @NonNull
  public final DetailTopSupportLayout supportLayout;

  @NonNull
  public final SpecialTextView tvBeforeTime;

  @NonNull
  public final TextView tvBoNum;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final AppCompatTextView tvExtinfo;

  @NonNull
  public final TextView tvHalfScore;

  @NonNull
  public final AppCompatTextView tvLeftName;

  @NonNull
  public final TextView tvLeftRank;

  @NonNull
  public final FlipTextView tvLeftScore;

  @NonNull
  public final SpecialTextView tvMiddleLine;

  @NonNull
  public final AppCompatTextView tvOvertimeScore;

  @NonNull
  public final AppCompatTextView tvRightName;

  @NonNull
  public final TextView tvRightRank;

  @NonNull
  public final FlipTextView tvRightScore;

  /**
   * Private so that bind is the only way to build an instance; each reference is stored as given,
   * and bind has already checked that every one is non-null, which is what backs the NonNull
   * annotations.
   */
  private LayoutDetailTopAgainstBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlay, @NonNull ImageView ivLeftLogo, @NonNull ImageView ivLeftRank,
      @NonNull ImageView ivRightLogo, @NonNull ImageView ivRightRank,
      @NonNull LinearLayout layoutAnimScore, @NonNull ConstraintLayout layoutNbaScore,
      @NonNull Group leftRankGroup, @NonNull LinearLayout llCenter,
      @NonNull LiveTimerUpdateTextView nbaScoreStateTextView, @NonNull PauseAndBonusView pbvLeft,
      @NonNull PauseAndBonusView pbvRight, @NonNull Group rightRankGroup,
      @NonNull DetailTopSupportLayout supportLayout, @NonNull SpecialTextView tvBeforeTime,
      @NonNull TextView tvBoNum, @NonNull TextView tvChannel, @NonNull TextView tvCollection,
      @NonNull AppCompatTextView tvExtinfo, @NonNull TextView tvHalfScore,
      @NonNull AppCompatTextView tvLeftName, @NonNull TextView tvLeftRank,
      @NonNull FlipTextView tvLeftScore, @NonNull SpecialTextView tvMiddleLine,
      @NonNull AppCompatTextView tvOvertimeScore, @NonNull AppCompatTextView tvRightName,
      @NonNull TextView tvRightRank, @NonNull FlipTextView tvRightScore) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.ivLeftLogo = ivLeftLogo;
    this.ivLeftRank = ivLeftRank;
    this.ivRightLogo = ivRightLogo;
    this.ivRightRank = ivRightRank;
    this.layoutAnimScore = layoutAnimScore;
    this.layoutNbaScore = layoutNbaScore;
    this.leftRankGroup = leftRankGroup;
    this.llCenter = llCenter;
    this.nbaScoreStateTextView = nbaScoreStateTextView;
    this.pbvLeft = pbvLeft;
    this.pbvRight = pbvRight;
    this.rightRankGroup = rightRankGroup;
    this.supportLayout = supportLayout;
    this.tvBeforeTime = tvBeforeTime;
    this.tvBoNum = tvBoNum;
    this.tvChannel = tvChannel;
    this.tvCollection = tvCollection;
    this.tvExtinfo = tvExtinfo;
    this.tvHalfScore = tvHalfScore;
    this.tvLeftName = tvLeftName;
    this.tvLeftRank = tvLeftRank;
    this.tvLeftScore = tvLeftScore;
    this.tvMiddleLine = tvMiddleLine;
    this.tvOvertimeScore = tvOvertimeScore;
    this.tvRightName = tvRightName;
    this.tvRightRank = tvRightRank;
    this.tvRightScore = tvRightScore;
  }

  /**
   * Returns the same root view that was passed to bind; the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a container; the caller must add getRoot() to a view group itself before it can be shown.
   */
  @NonNull
  public static LayoutDetailTopAgainstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
   * false, because the attach branch calls parent.addView directly.
   */
  @NonNull
  public static LayoutDetailTopAgainstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false even when a parent is given, so the parent only supplies
    // layout params; inflating with true would return the parent rather than the layout's own
    // root, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_detail_top_against, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child with findViewById, which searches rootView and all its descendants, and
   * builds the binding only after all 28 are found. The root itself must be a ConstraintLayout,
   * because the cast at construction throws ClassCastException otherwise, and that cast runs only
   * after every lookup has passed.
   */
  @NonNull
  public static LayoutDetailTopAgainstBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    String id;
    // The labeled block gives every failed lookup a single exit: a break skips the constructor
    // call and lands on the throw below, with id still holding the name that was set just before
    // the failed lookup.
    missingId: {
      // id is set before each lookup, not after it, so it names the view being searched for when
      // that search fails.
      id = "flPlay";
      FrameLayout flPlay = rootView.findViewById(R.id.fl_play);
      if (flPlay == null) {
        break missingId;
      }

      id = "ivLeftLogo";
      ImageView ivLeftLogo = rootView.findViewById(R.id.iv_left_logo);
      if (ivLeftLogo == null) {
        break missingId;
      }

      id = "ivLeftRank";
      ImageView ivLeftRank = rootView.findViewById(R.id.iv_left_rank);
      if (ivLeftRank == null) {
        break missingId;
      }

      id = "ivRightLogo";
      ImageView ivRightLogo = rootView.findViewById(R.id.iv_right_logo);
      if (ivRightLogo == null) {
        break missingId;
      }

      id = "ivRightRank";
      ImageView ivRightRank = rootView.findViewById(R.id.iv_right_rank);
      if (ivRightRank == null) {
        break missingId;
      }

      id = "layoutAnimScore";
      LinearLayout layoutAnimScore = rootView.findViewById(R.id.layout_anim_score);
      if (layoutAnimScore == null) {
        break missingId;
      }

      id = "layoutNbaScore";
      ConstraintLayout layoutNbaScore = rootView.findViewById(R.id.layout_nba_score);
      if (layoutNbaScore == null) {
        break missingId;
      }

      id = "leftRankGroup";
      Group leftRankGroup = rootView.findViewById(R.id.left_rank_group);
      if (leftRankGroup == null) {
        break missingId;
      }

      id = "llCenter";
      LinearLayout llCenter = rootView.findViewById(R.id.ll_center);
      if (llCenter == null) {
        break missingId;
      }

      id = "nbaScoreStateTextView";
      // Example: if the layout lacks this ID, the nine lookups above succeed and id is
      // "nbaScoreStateTextView". bind then throws NullPointerException with the message "Missing
      // required view with ID: nbaScoreStateTextView", and the views after this one are never
      // looked up.
      LiveTimerUpdateTextView nbaScoreStateTextView = rootView.findViewById(R.id.nbaScore_state_textView);
      if (nbaScoreStateTextView == null) {
        break missingId;
      }

      id = "pbvLeft";
      PauseAndBonusView pbvLeft = rootView.findViewById(R.id.pbv_left);
      if (pbvLeft == null) {
        break missingId;
      }

      id = "pbvRight";
      PauseAndBonusView pbvRight = rootView.findViewById(R.id.pbv_right);
      if (pbvRight == null) {
        break missingId;
      }

      id = "rightRankGroup";
      Group rightRankGroup = rootView.findViewById(R.id.right_rank_group);
      if (rightRankGroup == null) {
        break missingId;
      }

      id = "supportLayout";
      DetailTopSupportLayout supportLayout = rootView.findViewById(R.id.support_layout);
      if (supportLayout == null) {
        break missingId;
      }

      id = "tvBeforeTime";
      SpecialTextView tvBeforeTime = rootView.findViewById(R.id.tv_before_time);
      if (tvBeforeTime == null) {
        break missingId;
      }

      id = "tvBoNum";
      TextView tvBoNum = rootView.findViewById(R.id.tv_bo_num);
      if (tvBoNum == null) {
        break missingId;
      }

      id = "tvChannel";
      TextView tvChannel = rootView.findViewById(R.id.tv_channel);
      if (tvChannel == null) {
        break missingId;
      }

      id = "tvCollection";
      TextView tvCollection = rootView.findViewById(R.id.tv_collection);
      if (tvCollection == null) {
        break missingId;
      }

      id = "tvExtinfo";
      AppCompatTextView tvExtinfo = rootView.findViewById(R.id.tv_extinfo);
      if (tvExtinfo == null) {
        break missingId;
      }

      id = "tvHalfScore";
      TextView tvHalfScore = rootView.findViewById(R.id.tv_half_score);
      if (tvHalfScore == null) {
        break missingId;
      }

      id = "tvLeftName";
      AppCompatTextView tvLeftName = rootView.findViewById(R.id.tv_left_name);
      if (tvLeftName == null) {
        break missingId;
      }

      id = "tvLeftRank";
      TextView tvLeftRank = rootView.findViewById(R.id.tv_left_rank);
      if (tvLeftRank == null) {
        break missingId;
      }

      id = "tvLeftScore";
      FlipTextView tvLeftScore = rootView.findViewById(R.id.tv_left_score);
      if (tvLeftScore == null) {
        break missingId;
      }

      id = "tvMiddleLine";
      SpecialTextView tvMiddleLine = rootView.findViewById(R.id.tv_middle_line);
      if (tvMiddleLine == null) {
        break missingId;
      }

      id = "tvOvertimeScore";
      AppCompatTextView tvOvertimeScore = rootView.findViewById(R.id.tv_overtime_score);
      if (tvOvertimeScore == null) {
        break missingId;
      }

      id = "tvRightName";
      AppCompatTextView tvRightName = rootView.findViewById(R.id.tv_right_name);
      if (tvRightName == null) {
        break missingId;
      }

      id = "tvRightRank";
      TextView tvRightRank = rootView.findViewById(R.id.tv_right_rank);
      if (tvRightRank == null) {
        break missingId;
      }

      id = "tvRightScore";
      FlipTextView tvRightScore = rootView.findViewById(R.id.tv_right_score);
      if (tvRightScore == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast ties getRoot's return type to
      // the layout's actual root class.
      return new LayoutDetailTopAgainstBinding((ConstraintLayout) rootView, flPlay, ivLeftLogo,
          ivLeftRank, ivRightLogo, ivRightRank, layoutAnimScore, layoutNbaScore, leftRankGroup,
          llCenter, nbaScoreStateTextView, pbvLeft, pbvRight, rightRankGroup, supportLayout,
          tvBeforeTime, tvBoNum, tvChannel, tvCollection, tvExtinfo, tvHalfScore, tvLeftName,
          tvLeftRank, tvLeftScore, tvMiddleLine, tvOvertimeScore, tvRightName, tvRightRank,
          tvRightScore);
    }
    // Reached only through a break; the message carries the field-style name rather than the
    // resource ID, for example tvBoNum rather than tv_bo_num.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
