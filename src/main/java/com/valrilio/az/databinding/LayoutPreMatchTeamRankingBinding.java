/*
 * Binds the layout_pre_match_team_ranking layout under a ConstraintLayout root: a LinearLayout
 * header row, two RecyclerViews named rvTeamData and rvTeamNames, and two TextViews. The inflate
 * overloads build the view tree and pass its root to bind. bind finds the five views by ID in
 * order and returns a binding only if all of them exist, so every public field is non-null once an
 * instance is obtained.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutPreMatchTeamRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView rvTeamData;

  @NonNull
  public final RecyclerView rvTeamNames;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamType;

  private LayoutPreMatchTeamRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutHeader, @NonNull RecyclerView rvTeamData,
      @NonNull RecyclerView rvTeamNames, @NonNull TextView tvTeamName,
      @NonNull TextView tvTeamType) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.rvTeamData = rvTeamData;
    this.rvTeamNames = rvTeamNames;
    this.tvTeamName = tvTeamName;
    this.tvTeamType = tvTeamType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreMatchTeamRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreMatchTeamRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so the parent only gives layout params.
    // addView attaches the root once afterwards and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_pre_match_team_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreMatchTeamRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    int id;
    String missingName;
    missingId: {
      // Breaking from the block at any check reports that lookup's name. Later IDs are not
      // searched, so only the first absent view appears in the message.
      id = R.id.layout_header;
      missingName = "layoutHeader";
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.rv_team_data;
      missingName = "rvTeamData";
      RecyclerView rvTeamData = rootView.findViewById(id);
      if (rvTeamData == null) {
        break missingId;
      }

      id = R.id.rv_team_names;
      missingName = "rvTeamNames";
      RecyclerView rvTeamNames = rootView.findViewById(id);
      if (rvTeamNames == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      missingName = "tvTeamName";
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_type;
      missingName = "tvTeamType";
      TextView tvTeamType = rootView.findViewById(id);
      if (tvTeamType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all five
      // lookups passed.
      return new LayoutPreMatchTeamRankingBinding((ConstraintLayout) rootView, layoutHeader,
          rvTeamData, rvTeamNames, tvTeamName, tvTeamType);
    }
    // For example, with rv_team_names missing, missingName is rvTeamNames and the exception text
    // is "Missing required view with ID: rvTeamNames".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
