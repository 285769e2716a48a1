/*
 * Wraps the layout_model_detail_exponent view tree in one object holding typed references to its
 * LinearLayout root, an ExponentLayout and two LinearLayouts. Either inflate overload builds the
 * tree and hands its root to bind. bind looks up each child by ID once, so callers read fields
 * instead of repeating findViewById. bind can also be called on its own for a tree inflated
 * elsewhere.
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
import com.valrilio.az.ui.views.guess.exponent.ExponentLayout;

public final class LayoutModelDetailExponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExponentLayout exponentLayout;

  @NonNull
  public final LinearLayout layoutCurrent;

  @NonNull
  public final LinearLayout layoutInit;

  private LayoutModelDetailExponentBinding(@NonNull LinearLayout rootView,
      @NonNull ExponentLayout exponentLayout, @NonNull LinearLayout layoutCurrent,
      @NonNull LinearLayout layoutInit) {
    this.rootView = rootView;
    this.exponentLayout = exponentLayout;
    this.layoutCurrent = layoutCurrent;
    this.layoutInit = layoutInit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelDetailExponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelDetailExponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_model_detail_exponent, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelDetailExponentBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the first absent view. For
    // example, if exponent_layout exists but layout_current does not, the exception reads "Missing
    // required view with ID: layoutCurrent".
    missingId: {
      missingId = "exponentLayout";
      ExponentLayout exponentLayout = rootView.findViewById(R.id.exponent_layout);
      if (exponentLayout == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new LayoutModelDetailExponentBinding((LinearLayout) rootView, exponentLayout,
          layoutCurrent, layoutInit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
