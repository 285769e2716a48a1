/*
 * Binds the career statistics layout: a LinearLayout root with two NewCommonDoubleListLayout
 * children, one under cdl_layout_career and one under cdl_layout_season. inflate creates the tree
 * from its resource and bind pulls out both children. Code using the holder can then fill each
 * list without further lookups.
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
import com.valrilio.az.ui.contollers.data.view.NewCommonDoubleListLayout;

/**
 * Both child fields share one custom view class and differ only in the ID they were found under,
 * so swapping the IDs in the layout would swap the fields without any error.
 */
public final class FragmentCareerStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewCommonDoubleListLayout cdlLayoutCareer;

  @NonNull
  public final NewCommonDoubleListLayout cdlLayoutSeason;

  private FragmentCareerStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull NewCommonDoubleListLayout cdlLayoutCareer,
      @NonNull NewCommonDoubleListLayout cdlLayoutSeason) {
    this.rootView = rootView;
    this.cdlLayoutCareer = cdlLayoutCareer;
    this.cdlLayoutSeason = cdlLayoutSeason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareerStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_career_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareerStatisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its binding name.
    int id;
    String missingId;
    missingId: {
      // Career is checked before season, so when both are absent the error names cdlLayoutCareer.
      id = R.id.cdl_layout_career;
      missingId = "cdlLayoutCareer";
      NewCommonDoubleListLayout cdlLayoutCareer = rootView.findViewById(id);
      if (cdlLayoutCareer == null) {
        break missingId;
      }

      id = R.id.cdl_layout_season;
      missingId = "cdlLayoutSeason";
      NewCommonDoubleListLayout cdlLayoutSeason = rootView.findViewById(id);
      if (cdlLayoutSeason == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentCareerStatisticsBinding((LinearLayout) rootView, cdlLayoutCareer,
          cdlLayoutSeason);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
