/*
 * Wraps a layout whose root is itself a NewFootballTeamHomeHead view. inflate creates that view,
 * and bind only null-checks and casts it, with no child lookups, so getRoot is the only handle
 * callers get.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.NewFootballTeamHomeHead;

public final class LayoutFootballTeamHomeHeadInfoBinding implements ViewBinding {
  @NonNull
  private final NewFootballTeamHomeHead root;

  private LayoutFootballTeamHomeHeadInfoBinding(@NonNull NewFootballTeamHomeHead root) {
    this.root = root;
  }

  @Override
  @NonNull
  public NewFootballTeamHomeHead getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFootballTeamHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootballTeamHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_football_team_home_head_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootballTeamHomeHeadInfoBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null root
    // fail with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    return new LayoutFootballTeamHomeHeadInfoBinding((NewFootballTeamHomeHead) rootView);
  }
}
