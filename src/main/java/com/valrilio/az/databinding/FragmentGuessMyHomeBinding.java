/*
 * Binds the fragment_guess_my_home layout, pairing the FrameLayout at the top of the tree with its
 * single looked-up child, a FrameLayout with id root_view.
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

public final class FragmentGuessMyHomeBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. It is distinct from the public rootView
   * field, which is the child found by id.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout rootView;

  private FragmentGuessMyHomeBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGuessMyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessMyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guess_my_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessMyHomeBinding bind(@NonNull View view) {
    // View.findViewById also tests the view it is called on. If the top element itself carries
    // root_view, both fields refer to the same object.
    FrameLayout rootView = view.findViewById(R.id.root_view);
    if (rootView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rootView"));
    }

    return new FragmentGuessMyHomeBinding((FrameLayout) view, rootView);
  }
}
