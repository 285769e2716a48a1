/*
 * Gives typed references to three child views of the activity_attention_tab layout: a
 * FixedIndicatorView, a back ImageButton and a ViewPager. inflate creates the layout and passes
 * its root to bind. bind resolves the three IDs in order and throws, naming the first one missing,
 * so a returned binding always holds all three.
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
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;

public final class ActivityAttentionTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibtBack;

  @NonNull
  public final FixedIndicatorView fivTab;

  @NonNull
  public final ViewPager vpContent;

  /**
   * The parameters take fivTab before ibtBack, the order bind passes them in, although the fields
   * declare ibtBack first. Because the two have different types, swapping the arguments at the
   * call would not compile.
   */
  private ActivityAttentionTabBinding(@NonNull LinearLayout rootView,
      @NonNull FixedIndicatorView fivTab, @NonNull ImageButton ibtBack,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ibtBack = ibtBack;
    this.fivTab = fivTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttentionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand; attachToParent true with a null parent would fail at
   * addView.
   */
  @NonNull
  public static ActivityAttentionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attention_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttentionTabBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so a missing view can be reported by it.
    String missingId;
    // The indicator is looked up first, so its name is the one reported if both it and a later
    // view are missing.
    missingId: {
      missingId = "fivTab";
      FixedIndicatorView fivTab = rootView.findViewById(R.id.fiv_tab);
      if (fivTab == null) {
        break missingId;
      }

      missingId = "ibtBack";
      ImageButton ibtBack = rootView.findViewById(R.id.ibt_back);
      if (ibtBack == null) {
        break missingId;
      }

      missingId = "vpContent";
      ViewPager vpContent = rootView.findViewById(R.id.vp_content);
      if (vpContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityAttentionTabBinding((LinearLayout) rootView, fivTab, ibtBack, vpContent);
    }
    // missingId names the first failed lookup; e.g. a layout lacking vp_content yields "Missing
    // required view with ID: vpContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
