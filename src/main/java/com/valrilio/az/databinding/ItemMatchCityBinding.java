/*
 * Wraps the item_match_city layout, a LinearLayout root with a single text view, and gives typed
 * access to that text view. The inflate methods create the tree and pass it to bind, which checks
 * for the one required child.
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

public final class ItemMatchCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCity;

  private ItemMatchCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_city, parent, false);
    // Adding by hand after inflating with attachToRoot false keeps the parent's layout params on
    // the root; a null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCityBinding bind(@NonNull View rootView) {
    TextView tvCity = (TextView) rootView.findViewById(R.id.tv_city);
    if (tvCity == null) {
      // With only one child to find, the name is fixed, so no tracking variable or labeled block
      // is needed.
      throw new NullPointerException("Missing required view with ID: ".concat("tvCity"));
    }

    // Throws ClassCastException if the root passed to bind is not a LinearLayout.
    return new ItemMatchCityBinding((LinearLayout) rootView, tvCity);
  }
}
