/*
 * Binds fragment_kog_hero_strategy: a LinearLayout root containing a ScrollIndicatorView, another
 * LinearLayout, a RelativeLayout and a ViewPager. inflate creates the tree and then delegates to
 * bind. bind looks up the four children in the order indicator_view, ll_root, rl_root,
 * viewpager_home. It passes them to the private constructor only if none is null, and otherwise
 * throws naming the first missing one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class FragmentKogHeroStrategyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout relativeRootLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentKogHeroStrategyBinding(@NonNull LinearLayout root,
      @NonNull ScrollIndicatorView indicatorView, @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout relativeRootLayout, @NonNull ViewPager viewPager) {
    this.root = root;
    this.indicatorView = indicatorView;
    this.rootLayout = rootLayout;
    this.relativeRootLayout = relativeRootLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentKogHeroStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKogHeroStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attachment happens through addView afterwards,
    // so inflate still returns the layout root. Passing true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_kog_hero_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKogHeroStrategyBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is overwritten before every lookup, so whichever lookup breaks out leaves its own
    // name for the exception. For instance, a missing rl_root gives "Missing required view with
    // ID: rlRoot", and viewpager_home is never checked.
    missingId: {
      missingId = "indicatorView";
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      missingId = "llRoot";
      LinearLayout rootLayout = rootView.findViewById(R.id.ll_root);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "rlRoot";
      RelativeLayout relativeRootLayout = rootView.findViewById(R.id.rl_root);
      if (relativeRootLayout == null) {
        break missingId;
      }

      missingId = "viewpagerHome";
      // The name in the message, viewpagerHome, follows the ID and differs from the viewPager
      // field.
      ViewPager viewPager = rootView.findViewById(R.id.viewpager_home);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException after
      // all four lookups have passed.
      return new FragmentKogHeroStrategyBinding((LinearLayout) rootView, indicatorView, rootLayout,
          relativeRootLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
