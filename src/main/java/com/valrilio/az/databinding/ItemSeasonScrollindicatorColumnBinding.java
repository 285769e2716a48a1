/*
 * Binds the item_season_scrollindicator_column layout: a FrameLayout root holding one
 * ScrollIndicatorView from the shizhefei indicator library. Both inflate overloads inflate the
 * layout and end in bind. bind resolves the indicator by ID and throws naming "indicatorView" if
 * it is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class ItemSeasonScrollindicatorColumnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  private ItemSeasonScrollindicatorColumnBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollIndicatorView indicatorView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonScrollindicatorColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the root is inflated without a parent's layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonScrollindicatorColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_season_scrollindicator_column, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonScrollindicatorColumnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    missingId: {
      missingId = "indicatorView";
      // The cast to ScrollIndicatorView happens at this assignment, so a wrongly typed view with
      // this ID throws ClassCastException rather than the missing-ID message.
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws.
      return new ItemSeasonScrollindicatorColumnBinding((FrameLayout) rootView, indicatorView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
