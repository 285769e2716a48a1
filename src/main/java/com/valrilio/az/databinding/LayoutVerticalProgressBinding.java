/*
 * Binds a layout whose root is a RecyclerView and exposes the RecyclerView found by the
 * recycler_view ID. inflate inflates the resource and passes it to bind, which checks that single
 * lookup before building the binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutVerticalProgressBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutVerticalProgressBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself is returned. Attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vertical_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalProgressBinding bind(@NonNull View rootView) {
    // findViewById also tests the view it is called on, so this may return rootView itself when
    // the root carries this ID.
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("recyclerView"));
    }

    // The root must itself be a RecyclerView, otherwise this cast throws even though the child
    // lookup succeeded.
    return new LayoutVerticalProgressBinding((RecyclerView) rootView, recyclerView);
  }
}
