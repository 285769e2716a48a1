/*
 * Wraps the tab_match_schedule_filter layout, whose root is a TextView and which exposes no child
 * views. inflate creates the view and bind simply casts it, so there is no ID lookup to fail.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class TabMatchScheduleFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TabMatchScheduleFilterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMatchScheduleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMatchScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_match_schedule_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMatchScheduleFilterBinding bind(@NonNull View rootView) {
    // With no child to find, this explicit check is the only guard: a null root fails here with
    // the message "rootView" and no binding is built around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new TabMatchScheduleFilterBinding((TextView) rootView);
  }
}
