/*
 * Wraps the layout_ep_subscribe_pay_header view tree in a typed holder. inflate builds the tree
 * from the layout resource and passes its root to bind. bind looks up the one required child,
 * ly_pay, and the private constructor stores the root and that child. Callers reach the
 * LinearVerticalLayout through lyPay and the root through getRoot.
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
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class LayoutEpSubscribePayHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearVerticalLayout lyPay;

  private LayoutEpSubscribePayHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearVerticalLayout lyPay) {
    this.rootView = rootView;
    this.lyPay = lyPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpSubscribePayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpSubscribePayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree. The parent, when given, only
    // supplies layout parameters, and attaching happens by hand in the step below.
    View root = inflater.inflate(R.layout.layout_ep_subscribe_pay_header, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpSubscribePayHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the first view not found.
    String missingId;
    missingId: {
      missingId = "lyPay";
      LinearVerticalLayout lyPay = (LinearVerticalLayout) rootView.findViewById(R.id.ly_pay);
      if (lyPay == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new LayoutEpSubscribePayHeaderBinding((LinearLayout) rootView, lyPay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
