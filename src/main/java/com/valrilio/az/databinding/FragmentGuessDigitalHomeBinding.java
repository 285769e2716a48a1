/*
 * Binds the guess-digital home fragment's layout: inflate creates it, and bind looks up the
 * pull-to-refresh list and then the tab container. The binding is built only when both views
 * exist, and otherwise bind throws.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

/**
 * Binding for R.layout.fragment_guess_digital_home: the pull-to-refresh list and, over its top,
 * the container the tab bar is moved into while it is pinned.
 */
public final class FragmentGuessDigitalHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshRecylerview refreshRecyclerView;

  @NonNull
  public final FrameLayout tabContainer;

  private FragmentGuessDigitalHomeBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshRecylerview refreshRecyclerView,
      @NonNull FrameLayout tabContainer) {
    this.rootView = rootView;
    this.refreshRecyclerView = refreshRecyclerView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessDigitalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessDigitalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so parent only supplies layout params. The
    // root is added below only when attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guess_digital_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessDigitalHomeBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    String missingView;
    // Each lookup sets missingView first and breaks out of the block when the view is absent. With
    // no refresh_recycler_view, the message ends in refreshRecyclerView and the tab container is
    // never searched for.
    missingId: {
      missingView = "refreshRecyclerView";
      PullToRefreshRecylerview refreshRecyclerView = rootView.findViewById(R.id.refresh_recycler_view);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      // This lookup runs only after the list was found, so a layout missing only the tab container
      // yields a message naming tabContainer.
      missingView = "tabContainer";
      FrameLayout tabContainer = rootView.findViewById(R.id.tab_container);
      if (tabContainer == null) {
        break missingId;
      }

      // Both children are non-null at this point. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new FragmentGuessDigitalHomeBinding((FrameLayout) rootView,
          refreshRecyclerView,
          tabContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
