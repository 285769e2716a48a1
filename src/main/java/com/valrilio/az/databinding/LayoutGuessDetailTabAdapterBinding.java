/*
 * Wraps the layout_guess_detail_tab_adapter layout, a LinearLayout root with one
 * ScrollIndicatorView child. inflate hands the inflated view to bind, which finds that child by id
 * and builds the holder, or throws when it is missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class LayoutGuessDetailTabAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  private LayoutGuessDetailTabAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollIndicatorView indicatorView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessDetailTabAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessDetailTabAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_guess_detail_tab_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessDetailTabAdapterBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block; the single null check throws directly.
    ScrollIndicatorView indicatorView = (ScrollIndicatorView) rootView.findViewById(R.id.indicator_view);
    if (indicatorView == null) {
      // The message always names indicatorView, the only child this binding requires.
      throw new NullPointerException("Missing required view with ID: ".concat("indicatorView"));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new LayoutGuessDetailTabAdapterBinding((LinearLayout) rootView, indicatorView);
  }
}
