/*
 * Gives typed access to the header text view of the item_match_city_header layout under its
 * LinearLayout root. inflate builds the layout and delegates to bind. bind returns a binding only
 * if tv_head is present.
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

public final class ItemMatchCityHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHead;

  private ItemMatchCityHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root receives default layout params once it is added
    // somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_city_header, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so this is the only point where the root joins the
      // parent; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCityHeaderBinding bind(@NonNull View rootView) {
    TextView tvHead = (TextView) rootView.findViewById(R.id.tv_head);
    if (tvHead == null) {
      // The message carries the field name tvHead rather than the resource name tv_head.
      throw new NullPointerException("Missing required view with ID: ".concat("tvHead"));
    }

    // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
    return new ItemMatchCityHeaderBinding((LinearLayout) rootView, tvHead);
  }
}
