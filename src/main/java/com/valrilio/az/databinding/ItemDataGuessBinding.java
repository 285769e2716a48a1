/*
 * Wraps the item_data_guess layout, whose root is a CheckedTextView and the only view held, so the
 * binding has no child fields and exposes just getRoot.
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

public final class ItemDataGuessBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemDataGuessBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the CheckedTextView itself, and the parent, if given, only
    // supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_data_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataGuessBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message "rootView"; a non-null root of another type fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDataGuessBinding((CheckedTextView) rootView);
  }
}
