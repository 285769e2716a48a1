/*
 * Wraps the header row layout of a match schedule section, keeping typed references to its team
 * logo image and three text views so callers avoid repeated lookups. Callers get an instance from
 * one of the inflate overloads, which inflate the layout and hand it to bind, or they call bind
 * directly on a view that is already inflated. bind resolves each child by ID and throws a
 * NullPointerException naming the first one it cannot find. All fields are final and set once in
 * the private constructor, so a binding always refers to the same view tree.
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

/**
 * Handler for binding inflated views with {@link R.layout#item_common_match_schedule_section_head}.
 */
public final class ItemCommonMatchScheduleSectionHeadBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the passed view to
   * RelativeLayout, so a layout with a different top element fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView recentMatch;

  @NonNull
  public final TextView recentResult;

  @NonNull
  public final TextView team;

  private ItemCommonMatchScheduleSectionHeadBinding(@NonNull RelativeLayout root,
      @NonNull ImageView teamLogo, @NonNull TextView recentMatch, @NonNull TextView recentResult,
      @NonNull TextView team) {
    this.root = root;
    this.teamLogo = teamLogo;
    this.recentMatch = recentMatch;
    this.recentResult = recentResult;
    this.team = team;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommonMatchScheduleSectionHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the top element's layout parameters are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonMatchScheduleSectionHeadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false and added afterwards when requested,
    // so the returned root is the inflated view and not the parent. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_common_match_schedule_section_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonMatchScheduleSectionHeadBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup jump past the return to the single throw below,
    // recording which ID was missing. Lookups run in order, so only the first absent view is
    // reported.
    missingId: {
      ImageView teamLogo = rootView.findViewById(R.id.iv_team_logo);
      if (teamLogo == null) {
        missingId = "ivTeamLogo";
        break missingId;
      }

      TextView recentMatch = rootView.findViewById(R.id.tv_recent_match);
      if (recentMatch == null) {
        missingId = "tvRecentMatch";
        break missingId;
      }

      TextView recentResult = rootView.findViewById(R.id.tv_recent_result);
      if (recentResult == null) {
        missingId = "tvRecentResult";
        break missingId;
      }

      TextView team = rootView.findViewById(R.id.tv_team);
      if (team == null) {
        missingId = "tvTeam";
        break missingId;
      }

      return new ItemCommonMatchScheduleSectionHeadBinding((RelativeLayout) rootView, teamLogo,
          recentMatch, recentResult, team);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
