/*
 * Binds the layout_count_selector_item layout, whose top view must be a ShadowItemView, to a
 * binding holding that view and the one child found by R.id.tv. inflate creates the layout and
 * passes its top view to bind. bind throws a NullPointerException if that ID is absent, or a
 * ClassCastException if the top view has another class.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.cell.ShadowItemView;

public final class LayoutCountSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ShadowItemView root;

  @NonNull
  public final ShadowItemView tv;

  private LayoutCountSelectorItemBinding(@NonNull ShadowItemView root, @NonNull ShadowItemView tv) {
    this.root = root;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ShadowItemView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCountSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_count_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountSelectorItemBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView itself, so tv and root can be the same object when the top
    // view carries R.id.tv.
    ShadowItemView tv = rootView.findViewById(R.id.tv);
    if (tv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tv"));
    }

    return new LayoutCountSelectorItemBinding((ShadowItemView) rootView, tv);
  }
}
