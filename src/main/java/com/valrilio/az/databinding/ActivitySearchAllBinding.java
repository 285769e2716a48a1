/*
 * Wraps the search-all layout, whose root and single required child ly_list are both FrameLayouts,
 * in a holder that exposes that child as lyList. bind is the only path that builds the holder, and
 * both inflate overloads call it after inflating.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivitySearchAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lyList;

  private ActivitySearchAllBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lyList) {
    this.rootView = rootView;
    this.lyList = lyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's own top view for bind; attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAllBinding bind(@NonNull View rootView) {
    // With only one view to check, no labeled block is needed: a miss throws directly with the
    // name lyList.
    FrameLayout lyList = rootView.findViewById(R.id.ly_list);
    if (lyList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("lyList"));
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivitySearchAllBinding((FrameLayout) rootView, lyList);
  }
}
