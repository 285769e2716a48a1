/*
 * Binds the fragment_index_football_item layout, exposing its LinearLayout root, a
 * PullToRefreshRecylerview and a second LinearLayout. inflate produces the tree, and bind resolves
 * the two children by id. The holder is constructed only when both exist. The root passed to bind
 * and the rootLayout field come from separate sources: one is the view handed in, the other is the
 * view carrying R.id.root_view.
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

public final class FragmentIndexFootballItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final LinearLayout rootLayout;

  private FragmentIndexFootballItemBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexFootballItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexFootballItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; a requested attach is done afterwards.
    View root = inflater.inflate(R.layout.fragment_index_football_item, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexFootballItemBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "pullToRefreshRecylerview";
      PullToRefreshRecylerview pullToRefreshRecylerview =
          rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missingId;
      }

      // The name rootView refers to the id root_view, not the parameter. findViewById checks the
      // view it is called on first, so if the root carries that id, rootLayout is the same object
      // as getRoot().
      missingId = "rootView";
      LinearLayout rootLayout = rootView.findViewById(R.id.root_view);
      if (rootLayout == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind gets another view type.
      return new FragmentIndexFootballItemBinding((LinearLayout) rootView,
          pullToRefreshRecylerview, rootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
