/*
 * Wraps an inflated pay-item layout whose root is itself a TextView, exposing the root and the
 * view found under tv_root. Both inflate methods end in bind, which can also be called directly on
 * a view that is already inflated.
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

public final class LayoutGuessBettingPayItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView tvRoot;

  private LayoutGuessBettingPayItemBinding(@NonNull TextView root, @NonNull TextView tvRoot) {
    this.root = root;
    this.tvRoot = tvRoot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessBettingPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBettingPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_guess_betting_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBettingPayItemBinding bind(@NonNull View rootView) {
    TextView tvRoot = rootView.findViewById(R.id.tv_root);
    if (tvRoot == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvRoot"));
    }

    // The cast throws ClassCastException unless rootView is a TextView; since findViewById checks
    // the view itself first, tvRoot may be the same view as root.
    return new LayoutGuessBettingPayItemBinding((TextView) rootView, tvRoot);
  }
}
