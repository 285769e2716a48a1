/*
 * Binds three child views of the item_player_statistic_left_head layout, whose root is a
 * RelativeLayout, to typed public fields. inflate creates the tree and passes it to bind. bind
 * checks each ID and throws on the first one missing. Only a tree where all three are found
 * reaches the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemPlayerStatisticLeftHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final ImageView ivTeamLogo;

  @NonNull
  public final TextView tvTeamName;

  private ItemPlayerStatisticLeftHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull View lineBottom, @NonNull ImageView ivTeamLogo, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.ivTeamLogo = ivTeamLogo;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerStatisticLeftHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerStatisticLeftHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a non-null parent only supplies layout params; addView
    // attaches below and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_statistic_left_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerStatisticLeftHeadBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups run in a different order from the constructor's parameters, with iv_team_logo
      // first; if both it and line_bottom are missing, the message names ivTeamLogo.
      missingId = "ivTeamLogo";
      ImageView ivTeamLogo = rootView.findViewById(R.id.iv_team_logo);
      if (ivTeamLogo == null) {
        break missingId;
      }

      missingId = "lineBottom";
      View lineBottom = rootView.findViewById(R.id.line_bottom);
      if (lineBottom == null) {
        break missingId;
      }

      missingId = "tvTeamName";
      TextView tvTeamName = rootView.findViewById(R.id.tv_team_name);
      if (tvTeamName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise; arguments
      // are reordered here to match the constructor.
      return new ItemPlayerStatisticLeftHeadBinding((RelativeLayout) rootView, lineBottom,
          ivTeamLogo, tvTeamName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
