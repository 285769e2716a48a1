/*
 * Binds R.layout.layout_data_recent_match_line, exposing only its root as a plain View, with no
 * children looked up and no cast applied. inflate creates the view, attaches it to parent if
 * asked, and passes it to bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutDataRecentMatchLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutDataRecentMatchLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataRecentMatchLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataRecentMatchLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built detached; attachToParent true then requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_data_recent_match_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataRecentMatchLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view type is accepted, since the root is stored uncast.
    return new LayoutDataRecentMatchLineBinding(rootView);
  }
}
