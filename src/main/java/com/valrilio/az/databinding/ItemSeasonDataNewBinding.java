/*
 * Binds the item_season_data_new row: a LinearLayout root with date, subtitle and title TextViews
 * plus a SpecialTextView for the right-hand value. The inflate overloads inflate the layout
 * without attaching it, add it to the parent when asked, and finish in bind. bind resolves the
 * four children by ID in alphabetical order of their reported names and throws naming the first
 * one absent. The binding is built only after every lookup succeeds.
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

public final class ItemSeasonDataNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final SpecialTextView rightValueText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * dateText, subTitleText and titleText are all TextViews, so a swapped argument order would
   * compile but bind the wrong views.
   */
  private ItemSeasonDataNewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull SpecialTextView rightValueText, @NonNull TextView subTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.rightValueText = rightValueText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonDataNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonDataNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_season_data_new, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent true leads to this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonDataNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "tvDate";
      TextView dateText = rootView.findViewById(R.id.tv_date);
      if (dateText == null) {
        break missingId;
      }

      missingId = "tvRightValue";
      // The cast to SpecialTextView happens at this assignment. If a view with this ID has another
      // type, a ClassCastException is thrown instead of the missing-ID message.
      SpecialTextView rightValueText = rootView.findViewById(R.id.tv_right_value);
      if (rightValueText == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView subTitleText = rootView.findViewById(R.id.tv_sub_title);
      if (subTitleText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemSeasonDataNewBinding((LinearLayout) rootView, dateText, rightValueText,
          subTitleText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
