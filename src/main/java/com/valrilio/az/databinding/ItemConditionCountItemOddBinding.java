/*
 * Binds the odd-row count layout, which is a single TextView, so there is no child lookup and the
 * binding only wraps that view. inflate produces the view and hands it to bind.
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

/**
 * Handler for binding inflated views with {@link R.layout#item_condition_count_item_odd}.
 */
public final class ItemConditionCountItemOddBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ItemConditionCountItemOddBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemConditionCountItemOddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionCountItemOddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condition_count_item_odd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionCountItemOddBinding bind(@NonNull View rootView) {
    // Explicit null check so that a null argument fails with a NullPointerException named rootView
    // instead of on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout's top element to be a TextView; anything else throws ClassCastException.
    TextView view = (TextView) rootView;
    return new ItemConditionCountItemOddBinding(view);
  }
}
