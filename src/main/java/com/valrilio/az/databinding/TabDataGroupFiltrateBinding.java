/*
 * Binds the tab_data_group_filtrate layout, whose single view is a TextView root. With no child
 * ids to resolve, bind only checks its argument for null and casts it.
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

public final class TabDataGroupFiltrateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TabDataGroupFiltrateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDataGroupFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataGroupFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is left to addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tab_data_group_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataGroupFiltrateBinding bind(@NonNull View rootView) {
    // This check fails early with a "rootView" message when a null view is passed, before the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with a ClassCastException.
    return new TabDataGroupFiltrateBinding((TextView) rootView);
  }
}
