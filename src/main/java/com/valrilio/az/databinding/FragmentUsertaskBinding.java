/*
 * Gives typed access to the two child views of the fragment_usertask layout. The inflate overloads
 * create the tree and delegate to bind. bind looks up content_ly and the pinned-header
 * pull-to-refresh list by ID and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the missing field. The root must be a LinearLayout because bind
 * casts it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.valrilio.az.R;

public final class FragmentUsertaskBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it holds the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLy;

  @NonNull
  public final PullToRefreshPinnedHeaderListView ptrPinnedHeaderListView;

  private FragmentUsertaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLy,
      @NonNull PullToRefreshPinnedHeaderListView ptrPinnedHeaderListView) {
    this.rootView = rootView;
    this.contentLy = contentLy;
    this.ptrPinnedHeaderListView = ptrPinnedHeaderListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsertaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsertaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. addView below attaches the root when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_usertask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsertaskBinding bind(@NonNull View rootView) {
    // Look up each child view; on the first one missing, break out with its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.content_ly;
      // findViewById searches the root and all its descendants, so content_ly may sit at any depth
      // in the tree.
      LinearLayout contentLy = rootView.findViewById(id);
      if (contentLy == null) {
        missingId = "contentLy";
        break missingId;
      }

      id = R.id.ptrPinnedHeaderListView;
      PullToRefreshPinnedHeaderListView ptrPinnedHeaderListView = rootView.findViewById(id);
      if (ptrPinnedHeaderListView == null) {
        missingId = "ptrPinnedHeaderListView";
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; another root type raises
      // ClassCastException even though both children were found.
      return new FragmentUsertaskBinding((LinearLayout) rootView, contentLy,
          ptrPinnedHeaderListView);
    }
    // Only the first absent view is reported. If content_ly is missing, the list lookup never
    // runs, so its state is unknown from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
