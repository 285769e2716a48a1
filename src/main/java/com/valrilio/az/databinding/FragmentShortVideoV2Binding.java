/*
 * Gives typed access to the views of the fragment_short_video_v2 layout, including the
 * VideoDanmakuBarV2 and ScrollIndicatorView types. Inflating builds the tree and hands its root to
 * bind, which resolves eight children by id in a fixed order and passes them with the root to the
 * private constructor. A missing child ends binding with a NullPointerException, and a root that
 * is not a CoordinatorLayout fails the final cast.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.video.VideoDanmakuBarV2;

public final class FragmentShortVideoV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final VideoDanmakuBarV2 danmakuBar;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView errorHintView;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind once all eight lookups succeeded, so each field refers to a view inside
   * rootView.
   */
  private FragmentShortVideoV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull VideoDanmakuBarV2 danmakuBar,
      @NonNull FrameLayout videoFrame, @NonNull ScrollIndicatorView indicatorView,
      @NonNull LinearLayout dataLayout, @NonNull TextView errorHintView,
      @NonNull LinearLayout videoContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.danmakuBar = danmakuBar;
    this.videoFrame = videoFrame;
    this.indicatorView = indicatorView;
    this.dataLayout = dataLayout;
    this.errorHintView = errorHintView;
    this.videoContainer = videoContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent-derived layout params; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static FragmentShortVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's layout params
    // while leaving the attach step to this method.
    View root = inflater.inflate(R.layout.fragment_short_video_v2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoV2Binding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      int id;
      // The reported names come from the resource ids, not from the fields, so a failure for
      // danmakuBar reads flDanmabarV2 and one for this view reads appbarLayout.
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        missingId = "appbarLayout";
        break missingId;
      }

      id = R.id.fl_danmabar_v2;
      // If a view with this id exists but is not a VideoDanmakuBarV2, the implicit cast of the
      // generic findViewById result throws ClassCastException rather than reaching the null check.
      VideoDanmakuBarV2 danmakuBar = rootView.findViewById(id);
      if (danmakuBar == null) {
        missingId = "flDanmabarV2";
        break missingId;
      }

      id = R.id.flayout_video;
      FrameLayout videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        missingId = "flayoutVideo";
        break missingId;
      }

      id = R.id.indicator_view;
      ScrollIndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        missingId = "indicatorView";
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        missingId = "llData";
        break missingId;
      }

      id = R.id.tv_fragment_short_video_footer_error_hint;
      TextView errorHintView = rootView.findViewById(id);
      if (errorHintView == null) {
        missingId = "tvFragmentShortVideoFooterErrorHint";
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        missingId = "videoContainer";
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewpager";
        break missingId;
      }

      return new FragmentShortVideoV2Binding((CoordinatorLayout) rootView, appBarLayout, danmakuBar,
          videoFrame, indicatorView, dataLayout, errorHintView, videoContainer, viewPager);
    }
    // For example, a layout lacking R.id.viewpager fails with "Missing required view with ID:
    // viewpager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
