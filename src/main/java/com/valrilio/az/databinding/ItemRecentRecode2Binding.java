/*
 * Holds typed references to the four child views of the item_recent_recode2 layout: a
 * ProgressListView, a CommonMatchScheduleLayout, a CommonCountTeamHeadLayout and a title TextView,
 * all under a LinearLayout root. Both inflate overloads end in bind. bind looks up each child by
 * ID once and passes the results to the private constructor, so every instance has all four
 * references set to non-null views. Callers can inflate a fresh layout, or call bind directly on a
 * view that already holds this hierarchy.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.CommonCountTeamHeadLayout;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.CommonMatchScheduleLayout;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.ProgressListView;

public final class ItemRecentRecode2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressListView progressListView;

  @NonNull
  public final CommonMatchScheduleLayout scheduleLayout;

  @NonNull
  public final CommonCountTeamHeadLayout teamHeadLayout;

  @NonNull
  public final TextView titleView;

  private ItemRecentRecode2Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressListView progressListView,
      @NonNull CommonMatchScheduleLayout scheduleLayout,
      @NonNull CommonCountTeamHeadLayout teamHeadLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.progressListView = progressListView;
    this.scheduleLayout = scheduleLayout;
    this.teamHeadLayout = teamHeadLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentRecode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentRecode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type.
    // Attaching is left to the next step, so the same call serves both attach choices.
    View root = inflater.inflate(R.layout.item_recent_recode2, parent, false);
    // A non-null parent is required whenever attachToParent is true; otherwise addView is called
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentRecode2Binding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.progress_list_view;
      missingId = "progressListView";
      ProgressListView progressListView = rootView.findViewById(id);
      if (progressListView == null) {
        break missingId;
      }

      id = R.id.schedule_layout;
      missingId = "scheduleLayout";
      CommonMatchScheduleLayout scheduleLayout = rootView.findViewById(id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.team_head_layout;
      missingId = "teamHeadLayout";
      CommonCountTeamHeadLayout teamHeadLayout = rootView.findViewById(id);
      if (teamHeadLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the root of the hierarchy is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ItemRecentRecode2Binding((LinearLayout) rootView, progressListView, scheduleLayout,
          teamHeadLayout, titleView);
    }
    // Reached only through a break. For example, if schedule_layout is absent, the message ends
    // with scheduleLayout and no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
