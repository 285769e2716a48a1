/*
 * Holds final references to the root and the fifteen child views of the layout_guess_beeting_item
 * layout, so callers reach them without repeated lookups. Both inflate methods inflate the layout
 * and hand the result to bind, which can also be called directly on a view tree inflated
 * elsewhere. bind looks up each child by resource ID in a fixed order and throws at the first one
 * it cannot find. Only when all fifteen are found does it cast the root to ConstraintLayout and
 * call the private constructor. Every field is assigned once there, so a binding keeps pointing at
 * the same views for its whole life.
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
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingMatchTopView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingOddGridView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingSelectedOdds;

public final class LayoutGuessBeetingItemBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flOddsMiddle1 and flOddsMiddle2 share one custom type and are told apart only by the IDs
   * fl_odds_middle1 and fl_odds_middle2 that bind uses.
   */
  @NonNull
  public final GuessBettingOddGridView flOddsMiddle1;

  @NonNull
  public final GuessBettingOddGridView flOddsMiddle2;

  @NonNull
  public final GuessBettingSelectedOdds flOddsRight;

  @NonNull
  public final ImageView ivSingle;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llAnalyse;

  @NonNull
  public final LinearLayout llOddsLeft;

  @NonNull
  public final LinearLayout llOddsParent;

  @NonNull
  public final GuessBettingMatchTopView llTop;

  @NonNull
  public final TextView tvAnalyse;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvGotoMatch;

  @NonNull
  public final TextView tvLeague;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before passing it in.
   */
  private LayoutGuessBeetingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuessBettingOddGridView flOddsMiddle1,
      @NonNull GuessBettingOddGridView flOddsMiddle2,
      @NonNull GuessBettingSelectedOdds flOddsRight, @NonNull ImageView ivSingle,
      @NonNull View lineView, @NonNull LinearLayout llAnalyse, @NonNull LinearLayout llOddsLeft,
      @NonNull LinearLayout llOddsParent, @NonNull GuessBettingMatchTopView llTop,
      @NonNull TextView tvAnalyse, @NonNull TextView tvDate, @NonNull TextView tvExpand,
      @NonNull TextView tvGotoMatch, @NonNull TextView tvLeague, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flOddsMiddle1 = flOddsMiddle1;
    this.flOddsMiddle2 = flOddsMiddle2;
    this.flOddsRight = flOddsRight;
    this.ivSingle = ivSingle;
    this.lineView = lineView;
    this.llAnalyse = llAnalyse;
    this.llOddsLeft = llOddsLeft;
    this.llOddsParent = llOddsParent;
    this.llTop = llTop;
    this.tvAnalyse = tvAnalyse;
    this.tvDate = tvDate;
    this.tvExpand = tvExpand;
    this.tvGotoMatch = tvGotoMatch;
    this.tvLeague = tvLeague;
    this.tvTime = tvTime;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to ConstraintLayout, so callers can
   * use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere; the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static LayoutGuessBeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params suited to it;
   * attaching is done separately by addView. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static LayoutGuessBeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guess_beeting_item, parent, false);
    // addView runs before bind, so if bind then throws for a missing view, the root has already
    // been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the view it is called on and then its descendants, so a child can be found
   * at any depth. Lookups follow the field order. If both tv_date and tv_time were absent, the
   * message would name tvDate, because that lookup comes first.
   */
  @NonNull
  public static LayoutGuessBeetingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first; a missing view breaks out and is reported by it.
    int id;
    // Read only after a break, and every break follows an assignment, so the name is always set
    // when the throw is reached.
    String missingId;
    missingId: {
      id = R.id.fl_odds_middle1;
      missingId = "flOddsMiddle1";
      GuessBettingOddGridView flOddsMiddle1 = rootView.findViewById(id);
      if (flOddsMiddle1 == null) {
        break missingId;
      }

      id = R.id.fl_odds_middle2;
      missingId = "flOddsMiddle2";
      GuessBettingOddGridView flOddsMiddle2 = rootView.findViewById(id);
      if (flOddsMiddle2 == null) {
        break missingId;
      }

      id = R.id.fl_odds_right;
      missingId = "flOddsRight";
      GuessBettingSelectedOdds flOddsRight = rootView.findViewById(id);
      if (flOddsRight == null) {
        break missingId;
      }

      id = R.id.iv_single;
      missingId = "ivSingle";
      ImageView ivSingle = rootView.findViewById(id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.line_view;
      missingId = "lineView";
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_analyse;
      missingId = "llAnalyse";
      LinearLayout llAnalyse = rootView.findViewById(id);
      if (llAnalyse == null) {
        break missingId;
      }

      id = R.id.ll_odds_left;
      missingId = "llOddsLeft";
      LinearLayout llOddsLeft = rootView.findViewById(id);
      if (llOddsLeft == null) {
        break missingId;
      }

      id = R.id.ll_odds_parent;
      missingId = "llOddsParent";
      LinearLayout llOddsParent = rootView.findViewById(id);
      if (llOddsParent == null) {
        break missingId;
      }

      id = R.id.ll_top;
      missingId = "llTop";
      GuessBettingMatchTopView llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_analyse;
      missingId = "tvAnalyse";
      TextView tvAnalyse = rootView.findViewById(id);
      if (tvAnalyse == null) {
        break missingId;
      }

      id = R.id.tv_date;
      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      missingId = "tvExpand";
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_goto_match;
      missingId = "tvGotoMatch";
      TextView tvGotoMatch = rootView.findViewById(id);
      if (tvGotoMatch == null) {
        break missingId;
      }

      id = R.id.tv_league;
      missingId = "tvLeague";
      TextView tvLeague = rootView.findViewById(id);
      if (tvLeague == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this happens
      // only after all fifteen children were found.
      return new LayoutGuessBeetingItemBinding((ConstraintLayout) rootView, flOddsMiddle1,
          flOddsMiddle2, flOddsRight, ivSingle, lineView, llAnalyse, llOddsLeft, llOddsParent,
          llTop, tvAnalyse, tvDate, tvExpand, tvGotoMatch, tvLeague, tvTime);
    }
    // Reached only through a break; for a missing tv_time the message is "Missing required view
    // with ID: tvTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
