/*
 * Binds the main content layout: a back button, a divider view, a bottom bar, an indicator view
 * and a view pager, all under a LinearLayout root. Inflation delegates to bind, which checks the
 * five ids in order and throws on the first absent one. The indicator and pager arrive as separate
 * fields, so any linking between them is left to the caller.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.nordemex.gray.GrayLinearLayout;
import com.valrilio.az.R;

public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final GrayLinearLayout bottomLayout;

  @NonNull
  public final FixedIndicatorView indicatorView;

  @NonNull
  public final SViewPager viewPager;

  private LayoutMainContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull View divider,
      @NonNull GrayLinearLayout bottomLayout, @NonNull FixedIndicatorView indicatorView,
      @NonNull SViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.divider = divider;
    this.bottomLayout = bottomLayout;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so the returned root is this layout, not the parent; passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the error reports the first missing one.
    String missingId;
    missingId: {
      // The reported names follow the XML ids, not the field names: backView for backButton,
      // lineMainView for divider and llBottom for bottomLayout. Search the layout for those ids
      // when this throws.
      missingId = "backView";
      ImageButton backButton = rootView.findViewById(R.id.backView);
      if (backButton == null) {
        break missingId;
      }

      missingId = "lineMainView";
      View divider = rootView.findViewById(R.id.line_main_view);
      if (divider == null) {
        break missingId;
      }

      missingId = "llBottom";
      GrayLinearLayout bottomLayout = rootView.findViewById(R.id.ll_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "mainIndicatorView";
      FixedIndicatorView indicatorView = rootView.findViewById(R.id.main_indicatorView);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "mainViewPager";
      SViewPager viewPager = rootView.findViewById(R.id.main_viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, not with the
      // missing-view message.
      return new LayoutMainContentBinding((LinearLayout) rootView, backButton, divider, bottomLayout,
          indicatorView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
