/*
 * Binds the fragment_lol_hanbok_home layout, which has a RelativeLayout root with an indicator
 * view, an inner layout and a ViewPager. inflate builds the tree and passes it to bind. bind
 * resolves the three children by id and throws a NullPointerException naming the first one it
 * cannot find. A successfully built binding therefore always holds all three children alongside
 * the root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class FragmentLolHanbokHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  /**
   * Child found by the rl_root id inside the tree, kept as a field separate from the root returned
   * by getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentLolHanbokHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollIndicatorView indicatorView, @NonNull RelativeLayout rootLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLolHanbokHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLolHanbokHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lol_hanbok_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLolHanbokHomeBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // The name is set before each lookup, so a break reports the step that failed. For example, a
    // missing viewpager_home yields "Missing required view with ID: viewpagerHome".
    missingId: {
      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "rlRoot";
      RelativeLayout rootLayout = rootView.findViewById(R.id.rl_root);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "viewpagerHome";
      ViewPager viewPager = rootView.findViewById(R.id.viewpager_home);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new FragmentLolHanbokHomeBinding((RelativeLayout) rootView, indicatorView, rootLayout,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
