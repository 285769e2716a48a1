/*
 * Gives typed access to the Material TabLayout inside the layout_enhance_tablayout layout, whose
 * root is a FrameLayout. The inflate overloads build the tree and hand its root to bind, which
 * requires enhance_tab_view and throws if it is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.valrilio.az.R;

public final class LayoutEnhanceTablayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout enhanceTabView;

  private LayoutEnhanceTablayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout enhanceTabView) {
    this.rootView = rootView;
    this.enhanceTabView = enhanceTabView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnhanceTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnhanceTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params for the root. Whether the root is added to the
    // parent is decided by attachToParent below.
    View root = inflater.inflate(R.layout.layout_enhance_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnhanceTablayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name for the error message.
    String missingId;
    // If enhance_tab_view is not found, the break skips the return and the message ends in
    // enhanceTabView.
    missingId: {
      missingId = "enhanceTabView";
      TabLayout enhanceTabView = rootView.findViewById(R.id.enhance_tab_view);
      if (enhanceTabView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout.
      return new LayoutEnhanceTablayoutBinding((FrameLayout) rootView, enhanceTabView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
