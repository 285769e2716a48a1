/*
 * Binds the adapter_guess_read_recommend layout, a LinearLayout root with twenty-two required
 * child views, to public final fields. The inflate overloads inflate the layout without attaching,
 * optionally add it to a parent, and delegate to bind. bind resolves every child in field order
 * inside one labeled block. The first absent ID aborts with an exception that names that field,
 * and only a complete set reaches the private constructor. The fields are set once there and never
 * reassigned, so a binding always reflects the view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessGoalsPlayView;
import com.valrilio.az.ui.views.ColorTextView;

public final class AdapterGuessReadRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying bottom_line satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout flLeftMatchContainer;

  @NonNull
  public final FrameLayout flTopMatchContainer;

  /**
   * Declared as GuessGoalsPlayView; the typed assignment in bind throws ClassCastException if the
   * view under ll_goals_play_grid is of another type.
   */
  @NonNull
  public final GuessGoalsPlayView llGoalsPlayGrid;

  @NonNull
  public final ConstraintLayout oddsParent;

  /**
   * Only the view is held here; any adapter or layout manager for this RecyclerView is set
   * elsewhere, not by the binding.
   */
  @NonNull
  public final RecyclerView recommendGuessItemOddsRcy;

  /**
   * Push views come in three numbered slots, No1 to No3, matched one for one by the three Selectd
   * image views below.
   */
  @NonNull
  public final ColorTextView recommendGuessItemPushNo1;

  @NonNull
  public final ColorTextView recommendGuessItemPushNo2;

  @NonNull
  public final ColorTextView recommendGuessItemPushNo3;

  @NonNull
  public final ImageView recommendGuessItemSelectdNo1;

  @NonNull
  public final ImageView recommendGuessItemSelectdNo2;

  @NonNull
  public final ImageView recommendGuessItemSelectdNo3;

  /**
   * The Type views have four numbered slots, one more than the Push and Selectd groups, and bind
   * requires all four.
   */
  @NonNull
  public final TextView recommendGuessItemTypeNo1;

  @NonNull
  public final TextView recommendGuessItemTypeNo2;

  @NonNull
  public final TextView recommendGuessItemTypeNo3;

  @NonNull
  public final TextView recommendGuessItemTypeNo4;

  @NonNull
  public final LinearLayout recommendGuessPreLayout;

  @NonNull
  public final ImageView recommendGuessResult;

  @NonNull
  public final LinearLayout recommendGuessResultLayout;

  @NonNull
  public final TextView recommendWinTypeResultTv;

  @NonNull
  public final RelativeLayout rlGoalParent;

  @NonNull
  public final TextView tvOddsTip;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null;
   * parameter order must match the call in bind exactly, since several neighbours share a type and
   * a swap would still compile.
   */
  private AdapterGuessReadRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull FrameLayout flLeftMatchContainer,
      @NonNull FrameLayout flTopMatchContainer, @NonNull GuessGoalsPlayView llGoalsPlayGrid,
      @NonNull ConstraintLayout oddsParent, @NonNull RecyclerView recommendGuessItemOddsRcy,
      @NonNull ColorTextView recommendGuessItemPushNo1,
      @NonNull ColorTextView recommendGuessItemPushNo2,
      @NonNull ColorTextView recommendGuessItemPushNo3,
      @NonNull ImageView recommendGuessItemSelectdNo1,
      @NonNull ImageView recommendGuessItemSelectdNo2,
      @NonNull ImageView recommendGuessItemSelectdNo3,
      @NonNull TextView recommendGuessItemTypeNo1, @NonNull TextView recommendGuessItemTypeNo2,
      @NonNull TextView recommendGuessItemTypeNo3, @NonNull TextView recommendGuessItemTypeNo4,
      @NonNull LinearLayout recommendGuessPreLayout, @NonNull ImageView recommendGuessResult,
      @NonNull LinearLayout recommendGuessResultLayout,
      @NonNull TextView recommendWinTypeResultTv, @NonNull RelativeLayout rlGoalParent,
      @NonNull TextView tvOddsTip) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.flLeftMatchContainer = flLeftMatchContainer;
    this.flTopMatchContainer = flTopMatchContainer;
    this.llGoalsPlayGrid = llGoalsPlayGrid;
    this.oddsParent = oddsParent;
    this.recommendGuessItemOddsRcy = recommendGuessItemOddsRcy;
    this.recommendGuessItemPushNo1 = recommendGuessItemPushNo1;
    this.recommendGuessItemPushNo2 = recommendGuessItemPushNo2;
    this.recommendGuessItemPushNo3 = recommendGuessItemPushNo3;
    this.recommendGuessItemSelectdNo1 = recommendGuessItemSelectdNo1;
    this.recommendGuessItemSelectdNo2 = recommendGuessItemSelectdNo2;
    this.recommendGuessItemSelectdNo3 = recommendGuessItemSelectdNo3;
    this.recommendGuessItemTypeNo1 = recommendGuessItemTypeNo1;
    this.recommendGuessItemTypeNo2 = recommendGuessItemTypeNo2;
    this.recommendGuessItemTypeNo3 = recommendGuessItemTypeNo3;
    this.recommendGuessItemTypeNo4 = recommendGuessItemTypeNo4;
    this.recommendGuessPreLayout = recommendGuessPreLayout;
    this.recommendGuessResult = recommendGuessResult;
    this.recommendGuessResultLayout = recommendGuessResultLayout;
    this.recommendWinTypeResultTv = recommendWinTypeResultTv;
    this.rlGoalParent = rlGoalParent;
    this.tvOddsTip = tvOddsTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGuessReadRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGuessReadRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than parent, which
    // bind needs, because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.adapter_guess_read_recommend, parent, false);
    // With attachToParent true and a null parent, addView fails with NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGuessReadRecommendBinding bind(@NonNull View rootView) {
    String missingId;
    // Every lookup below follows one pattern: record the field name, look it up, break on null.
    // The throw after the block therefore always reports the most recently recorded name.
    missingId: {
      // bottomLine is checked first, so if several IDs are missing the exception names only the
      // earliest in this order, here bottomLine.
      missingId = "bottomLine";
      View bottomLine = rootView.findViewById(R.id.bottom_line);
      if (bottomLine == null) {
        break missingId;
      }

      missingId = "flLeftMatchContainer";
      FrameLayout flLeftMatchContainer = rootView.findViewById(R.id.fl_left_match_container);
      if (flLeftMatchContainer == null) {
        break missingId;
      }

      missingId = "flTopMatchContainer";
      FrameLayout flTopMatchContainer = rootView.findViewById(R.id.fl_top_match_container);
      if (flTopMatchContainer == null) {
        break missingId;
      }

      missingId = "llGoalsPlayGrid";
      GuessGoalsPlayView llGoalsPlayGrid = rootView.findViewById(R.id.ll_goals_play_grid);
      if (llGoalsPlayGrid == null) {
        break missingId;
      }

      missingId = "oddsParent";
      ConstraintLayout oddsParent = rootView.findViewById(R.id.odds_parent);
      if (oddsParent == null) {
        break missingId;
      }

      missingId = "recommendGuessItemOddsRcy";
      // findViewById searches the whole subtree under the root, so the RecyclerView may sit at any
      // depth in the layout, not only as a direct child.
      RecyclerView recommendGuessItemOddsRcy =
          rootView.findViewById(R.id.recommend_guess_item_odds_rcy);
      if (recommendGuessItemOddsRcy == null) {
        break missingId;
      }

      // The numbered Push, Selectd and Type lookups run slot by slot; if push_no2 is missing,
      // push_no3 and everything after it are never looked up.
      missingId = "recommendGuessItemPushNo1";
      ColorTextView recommendGuessItemPushNo1 =
          rootView.findViewById(R.id.recommend_guess_item_push_no1);
      if (recommendGuessItemPushNo1 == null) {
        break missingId;
      }

      missingId = "recommendGuessItemPushNo2";
      ColorTextView recommendGuessItemPushNo2 =
          rootView.findViewById(R.id.recommend_guess_item_push_no2);
      if (recommendGuessItemPushNo2 == null) {
        break missingId;
      }

      missingId = "recommendGuessItemPushNo3";
      ColorTextView recommendGuessItemPushNo3 =
          rootView.findViewById(R.id.recommend_guess_item_push_no3);
      if (recommendGuessItemPushNo3 == null) {
        break missingId;
      }

      missingId = "recommendGuessItemSelectdNo1";
      ImageView recommendGuessItemSelectdNo1 =
          rootView.findViewById(R.id.recommend_guess_item_selectd_no1);
      if (recommendGuessItemSelectdNo1 == null) {
        break missingId;
      }

      missingId = "recommendGuessItemSelectdNo2";
      ImageView recommendGuessItemSelectdNo2 =
          rootView.findViewById(R.id.recommend_guess_item_selectd_no2);
      if (recommendGuessItemSelectdNo2 == null) {
        break missingId;
      }

      missingId = "recommendGuessItemSelectdNo3";
      ImageView recommendGuessItemSelectdNo3 =
          rootView.findViewById(R.id.recommend_guess_item_selectd_no3);
      if (recommendGuessItemSelectdNo3 == null) {
        break missingId;
      }

      missingId = "recommendGuessItemTypeNo1";
      TextView recommendGuessItemTypeNo1 =
          rootView.findViewById(R.id.recommend_guess_item_type_no1);
      if (recommendGuessItemTypeNo1 == null) {
        break missingId;
      }

      missingId = "recommendGuessItemTypeNo2";
      TextView recommendGuessItemTypeNo2 =
          rootView.findViewById(R.id.recommend_guess_item_type_no2);
      if (recommendGuessItemTypeNo2 == null) {
        break missingId;
      }

      missingId = "recommendGuessItemTypeNo3";
      TextView recommendGuessItemTypeNo3 =
          rootView.findViewById(R.id.recommend_guess_item_type_no3);
      if (recommendGuessItemTypeNo3 == null) {
        break missingId;
      }

      missingId = "recommendGuessItemTypeNo4";
      // The fourth Type slot has no Push or Selectd partner, so a layout that drops it still fails
      // here even when the three-slot groups are complete.
      TextView recommendGuessItemTypeNo4 =
          rootView.findViewById(R.id.recommend_guess_item_type_no4);
      if (recommendGuessItemTypeNo4 == null) {
        break missingId;
      }

      missingId = "recommendGuessPreLayout";
      // Assigning findViewById's result to a LinearLayout variable inserts a runtime cast, so a
      // view of another type under this ID throws ClassCastException, not the missing-view
      // exception.
      LinearLayout recommendGuessPreLayout =
          rootView.findViewById(R.id.recommend_guess_pre_layout);
      if (recommendGuessPreLayout == null) {
        break missingId;
      }

      missingId = "recommendGuessResult";
      ImageView recommendGuessResult = rootView.findViewById(R.id.recommend_guess_result);
      if (recommendGuessResult == null) {
        break missingId;
      }

      missingId = "recommendGuessResultLayout";
      LinearLayout recommendGuessResultLayout =
          rootView.findViewById(R.id.recommend_guess_result_layout);
      if (recommendGuessResultLayout == null) {
        break missingId;
      }

      missingId = "recommendWinTypeResultTv";
      TextView recommendWinTypeResultTv =
          rootView.findViewById(R.id.recommend_win_type_result_tv);
      if (recommendWinTypeResultTv == null) {
        break missingId;
      }

      missingId = "rlGoalParent";
      RelativeLayout rlGoalParent = rootView.findViewById(R.id.rl_goal_parent);
      if (rlGoalParent == null) {
        break missingId;
      }

      // The last required view; passing this check is what lets control reach the constructor call
      // instead of the throw.
      missingId = "tvOddsTip";
      TextView tvOddsTip = rootView.findViewById(R.id.tv_odds_tip);
      if (tvOddsTip == null) {
        break missingId;
      }

      // The argument order mirrors the lookup and field order; the unchecked cast of rootView
      // requires the layout root to be a LinearLayout.
      return new AdapterGuessReadRecommendBinding((LinearLayout) rootView, bottomLine,
          flLeftMatchContainer, flTopMatchContainer, llGoalsPlayGrid, oddsParent,
          recommendGuessItemOddsRcy, recommendGuessItemPushNo1, recommendGuessItemPushNo2,
          recommendGuessItemPushNo3, recommendGuessItemSelectdNo1, recommendGuessItemSelectdNo2,
          recommendGuessItemSelectdNo3, recommendGuessItemTypeNo1, recommendGuessItemTypeNo2,
          recommendGuessItemTypeNo3, recommendGuessItemTypeNo4, recommendGuessPreLayout,
          recommendGuessResult, recommendGuessResultLayout, recommendWinTypeResultTv,
          rlGoalParent, tvOddsTip);
    }
    // Reached only through a break, with missingId naming the first unresolved view, for example
    // "Missing required view with ID: oddsParent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
