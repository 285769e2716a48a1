/*
 * Binds R.layout.layout_athlete_data_custom_cell_b: a LinearLayout root with three TextViews and
 * one LinearHorizontalLayout. Both inflate overloads create the hierarchy and call bind. bind
 * resolves btn_play_button, lhl_athlete_logo, tv_athlete_name and tv_collection_athlete_custom in
 * that order. The binding is built only when all four lookups return a view; the first null result
 * ends the search, and its field name goes into the NullPointerException message.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;

public final class LayoutAthleteDataCustomCellBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView; a view of any other class under R.id.btn_play_button makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnPlayButton;

  @NonNull
  public final LinearHorizontalLayout lhlAthleteLogo;

  @NonNull
  public final TextView tvAthleteName;

  @NonNull
  public final TextView tvCollectionAthleteCustom;

  private LayoutAthleteDataCustomCellBBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPlayButton, @NonNull LinearHorizontalLayout lhlAthleteLogo,
      @NonNull TextView tvAthleteName, @NonNull TextView tvCollectionAthleteCustom) {
    this.rootView = rootView;
    this.btnPlayButton = btnPlayButton;
    this.lhlAthleteLogo = lhlAthleteLogo;
    this.tvAthleteName = tvAthleteName;
    this.tvCollectionAthleteCustom = tvCollectionAthleteCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAthleteDataCustomCellBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAthleteDataCustomCellBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; it decides only whether addView runs, so a
    // true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_athlete_data_custom_cell_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAthleteDataCustomCellBBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Example: if only tv_athlete_name is missing, the first two lookups pass and the third breaks
    // out. The message ends in "tvAthleteName", and tv_collection_athlete_custom is never checked.
    missingId: {
      id = R.id.btn_play_button;
      missingId = "btnPlayButton";
      TextView btnPlayButton = rootView.findViewById(id);
      if (btnPlayButton == null) {
        break missingId;
      }

      id = R.id.lhl_athlete_logo;
      missingId = "lhlAthleteLogo";
      LinearHorizontalLayout lhlAthleteLogo = rootView.findViewById(id);
      if (lhlAthleteLogo == null) {
        break missingId;
      }

      id = R.id.tv_athlete_name;
      missingId = "tvAthleteName";
      TextView tvAthleteName = rootView.findViewById(id);
      if (tvAthleteName == null) {
        break missingId;
      }

      id = R.id.tv_collection_athlete_custom;
      missingId = "tvCollectionAthleteCustom";
      TextView tvCollectionAthleteCustom = rootView.findViewById(id);
      if (tvCollectionAthleteCustom == null) {
        break missingId;
      }

      // The root cast runs after every child lookup and throws ClassCastException if the root is
      // not a LinearLayout.
      return new LayoutAthleteDataCustomCellBBinding((LinearLayout) rootView, btnPlayButton,
          lhlAthleteLogo, tvAthleteName, tvCollectionAthleteCustom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
