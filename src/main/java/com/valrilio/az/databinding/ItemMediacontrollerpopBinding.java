/*
 * Wraps a layout whose root is a CheckedTextView, giving callers that view already typed. There
 * are no child lookups: both inflate overloads end in bind, which only null-checks and casts the
 * root.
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

public final class ItemMediacontrollerpopBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView root;

  private ItemMediacontrollerpopBinding(@NonNull CheckedTextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemMediacontrollerpopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediacontrollerpopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attachToRoot stays false. Attaching happens in the
    // addView below, so passing attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_mediacontrollerpop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediacontrollerpopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is any other view type fails this cast with ClassCastException.
    return new ItemMediacontrollerpopBinding((CheckedTextView) rootView);
  }
}
