/*
 * Wraps the item_all_select_label layout, whose root is a single CheckedTextView with no bound
 * children, so getRoot exposes the only view.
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

public final class ItemAllSelectLabelBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemAllSelectLabelBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllSelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllSelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the CheckedTextView itself. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_all_select_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllSelectLabelBinding bind(@NonNull View rootView) {
    // No children need a lookup, so the only check is for a null root. A root that is not a
    // CheckedTextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAllSelectLabelBinding((CheckedTextView) rootView);
  }
}
