/*
 * Binds the five child views of the item_player_injury_record layout, whose root is a
 * LinearLayout, to typed public fields. Callers either inflate, which creates the tree and then
 * binds it, or bind an existing tree directly. bind checks the IDs in a fixed order and throws on
 * the first one absent. The private constructor runs only after all lookups succeed.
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

public final class ItemPlayerInjuryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInjury;

  @NonNull
  public final ImageView ivTeamLogo;

  @NonNull
  public final TextView tvPathogeny;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvTime;

  private ItemPlayerInjuryRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInjury, @NonNull ImageView ivTeamLogo, @NonNull TextView tvPathogeny,
      @NonNull TextView tvTeam, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivInjury = ivInjury;
    this.ivTeamLogo = ivTeamLogo;
    this.tvPathogeny = tvPathogeny;
    this.tvTeam = tvTeam;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerInjuryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerInjuryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only provides layout params;
    // addView attaches below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_injury_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerInjuryRecordBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId is updated before every lookup; for instance, with tv_pathogeny absent, both
      // image views are found, the third check breaks and the message reads "Missing required view
      // with ID: tvPathogeny".
      missingId = "ivInjury";
      ImageView ivInjury = rootView.findViewById(R.id.iv_injury);
      if (ivInjury == null) {
        break missingId;
      }

      missingId = "ivTeamLogo";
      ImageView ivTeamLogo = rootView.findViewById(R.id.iv_team_logo);
      if (ivTeamLogo == null) {
        break missingId;
      }

      missingId = "tvPathogeny";
      TextView tvPathogeny = rootView.findViewById(R.id.tv_pathogeny);
      if (tvPathogeny == null) {
        break missingId;
      }

      missingId = "tvTeam";
      TextView tvTeam = rootView.findViewById(R.id.tv_team);
      if (tvTeam == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; another root class throws
      // ClassCastException.
      return new ItemPlayerInjuryRecordBinding((LinearLayout) rootView, ivInjury, ivTeamLogo,
          tvPathogeny, tvTeam, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
