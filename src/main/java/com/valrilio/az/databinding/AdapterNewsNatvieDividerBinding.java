/*
 * Binds the adapter_news_natvie_divider layout, which has no named children, and exposes its root
 * as a plain View. Both inflate overloads end in bind, which rejects a null root and otherwise
 * wraps it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class AdapterNewsNatvieDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AdapterNewsNatvieDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsNatvieDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsNatvieDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params without attaching it; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_news_natvie_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsNatvieDividerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than producing a binding that has
    // no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is not cast, so whatever widget type the layout declares at its top level is
    // accepted.
    return new AdapterNewsNatvieDividerBinding(rootView);
  }
}
