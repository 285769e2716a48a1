/*
 * Binds one team-history row of layout_lpl_player_transfer_item, giving typed access to a team
 * icon, its enclosing LinearLayout and four text views. Both inflate overloads funnel into bind,
 * which looks up the six ids in order and returns an instance only when all are found. Nothing is
 * cached or shared between instances.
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

public final class LayoutLplPlayerTransferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView teamIcon;

  /**
   * A second LinearLayout found by id under the root. It is distinct from rootView unless the root
   * itself carries ll_team_parent, since findViewById also tests the view it is called on.
   */
  @NonNull
  public final LinearLayout teamParent;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView joinTime;

  @NonNull
  public final TextView leftTime;

  @NonNull
  public final TextView teamName;

  private LayoutLplPlayerTransferItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView teamIcon, @NonNull LinearLayout teamParent, @NonNull TextView duration,
      @NonNull TextView joinTime, @NonNull TextView leftTime, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.teamIcon = teamIcon;
    this.teamParent = teamParent;
    this.duration = duration;
    this.joinTime = joinTime;
    this.leftTime = leftTime;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLplPlayerTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLplPlayerTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the row root; passing the parent still lets its LayoutParams
    // type be used for the row.
    View root = inflater.inflate(R.layout.layout_lpl_player_transfer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLplPlayerTransferItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the error reports the first missing one.
    String missingId;
    // Each failed lookup breaks to the single throw below; a complete set returns from inside the
    // block.
    missingId: {
      missingId = "ivTeam";
      ImageView teamIcon = rootView.findViewById(R.id.iv_team);
      if (teamIcon == null) {
        break missingId;
      }

      missingId = "llTeamParent";
      LinearLayout teamParent = rootView.findViewById(R.id.ll_team_parent);
      if (teamParent == null) {
        break missingId;
      }

      missingId = "tvDuration";
      TextView duration = rootView.findViewById(R.id.tv_duration);
      if (duration == null) {
        break missingId;
      }

      missingId = "tvJoinTime";
      TextView joinTime = rootView.findViewById(R.id.tv_join_time);
      if (joinTime == null) {
        break missingId;
      }

      missingId = "tvLeftTime";
      TextView leftTime = rootView.findViewById(R.id.tv_left_time);
      if (leftTime == null) {
        break missingId;
      }

      missingId = "tvTeamName";
      TextView teamName = rootView.findViewById(R.id.tv_team_name);
      if (teamName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws before any binding exists.
      return new LayoutLplPlayerTransferItemBinding((LinearLayout) rootView, teamIcon, teamParent,
          duration, joinTime, leftTime, teamName);
    }
    // Example: with iv_team and ll_team_parent present but tv_duration absent, the third lookup
    // breaks out and the message ends in tvDuration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
