/*
 * Binds the fragment_short_video_discuss layout, whose root is a SlidingUpPanelLayout, to four
 * views found by id: a FrameLayout container, a pull-to-refresh list, a SwipeBackPanelLayout and a
 * SlidingUpPanelLayout. Both inflate overloads end in bind. bind checks the views in order and
 * throws on the first one that is absent, so any holder it returns has all four references set.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.slidinguppanel.SlidingUpPanelLayout;
import com.valrilio.az.ui.views.slidinguppanel.SwipeBackPanelLayout;

public final class FragmentShortVideoDiscussBinding implements ViewBinding {
  /**
   * Typed SlidingUpPanelLayout rather than FrameLayout, because bind casts the root it receives to
   * that class.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final SwipeBackPanelLayout sbLayout;

  /**
   * findViewById also tests the root itself, so if the root carries the sliding_layout id, this
   * field and rootView refer to the same object.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  private FragmentShortVideoDiscussBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull FrameLayout fragment, @NonNull PullToRefreshRecylerview pullToRefreshRecylerview,
      @NonNull SwipeBackPanelLayout sbLayout, @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.sbLayout = sbLayout;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the view returned to bind. The parent, when given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_short_video_discuss, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoDiscussBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    String missingName;
    missingId: {
      missingName = "fragment";
      FrameLayout fragment = rootView.findViewById(R.id.fragment);
      if (fragment == null) {
        break missingId;
      }

      missingName = "pullToRefreshRecylerview";
      // The generic lookup is cast to PullToRefreshRecylerview on assignment, so a view with this
      // id but another class throws ClassCastException instead of taking the missing-view path.
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missingId;
      }

      missingName = "sbLayout";
      SwipeBackPanelLayout sbLayout = rootView.findViewById(R.id.sb_layout);
      if (sbLayout == null) {
        break missingId;
      }

      missingName = "slidingLayout";
      SlidingUpPanelLayout slidingLayout = rootView.findViewById(R.id.sliding_layout);
      if (slidingLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must itself be a
      // SlidingUpPanelLayout, or this cast fails.
      return new FragmentShortVideoDiscussBinding((SlidingUpPanelLayout) rootView, fragment,
          pullToRefreshRecylerview, sbLayout, slidingLayout);
    }
    // Example: if sb_layout is absent, the first two lookups pass and the message reads Missing
    // required view with ID: sbLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
