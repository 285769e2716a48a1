/*
 * Binds the transfer header layout, which exposes no child views: bind only checks and casts the
 * root, so the binding is just a typed handle on the inflated LinearLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutLplPlayerTransferHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutLplPlayerTransferHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLplPlayerTransferHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLplPlayerTransferHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the header root; the optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_lpl_player_transfer_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLplPlayerTransferHeadBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check a null root would silently
    // produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLplPlayerTransferHeadBinding((LinearLayout) rootView);
  }
}
