/*
 * Binds the activity_account_dialog layout, whose root is a FrameLayout and which exposes no child
 * views, so the binding holds only that root. inflate builds the layout and passes it to bind,
 * which checks the root and casts it.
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

public final class ActivityAccountDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityAccountDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDialogBinding bind(@NonNull View rootView) {
    // There is no findViewById lookup here that could fail, so the root itself is checked, and the
    // parameter name is used as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAccountDialogBinding((FrameLayout) rootView);
  }
}
