/*
 * Binds the views of the layout_athlete_data_hot_cell_b resource: a LinearLayout root and eleven
 * child views, each kept in a public final field. Both inflate methods create the tree and pass it
 * to bind, and a caller can also pass an already inflated tree to bind directly. bind looks up
 * every child by id in a fixed order and calls the private constructor only when all of them are
 * found. After that, the object holds only these references.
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
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class LayoutAthleteDataHotCellBBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class, and getRoot returns
   * this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPlayButton;

  @NonNull
  public final CircleImageView ivAthleteLogoBack;

  @NonNull
  public final CircleImageView ivAthleteLogoFront;

  @NonNull
  public final TextView ivAthleteName;

  @NonNull
  public final LinearVerticalLayout lvlLeftData;

  @NonNull
  public final LinearVerticalLayout lvlRightData;

  @NonNull
  public final TextView tvAthletePeriod;

  @NonNull
  public final TextView tvCollectionAthleteHot;

  @NonNull
  public final TextView tvLeftDataHeader;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvRightDataHeader;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null.
   */
  private LayoutAthleteDataHotCellBBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPlayButton, @NonNull CircleImageView ivAthleteLogoBack,
      @NonNull CircleImageView ivAthleteLogoFront, @NonNull TextView ivAthleteName,
      @NonNull LinearVerticalLayout lvlLeftData, @NonNull LinearVerticalLayout lvlRightData,
      @NonNull TextView tvAthletePeriod, @NonNull TextView tvCollectionAthleteHot,
      @NonNull TextView tvLeftDataHeader, @NonNull TextView tvPeriod,
      @NonNull TextView tvRightDataHeader) {
    this.rootView = rootView;
    this.btnPlayButton = btnPlayButton;
    this.ivAthleteLogoBack = ivAthleteLogoBack;
    this.ivAthleteLogoFront = ivAthleteLogoFront;
    this.ivAthleteName = ivAthleteName;
    this.lvlLeftData = lvlLeftData;
    this.lvlRightData = lvlRightData;
    this.tvAthletePeriod = tvAthletePeriod;
    this.tvCollectionAthleteHot = tvCollectionAthleteHot;
    this.tvLeftDataHeader = tvLeftDataHeader;
    this.tvPeriod = tvPeriod;
    this.tvRightDataHeader = tvRightDataHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAthleteDataHotCellBBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup to build layout params from, so layout_
    // attributes on the resource root are not applied and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAthleteDataHotCellBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent;
    // a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_athlete_data_hot_cell_b, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAthleteDataHotCellBBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // A break out of this labeled block skips the return and lands on the throw, with missingId
    // still holding the name of the lookup that failed. For example, if tv_period is absent, the
    // first nine lookups succeed, missingId becomes tvPeriod, and the message ends in tvPeriod.
    missingId: {
      missingId = "btnPlayButton";
      // findViewById checks rootView itself and then its descendants. The result is taken as the
      // assigned type, so a view with this id of another class throws ClassCastException here.
      TextView btnPlayButton = rootView.findViewById(R.id.btn_play_button);
      if (btnPlayButton == null) {
        break missingId;
      }

      missingId = "ivAthleteLogoBack";
      CircleImageView ivAthleteLogoBack = rootView.findViewById(R.id.iv_athlete_logo_back);
      if (ivAthleteLogoBack == null) {
        break missingId;
      }

      missingId = "ivAthleteLogoFront";
      CircleImageView ivAthleteLogoFront = rootView.findViewById(R.id.iv_athlete_logo_front);
      if (ivAthleteLogoFront == null) {
        break missingId;
      }

      missingId = "ivAthleteName";
      TextView ivAthleteName = rootView.findViewById(R.id.iv_athlete_name);
      if (ivAthleteName == null) {
        break missingId;
      }

      missingId = "lvlLeftData";
      LinearVerticalLayout lvlLeftData = rootView.findViewById(R.id.lvl_left_data);
      if (lvlLeftData == null) {
        break missingId;
      }

      missingId = "lvlRightData";
      LinearVerticalLayout lvlRightData = rootView.findViewById(R.id.lvl_right_data);
      if (lvlRightData == null) {
        break missingId;
      }

      missingId = "tvAthletePeriod";
      TextView tvAthletePeriod = rootView.findViewById(R.id.tv_athlete_period);
      if (tvAthletePeriod == null) {
        break missingId;
      }

      missingId = "tvCollectionAthleteHot";
      TextView tvCollectionAthleteHot = rootView.findViewById(R.id.tv_collection_athlete_hot);
      if (tvCollectionAthleteHot == null) {
        break missingId;
      }

      missingId = "tvLeftDataHeader";
      TextView tvLeftDataHeader = rootView.findViewById(R.id.tv_left_data_header);
      if (tvLeftDataHeader == null) {
        break missingId;
      }

      missingId = "tvPeriod";
      TextView tvPeriod = rootView.findViewById(R.id.tv_period);
      if (tvPeriod == null) {
        break missingId;
      }

      missingId = "tvRightDataHeader";
      TextView tvRightDataHeader = rootView.findViewById(R.id.tv_right_data_header);
      if (tvRightDataHeader == null) {
        break missingId;
      }

      // Every lookup has passed, but this cast still throws ClassCastException if the root itself
      // is not a LinearLayout.
      return new LayoutAthleteDataHotCellBBinding((LinearLayout) rootView, btnPlayButton,
          ivAthleteLogoBack, ivAthleteLogoFront, ivAthleteName, lvlLeftData, lvlRightData,
          tvAthletePeriod, tvCollectionAthleteHot, tvLeftDataHeader, tvPeriod, tvRightDataHeader);
    }
    // Reached only by a break, so missingId names the first absent view in lookup order, and the
    // views after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
