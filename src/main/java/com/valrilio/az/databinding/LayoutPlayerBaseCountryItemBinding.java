/*
 * Wraps the layout_player_base_country_item view tree, which is a LinearLayout root holding an
 * icon image and a value text. Both inflate methods build the tree and pass it to bind. bind finds
 * the two children by id, so every instance comes from bind.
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

public final class LayoutPlayerBaseCountryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value;

  private LayoutPlayerBaseCountryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBaseCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBaseCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. When attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_player_base_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBaseCountryItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break names the first view that was not found.
    missing: {
      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missing;
      }

      missingId = "value";
      TextView value = rootView.findViewById(R.id.value);
      if (value == null) {
        break missing;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPlayerBaseCountryItemBinding((LinearLayout) rootView, icon, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
