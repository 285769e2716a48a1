/*
 * Binds one row layout holding two RecyclerViews to final fields, so callers read both lists
 * directly instead of searching the view tree. inflate builds the layout and passes its root to
 * bind, which looks up both lists once, and getRoot returns the outer LinearLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDataDoubleRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleviewLeft;

  @NonNull
  public final RecyclerView recycleviewRight;

  private ItemDataDoubleRecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleviewLeft, @NonNull RecyclerView recycleviewRight) {
    this.rootView = rootView;
    this.recycleviewLeft = recycleviewLeft;
    this.recycleviewRight = recycleviewRight;
  }

  @NonNull
  public static ItemDataDoubleRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataDoubleRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets the parent supply layout
    // params while the flag alone controls attachment. A true flag needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_data_double_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataDoubleRecycleviewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing list breaks out of this block, skipping the return and reaching the throw with
    // that field's name. For example, if only the right list is absent, the message ends
    // "recycleviewRight".
    missingId: {
      id = R.id.recycleview_left;
      RecyclerView recycleviewLeft = rootView.findViewById(id);
      if (recycleviewLeft == null) {
        missingId = "recycleviewLeft";
        break missingId;
      }

      id = R.id.recycleview_right;
      RecyclerView recycleviewRight = rootView.findViewById(id);
      if (recycleviewRight == null) {
        missingId = "recycleviewRight";
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ItemDataDoubleRecycleviewBinding((LinearLayout) rootView, recycleviewLeft,
          recycleviewRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
