/*
 * Binds activity_message_center, a FrameLayout holding one FrameLayout with id layout_container.
 * With a single lookup, bind checks it directly and throws, without a labelled block.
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

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The only child view this binding exposes; bind fails unless it exists.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  private ActivityMessageCenterBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout layoutContainer) {
    this.root = root;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    FrameLayout layoutContainer = rootView.findViewById(R.id.layout_container);
    if (layoutContainer == null) {
      // The message names layoutContainer, the field name, rather than the id layout_container.
      throw new NullPointerException("Missing required view with ID: ".concat("layoutContainer"));
    }
    // The cast needs the inflated root to be a FrameLayout, or a ClassCastException is thrown.
    return new ActivityMessageCenterBinding((FrameLayout) rootView, layoutContainer);
  }
}
