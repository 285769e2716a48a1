/*
 * Inflates the adapter_scorning layout and holds typed references to its LinearLayout root and
 * eleven child views. Both inflate overloads end in bind, which looks up each child by resource ID
 * in a fixed order. The private constructor is called only after every lookup succeeds, so a
 * returned instance never holds a null field. Every reference is final and set once.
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
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class AdapterScorningBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose LinearLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAwayScore;

  @NonNull
  public final TextView tvAwayTeam;

  @NonNull
  public final TextView tvCare;

  @NonNull
  public final TextView tvHomeScore;

  @NonNull
  public final TextView tvHomeTeam;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvMatchType;

  @NonNull
  public final TextView tvPromptRange;

  @NonNull
  public final TextView tvSetting;

  /**
   * Private so that bind is the only way to build an instance; it stores the views without
   * checking them, because bind has already rejected nulls.
   */
  private AdapterScorningBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEvent,
      @NonNull TextView tvAll, @NonNull TextView tvAwayScore, @NonNull TextView tvAwayTeam,
      @NonNull TextView tvCare, @NonNull TextView tvHomeScore, @NonNull TextView tvHomeTeam,
      @NonNull TextView tvMatchTime, @NonNull TextView tvMatchType, @NonNull TextView tvPromptRange,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.ivEvent = ivEvent;
    this.tvAll = tvAll;
    this.tvAwayScore = tvAwayScore;
    this.tvAwayTeam = tvAwayTeam;
    this.tvCare = tvCare;
    this.tvHomeScore = tvHomeScore;
    this.tvHomeTeam = tvHomeTeam;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchType = tvMatchType;
    this.tvPromptRange = tvPromptRange;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScorningBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflater does not turn the root's layout_
    // attributes into LayoutParams, and the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScorningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type.
    // Attaching is left to the next step because inflating with attach set would return the
    // parent, not the layout root that bind must cast.
    View root = inflater.inflate(R.layout.adapter_scorning, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScorningBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is named in the exception.
    String missingName;
    // Each step sets missingName before its lookup, so a break carries the name of the view that
    // failed. For example, if iv_event is found but tv_all is not, the block exits with "tvAll"
    // and the message reads "Missing required view with ID: tvAll", which is the field name rather
    // than the resource name.
    missingId: {
      missingName = "ivEvent";
      // findViewById checks rootView itself and all its descendants, so if an ID is repeated,
      // whichever match the search reaches first is bound.
      ImageView ivEvent = rootView.findViewById(R.id.iv_event);
      if (ivEvent == null) {
        break missingId;
      }

      missingName = "tvAll";
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingName = "tvAwayScore";
      TextView tvAwayScore = rootView.findViewById(R.id.tv_away_score);
      if (tvAwayScore == null) {
        break missingId;
      }

      missingName = "tvAwayTeam";
      TextView tvAwayTeam = rootView.findViewById(R.id.tv_away_team);
      if (tvAwayTeam == null) {
        break missingId;
      }

      missingName = "tvCare";
      TextView tvCare = rootView.findViewById(R.id.tv_care);
      if (tvCare == null) {
        break missingId;
      }

      missingName = "tvHomeScore";
      TextView tvHomeScore = rootView.findViewById(R.id.tv_home_score);
      if (tvHomeScore == null) {
        break missingId;
      }

      missingName = "tvHomeTeam";
      TextView tvHomeTeam = rootView.findViewById(R.id.tv_home_team);
      if (tvHomeTeam == null) {
        break missingId;
      }

      missingName = "tvMatchTime";
      TextView tvMatchTime = rootView.findViewById(R.id.tv_match_time);
      if (tvMatchTime == null) {
        break missingId;
      }

      missingName = "tvMatchType";
      TextView tvMatchType = rootView.findViewById(R.id.tv_match_type);
      if (tvMatchType == null) {
        break missingId;
      }

      missingName = "tvPromptRange";
      TextView tvPromptRange = rootView.findViewById(R.id.tv_prompt_range);
      if (tvPromptRange == null) {
        break missingId;
      }

      missingName = "tvSetting";
      TextView tvSetting = rootView.findViewById(R.id.tv_setting);
      if (tvSetting == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a root of another type handed to bind
      // throws ClassCastException here, after all lookups have passed.
      return new AdapterScorningBinding((LinearLayout) rootView, ivEvent, tvAll, tvAwayScore,
          tvAwayTeam, tvCare, tvHomeScore, tvHomeTeam, tvMatchTime, tvMatchType, tvPromptRange,
          tvSetting);
    }
    // Reached only through a break, because the block's last statement returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
