/*
 * Binds the fragment_dota_pre_analysis layout, whose root is a NestedScrollView holding a player
 * comparison cell, a team comparison cell and a LinearLayout container. Both inflate overloads end
 * in bind. bind fetches the three children in order and returns the binding, or throws with the
 * first absent name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.dota.cell.DoTaAnalysisPlayerCompareCell;
import com.valrilio.az.ui.contollers.detail.count.dota.cell.DoTaAnalysisTeamCompareCell;

public final class FragmentDotaPreAnalysisBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DoTaAnalysisPlayerCompareCell playerCompareCell;

  @NonNull
  public final DoTaAnalysisTeamCompareCell teamCompareCell;

  @NonNull
  public final LinearLayout layoutContainer;

  private FragmentDotaPreAnalysisBinding(@NonNull NestedScrollView rootView,
      @NonNull DoTaAnalysisPlayerCompareCell playerCompareCell,
      @NonNull DoTaAnalysisTeamCompareCell teamCompareCell,
      @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.playerCompareCell = playerCompareCell;
    this.teamCompareCell = teamCompareCell;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDotaPreAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the scroll view root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDotaPreAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the addView below is the only attaching step. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dota_pre_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDotaPreAnalysisBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, reported if that view is missing.
    String missingId;
    missingId: {
      // Names reported on failure are cellPlayerCompare and cellTeamCompare, taken from the ids,
      // while the fields are playerCompareCell and teamCompareCell.
      missingId = "cellPlayerCompare";
      // The generic findViewById casts to the cell class. A view of another type under
      // cell_player_compare throws ClassCastException instead of being reported as missing.
      DoTaAnalysisPlayerCompareCell playerCompareCell = rootView.findViewById(R.id.cell_player_compare);
      if (playerCompareCell == null) {
        break missingId;
      }

      missingId = "cellTeamCompare";
      DoTaAnalysisTeamCompareCell teamCompareCell = rootView.findViewById(R.id.cell_team_compare);
      if (teamCompareCell == null) {
        break missingId;
      }

      missingId = "layoutContainer";
      LinearLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      // findViewById searched the whole subtree, so these views may sit at any depth under the
      // scroll view. The root itself must be a NestedScrollView for this cast.
      return new FragmentDotaPreAnalysisBinding((NestedScrollView) rootView, playerCompareCell,
          teamCompareCell, layoutContainer);
    }
    // Example: with both cells present but layout_container absent, the message ends in
    // layoutContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
