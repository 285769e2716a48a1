/*
 * Gives typed access to the three views of the fragment_sidebar layout: bind looks each one up by
 * id inside the given root and stores them with that root, and both inflate overloads build the
 * tree first and then call bind. The root must be a LinearLayout and all three children must
 * exist, or binding throws.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentSidebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sidebarFrame;

  @NonNull
  public final LinearLayout sidebarLayout;

  @NonNull
  public final RecyclerView sidebarRecycler;

  private FragmentSidebarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout sidebarFrame,
      @NonNull LinearLayout sidebarLayout, @NonNull RecyclerView sidebarRecycler) {
    this.rootView = rootView;
    this.sidebarFrame = sidebarFrame;
    this.sidebarLayout = sidebarLayout;
    this.sidebarRecycler = sidebarRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated detached; the caller attaches getRoot wherever it is needed.
   */
  @NonNull
  public static FragmentSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sidebar, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null when this flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSidebarBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      int id;
      // If several views are missing, only the earliest in this lookup order is reported.
      id = R.id.sidebar_fl;
      FrameLayout sidebarFrame = rootView.findViewById(id);
      if (sidebarFrame == null) {
        missingId = "sidebarFl";
        break missingId;
      }

      id = R.id.sidebar_ll;
      LinearLayout sidebarLayout = rootView.findViewById(id);
      if (sidebarLayout == null) {
        missingId = "sidebarLl";
        break missingId;
      }

      id = R.id.sidebar_recy;
      RecyclerView sidebarRecycler = rootView.findViewById(id);
      if (sidebarRecycler == null) {
        missingId = "sidebarRecy";
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentSidebarBinding((LinearLayout) rootView, sidebarFrame, sidebarLayout,
          sidebarRecycler);
    }
    // For example, a tree without R.id.sidebar_recy fails with "Missing required view with ID:
    // sidebarRecy".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
