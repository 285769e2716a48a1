/*
 * Binds R.layout.layout_custom_toast, a layout whose root is a CustomToast.CustomToastLayout and
 * which exposes no child views. Both inflate overloads end in bind, so callers get the same
 * wrapper whether they inflate a new tree or pass an existing view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.tip.CustomToast;

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final CustomToast.CustomToastLayout rootView;

  private LayoutCustomToastBinding(@NonNull CustomToast.CustomToastLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomToast.CustomToastLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for the explicit addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view is not a CustomToastLayout.
    return new LayoutCustomToastBinding((CustomToast.CustomToastLayout) rootView);
  }
}
