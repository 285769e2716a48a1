/*
 * Wraps the layout_player_base_top_item view tree, a LinearLayout root holding an icon image and a
 * value text found by id. Every instance is made by bind, either directly on an existing view or
 * after an inflate method builds the tree.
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

public final class LayoutPlayerBaseTopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value;

  private LayoutPlayerBaseTopItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView value) {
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
  public static LayoutPlayerBaseTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBaseTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A true attachToParent adds it afterwards and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_player_base_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBaseTopItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup records its id name first, so if neither child exists the message names icon.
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

      // A root that is not a LinearLayout makes this cast throw.
      return new LayoutPlayerBaseTopItemBinding((LinearLayout) rootView, icon, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
