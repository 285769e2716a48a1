/*
 * Binds a league-rank block layout with a RelativeLayout root. inflate builds the view tree from
 * the layout resource and always hands it to bind. bind looks up seven child views by ID under the
 * root and, only when all are found, wraps them with the root in a holder whose fields never
 * change. Callers then reach the ring, the text views and the center view through the public final
 * fields, and the root through getRoot. A missing child stops the lookup at the first gap and
 * throws a NullPointerException naming that field, so a layout edit that drops or renames an ID
 * fails at bind time.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.progress.RingProgressBar;

public final class LayoutFootballTeamDataLeagueRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RingProgressBar ringRange;

  @NonNull
  public final TextView tvLeagueName;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRankName;

  @NonNull
  public final SpecialTextView tvRankValue;

  @NonNull
  public final SpecialTextView tvScoreDes;

  @NonNull
  public final View viewCenter;

  /**
   * Private, so every instance comes from bind after each view has been checked non-null.
   */
  private LayoutFootballTeamDataLeagueRankBinding(@NonNull RelativeLayout root,
      @NonNull RingProgressBar ringRange, @NonNull TextView tvLeagueName,
      @NonNull TextView tvPoints, @NonNull TextView tvRankName, @NonNull SpecialTextView tvRankValue,
      @NonNull SpecialTextView tvScoreDes, @NonNull View viewCenter) {
    this.root = root;
    this.ringRange = ringRange;
    this.tvLeagueName = tvLeagueName;
    this.tvPoints = tvPoints;
    this.tvRankName = tvRankName;
    this.tvRankValue = tvRankValue;
    this.tvScoreDes = tvScoreDes;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFootballTeamDataLeagueRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootballTeamDataLeagueRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself, not parent; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_football_team_data_league_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootballTeamDataLeagueRankBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // Any failed lookup breaks straight to the throw below, so reaching the return means all seven
    // views exist. The lookup order decides which name is reported: if ring_range and tv_points
    // are both absent, the message names only ringRange.
    missingId: {
      id = R.id.ring_range;
      missingId = "ringRange";
      RingProgressBar ringRange = rootView.findViewById(id);
      if (ringRange == null) {
        break missingId;
      }

      id = R.id.tv_league_name;
      missingId = "tvLeagueName";
      TextView tvLeagueName = rootView.findViewById(id);
      if (tvLeagueName == null) {
        break missingId;
      }

      id = R.id.tv_points;
      missingId = "tvPoints";
      TextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      missingId = "tvRankName";
      TextView tvRankName = rootView.findViewById(id);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_rank_value;
      missingId = "tvRankValue";
      SpecialTextView tvRankValue = rootView.findViewById(id);
      if (tvRankValue == null) {
        break missingId;
      }

      id = R.id.tv_score_des;
      missingId = "tvScoreDes";
      SpecialTextView tvScoreDes = rootView.findViewById(id);
      if (tvScoreDes == null) {
        break missingId;
      }

      id = R.id.view_center;
      missingId = "viewCenter";
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutFootballTeamDataLeagueRankBinding((RelativeLayout) rootView, ringRange,
          tvLeagueName, tvPoints, tvRankName, tvRankValue, tvScoreDes, viewCenter);
    }
    // The message uses the field name, not the resource name, for example "Missing required view
    // with ID: tvPoints".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
