/*
 * Gives typed access to the four custom cell views of the fragment_single_forecast_detail layout,
 * all from the app's guess2.cell package. The inflate overloads build the tree and pass its root
 * to bind, which finds each cell by id in a fixed order and hands them, with the root, to the
 * private constructor. Binding needs a LinearLayout root and all four cells present; the first
 * missing one stops it with a NullPointerException naming its id.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBottomPayView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSingleChanceStyle1View;
import com.valrilio.az.ui.contollers.guess2.cell.GuessTeamStateStyleView;
import com.valrilio.az.ui.contollers.guess2.cell.ModelDetailHeaderCell;

public final class FragmentSingleForecastDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ModelDetailHeaderCell modelHeaderCell;

  @NonNull
  public final GuessForecastBottomPayView payView;

  @NonNull
  public final GuessSingleChanceStyle1View chanceView;

  @NonNull
  public final GuessTeamStateStyleView teamStateView;

  /**
   * Only bind calls this, once every cell was found, so none of the final fields is null.
   */
  private FragmentSingleForecastDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ModelDetailHeaderCell modelHeaderCell, @NonNull GuessForecastBottomPayView payView,
      @NonNull GuessSingleChanceStyle1View chanceView,
      @NonNull GuessTeamStateStyleView teamStateView) {
    this.rootView = rootView;
    this.modelHeaderCell = modelHeaderCell;
    this.payView = payView;
    this.chanceView = chanceView;
    this.teamStateView = teamStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleForecastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleForecastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the actual attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_single_forecast_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleForecastDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      int id;
      id = R.id.cell_model_header;
      // If a view with this id exists but is another class, the assignment's implicit cast throws
      // ClassCastException instead of reaching the null check.
      ModelDetailHeaderCell modelHeaderCell = rootView.findViewById(id);
      if (modelHeaderCell == null) {
        missingId = "cellModelHeader";
        break missingId;
      }

      id = R.id.cell_pay_view;
      GuessForecastBottomPayView payView = rootView.findViewById(id);
      if (payView == null) {
        missingId = "cellPayView";
        break missingId;
      }

      id = R.id.fl_chance;
      GuessSingleChanceStyle1View chanceView = rootView.findViewById(id);
      if (chanceView == null) {
        missingId = "flChance";
        break missingId;
      }

      id = R.id.fl_team_state;
      GuessTeamStateStyleView teamStateView = rootView.findViewById(id);
      if (teamStateView == null) {
        missingId = "flTeamState";
        break missingId;
      }

      return new FragmentSingleForecastDetailBinding((LinearLayout) rootView, modelHeaderCell,
          payView, chanceView, teamStateView);
    }
    // Names are derived from the ids, so missing R.id.fl_chance gives "Missing required view with
    // ID: flChance" even though the field is chanceView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
