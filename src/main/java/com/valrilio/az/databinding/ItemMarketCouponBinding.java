/*
 * Wraps the coupon item layout, whose root is a single TextView acting as the whole item, so the
 * binding carries no child fields. Both inflate overloads end in bind, which null-checks and casts
 * the root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemMarketCouponBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMarketCouponBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, so bind gets the
    // TextView itself.
    View root = inflater.inflate(R.layout.item_market_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketCouponBinding bind(@NonNull View rootView) {
    // The cast below lets null through, so this is where a null root is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView. A container root throws ClassCastException here.
    return new ItemMarketCouponBinding((TextView) rootView);
  }
}
