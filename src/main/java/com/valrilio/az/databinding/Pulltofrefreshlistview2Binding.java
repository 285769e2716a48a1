/*
 * Binds a layout whose root is itself the PullToRefreshListView, so bind does no id lookup. It
 * casts the root and stores that same object as both rootView and ptrPinnedHeaderListView. inflate
 * builds R.layout.pulltofrefreshlistview2 and delegates to bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.az.R;

/**
 * Binding for R.layout.pulltofrefreshlistview2: a pull-to-refresh list (the variant used by the
 * pay and wallet pages). The list is the layout's root, so an include may give it another id.
 */
public final class Pulltofrefreshlistview2Binding implements ViewBinding {
  @NonNull
  private final PullToRefreshListView rootView;

  /**
   * This is always the same instance as rootView, because bind passes one object for both. getRoot
   * and this field are interchangeable.
   */
  @NonNull
  public final PullToRefreshListView ptrPinnedHeaderListView;

  private Pulltofrefreshlistview2Binding(@NonNull PullToRefreshListView rootView,
      @NonNull PullToRefreshListView ptrPinnedHeaderListView) {
    this.rootView = rootView;
    this.ptrPinnedHeaderListView = ptrPinnedHeaderListView;
  }

  @Override
  @NonNull
  public PullToRefreshListView getRoot() {
    return rootView;
  }

  @NonNull
  public static Pulltofrefreshlistview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pulltofrefreshlistview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the list itself. attachToParent true then adds it
    // to a parent that must not be null.
    View root = inflater.inflate(R.layout.pulltofrefreshlistview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pulltofrefreshlistview2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No findViewById is used, so binding works whatever id the root carries. A root that is not a
    // PullToRefreshListView fails here with a ClassCastException.
    PullToRefreshListView ptrPinnedHeaderListView = (PullToRefreshListView) rootView;
    return new Pulltofrefreshlistview2Binding(ptrPinnedHeaderListView, ptrPinnedHeaderListView);
  }
}
