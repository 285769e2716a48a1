/*
 * Inflates or wraps the data-more page's layout. Both inflate paths end in bind, which only checks
 * for a null root and casts it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.LeagueCoordinatorLayout;

/**
 * Binding for R.layout.activity_data_more: the whole page is one LeagueCoordinatorLayout, which
 * builds its header, tabs and pager itself, so the binding holds only that root.
 */
public final class ActivityDataMoreBinding implements ViewBinding {
  @NonNull
  private final LeagueCoordinatorLayout rootView;

  private ActivityDataMoreBinding(@NonNull LeagueCoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LeagueCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so parent only supplies layout params and
    // the attaching is done below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_data_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataMoreBinding bind(@NonNull View rootView) {
    // There are no child views to look up here, so the only check is for a null root. A root of
    // any other type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityDataMoreBinding((LeagueCoordinatorLayout) rootView);
  }
}
