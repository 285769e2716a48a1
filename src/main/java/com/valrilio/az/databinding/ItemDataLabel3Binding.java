/*
 * Wraps the item_data_label3 layout, a lone CheckedTextView root, with no child lookups and only
 * getRoot for access.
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

public final class ItemDataLabel3Binding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemDataLabel3Binding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataLabel3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataLabel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the returned view is the CheckedTextView itself; the parent only
    // sets layout params unless attachToParent is true, which then needs it non-null.
    View root = inflater.inflate(R.layout.item_data_label3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataLabel3Binding bind(@NonNull View rootView) {
    // This null test and the CheckedTextView cast below are the only checks, since there are no
    // child ids to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDataLabel3Binding((CheckedTextView) rootView);
  }
}
