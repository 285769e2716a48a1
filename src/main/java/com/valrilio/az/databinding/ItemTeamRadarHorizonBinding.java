/*
 * Binds the item_team_radar_horizon layout, a LinearLayout root with a TextView label and a
 * SpecialTextView value. Either inflate overload ends in bind, which resolves both children by ID
 * before building the holder, so both final fields are always set.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class ItemTeamRadarHorizonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SpecialTextView value;

  private ItemTeamRadarHorizonBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull SpecialTextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamRadarHorizonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamRadarHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the code adds it to
    // parent, so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_team_radar_horizon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamRadarHorizonBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its binding name.
    String missingId;
    missing: {
      // The reported name differs from the field name: a missing tv_title yields Missing required
      // view with ID: tvTitle.
      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missing;
      }

      missingId = "tvValue";
      // The generic findViewById result is cast to SpecialTextView, so a tv_value view of another
      // class throws ClassCastException rather than the missing-view exception.
      SpecialTextView value = rootView.findViewById(R.id.tv_value);
      if (value == null) {
        break missing;
      }

      return new ItemTeamRadarHorizonBinding((LinearLayout) rootView, title, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
