/*
 * Wraps the activity_teen_main layout, whose FrameLayout root holds a FixedIndicatorView, a
 * divider-like View, a RelativeLayout and an SViewPager. inflate creates the tree and passes it to
 * bind. bind fetches the four children by id and either builds the binding or throws naming the
 * first child it did not find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;

public final class ActivityTeenMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixedIndicatorView indicator;

  /**
   * Typed as plain View, so any widget class carrying the id line_main_view satisfies this lookup.
   */
  @NonNull
  public final View lineMainView;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final SViewPager viewpager;

  private ActivityTeenMainBinding(@NonNull FrameLayout rootView,
      @NonNull FixedIndicatorView indicator, @NonNull View lineMainView,
      @NonNull RelativeLayout rlVideo, @NonNull SViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.lineMainView = lineMainView;
    this.rlVideo = rlVideo;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's LayoutParams; adding it happens separately.
    View root = inflater.inflate(R.layout.activity_teen_main, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenMainBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "indicator";
      // A view with this id but of another class throws ClassCastException on assignment, because
      // findViewById casts to the inferred type.
      FixedIndicatorView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "lineMainView";
      View lineMainView = rootView.findViewById(R.id.line_main_view);
      if (lineMainView == null) {
        break missingId;
      }

      missingId = "rlVideo";
      RelativeLayout rlVideo = rootView.findViewById(R.id.rl_video);
      if (rlVideo == null) {
        break missingId;
      }

      missingId = "viewpager";
      SViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root class throws ClassCastException here.
      return new ActivityTeenMainBinding((FrameLayout) rootView, indicator, lineMainView, rlVideo,
          viewpager);
    }
    // Only a break reaches this line. If indicator is found but line_main_view is not, the message
    // ends in lineMainView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
