/*
 * Binds the item_dividing_line_h1 layout over a plain View root with no child fields. inflate
 * creates the view, and bind only rejects null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDividingLineH1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemDividingLineH1Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividingLineH1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividingLineH1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never lets LayoutInflater attach the view. The optional addView below is the only
    // attach step, and it fails on a null parent.
    View root = inflater.inflate(R.layout.item_dividing_line_h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividingLineH1Binding bind(@NonNull View rootView) {
    // Nothing else in bind would throw on null, so this check keeps getRoot from ever returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDividingLineH1Binding(rootView);
  }
}
