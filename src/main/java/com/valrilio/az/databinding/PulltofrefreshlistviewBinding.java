/*
 * Binds a page whose PullToRefreshListView sits inside a LinearLayout root. Unlike
 * Pulltofrefreshlistview2Binding, bind must search for the list by R.id.ptrPinnedHeaderListView.
 * inflate creates R.layout.pulltofrefreshlistview and delegates to bind. bind returns a binding
 * holding both the root and the list, or throws if the list is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.az.R;

/**
 * Binding for R.layout.pulltofrefreshlistview: a pull-to-refresh list filling the page.
 */
public final class PulltofrefreshlistviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a separate view from rootView; it is found under the root by
   * R.id.ptrPinnedHeaderListView, whose resource name matches the field name.
   */
  @NonNull
  public final PullToRefreshListView ptrPinnedHeaderListView;

  private PulltofrefreshlistviewBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView ptrPinnedHeaderListView) {
    this.rootView = rootView;
    this.ptrPinnedHeaderListView = ptrPinnedHeaderListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulltofrefreshlistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulltofrefreshlistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the LinearLayout root rather than the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pulltofrefreshlistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulltofrefreshlistviewBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    String missingView;
    missingId: {
      missingView = "ptrPinnedHeaderListView";
      // findViewById also matches the root itself. A layout whose root carried this id would still
      // have to pass the LinearLayout cast below.
      PullToRefreshListView ptrPinnedHeaderListView = rootView.findViewById(R.id.ptrPinnedHeaderListView);
      if (ptrPinnedHeaderListView == null) {
        break missingId;
      }

      return new PulltofrefreshlistviewBinding((LinearLayout) rootView,
          ptrPinnedHeaderListView);
    }
    // Reached only when the list was not found; the message reads "Missing required view with ID:
    // ptrPinnedHeaderListView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
