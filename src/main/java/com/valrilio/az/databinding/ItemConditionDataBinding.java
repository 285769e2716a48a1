/*
 * Binds a layout whose top RelativeLayout contains a RecyclerView, exposing both as typed fields.
 * inflate creates the tree and hands it to bind, which finds the RecyclerView by ID and throws a
 * NullPointerException naming it when it is absent. No adapter or layout manager is set here;
 * callers configure the exposed RecyclerView.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Handler for binding inflated views with {@link R.layout#item_condition_data}.
 */
public final class ItemConditionDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView countRecyclerView;

  private ItemConditionDataBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView countRecyclerView) {
    this.root = root;
    this.countRecyclerView = countRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemConditionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when requested, so parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_condition_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionDataBinding bind(@NonNull View rootView) {
    String missingId;
    // Even with a single lookup the labeled-block pattern is used: a failure records the name and
    // breaks to the shared throw.
    missingId: {
      RecyclerView countRecyclerView = rootView.findViewById(R.id.count_recyclerView);
      if (countRecyclerView == null) {
        missingId = "countRecyclerView";
        break missingId;
      }

      return new ItemConditionDataBinding((RelativeLayout) rootView, countRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
