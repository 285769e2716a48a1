/*
 * Binds the even-row count layout, whose only view is a TextView, so the binding holds just that
 * view and returns it from getRoot. inflate creates it and passes it to bind.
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
 * Handler for binding inflated views with {@link R.layout#item_condition_count_item_even}.
 */
public final class ItemConditionCountItemEvenBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ItemConditionCountItemEvenBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemConditionCountItemEvenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionCountItemEvenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when requested, so parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_condition_count_item_even, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionCountItemEvenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the layout's shape; a top element that is not a TextView
    // throws ClassCastException.
    TextView view = (TextView) rootView;
    return new ItemConditionCountItemEvenBinding(view);
  }
}
