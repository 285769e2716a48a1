/*
 * Binds the message page's layout: inflate creates the view tree, and bind looks up the one
 * required child. bind fails if that child is absent, so a binding always holds a non-null
 * container.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Binding for R.layout.activity_message_inner: a page whose only content is the container the
 * message fragment is put into.
 */
public final class ActivityMessageInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  private ActivityMessageInnerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so parent only supplies layout params. The
    // root is added below only when attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageInnerBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    String missingView;
    // The labeled block lets a failed lookup jump straight to the single throw after it.
    // missingView is set before the lookup, so the message names the view that was not found.
    missingId: {
      missingView = "layoutContainer";
      FrameLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      // This line is reached only when the container was found. The root must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new ActivityMessageInnerBinding((LinearLayout) rootView,
          layoutContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
