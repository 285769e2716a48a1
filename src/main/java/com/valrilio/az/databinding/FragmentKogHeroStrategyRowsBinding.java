/*
 * Gives typed access to the fragment_kog_hero_strategy_rows layout: a FrameLayout root holding a
 * LinearLayout and a RecyclerView. inflate creates the tree and calls bind. bind resolves the two
 * IDs in order and throws NullPointerException naming the first one that is absent.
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

public final class FragmentKogHeroStrategyRowsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentKogHeroStrategyRowsBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentKogHeroStrategyRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKogHeroStrategyRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the root, not the parent, is returned. When attachToParent is
    // true, the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kog_hero_strategy_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKogHeroStrategyRowsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // A failed lookup breaks to the throw with the name set just before it. With ll_root absent
      // the message is "Missing required view with ID: llRoot", and recyclerView is never looked
      // up.
      missingId = "llRoot";
      LinearLayout rootLayout = rootView.findViewById(R.id.ll_root);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root view is not a FrameLayout, even though both
      // lookups succeeded.
      return new FragmentKogHeroStrategyRowsBinding((FrameLayout) rootView, rootLayout,
          recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
