/*
 * Wraps the item_data_label layout, a single CheckedTextView root, which the binding exposes only
 * through getRoot.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDataLabelBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemDataLabelBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the CheckedTextView as the result; addView attaches it
    // only when requested, and a null parent would then throw.
    View root = inflater.inflate(R.layout.item_data_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataLabelBinding bind(@NonNull View rootView) {
    // A null root stops here with the message "rootView"; any root that is not a CheckedTextView
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDataLabelBinding((CheckedTextView) rootView);
  }
}
