/*
 * Binds the fragment_new_football_player_season layout, whose NestedScrollView root holds a
 * LinearLayout and a FrameLayout container. inflate produces the root and bind looks up the three
 * children in order, throwing NullPointerException at the first absent one. The finished binding
 * exposes them as final fields.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentNewFootballPlayerSeasonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Only located by id here; bind places nothing in it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentNewFootballPlayerSeasonBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout llRoot,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFootballPlayerSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFootballPlayerSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation, so root is the layout itself; parent, when non-null, only shapes its
    // layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_new_football_player_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFootballPlayerSeasonBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A lookup that finds nothing breaks to the throw below; the return inside the block is the
    // only way to skip it.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        missingId = "fragmentContainer";
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        missingId = "llRoot";
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // NestedScrollView.
      return new FragmentNewFootballPlayerSeasonBinding((NestedScrollView) rootView,
          fragmentContainer, llRoot, scrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
