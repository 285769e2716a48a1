/*
 * Binds the fragment_data_news_list layout, a LinearLayout root with a single required
 * pull-to-refresh list. inflate builds the tree and passes it to bind, which finds the list by id
 * or throws naming it, then stores it with the root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshCompatNestedScrollListView;
import com.valrilio.az.R;

public final class FragmentDataNewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the id ptrPinnedHeaderListView with other layouts, but here the view must be a
   * PullToRefreshCompatNestedScrollListView. Any other class at that id fails in bind with a
   * ClassCastException.
   */
  @NonNull
  public final PullToRefreshCompatNestedScrollListView ptrPinnedHeaderListView;

  private FragmentDataNewsListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshCompatNestedScrollListView ptrPinnedHeaderListView) {
    this.rootView = rootView;
    this.ptrPinnedHeaderListView = ptrPinnedHeaderListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the LinearLayout root, not parent, comes back and reaches bind.
    View root = inflater.inflate(R.layout.fragment_data_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataNewsListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "ptrPinnedHeaderListView";
      PullToRefreshCompatNestedScrollListView ptrPinnedHeaderListView = rootView.findViewById(R.id.ptrPinnedHeaderListView);
      if (ptrPinnedHeaderListView == null) {
        break missingId;
      }

      return new FragmentDataNewsListBinding((LinearLayout) rootView, ptrPinnedHeaderListView);
    }
    // Reached only when the single lookup fails, so the message always ends with
    // ptrPinnedHeaderListView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
