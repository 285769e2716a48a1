/*
 * Binds the item_team_honor layout: a LinearLayout root with a FixGridView, a logo ImageView and a
 * title TextView. inflate creates the tree and hands it to bind, which finds fgv_honor, iv_logo
 * and tv_title in that order and passes them to the private constructor. A missing view stops bind
 * with a NullPointerException naming the first one absent, so a returned binding has every field
 * set.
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
import com.valrilio.az.ui.views.FixGridView;

public final class ItemTeamHonorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FixGridView honorGrid;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  private ItemTeamHonorBinding(@NonNull LinearLayout rootLayout, @NonNull FixGridView honorGrid,
      @NonNull ImageView logoImage, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.honorGrid = honorGrid;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTeamHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the addView below attaches the item when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_team_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamHonorBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // If both fgv_honor and tv_title are absent, only fgvHonor is reported, because the search
      // stops at the first miss.
      FixGridView honorGrid = rootView.findViewById(R.id.fgv_honor);
      if (honorGrid == null) {
        missingId = "fgvHonor";
        break missingId;
      }

      ImageView logoImage = rootView.findViewById(R.id.iv_logo);
      if (logoImage == null) {
        missingId = "ivLogo";
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have passed.
      return new ItemTeamHonorBinding((LinearLayout) rootView, honorGrid, logoImage, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
