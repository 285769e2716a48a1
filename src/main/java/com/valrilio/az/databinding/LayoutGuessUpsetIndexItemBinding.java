/*
 * Builds a row view tree and binds its LinearLayout root to nine required children. Seven of them
 * share one custom type, and two are plain containers. inflate turns the layout resource into
 * views and passes the root to bind. bind resolves the children one by one and builds the binding
 * only when every lookup succeeds. Otherwise it throws with the name of the first child it could
 * not find, so callers never see a half-filled binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.VerLinearLayout2TextView2;

public final class LayoutGuessUpsetIndexItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerLinearLayout2TextView2 date;

  @NonNull
  public final LinearLayout oddLayout;

  @NonNull
  public final VerLinearLayout2TextView2 oddOne;

  @NonNull
  public final VerLinearLayout2TextView2 oddTwo;

  @NonNull
  public final VerLinearLayout2TextView2 oddThree;

  /**
   * This is a child found under ll_root and is separate from the binding's root view, unless the
   * inflated root itself carries that id, because findViewById checks the view it is called on
   * first.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final VerLinearLayout2TextView2 score;

  @NonNull
  public final VerLinearLayout2TextView2 team;

  @NonNull
  public final TextView result;

  private LayoutGuessUpsetIndexItemBinding(@NonNull LinearLayout rootView,
      @NonNull VerLinearLayout2TextView2 date, @NonNull LinearLayout oddLayout,
      @NonNull VerLinearLayout2TextView2 oddOne, @NonNull VerLinearLayout2TextView2 oddTwo,
      @NonNull VerLinearLayout2TextView2 oddThree, @NonNull LinearLayout rootLayout,
      @NonNull VerLinearLayout2TextView2 score, @NonNull VerLinearLayout2TextView2 team,
      @NonNull TextView result) {
    this.rootView = rootView;
    this.date = date;
    this.oddLayout = oddLayout;
    this.oddOne = oddOne;
    this.oddTwo = oddTwo;
    this.oddThree = oddThree;
    this.rootLayout = rootLayout;
    this.score = score;
    this.team = team;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessUpsetIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps only the layout params that the inflater can build without
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessUpsetIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value with a null parent cannot
    // be honoured.
    View root = inflater.inflate(R.layout.layout_guess_upset_index_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessUpsetIndexItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_date;
      // The reported name follows the id, not the field, so a missing ll_date is reported as
      // "llDate" even though the field is named date.
      missingId = "llDate";
      VerLinearLayout2TextView2 date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ll_odd;
      missingId = "llOdd";
      LinearLayout oddLayout = rootView.findViewById(id);
      if (oddLayout == null) {
        break missingId;
      }

      id = R.id.ll_odd1;
      missingId = "llOdd1";
      // The generic findViewById result is cast at this assignment, so a view with this id that is
      // not a VerLinearLayout2TextView2 throws ClassCastException here rather than returning null.
      VerLinearLayout2TextView2 oddOne = rootView.findViewById(id);
      if (oddOne == null) {
        break missingId;
      }

      id = R.id.ll_odd2;
      missingId = "llOdd2";
      VerLinearLayout2TextView2 oddTwo = rootView.findViewById(id);
      if (oddTwo == null) {
        break missingId;
      }

      id = R.id.ll_odd3;
      missingId = "llOdd3";
      VerLinearLayout2TextView2 oddThree = rootView.findViewById(id);
      if (oddThree == null) {
        break missingId;
      }

      id = R.id.ll_root;
      missingId = "llRoot";
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.ll_score;
      missingId = "llScore";
      VerLinearLayout2TextView2 score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.ll_team;
      missingId = "llTeam";
      VerLinearLayout2TextView2 team = rootView.findViewById(id);
      if (team == null) {
        break missingId;
      }

      id = R.id.tv_result;
      missingId = "tvResult";
      TextView result = rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      // The arguments are positional, and six of them share one type, so a swapped order here
      // would still compile but would wire the wrong views to the fields.
      return new LayoutGuessUpsetIndexItemBinding((LinearLayout) rootView, date, oddLayout, oddOne,
          oddTwo, oddThree, rootLayout, score, team, result);
    }
    // Lookups stop at the first miss; if both ll_odd2 and ll_score are absent, only "llOdd2" is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
