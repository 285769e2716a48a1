/*
 * Wraps an inflated cell_data_nba_player_salary layout, exposing its LinearLayout root and three
 * required RecyclerViews as final fields. inflate creates the tree and bind finds the three lists
 * in order, returning a binding only when all exist. Adapters and layout managers for the lists
 * are not set in this class.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class CellDataNbaPlayerSalaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView explain;

  @NonNull
  public final RecyclerView playerInfo;

  @NonNull
  public final RecyclerView playerSalary;

  private CellDataNbaPlayerSalaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView explain, @NonNull RecyclerView playerInfo,
      @NonNull RecyclerView playerSalary) {
    this.rootView = rootView;
    this.explain = explain;
    this.playerInfo = playerInfo;
    this.playerSalary = playerSalary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDataNbaPlayerSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDataNbaPlayerSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the cell root for bind. Attachment, when asked
    // for, uses addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_data_nba_player_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDataNbaPlayerSalaryBinding bind(@NonNull View rootView) {
    String missingId;
    // A break from this block carries the name of the first absent list to the exception below.
    missingId: {
      // Reported names keep the recycleview prefix of the IDs. A missing recycleview_player_info
      // appears as recycleviewPlayerInfo, even though the field is playerInfo.
      missingId = "recycleviewExplain";
      RecyclerView explain = (RecyclerView) rootView.findViewById(R.id.recycleview_explain);
      if (explain == null) {
        break missingId;
      }

      missingId = "recycleviewPlayerInfo";
      RecyclerView playerInfo = (RecyclerView) rootView.findViewById(R.id.recycleview_player_info);
      if (playerInfo == null) {
        break missingId;
      }

      missingId = "recycleviewPlayerSalary";
      RecyclerView playerSalary = (RecyclerView) rootView.findViewById(R.id.recycleview_player_salary);
      if (playerSalary == null) {
        break missingId;
      }

      // All three arguments are RecyclerViews, so a wrong order would compile silently. Keep it
      // matched to the constructor.
      return new CellDataNbaPlayerSalaryBinding((LinearLayout) rootView, explain, playerInfo,
          playerSalary);
    }
    // Only reached by a break, after a lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
