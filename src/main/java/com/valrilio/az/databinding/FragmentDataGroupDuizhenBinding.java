/*
 * Wraps the fragment_data_group_duizhen layout, whose root is a FrameLayout, in a binding that
 * holds only that root, because no child views are looked up. Both inflate overloads end in bind,
 * which checks the view for null and casts it.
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

public final class FragmentDataGroupDuizhenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentDataGroupDuizhenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataGroupDuizhenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataGroupDuizhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_data_group_duizhen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataGroupDuizhenBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missingId to report, so a null root is reported as
    // rootView. A root that is not a FrameLayout fails with a ClassCastException in the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDataGroupDuizhenBinding((FrameLayout) rootView);
  }
}
