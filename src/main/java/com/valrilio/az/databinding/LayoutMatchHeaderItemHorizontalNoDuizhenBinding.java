/*
 * Wraps the header-item layout so callers reach its six child views through typed final fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves each child once, casts the root to LinearLayout and calls the private constructor,
 * so a binding exists only when every required view was found. Each binding refers to the single
 * tree it was bound to.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;

public final class LayoutMatchHeaderItemHorizontalNoDuizhenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton itemLiveRemindToggleButton;

  @NonNull
  public final ImageView ivLeftTeam;

  @NonNull
  public final LinearLayout llLeftTeamParent;

  @NonNull
  public final LiveTimerUpdateTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutMatchHeaderItemHorizontalNoDuizhenBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton itemLiveRemindToggleButton, @NonNull ImageView ivLeftTeam,
      @NonNull LinearLayout llLeftTeamParent, @NonNull LiveTimerUpdateTextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLiveRemindToggleButton = itemLiveRemindToggleButton;
    this.ivLeftTeam = ivLeftTeam;
    this.llLeftTeamParent = llLeftTeamParent;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached and without layout params from any
   * container.
   */
  @NonNull
  public static LayoutMatchHeaderItemHorizontalNoDuizhenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchHeaderItemHorizontalNoDuizhenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while a
    // non-null parent still supplies layout params. addView then attaches only when asked, and it
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_match_header_item_horizontal_no_duizhen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchHeaderItemHorizontalNoDuizhenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "itemLiveRemindToggleButton";
      ToggleButton itemLiveRemindToggleButton = rootView.findViewById(R.id.item_live_remind_toggleButton);
      if (itemLiveRemindToggleButton == null) {
        break missingId;
      }

      missingId = "ivLeftTeam";
      ImageView ivLeftTeam = rootView.findViewById(R.id.iv_left_team);
      if (ivLeftTeam == null) {
        break missingId;
      }

      missingId = "llLeftTeamParent";
      LinearLayout llLeftTeamParent = rootView.findViewById(R.id.ll_left_team_parent);
      if (llLeftTeamParent == null) {
        break missingId;
      }

      missingId = "tvStatus";
      // The found view is cast to LiveTimerUpdateTextView on assignment, so a view of another
      // type at tv_status fails with ClassCastException instead of reaching the missing-view
      // message.
      LiveTimerUpdateTextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException after all six lookups pass.
      return new LayoutMatchHeaderItemHorizontalNoDuizhenBinding((LinearLayout) rootView,
          itemLiveRemindToggleButton, ivLeftTeam, llLeftTeamParent, tvStatus, tvTime, tvTitle);
    }
    // Only a break reaches here, so missingId names the first absent view. With tv_time and
    // tv_title both absent, the message ends in "tvTime", because tv_title is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
