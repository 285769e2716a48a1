/*
 * Binds R.layout.layout_athlete_data_hot_b, which exposes only its AthleteDataHotCell root. bind
 * therefore performs no id lookups. The inflate overloads inflate the layout and hand the root to
 * bind, which rejects null and casts.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.score.AthleteDataHotCell;

public final class LayoutAthleteDataHotBBinding implements ViewBinding {
  @NonNull
  private final AthleteDataHotCell rootView;

  private LayoutAthleteDataHotBBinding(@NonNull AthleteDataHotCell rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AthleteDataHotCell getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAthleteDataHotBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAthleteDataHotBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_athlete_data_hot_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAthleteDataHotBBinding bind(@NonNull View rootView) {
    // A cast alone would let null through, so this check stops the binding from ever holding a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AthleteDataHotCell.
    return new LayoutAthleteDataHotBBinding((AthleteDataHotCell) rootView);
  }
}
