/*
 * Binds the item_athlete_info layout, a LinearLayout root with a TextView and an ImageView exposed
 * as tvAthleteInfo and tvAthleteLogo. Both inflate methods end in bind, which checks that both
 * children exist before it constructs the object.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemAthleteInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAthleteInfo;

  /**
   * Holds an ImageView, looked up under tv_athlete_logo.
   */
  @NonNull
  public final ImageView tvAthleteLogo;

  private ItemAthleteInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAthleteInfo,
      @NonNull ImageView tvAthleteLogo) {
    this.rootView = rootView;
    this.tvAthleteInfo = tvAthleteInfo;
    this.tvAthleteLogo = tvAthleteLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAthleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAthleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the LinearLayout root is returned. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_athlete_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAthleteInfoBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view looked up last, for the error message.
    String missingId;
    // The text view is looked up first, then the image, and the first null ends the block. A
    // layout missing only tv_athlete_logo therefore produces "Missing required view with ID:
    // tvAthleteLogo".
    missingId: {
      missingId = "tvAthleteInfo";
      TextView tvAthleteInfo = rootView.findViewById(R.id.tv_athlete_info);
      if (tvAthleteInfo == null) {
        break missingId;
      }

      missingId = "tvAthleteLogo";
      ImageView tvAthleteLogo = rootView.findViewById(R.id.tv_athlete_logo);
      if (tvAthleteLogo == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ItemAthleteInfoBinding((LinearLayout) rootView, tvAthleteInfo, tvAthleteLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
