/*
 * Binds the layout_ep_subscribed_header tree to typed fields. inflate creates the tree and hands
 * its root to bind. bind looks up the RecyclerView and the title TextView and throws as soon as
 * either is absent. A returned object holds the root LinearLayout and both children, each
 * non-null, for the caller to fill.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutEpSubscribedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvTitleHead;

  private LayoutEpSubscribedHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvTitleHead) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.tvTitleHead = tvTitleHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpSubscribedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpSubscribedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only lends layout parameters, so the view is never added
    // twice when attachToParent is also true.
    View root = inflater.inflate(R.layout.layout_ep_subscribed_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent, addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpSubscribedHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the first view not found.
    String missingId;
    missingId: {
      // Lookups run in a fixed order. If both views are missing, the exception names
      // mRecyclerView, the first one checked, and tv_title_head is never looked up.
      missingId = "mRecyclerView";
      RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
      if (mRecyclerView == null) {
        break missingId;
      }

      missingId = "tvTitleHead";
      TextView tvTitleHead = (TextView) rootView.findViewById(R.id.tv_title_head);
      if (tvTitleHead == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root element to be
      // a LinearLayout or a subclass.
      return new LayoutEpSubscribedHeaderBinding((LinearLayout) rootView, mRecyclerView,
          tvTitleHead);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
