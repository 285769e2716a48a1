/*
 * Binds the fragment_guess_scheme_list_tab layout, a LinearLayout whose only looked-up child is a
 * pull-to-refresh RecyclerView wrapper. inflate builds the tree, and bind checks that one child
 * directly and throws if it is absent.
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

public final class FragmentGuessSchemeListTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecylerview recycleview;

  private FragmentGuessSchemeListTabBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecylerview recycleview) {
    this.rootView = rootView;
    this.recycleview = recycleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessSchemeListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessSchemeListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so the returned view is the layout root that bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_guess_scheme_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessSchemeListTabBinding bind(@NonNull View rootView) {
    // The id is recycleview. If it is absent, the NullPointerException names recycleview; if it
    // holds a view of another class, the assignment throws ClassCastException.
    PullToRefreshRecylerview recycleview = rootView.findViewById(R.id.recycleview);
    if (recycleview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("recycleview"));
    }

    return new FragmentGuessSchemeListTabBinding((LinearLayout) rootView, recycleview);
  }
}
