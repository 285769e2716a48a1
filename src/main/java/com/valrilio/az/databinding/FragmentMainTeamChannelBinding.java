/*
 * Gives typed access to the main team page's MainTeamCoordinatorLayout, so callers do not search
 * the view tree themselves. Both inflate overloads build R.layout.fragment_main_team_channel and
 * hand the new root to bind. bind looks the pager up by R.id.home_team_pager and returns a binding
 * only if the pager exists; otherwise it throws a NullPointerException.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.mainteam.MainTeamCoordinatorLayout;

/**
 * Binding for R.layout.fragment_main_team_channel: the main team page, a single
 * MainTeamCoordinatorLayout holding header, tabs and pager.
 */
public final class FragmentMainTeamChannelBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the root to FrameLayout, so a layout with a different
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MainTeamCoordinatorLayout homeTeamPager;

  private FragmentMainTeamChannelBinding(@NonNull FrameLayout rootView,
      @NonNull MainTeamCoordinatorLayout homeTeamPager) {
    this.rootView = rootView;
    this.homeTeamPager = homeTeamPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTeamChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTeamChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. With true, LayoutInflater would
    // return the parent instead of the new root that bind needs. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_team_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTeamChannelBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    String missingView;
    missingId: {
      missingView = "homeTeamPager";
      MainTeamCoordinatorLayout homeTeamPager = rootView.findViewById(R.id.home_team_pager);
      if (homeTeamPager == null) {
        break missingId;
      }

      return new FragmentMainTeamChannelBinding((FrameLayout) rootView,
          homeTeamPager);
    }
    // This is reached only through the break. A missing pager gives "Missing required view with
    // ID: homeTeamPager", which is the field name and not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
