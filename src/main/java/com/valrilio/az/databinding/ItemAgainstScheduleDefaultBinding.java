/*
 * Holds references into the inflated item_against_schedule_default layout, whose root is a
 * LinearLayout, and exposes its ten child views as final fields so callers avoid repeated lookups.
 * Callers can inflate the layout through either inflate method, both of which end in bind, or they
 * can pass an already inflated view straight to bind. bind looks up every child by id in a fixed
 * order and constructs the object only after all of them are found. The fields are therefore never
 * null on a constructed instance. After construction the object only holds references and does no
 * further work.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class ItemAgainstScheduleDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTeamLeft;

  @NonNull
  public final ImageView ivTeamRight;

  @NonNull
  public final LinearLayout llLeftTeam;

  @NonNull
  public final LinearLayout llRightTeam;

  @NonNull
  public final LinearVerticalLayout lvlScore;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final SpecialTextView tvScore;

  @NonNull
  public final TextView tvTeamLeft;

  @NonNull
  public final TextView tvTeamRight;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which guarantees that every argument was found
   * in the layout.
   */
  private ItemAgainstScheduleDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTeamLeft, @NonNull ImageView ivTeamRight,
      @NonNull LinearLayout llLeftTeam, @NonNull LinearLayout llRightTeam,
      @NonNull LinearVerticalLayout lvlScore, @NonNull TextView tvRound,
      @NonNull SpecialTextView tvScore, @NonNull TextView tvTeamLeft,
      @NonNull TextView tvTeamRight, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivTeamLeft = ivTeamLeft;
    this.ivTeamRight = ivTeamRight;
    this.llLeftTeam = llLeftTeam;
    this.llRightTeam = llRightTeam;
    this.lvlScore = lvlScore;
    this.tvRound = tvRound;
    this.tvScore = tvScore;
    this.tvTeamLeft = tvTeamLeft;
    this.tvTeamRight = tvTeamRight;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgainstScheduleDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgainstScheduleDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout root itself
    // rather than the parent. A non-null parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_against_schedule_default, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgainstScheduleDefaultBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view looked up last, for the error message.
    String missingId;
    // Each step records the name and then looks up the view. A null result breaks out of the block
    // to the throw below, so the message names the first missing view in this order. For example,
    // if iv_team_left is found but iv_team_right is not, the exception reads "Missing required
    // view with ID: ivTeamRight" and the later lookups never run.
    missingId: {
      missingId = "ivTeamLeft";
      ImageView ivTeamLeft = rootView.findViewById(R.id.iv_team_left);
      if (ivTeamLeft == null) {
        break missingId;
      }

      missingId = "ivTeamRight";
      ImageView ivTeamRight = rootView.findViewById(R.id.iv_team_right);
      if (ivTeamRight == null) {
        break missingId;
      }

      missingId = "llLeftTeam";
      LinearLayout llLeftTeam = rootView.findViewById(R.id.ll_left_team);
      if (llLeftTeam == null) {
        break missingId;
      }

      missingId = "llRightTeam";
      LinearLayout llRightTeam = rootView.findViewById(R.id.ll_right_team);
      if (llRightTeam == null) {
        break missingId;
      }

      missingId = "lvlScore";
      LinearVerticalLayout lvlScore = rootView.findViewById(R.id.lvl_score);
      if (lvlScore == null) {
        break missingId;
      }

      missingId = "tvRound";
      TextView tvRound = rootView.findViewById(R.id.tv_round);
      if (tvRound == null) {
        break missingId;
      }

      missingId = "tvScore";
      SpecialTextView tvScore = rootView.findViewById(R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      missingId = "tvTeamLeft";
      TextView tvTeamLeft = rootView.findViewById(R.id.tv_team_left);
      if (tvTeamLeft == null) {
        break missingId;
      }

      missingId = "tvTeamRight";
      TextView tvTeamRight = rootView.findViewById(R.id.tv_team_right);
      if (tvTeamRight == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new ItemAgainstScheduleDefaultBinding((LinearLayout) rootView, ivTeamLeft,
          ivTeamRight, llLeftTeam, llRightTeam, lvlScore, tvRound, tvScore, tvTeamLeft,
          tvTeamRight, tvTime);
    }
    // Reachable only through a break, so missingId always holds the name of the lookup that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
