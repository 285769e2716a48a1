/*
 * Holds direct references to the views of the layout_guess_odds_left_match layout so callers need
 * no repeated lookups. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up each of the six child views by ID and builds the binding only when all of them are
 * found. getRoot then hands back the ConstraintLayout root for adding to a screen or list.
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

public final class LayoutGuessOddsLeftMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftTeam;

  @NonNull
  public final ImageView ivRightTeam;

  @NonNull
  public final LinearLayout llMatch;

  @NonNull
  public final TextView tvLeftMatchInfo;

  @NonNull
  public final TextView tvRightMatchInfo;

  @NonNull
  public final TextView tvSaishiType;

  private LayoutGuessOddsLeftMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftTeam, @NonNull ImageView ivRightTeam,
      @NonNull LinearLayout llMatch, @NonNull TextView tvLeftMatchInfo,
      @NonNull TextView tvRightMatchInfo, @NonNull TextView tvSaishiType) {
    // Only bind calls this private constructor, and only after all six lookups have found their
    // views, so none of the public fields is ever null.
    this.rootView = rootView;
    this.ivLeftTeam = ivLeftTeam;
    this.ivRightTeam = ivRightTeam;
    this.llMatch = llMatch;
    this.tvLeftMatchInfo = tvLeftMatchInfo;
    this.tvRightMatchInfo = tvRightMatchInfo;
    this.tvSaishiType = tvSaishiType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessOddsLeftMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes produce no layout params
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessOddsLeftMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for parent's
    // type while leaving the attach step to addView below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guess_odds_left_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessOddsLeftMatchBinding bind(@NonNull View rootView) {
    // Holds the name of the first view that is missing from the layout
    String missingId;
    // Each step records a name before its lookup, so a break leaves the name of the view that was
    // not found. Checks run in field order: if iv_left_team is found but iv_right_team is not, the
    // message ends in ivRightTeam and later views are never looked up.
    missingId: {
      missingId = "ivLeftTeam";
      ImageView ivLeftTeam = rootView.findViewById(R.id.iv_left_team);
      if (ivLeftTeam == null) {
        break missingId;
      }

      missingId = "ivRightTeam";
      ImageView ivRightTeam = rootView.findViewById(R.id.iv_right_team);
      if (ivRightTeam == null) {
        break missingId;
      }

      missingId = "llMatch";
      LinearLayout llMatch = rootView.findViewById(R.id.ll_match);
      if (llMatch == null) {
        break missingId;
      }

      missingId = "tvLeftMatchInfo";
      TextView tvLeftMatchInfo = rootView.findViewById(R.id.tv_left_match_info);
      if (tvLeftMatchInfo == null) {
        break missingId;
      }

      missingId = "tvRightMatchInfo";
      TextView tvRightMatchInfo = rootView.findViewById(R.id.tv_right_match_info);
      if (tvRightMatchInfo == null) {
        break missingId;
      }

      missingId = "tvSaishiType";
      TextView tvSaishiType = rootView.findViewById(R.id.tv_saishi_type);
      if (tvSaishiType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutGuessOddsLeftMatchBinding((ConstraintLayout) rootView, ivLeftTeam,
          ivRightTeam, llMatch, tvLeftMatchInfo, tvRightMatchInfo, tvSaishiType);
    }
    // Reached only through a break, so the message always names the view whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
