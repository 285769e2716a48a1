/*
 * Binds layout_guide_live_voice, whose root is itself an ImageView with no child lookups, so bind
 * only checks for null and casts.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * 直播声音提示
 */
public final class LayoutGuideLiveVoiceBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutGuideLiveVoiceBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideLiveVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideLiveVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.layout_guide_live_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideLiveVoiceBinding bind(@NonNull View rootView) {
    // With no IDs to look up, the only failures are a null argument, reported with the message
    // rootView, and a root that is not an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGuideLiveVoiceBinding((ImageView) rootView);
  }
}
