/*
 * Wraps the tab_search_data_top layout, whose root is a TextView; there are no child views to look
 * up, so the binding holds only the root.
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

public final class TabSearchDataTopBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private TabSearchDataTopBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TabSearchDataTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSearchDataTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_search_data_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSearchDataTopBinding bind(@NonNull View rootView) {
    // This null check is the only validation bind performs, since there are no children to find.
    // It throws with the message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than TextView fails here with ClassCastException.
    return new TabSearchDataTopBinding((TextView) rootView);
  }
}
