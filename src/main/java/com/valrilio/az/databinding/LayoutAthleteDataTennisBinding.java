/*
 * Wraps a layout whose root is a DetailTopTennisLayout and exposes nothing but that root. The
 * inflate methods build the view and route it into bind, which only checks the root for null and
 * casts it; no child ids are looked up.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.score.DetailTopTennisLayout;

public final class LayoutAthleteDataTennisBinding implements ViewBinding {
  @NonNull
  private final DetailTopTennisLayout rootView;

  private LayoutAthleteDataTennisBinding(@NonNull DetailTopTennisLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DetailTopTennisLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAthleteDataTennisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAthleteDataTennisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_athlete_data_tennis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAthleteDataTennisBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new LayoutAthleteDataTennisBinding((DetailTopTennisLayout) rootView);
  }
}
