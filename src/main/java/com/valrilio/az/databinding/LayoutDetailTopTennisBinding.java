/*
 * Inflates or wraps the layout_detail_top_tennis view tree and holds typed references to its root
 * LinearLayout and 25 of its descendants, so callers reach them through fields instead of
 * repeating id lookups. Both inflate overloads end in bind, which looks each view up by id in a
 * fixed order and builds the instance only when every lookup succeeds. A missing view stops
 * binding with a NullPointerException naming the first field whose view was absent. The fields are
 * final and set once in the private constructor, so an instance never changes which views it
 * points to.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.score.TennisGamesScoreLayout;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;

public final class LayoutDetailTopTennisBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TennisGamesScoreLayout gamesScoreLayoutBottom;

  @NonNull
  public final TennisGamesScoreLayout gamesScoreLayoutTop;

  @NonNull
  public final ImageView ivLogoBottom;

  @NonNull
  public final ImageView ivLogoTop;

  @NonNull
  public final ImageView ivPlayArrow;

  @NonNull
  public final ImageView ivServerBottom;

  @NonNull
  public final ImageView ivServerTop;

  @NonNull
  public final LinearLayout llBottomScore;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llScoreBottom;

  @NonNull
  public final LinearLayout llScoreTop;

  @NonNull
  public final LinearLayout llSmallScoreBottom;

  @NonNull
  public final LinearLayout llSmallScoreTop;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTopScore;

  /**
   * Its id, nbaScore_state_textView, is mixed case unlike the other ids here, so a rename in the
   * layout must be matched by the lookup in bind.
   */
  @NonNull
  public final LiveTimerUpdateTextView nbaScoreStateTextView;

  @NonNull
  public final SpecialTextView tvBigScoreBottom;

  @NonNull
  public final SpecialTextView tvBigScoreTop;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvNameBottom;

  @NonNull
  public final AppCompatTextView tvNameTop;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final SpecialTextView tvSmallScoreBottom;

  @NonNull
  public final SpecialTextView tvSmallScoreTop;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and called only from bind after all 25 lookups returned non-null. Arguments are
   * positional and many share a type, such as the five ImageViews and eight non-root
   * LinearLayouts, so swapping two in that call would still compile but wire fields to the wrong
   * views.
   */
  private LayoutDetailTopTennisBinding(@NonNull LinearLayout rootView,
      @NonNull TennisGamesScoreLayout gamesScoreLayoutBottom,
      @NonNull TennisGamesScoreLayout gamesScoreLayoutTop, @NonNull ImageView ivLogoBottom,
      @NonNull ImageView ivLogoTop, @NonNull ImageView ivPlayArrow,
      @NonNull ImageView ivServerBottom, @NonNull ImageView ivServerTop,
      @NonNull LinearLayout llBottomScore, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llScoreBottom, @NonNull LinearLayout llScoreTop,
      @NonNull LinearLayout llSmallScoreBottom, @NonNull LinearLayout llSmallScoreTop,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llTopScore,
      @NonNull LiveTimerUpdateTextView nbaScoreStateTextView,
      @NonNull SpecialTextView tvBigScoreBottom, @NonNull SpecialTextView tvBigScoreTop,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvNameBottom,
      @NonNull AppCompatTextView tvNameTop, @NonNull TextView tvPlay,
      @NonNull SpecialTextView tvSmallScoreBottom, @NonNull SpecialTextView tvSmallScoreTop,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.gamesScoreLayoutBottom = gamesScoreLayoutBottom;
    this.gamesScoreLayoutTop = gamesScoreLayoutTop;
    this.ivLogoBottom = ivLogoBottom;
    this.ivLogoTop = ivLogoTop;
    this.ivPlayArrow = ivPlayArrow;
    this.ivServerBottom = ivServerBottom;
    this.ivServerTop = ivServerTop;
    this.llBottomScore = llBottomScore;
    this.llPlay = llPlay;
    this.llScoreBottom = llScoreBottom;
    this.llScoreTop = llScoreTop;
    this.llSmallScoreBottom = llSmallScoreBottom;
    this.llSmallScoreTop = llSmallScoreTop;
    this.llTime = llTime;
    this.llTopScore = llTopScore;
    this.nbaScoreStateTextView = nbaScoreStateTextView;
    this.tvBigScoreBottom = tvBigScoreBottom;
    this.tvBigScoreTop = tvBigScoreTop;
    this.tvDate = tvDate;
    this.tvNameBottom = tvNameBottom;
    this.tvNameTop = tvNameTop;
    this.tvPlay = tvPlay;
    this.tvSmallScoreBottom = tvSmallScoreBottom;
    this.tvSmallScoreTop = tvSmallScoreTop;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere; the caller must add it to a container.
   */
  @NonNull
  public static LayoutDetailTopTennisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailTopTennisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params for
    // the root. Attaching happens below, so with attachToParent true the parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_detail_top_tennis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a view is missing the exception is thrown while the
    // root already sits in the parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout holding all 25 ids; findViewById searches the
   * root and every descendant, so each view may sit at any depth.
   */
  @NonNull
  public static LayoutDetailTopTennisBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view so a missing one can be reported.
    String missingId;
    // The labeled block is left either by return, once every lookup has succeeded, or by break,
    // which jumps to the throw. Lookups run in field order, so only the first absent view is
    // reported: if ll_time and tv_date are both missing, thirteen lookups pass, the fourteenth
    // sets missingId to llTime and breaks, the message reads "Missing required view with ID:
    // llTime", and tv_date is never searched.
    missingId: {
      missingId = "gamesScoreLayoutBottom";
      // The found view is cast to the variable's type on assignment, so a view under this id of
      // another class throws ClassCastException here rather than taking the missing-view path; the
      // same holds for every lookup below.
      TennisGamesScoreLayout gamesScoreLayoutBottom = rootView.findViewById(R.id.games_score_layout_bottom);
      if (gamesScoreLayoutBottom == null) {
        break missingId;
      }

      missingId = "gamesScoreLayoutTop";
      TennisGamesScoreLayout gamesScoreLayoutTop = rootView.findViewById(R.id.games_score_layout_top);
      if (gamesScoreLayoutTop == null) {
        break missingId;
      }

      missingId = "ivLogoBottom";
      ImageView ivLogoBottom = rootView.findViewById(R.id.iv_logo_bottom);
      if (ivLogoBottom == null) {
        break missingId;
      }

      missingId = "ivLogoTop";
      ImageView ivLogoTop = rootView.findViewById(R.id.iv_logo_top);
      if (ivLogoTop == null) {
        break missingId;
      }

      missingId = "ivPlayArrow";
      ImageView ivPlayArrow = rootView.findViewById(R.id.iv_play_arrow);
      if (ivPlayArrow == null) {
        break missingId;
      }

      missingId = "ivServerBottom";
      ImageView ivServerBottom = rootView.findViewById(R.id.iv_server_bottom);
      if (ivServerBottom == null) {
        break missingId;
      }

      missingId = "ivServerTop";
      ImageView ivServerTop = rootView.findViewById(R.id.iv_server_top);
      if (ivServerTop == null) {
        break missingId;
      }

      missingId = "llBottomScore";
      LinearLayout llBottomScore = rootView.findViewById(R.id.ll_bottom_score);
      if (llBottomScore == null) {
        break missingId;
      }

      missingId = "llPlay";
      LinearLayout llPlay = rootView.findViewById(R.id.ll_play);
      if (llPlay == null) {
        break missingId;
      }

      missingId = "llScoreBottom";
      LinearLayout llScoreBottom = rootView.findViewById(R.id.ll_score_bottom);
      if (llScoreBottom == null) {
        break missingId;
      }

      missingId = "llScoreTop";
      LinearLayout llScoreTop = rootView.findViewById(R.id.ll_score_top);
      if (llScoreTop == null) {
        break missingId;
      }

      missingId = "llSmallScoreBottom";
      LinearLayout llSmallScoreBottom = rootView.findViewById(R.id.ll_small_score_bottom);
      if (llSmallScoreBottom == null) {
        break missingId;
      }

      missingId = "llSmallScoreTop";
      LinearLayout llSmallScoreTop = rootView.findViewById(R.id.ll_small_score_top);
      if (llSmallScoreTop == null) {
        break missingId;
      }

      missingId = "llTime";
      LinearLayout llTime = rootView.findViewById(R.id.ll_time);
      if (llTime == null) {
        break missingId;
      }

      missingId = "llTopScore";
      LinearLayout llTopScore = rootView.findViewById(R.id.ll_top_score);
      if (llTopScore == null) {
        break missingId;
      }

      missingId = "nbaScoreStateTextView";
      LiveTimerUpdateTextView nbaScoreStateTextView = rootView.findViewById(R.id.nbaScore_state_textView);
      if (nbaScoreStateTextView == null) {
        break missingId;
      }

      missingId = "tvBigScoreBottom";
      SpecialTextView tvBigScoreBottom = rootView.findViewById(R.id.tv_big_score_bottom);
      if (tvBigScoreBottom == null) {
        break missingId;
      }

      missingId = "tvBigScoreTop";
      SpecialTextView tvBigScoreTop = rootView.findViewById(R.id.tv_big_score_top);
      if (tvBigScoreTop == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvNameBottom";
      AppCompatTextView tvNameBottom = rootView.findViewById(R.id.tv_name_bottom);
      if (tvNameBottom == null) {
        break missingId;
      }

      missingId = "tvNameTop";
      AppCompatTextView tvNameTop = rootView.findViewById(R.id.tv_name_top);
      if (tvNameTop == null) {
        break missingId;
      }

      missingId = "tvPlay";
      TextView tvPlay = rootView.findViewById(R.id.tv_play);
      if (tvPlay == null) {
        break missingId;
      }

      missingId = "tvSmallScoreBottom";
      SpecialTextView tvSmallScoreBottom = rootView.findViewById(R.id.tv_small_score_bottom);
      if (tvSmallScoreBottom == null) {
        break missingId;
      }

      missingId = "tvSmallScoreTop";
      SpecialTextView tvSmallScoreTop = rootView.findViewById(R.id.tv_small_score_top);
      if (tvSmallScoreTop == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast last, so a root that holds every view but is not a LinearLayout fails
      // here with ClassCastException.
      return new LayoutDetailTopTennisBinding((LinearLayout) rootView, gamesScoreLayoutBottom,
          gamesScoreLayoutTop, ivLogoBottom, ivLogoTop, ivPlayArrow, ivServerBottom, ivServerTop,
          llBottomScore, llPlay, llScoreBottom, llScoreTop, llSmallScoreBottom, llSmallScoreTop,
          llTime, llTopScore, nbaScoreStateTextView, tvBigScoreBottom, tvBigScoreTop, tvDate,
          tvNameBottom, tvNameTop, tvPlay, tvSmallScoreBottom, tvSmallScoreTop, tvTime);
    }
    // Reached only through a break, so missingId holds the name of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
