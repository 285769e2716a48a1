/*
 * Binds the item_attention_child layout, a single CheckedTextView with no bound children, so the
 * root returned by getRoot is the whole binding.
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

public final class ItemAttentionChildBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemAttentionChildBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentionChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the CheckedTextView itself is returned. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_attention_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionChildBinding bind(@NonNull View rootView) {
    // No child lookups follow, so a null root is the only case checked. A root that is not a
    // CheckedTextView makes the cast below throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAttentionChildBinding((CheckedTextView) rootView);
  }
}
