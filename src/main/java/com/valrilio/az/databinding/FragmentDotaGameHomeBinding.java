/*
 * Binds the fragment_dota_game_home layout: a RelativeLayout root containing a FakeViewPagerWrap,
 * a ScrollIndicatorView and an inner RelativeLayout. inflate passes the new tree to bind. bind
 * finds the three views in that order and returns the binding only when all are present.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.FakeViewPagerWrap;

public final class FragmentDotaGameHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FakeViewPagerWrap fakeViewPager;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  /**
   * Looked up by the id root_view, whereas the private rootView field is whatever view bind was
   * given.
   */
  @NonNull
  public final RelativeLayout rootContent;

  private FragmentDotaGameHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FakeViewPagerWrap fakeViewPager, @NonNull ScrollIndicatorView indicatorView,
      @NonNull RelativeLayout rootContent) {
    this.rootView = rootView;
    this.fakeViewPager = fakeViewPager;
    this.indicatorView = indicatorView;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDotaGameHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDotaGameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Attaching is done separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dota_game_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDotaGameHomeBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, reported if that view is missing.
    String missingId;
    missingId: {
      // Reported names follow the layout ids, so a missing fakeViewPager is reported as flContent
      // and a missing rootContent as rootView.
      missingId = "flContent";
      FakeViewPagerWrap fakeViewPager = rootView.findViewById(R.id.fl_content);
      if (fakeViewPager == null) {
        break missingId;
      }

      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "rootView";
      RelativeLayout rootContent = rootView.findViewById(R.id.root_view);
      if (rootContent == null) {
        break missingId;
      }

      // Casts the given view to RelativeLayout. Any other root type throws ClassCastException
      // here.
      return new FragmentDotaGameHomeBinding((RelativeLayout) rootView, fakeViewPager,
          indicatorView, rootContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
