/*
 * Binds the fragment_data_list layout, a RelativeLayout root holding three required children: a
 * LinearLayout under data_select_layout, a TextView under data_select_tv and a pull-to-refresh
 * pinned-header list. Either inflate overload builds the tree and calls bind. bind finds the three
 * children by id and throws on the first one absent; otherwise the private constructor stores them
 * with the root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderNestedScrollListView;
import com.valrilio.az.R;

public final class FragmentDataListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dataSelectLayout;

  @NonNull
  public final TextView dataSelectTv;

  /**
   * The id ptrPinnedHeaderListView is also used by other layouts, each with a different view type.
   * Here it must resolve to a PullToRefreshPinnedHeaderNestedScrollListView, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final PullToRefreshPinnedHeaderNestedScrollListView ptrPinnedHeaderListView;

  private FragmentDataListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dataSelectLayout, @NonNull TextView dataSelectTv,
      @NonNull PullToRefreshPinnedHeaderNestedScrollListView ptrPinnedHeaderListView) {
    this.rootView = rootView;
    this.dataSelectLayout = dataSelectLayout;
    this.dataSelectTv = dataSelectTv;
    this.ptrPinnedHeaderListView = ptrPinnedHeaderListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the RelativeLayout root itself, which bind casts.
    // Attaching, if requested, happens just after.
    View root = inflater.inflate(R.layout.fragment_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "dataSelectLayout";
      LinearLayout dataSelectLayout = rootView.findViewById(R.id.data_select_layout);
      if (dataSelectLayout == null) {
        break missingId;
      }

      missingId = "dataSelectTv";
      TextView dataSelectTv = rootView.findViewById(R.id.data_select_tv);
      if (dataSelectTv == null) {
        break missingId;
      }

      missingId = "ptrPinnedHeaderListView";
      PullToRefreshPinnedHeaderNestedScrollListView ptrPinnedHeaderListView = rootView.findViewById(R.id.ptrPinnedHeaderListView);
      if (ptrPinnedHeaderListView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and it runs only when all three
      // children were found.
      return new FragmentDataListBinding((RelativeLayout) rootView, dataSelectLayout, dataSelectTv,
          ptrPinnedHeaderListView);
    }
    // With data_select_tv missing, for example, dataSelectLayout has already been found and the
    // message ends with dataSelectTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
