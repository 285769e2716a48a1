/*
 * Binds fragment_kog_data_hero, whose root is itself a PullToRefreshRecylerview. bind searches the
 * root for R.id.pullToRefreshRecylerview and stores the result as recyclerView alongside the root.
 * When that id is absent, it throws a NullPointerException naming the id.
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

public final class FragmentKogDataHeroBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshRecylerview rootView;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  private FragmentKogDataHeroBinding(@NonNull PullToRefreshRecylerview rootView,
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
  public static FragmentKogDataHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKogDataHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the returned View the list itself, which bind requires as its root.
    View root = inflater.inflate(R.layout.fragment_kog_data_hero, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKogDataHeroBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "pullToRefreshRecylerview";
      // findViewById tests the view it is called on before its children, so if the root carries
      // this id, recyclerView and getRoot() are one object.
      PullToRefreshRecylerview recyclerView = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a PullToRefreshRecylerview.
      return new FragmentKogDataHeroBinding((PullToRefreshRecylerview) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
