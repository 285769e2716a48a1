/*
 * Binds the item_season_data row: a LinearLayout root holding title and value TextViews. The
 * inflate overloads inflate the layout, optionally attach it to a non-null parent, and pass it to
 * bind. bind resolves both children by ID, title first, and throws on the first one missing.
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

public final class ItemSeasonDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Both view parameters are TextViews, so only argument order decides which becomes titleText and
   * which becomes valueText.
   */
  private ItemSeasonDataBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_season_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // This lookup runs only after tv_title is found. If tv_title is present and tv_value is
      // absent, the message ends in "tvValue".
      missingId = "tvValue";
      TextView valueText = rootView.findViewById(R.id.tv_value);
      if (valueText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new ItemSeasonDataBinding((LinearLayout) rootView, titleText, valueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
