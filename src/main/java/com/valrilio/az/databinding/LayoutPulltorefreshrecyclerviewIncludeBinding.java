/*
 * Wraps the layout_pulltorefreshrecyclerview_include layout, a LinearLayout root around one
 * PullToRefreshRecylerview from the pull-to-refresh library, as a typed binding. inflate creates
 * the tree and bind resolves that single view by ID.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class LayoutPulltorefreshrecyclerviewIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecyclerView;

  private LayoutPulltorefreshrecyclerviewIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecylerview pullToRefreshRecyclerView) {
    this.rootView = rootView;
    this.pullToRefreshRecyclerView = pullToRefreshRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPulltorefreshrecyclerviewIncludeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPulltorefreshrecyclerviewIncludeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. Attaching is done by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pulltorefreshrecyclerview_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPulltorefreshrecyclerviewIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID constant is spelled pullToRefreshRecylerview while the field is
      // pullToRefreshRecyclerView. The fixed name in the throw below follows the ID spelling.
      id = R.id.pullToRefreshRecylerview;
      PullToRefreshRecylerview pullToRefreshRecyclerView = rootView.findViewById(id);
      if (pullToRefreshRecyclerView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is of another type.
      return new LayoutPulltorefreshrecyclerviewIncludeBinding((LinearLayout) rootView,
          pullToRefreshRecyclerView);
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat("pullToRefreshRecylerview"));
  }
}
