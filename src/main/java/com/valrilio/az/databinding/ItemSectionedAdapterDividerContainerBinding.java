/*
 * Binds the item_sectioned_adapter_divider_container layout: a GrayLinearLayout root, a
 * GrayLinearLayout container and a divider View. The inflate overloads inflate the layout,
 * optionally attach it to a non-null parent, and pass the root to bind. bind resolves the
 * container first and then the divider, and throws naming the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.gray.GrayLinearLayout;
import com.valrilio.az.R;

public final class ItemSectionedAdapterDividerContainerBinding implements ViewBinding {
  @NonNull
  private final GrayLinearLayout rootView;

  /**
   * findViewById checks rootView itself before its descendants. If the root carried the container
   * ID, this field and the root would be the same object.
   */
  @NonNull
  public final GrayLinearLayout containerLayout;

  @NonNull
  public final View dividerView;

  private ItemSectionedAdapterDividerContainerBinding(@NonNull GrayLinearLayout rootView,
      @NonNull GrayLinearLayout containerLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public GrayLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionedAdapterDividerContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the root gets no layout params from a parent and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionedAdapterDividerContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sectioned_adapter_divider_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionedAdapterDividerContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "itemSectionedAdapterContainer";
      GrayLinearLayout containerLayout = rootView.findViewById(R.id.item_sectioned_adapter_container);
      if (containerLayout == null) {
        break missingId;
      }

      missingId = "itemSectionedAdapterDivider";
      // The divider is typed as a bare View, so any view type with this ID is accepted. It is
      // searched only after the container is found.
      View dividerView = rootView.findViewById(R.id.item_sectioned_adapter_divider);
      if (dividerView == null) {
        break missingId;
      }

      // rootView must be a GrayLinearLayout for this cast to succeed.
      return new ItemSectionedAdapterDividerContainerBinding((GrayLinearLayout) rootView,
          containerLayout, dividerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
