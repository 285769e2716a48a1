/*
 * Binds a forecast card layout with a LinearLayout root: a chance view, a team-state view, a logo,
 * the odds shadow layout, a title, and a bottom bar holding a title and a button. inflate builds
 * the tree and always delegates to bind. bind finds eight children by ID in a fixed order and
 * builds the holder only if all exist; otherwise it throws a NullPointerException naming the first
 * one missing. Callers then fill the card through the public final fields and place it with
 * getRoot.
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

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSingleChanceStyle2View;
import com.valrilio.az.ui.contollers.guess2.cell.GuessTeamStateStyleView;

/**
 * Binding for layout_forecast_single_pass. oddsSl is a ShadowLayout from com.nordemex.
 */
public final class LayoutForecastSinglePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final GuessSingleChanceStyle2View flChance;

  @NonNull
  public final GuessTeamStateStyleView flTeamState;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ShadowLayout oddsSl;

  @NonNull
  public final TextView tvBottomBtn;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found every one of the eight children.
   */
  private LayoutForecastSinglePassBinding(@NonNull LinearLayout root,
      @NonNull GuessSingleChanceStyle2View flChance,
      @NonNull GuessTeamStateStyleView flTeamState, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutBottom, @NonNull ShadowLayout oddsSl,
      @NonNull TextView tvBottomBtn, @NonNull TextView tvBottomTitle, @NonNull TextView tvTitle) {
    this.root = root;
    this.flChance = flChance;
    this.flTeamState = flTeamState;
    this.ivLogo = ivLogo;
    this.layoutBottom = layoutBottom;
    this.oddsSl = oddsSl;
    this.tvBottomBtn = tvBottomBtn;
    this.tvBottomTitle = tvBottomTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutForecastSinglePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForecastSinglePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws; with false, the
    // returned root stays detached.
    View root = inflater.inflate(R.layout.layout_forecast_single_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForecastSinglePassBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // The search starts at fl_chance; a layout missing both fl_chance and tv_title reports
    // "flChance".
    missingId: {
      id = R.id.fl_chance;
      missingId = "flChance";
      GuessSingleChanceStyle2View flChance = rootView.findViewById(id);
      if (flChance == null) {
        break missingId;
      }

      id = R.id.fl_team_state;
      missingId = "flTeamState";
      GuessTeamStateStyleView flTeamState = rootView.findViewById(id);
      if (flTeamState == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      missingId = "layoutBottom";
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.odds_sl;
      missingId = "oddsSl";
      // The declared ShadowLayout type is checked only at assignment, so a different view under
      // odds_sl throws ClassCastException instead of breaking to the throw.
      ShadowLayout oddsSl = rootView.findViewById(id);
      if (oddsSl == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn;
      missingId = "tvBottomBtn";
      TextView tvBottomBtn = rootView.findViewById(id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      missingId = "tvBottomTitle";
      TextView tvBottomTitle = rootView.findViewById(id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutForecastSinglePassBinding((LinearLayout) rootView, flChance, flTeamState,
          ivLogo, layoutBottom, oddsSl, tvBottomBtn, tvBottomTitle, tvTitle);
    }
    // Builds a message such as "Missing required view with ID: oddsSl" from the last recorded
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
