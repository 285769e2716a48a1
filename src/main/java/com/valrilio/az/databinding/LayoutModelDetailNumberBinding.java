/*
 * Binds the layout_model_detail_number tree, a LinearLayout root with layoutCurrent and layoutInit
 * containers, into an object exposing both. inflate builds the tree and calls bind, which resolves
 * the two children once. The exponent binding looks up the same two IDs, but each search only
 * covers the root passed to bind.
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

public final class LayoutModelDetailNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCurrent;

  @NonNull
  public final LinearLayout layoutInit;

  private LayoutModelDetailNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCurrent, @NonNull LinearLayout layoutInit) {
    this.rootView = rootView;
    this.layoutCurrent = layoutCurrent;
    this.layoutInit = layoutInit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelDetailNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelDetailNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. parent only supplies layout params unless attachToParent asks
    // for the addView below.
    View root = inflater.inflate(R.layout.layout_model_detail_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelDetailNumberBinding bind(@NonNull View rootView) {
    String missingId;
    // If layout_current is absent, the break leaves missingId as "layoutCurrent" and layout_init
    // is never looked up.
    missingId: {
      missingId = "layoutCurrent";
      LinearLayout layoutCurrent = rootView.findViewById(R.id.layout_current);
      if (layoutCurrent == null) {
        break missingId;
      }

      missingId = "layoutInit";
      LinearLayout layoutInit = rootView.findViewById(R.id.layout_init);
      if (layoutInit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutModelDetailNumberBinding((LinearLayout) rootView, layoutCurrent,
          layoutInit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
