/*
 * Wraps the discussion list header's root so it can be created through ViewBinding. inflate builds
 * R.layout.item_detail_head, optionally adds it to a parent, and calls bind. bind checks the root
 * for null and casts it to LinearLayout without any id lookups.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Binding for R.layout.item_detail_head, the header of the discussion list; nothing in it is
 * read by id.
 */
public final class ItemDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemDetailHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the new root, which bind casts. Adding to the parent
    // happens afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout's root element to be a LinearLayout; any other root type fails
    // here with a ClassCastException.
    return new ItemDetailHeadBinding((LinearLayout) rootView);
  }
}
