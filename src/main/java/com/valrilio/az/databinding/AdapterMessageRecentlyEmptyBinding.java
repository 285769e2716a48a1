/*
 * Wraps a layout whose only referenced view is its FrameLayout root, so bind just checks and casts
 * that root; the inflate overloads create the tree and pass it to bind.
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

public final class AdapterMessageRecentlyEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdapterMessageRecentlyEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageRecentlyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageRecentlyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.adapter_message_recently_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageRecentlyEmptyBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no child ids to look up; a null root fails with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException instead of a missing-view error.
    return new AdapterMessageRecentlyEmptyBinding((FrameLayout) rootView);
  }
}
