/*
 * Binds fragment_kog_hero_strategy_tab, whose LinearLayout root contains a ScrollIndicatorView, a
 * FrameLayout and another LinearLayout. Callers either inflate through one of the two inflate
 * overloads or pass an existing view to bind. Both paths end in bind, which looks up
 * indicator_view, layout_fragment and layout_root in that order. It builds the binding only when
 * all three are found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class FragmentKogHeroStrategyTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LinearLayout rootLayout;

  private FragmentKogHeroStrategyTabBinding(@NonNull LinearLayout root,
      @NonNull ScrollIndicatorView indicatorView, @NonNull FrameLayout fragmentLayout,
      @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.indicatorView = indicatorView;
    this.fragmentLayout = fragmentLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentKogHeroStrategyTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root stays detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKogHeroStrategyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below so the inflater returns the root itself. With
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_kog_hero_strategy_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKogHeroStrategyTabBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId, then looks up one view, and a null result breaks to the throw. A
    // layout lacking layout_fragment fails with "Missing required view with ID: layoutFragment",
    // and layout_root is not checked.
    missingId: {
      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "layoutFragment";
      FrameLayout fragmentLayout = rootView.findViewById(R.id.layout_fragment);
      if (fragmentLayout == null) {
        break missingId;
      }

      missingId = "layoutRoot";
      LinearLayout rootLayout = rootView.findViewById(R.id.layout_root);
      if (rootLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup
      // succeeded.
      return new FragmentKogHeroStrategyTabBinding((LinearLayout) rootView, indicatorView,
          fragmentLayout, rootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
