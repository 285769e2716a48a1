/*
 * Wraps the item_data_label2 layout, whose root is a CheckedTextView and the only view held, so
 * the binding exposes just getRoot.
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

public final class ItemDataLabel2Binding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemDataLabel2Binding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataLabel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataLabel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the CheckedTextView rather than the parent, which only lends layout
    // params; attaching with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_data_label2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataLabel2Binding bind(@NonNull View rootView) {
    // Null input fails with the message "rootView"; a root that is not a CheckedTextView fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDataLabel2Binding((CheckedTextView) rootView);
  }
}
