/*
 * Holds typed references to the five child views of the fragment_all_home layout, whose root must
 * be a FrameLayout. The inflate methods build the tree and pass its root to bind. bind looks up
 * each child by ID in order, throws a NullPointerException naming the first one that is absent,
 * and otherwise builds the binding through the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.FakeViewPagerWrap;
import com.valrilio.az.ui.views.scoring.FloatScoringView;

public final class FragmentAllHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FakeViewPagerWrap flContent;

  @NonNull
  public final FloatScoringView fsView;

  @NonNull
  public final ScrollIndicatorView indicator;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llRoot;

  private FragmentAllHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FakeViewPagerWrap flContent, @NonNull FloatScoringView fsView,
      @NonNull ScrollIndicatorView indicator, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.fsView = fsView;
    this.indicator = indicator;
    this.ivSetting = ivSetting;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is left to addView below so that bind
    // receives the layout root rather than parent, and a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_all_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllHomeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the binding name of the missing view.
    String missingId;
    // Lookups stop at the first gap: with both indicator and llRoot absent, only indicator is
    // reported, as "Missing required view with ID: indicator".
    missingId: {
      missingId = "flContent";
      FakeViewPagerWrap flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      missingId = "fsView";
      FloatScoringView fsView = rootView.findViewById(R.id.fs_view);
      if (fsView == null) {
        break missingId;
      }

      missingId = "indicator";
      ScrollIndicatorView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "ivSetting";
      ImageView ivSetting = rootView.findViewById(R.id.iv_setting);
      if (ivSetting == null) {
        break missingId;
      }

      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as a missing ID.
      return new FragmentAllHomeBinding((FrameLayout) rootView, flContent, fsView, indicator,
          ivSetting, llRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
