/*
 * Binds R.layout.activity_ep_plan_center. inflate builds the tree, and bind finds a back button, a
 * pull-to-refresh recycler view and a tool-name text view by id. These are stored with the
 * LinearLayout root in final fields. The lookups stop at the first missing view, which bind
 * reports in a NullPointerException.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class ActivityEpPlanCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.download_back_view, the same id the download screen uses for its back button.
   */
  @NonNull
  public final ImageButton backView;

  @NonNull
  public final PullToRefreshRecylerview recyclerView;

  @NonNull
  public final TextView toolNameTextView;

  private ActivityEpPlanCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backView, @NonNull PullToRefreshRecylerview recyclerView,
      @NonNull TextView toolNameTextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.recyclerView = recyclerView;
    this.toolNameTextView = toolNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpPlanCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpPlanCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the value returned to bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_ep_plan_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpPlanCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name, which is reported if the view is missing.
    String missingId;
    missingId: {
      // Reported names come from the ids, not the field names. A missing back button shows as
      // downloadBackView, and a missing list shows as pullToRefreshRecyclerview.
      missingId = "downloadBackView";
      ImageButton backView = (ImageButton) rootView.findViewById(R.id.download_back_view);
      if (backView == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecyclerview";
      // PullToRefreshRecylerview comes from the pull-to-refresh library. A view of another type
      // under this id makes the cast throw ClassCastException.
      PullToRefreshRecylerview recyclerView = (PullToRefreshRecylerview) rootView.findViewById(R.id.pullToRefreshRecyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvToolName";
      TextView toolNameTextView = (TextView) rootView.findViewById(R.id.tv_tool_name);
      if (toolNameTextView == null) {
        break missingId;
      }

      return new ActivityEpPlanCenterBinding((LinearLayout) rootView, backView, recyclerView,
          toolNameTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
