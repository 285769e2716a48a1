/*
 * Binds a layout whose root is itself the refresh tip view, so there are no child lookups and the
 * single public field is the root under a second name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.RefreshTipView;

public final class LayoutMainTabLiveRefreshTipBinding implements ViewBinding {
  @NonNull
  private final RefreshTipView rootView;

  @NonNull
  public final RefreshTipView refreshTipContainer;

  private LayoutMainTabLiveRefreshTipBinding(@NonNull RefreshTipView rootView,
      @NonNull RefreshTipView refreshTipContainer) {
    this.rootView = rootView;
    this.refreshTipContainer = refreshTipContainer;
  }

  @Override
  @NonNull
  public RefreshTipView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabLiveRefreshTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabLiveRefreshTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind receives the RefreshTipView root rather than the parent.
    View root = inflater.inflate(R.layout.layout_main_tab_live_refresh_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabLiveRefreshTipBinding bind(@NonNull View rootView) {
    // The root is the refresh_tip_container view; an <include> may give it another id, so it is
    // taken as the root itself, and both fields refer to one view.
    RefreshTipView refreshTipContainer = (RefreshTipView) rootView;
    // After the cast this is null only when rootView was null; a root of another class fails one
    // line earlier with ClassCastException, before this message could appear.
    if (refreshTipContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("refreshTipContainer"));
    }

    // Passes the same object twice, so getRoot and refreshTipContainer are interchangeable.
    return new LayoutMainTabLiveRefreshTipBinding((RefreshTipView) rootView, refreshTipContainer);
  }
}
