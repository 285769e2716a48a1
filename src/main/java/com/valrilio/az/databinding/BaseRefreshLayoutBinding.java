/*
 * Binds base_refresh_layout, whose root is itself a PullToRefreshRecylerview. The root and one
 * child, found by ID, are exposed as fields. inflate creates the tree and bind performs the single
 * lookup, throwing if that view is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class BaseRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshRecylerview rootView;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  private BaseRefreshLayoutBinding(@NonNull PullToRefreshRecylerview rootView,
      @NonNull PullToRefreshRecylerview recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PullToRefreshRecylerview getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind casts.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.base_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshLayoutBinding bind(@NonNull View rootView) {
    // findViewById checks the view it is called on before its descendants. If the root carries
    // this ID, recyclerView and rootView are therefore the same object.
    PullToRefreshRecylerview recyclerView =
        (PullToRefreshRecylerview) rootView.findViewById(R.id.pullToRefreshRecylerview);
    if (recyclerView == null) {
      // With only one required view, the ID name is written out directly instead of being tracked
      // through a labeled block.
      throw new NullPointerException("Missing required view with ID: ".concat("pullToRefreshRecylerview"));
    }

    return new BaseRefreshLayoutBinding((PullToRefreshRecylerview) rootView, recyclerView);
  }
}
