/*
 * Inflates or wraps the layout_detail_win_margin_item view, whose root is a single TextView, and
 * exposes it as tvValue; binding fails with a NullPointerException when the tv_value lookup
 * returns null.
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

public final class LayoutDetailWinMarginItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvValue;

  private LayoutDetailWinMarginItemBinding(@NonNull TextView rootView, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailWinMarginItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailWinMarginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_detail_win_margin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailWinMarginItemBinding bind(@NonNull View rootView) {
    // A TextView has no children, so findViewById can match only the root itself; once the cast
    // below succeeds, tvValue and getRoot() are the same object.
    TextView tvValue = rootView.findViewById(R.id.tv_value);
    if (tvValue == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvValue"));
    }

    return new LayoutDetailWinMarginItemBinding((TextView) rootView, tvValue);
  }
}
