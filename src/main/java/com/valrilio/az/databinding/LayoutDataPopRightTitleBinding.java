/*
 * Binds R.layout.layout_data_pop_right_title, a layout consisting of one TextView that serves as
 * the root. Both inflate overloads reach bind, which only rejects null and casts.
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

public final class LayoutDataPopRightTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutDataPopRightTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataPopRightTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataPopRightTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached so that attachToParent alone decides attachment; a true value with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_data_pop_right_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataPopRightTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a TextView.
    return new LayoutDataPopRightTitleBinding((TextView) rootView);
  }
}
