/*
 * Binds R.layout.layout_data_pop_indicator_adapter, whose whole tree is a single TextView used as
 * the root, so there are no child lookups. inflate creates it, optionally attaches it to parent,
 * and passes it to bind.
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

public final class LayoutDataPopIndicatorAdapterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutDataPopIndicatorAdapterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataPopIndicatorAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataPopIndicatorAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_data_pop_indicator_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataPopIndicatorAdapterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself must be a TextView; any other view type fails this cast.
    return new LayoutDataPopIndicatorAdapterBinding((TextView) rootView);
  }
}
