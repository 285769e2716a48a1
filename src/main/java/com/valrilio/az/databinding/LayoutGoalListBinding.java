/*
 * Wraps the goal-list layout, a LinearLayout root holding one RecyclerView. inflate builds the
 * tree and hands it to bind, which finds the list by id, or throws naming the id, before the
 * binding exists.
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

public final class LayoutGoalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutGoalListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's own root as the result while a non-null
    // parent still shapes its layout params; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_goal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoalListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The error text uses the id's camel-case name rvDataView, not the field name recyclerView.
      missingId = "rvDataView";
      RecyclerView recyclerView = rootView.findViewById(R.id.rv_data_view);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutGoalListBinding((LinearLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
