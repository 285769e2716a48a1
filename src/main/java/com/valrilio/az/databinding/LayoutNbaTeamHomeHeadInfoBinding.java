/*
 * Wraps the root of the layout_nba_team_home_head_info layout in a ViewBinding that holds no child
 * views, only the root, typed as NewNBATeamHomeHead. Both inflate overloads end in bind, and bind
 * only checks the view for null and casts it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.NewNBATeamHomeHead;

public final class LayoutNbaTeamHomeHeadInfoBinding implements ViewBinding {
  @NonNull
  private final NewNBATeamHomeHead rootView;

  private LayoutNbaTeamHomeHeadInfoBinding(@NonNull NewNBATeamHomeHead rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NewNBATeamHomeHead getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbaTeamHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbaTeamHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and false keeps the inflater from attaching;
    // attaching happens below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_nba_team_home_head_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbaTeamHomeHeadInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException.
    return new LayoutNbaTeamHomeHeadInfoBinding((NewNBATeamHomeHead) rootView);
  }
}
