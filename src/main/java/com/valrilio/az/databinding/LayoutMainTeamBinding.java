/*
 * Binds the main team layout under a FrameLayout root: two plain background views, a logo image
 * and a FrameLayout found by id layout_main_team. Inflation hands the detached root to bind, which
 * checks the four ids in order and throws on the first missing one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutMainTeamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both background fields are typed View, so no subclass API is reachable without a cast.
   */
  @NonNull
  public final View bgMainTeamColor;

  @NonNull
  public final View bgMask;

  @NonNull
  public final ImageView ivMainTeamLogo;

  /**
   * findViewById also tests the view it is called on, so if the root carries layout_main_team,
   * this field and rootView are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutMainTeam;

  private LayoutMainTeamBinding(@NonNull FrameLayout rootView, @NonNull View bgMainTeamColor,
      @NonNull View bgMask, @NonNull ImageView ivMainTeamLogo,
      @NonNull FrameLayout layoutMainTeam) {
    this.rootView = rootView;
    this.bgMainTeamColor = bgMainTeamColor;
    this.bgMask = bgMask;
    this.ivMainTeamLogo = ivMainTeamLogo;
    this.layoutMainTeam = layoutMainTeam;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets bind see this layout's root; passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_main_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTeamBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the error reports the first missing one.
    String missingId;
    // Any null lookup breaks to the throw after the block; reaching the return means all four
    // views exist.
    missingId: {
      missingId = "bgMainTeamColor";
      View bgMainTeamColor = rootView.findViewById(R.id.bg_main_team_color);
      if (bgMainTeamColor == null) {
        break missingId;
      }

      missingId = "bgMask";
      View bgMask = rootView.findViewById(R.id.bg_mask);
      if (bgMask == null) {
        break missingId;
      }

      missingId = "ivMainTeamLogo";
      ImageView ivMainTeamLogo = rootView.findViewById(R.id.iv_main_team_logo);
      if (ivMainTeamLogo == null) {
        break missingId;
      }

      missingId = "layoutMainTeam";
      FrameLayout layoutMainTeam = rootView.findViewById(R.id.layout_main_team);
      if (layoutMainTeam == null) {
        break missingId;
      }

      return new LayoutMainTeamBinding((FrameLayout) rootView, bgMainTeamColor, bgMask,
          ivMainTeamLogo, layoutMainTeam);
    }
    // Example: a layout lacking bg_mask passes the first check, sets missingId to bgMask and
    // breaks, so the message ends in bgMask.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
