/*
 * Binds the dialog_data_bubble layout: a FrameLayout root holding a FrameLayout container and a
 * TextView, both required. The inflate overloads inflate the layout and hand the root to bind,
 * which checks both children before building the binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class DialogDataBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView tvBubbleTip;

  private DialogDataBubbleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull TextView tvBubbleTip) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.tvBubbleTip = tvBubbleTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root. The code attaches it itself when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_data_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataBubbleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // Two lookups run in order. If layout_container is missing, the message names layoutContainer
    // and tv_bubble_tip is never searched.
    missingId: {
      missingId = "layoutContainer";
      FrameLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      missingId = "tvBubbleTip";
      TextView tvBubbleTip = rootView.findViewById(R.id.tv_bubble_tip);
      if (tvBubbleTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new DialogDataBubbleBinding((FrameLayout) rootView, layoutContainer, tvBubbleTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
