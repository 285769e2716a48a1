/*
 * Binds a layout that consists of a single TextView, so no child lookup is needed and the binding
 * only exposes that view through getRoot. inflate creates the view and passes it to bind.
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
 * Handler for binding inflated views with {@link R.layout#item_condition_count_head}.
 */
public final class ItemConditionCountHeadBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ItemConditionCountHeadBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemConditionCountHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionCountHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condition_count_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionCountHeadBinding bind(@NonNull View rootView) {
    // With no findViewById call that could fail first, this check is what reports a null argument,
    // as a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout must be a TextView; any other top element fails here with
    // ClassCastException.
    TextView view = (TextView) rootView;
    return new ItemConditionCountHeadBinding(view);
  }
}
