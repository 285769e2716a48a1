/*
 * Binds the tab_main_team_channel layout, a ConstraintLayout root holding a
 * SelectedBoldTabTextView with ID tv_tab_title and a plain View with ID v_red_dot. inflate
 * produces the tree and calls bind, which requires both views and builds the binding only after
 * finding them.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SelectedBoldTabTextView;

public final class TabMainTeamChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectedBoldTabTextView tabTitle;

  @NonNull
  public final View redDot;

  private TabMainTeamChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectedBoldTabTextView tabTitle, @NonNull View redDot) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMainTeamChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMainTeamChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent only shapes the root's layout params, and addView below
    // attaches on request.
    View root = inflater.inflate(R.layout.tab_main_team_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMainTeamChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_tab_title;
      missingName = "tvTabTitle";
      // The title is looked up first, so if both views are missing the exception reports
      // tvTabTitle.
      SelectedBoldTabTextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      missingName = "vRedDot";
      // Typed only as View, so any widget class with ID v_red_dot satisfies this lookup.
      View redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException.
      return new TabMainTeamChannelBinding((ConstraintLayout) rootView, tabTitle, redDot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
