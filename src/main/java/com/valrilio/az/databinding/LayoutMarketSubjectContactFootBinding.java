/*
 * Binds the contact footer layout, whose root is itself a TextView with one further TextView found
 * by the id tv_foot_hint. inflate builds the tree and bind checks the single lookup, then either
 * wraps both views or throws.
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

public final class LayoutMarketSubjectContactFootBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFootHint;

  private LayoutMarketSubjectContactFootBinding(@NonNull TextView rootView,
      @NonNull TextView tvFootHint) {
    this.rootView = rootView;
    this.tvFootHint = tvFootHint;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketSubjectContactFootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketSubjectContactFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView is called below, since the inflater is always
    // told not to attach. bind therefore always gets the layout's own TextView root.
    View root = inflater.inflate(R.layout.layout_market_subject_contact_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketSubjectContactFootBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tvFootHint";
      TextView tvFootHint = rootView.findViewById(R.id.tv_foot_hint);
      if (tvFootHint == null) {
        break missingId;
      }

      // The root is cast to TextView, so a layout whose top view is of another type throws
      // ClassCastException here.
      return new LayoutMarketSubjectContactFootBinding((TextView) rootView, tvFootHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
