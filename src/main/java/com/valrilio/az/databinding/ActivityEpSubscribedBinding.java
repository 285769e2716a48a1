/*
 * Binds R.layout.activity_ep_subscribed by looking up a back button and a pull-to-refresh recycler
 * view by id. It stores them with the LinearLayout root. bind throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class ActivityEpSubscribedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  private ActivityEpSubscribedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backView, @NonNull PullToRefreshRecylerview recyclerView) {
    this.rootView = rootView;
    this.backView = backView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the value passed to bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ep_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpSubscribedBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name, which is reported if the view is missing.
    String missingId;
    missingId: {
      // Unlike the other back buttons bound here, this one uses R.id.back_view, and its reported
      // name matches its field.
      missingId = "backView";
      ImageButton backView = (ImageButton) rootView.findViewById(R.id.back_view);
      if (backView == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecyclerview";
      PullToRefreshRecylerview recyclerView = (PullToRefreshRecylerview) rootView.findViewById(R.id.pullToRefreshRecyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException unless the root
      // is a LinearLayout.
      return new ActivityEpSubscribedBinding((LinearLayout) rootView, backView, recyclerView);
    }
    // Only backView or pullToRefreshRecyclerview can appear in this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
