/*
 * Binds the fragment_guess_short_video_portrait layout to typed references: a SmartRefreshLayout
 * and a ViewVisibleStateRecyclerViewPager under a FrameLayout root. Both inflate overloads lead
 * into bind, which looks up each child by id. bind builds the holder only when every lookup
 * succeeds; otherwise it throws, naming the first missing id. Callers then read the public final
 * fields and getRoot.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.ViewVisibleStateRecyclerViewPager;

public final class FragmentGuessShortVideoPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewVisibleStateRecyclerViewPager viewpager;

  private FragmentGuessShortVideoPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewVisibleStateRecyclerViewPager viewpager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent and bind would search the wrong view; the parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_guess_short_video_portrait, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessShortVideoPortraitBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    // Labeled block: each failed lookup breaks out to the throw below, carrying the id name
    // assigned last; only a full pass reaches the return.
    missingId: {
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewVisibleStateRecyclerViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type raises ClassCastException
      // instead of the missing-view error.
      return new FragmentGuessShortVideoPortraitBinding((FrameLayout) rootView, refreshLayout,
          viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
