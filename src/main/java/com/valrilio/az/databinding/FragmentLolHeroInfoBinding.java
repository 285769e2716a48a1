/*
 * Binds the fragment_lol_hero_info layout, whose root is a PullToRefreshRecylerview. inflate
 * builds the tree and bind resolves the single required child with the pullToRefreshRecylerview
 * id. If that child is absent, bind throws a NullPointerException naming it, so a built binding
 * always has a non-null recyclerView.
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

public final class FragmentLolHeroInfoBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshRecylerview rootView;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  private FragmentLolHeroInfoBinding(@NonNull PullToRefreshRecylerview rootView,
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
  public static FragmentLolHeroInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLolHeroInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lol_hero_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLolHeroInfoBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on, so when the root itself carries this id,
    // recyclerView and rootView are the same object.
    PullToRefreshRecylerview recyclerView = rootView.findViewById(R.id.pullToRefreshRecylerview);
    if (recyclerView == null) {
      // With only one lookup, the name is passed straight to the exception and no labelled block
      // is needed.
      throw new NullPointerException("Missing required view with ID: ".concat("pullToRefreshRecylerview"));
    }

    // The cast throws ClassCastException if the given root is not a PullToRefreshRecylerview.
    return new FragmentLolHeroInfoBinding((PullToRefreshRecylerview) rootView, recyclerView);
  }
}
