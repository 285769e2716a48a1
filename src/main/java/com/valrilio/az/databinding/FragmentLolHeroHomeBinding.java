/*
 * Binds the fragment_lol_hero_home layout, which has a LinearLayout root holding a
 * FakeViewPagerWrap content area, a ScrollIndicatorView and an inner LinearLayout. inflate creates
 * the tree and passes it to bind. bind finds the three children by id and throws a
 * NullPointerException naming the first absent one. A returned binding always carries all three
 * children together with the root.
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
import com.valrilio.az.ui.views.FakeViewPagerWrap;

public final class FragmentLolHeroHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the fl_content id, so a missing view is reported as "flContent" rather than by
   * this field's name.
   */
  @NonNull
  public final FakeViewPagerWrap contentWrap;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final LinearLayout rootLayout;

  private FragmentLolHeroHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FakeViewPagerWrap contentWrap, @NonNull ScrollIndicatorView indicatorView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.contentWrap = contentWrap;
    this.indicatorView = indicatorView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLolHeroHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLolHeroHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching happens only through addView when requested,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lol_hero_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLolHeroHomeBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    missingId: {
      missingId = "flContent";
      FakeViewPagerWrap contentWrap = rootView.findViewById(R.id.fl_content);
      if (contentWrap == null) {
        break missingId;
      }

      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      // Looked up as root_view beneath the root, so the message says "rootView" while the field is
      // rootLayout.
      missingId = "rootView";
      LinearLayout rootLayout = rootView.findViewById(R.id.root_view);
      if (rootLayout == null) {
        break missingId;
      }

      // Runs once all three lookups succeed. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentLolHeroHomeBinding((LinearLayout) rootView, contentWrap, indicatorView,
          rootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
