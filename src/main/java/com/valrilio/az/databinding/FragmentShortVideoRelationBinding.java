/*
 * Wraps the fragment_short_video_relation layout, whose root is itself a PullToRefreshRecylerview,
 * and exposes that root plus one view found by ID. With only one required view, bind checks it
 * directly instead of using a labelled block.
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

public final class FragmentShortVideoRelationBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshRecylerview rootView;

  /**
   * The field and the root share a type. Whether they are the same object depends on whether the
   * root carries this ID, because findViewById checks the view itself before its descendants.
   */
  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecyclerView;

  private FragmentShortVideoRelationBinding(@NonNull PullToRefreshRecylerview rootView,
      @NonNull PullToRefreshRecylerview pullToRefreshRecyclerView) {
    this.rootView = rootView;
    this.pullToRefreshRecyclerView = pullToRefreshRecyclerView;
  }

  @Override
  @NonNull
  public PullToRefreshRecylerview getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_short_video_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoRelationBinding bind(@NonNull View rootView) {
    PullToRefreshRecylerview pullToRefreshRecyclerView = (PullToRefreshRecylerview) rootView.findViewById(R.id.pullToRefreshRecyclerView);
    if (pullToRefreshRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("pullToRefreshRecyclerView"));
    }

    // The root cast throws ClassCastException unless rootView is a PullToRefreshRecylerview.
    return new FragmentShortVideoRelationBinding((PullToRefreshRecylerview) rootView,
        pullToRefreshRecyclerView);
  }
}
