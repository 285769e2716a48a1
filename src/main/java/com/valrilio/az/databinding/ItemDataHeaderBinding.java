/*
 * Wraps the item_data_header layout, whose single view is a TextView root, and gives callers that
 * view through getRoot with no child lookups.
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

public final class ItemDataHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDataHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is returned unattached; addView attaches it only on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_data_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataHeaderBinding bind(@NonNull View rootView) {
    // bind does no id lookups, so its only checks are this null test and the TextView cast, which
    // throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDataHeaderBinding((TextView) rootView);
  }
}
