/*
 * Holds typed references to the fragment_kog_hero_rune layout: a NestedScrollView root and two
 * LinearLayouts plus a scroll view found inside it. Inflation and binding run in sequence: inflate
 * creates the tree, and bind resolves ll_content, ll_root and nested_scrollview in that order.
 * Only when all three exist does the private constructor receive them.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentKogHeroRuneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private FragmentKogHeroRuneBinding(@NonNull NestedScrollView root,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout rootLayout,
      @NonNull NestedScrollView nestedScrollView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentKogHeroRuneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root gets no container-derived
    // layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKogHeroRuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kog_hero_rune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKogHeroRuneBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block gives one exit for every failed lookup: missingId holds the name of the
    // lookup in progress, so the throw below reports it. If both ll_content and ll_root are
    // absent, only llContent is reported, because checking stops at the first failure.
    missingId: {
      missingId = "llContent";
      LinearLayout contentLayout = rootView.findViewById(R.id.ll_content);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "llRoot";
      LinearLayout rootLayout = rootView.findViewById(R.id.ll_root);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "nestedScrollview";
      // findViewById also checks the view it is called on, so this returns the root view itself
      // when the root has this ID.
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scrollview);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast unchecked. A layout whose root is not a NestedScrollView fails here with
      // ClassCastException rather than with the missing-view message.
      return new FragmentKogHeroRuneBinding((NestedScrollView) rootView, contentLayout, rootLayout,
          nestedScrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
