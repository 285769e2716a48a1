/*
 * Binds the two child views of the item_player_statistic_left_name layout, whose root is a
 * RelativeLayout, to typed public fields. inflate creates the tree and hands it to bind. bind
 * looks up both IDs and throws if either is missing, so an instance always holds both views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemPlayerStatisticLeftNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView tvPlayerName;

  private ItemPlayerStatisticLeftNameBinding(@NonNull RelativeLayout rootView,
      @NonNull View lineBottom, @NonNull TextView tvPlayerName) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.tvPlayerName = tvPlayerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerStatisticLeftNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerStatisticLeftNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so a non-null parent only contributes layout params; addView does
    // the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_statistic_left_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerStatisticLeftNameBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // line_bottom is checked first, so when both views are absent the message reads "Missing
      // required view with ID: lineBottom".
      missingId = "lineBottom";
      View lineBottom = rootView.findViewById(R.id.line_bottom);
      if (lineBottom == null) {
        break missingId;
      }

      missingId = "tvPlayerName";
      TextView tvPlayerName = rootView.findViewById(R.id.tv_player_name);
      if (tvPlayerName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPlayerStatisticLeftNameBinding((RelativeLayout) rootView, lineBottom,
          tvPlayerName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
