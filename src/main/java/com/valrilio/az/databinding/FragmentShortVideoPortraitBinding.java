/*
 * Gives typed access to the fragment_short_video_portrait layout, whose FrameLayout root holds a
 * refresh layout, a custom pager, three SafetyLottieAnimationView fields and several guide
 * containers. Both inflate overloads create the tree and pass it to bind. bind searches the root
 * and its descendants for ten IDs in a fixed order and collects them into locals. It calls the
 * private constructor only once all ten are present. A binding is therefore never built partly:
 * either every field is non-null or bind throws.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.az.ui.views.ViewVisibleStateRecyclerViewPager;
import com.valrilio.ui.views.htmlview.StokeScaleHtmlView;

public final class FragmentShortVideoPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All three animation fields share one custom type. bind casts each lookup to it, so any other
   * view class under these IDs throws ClassCastException.
   */
  @NonNull
  public final SafetyLottieAnimationView animationSpeedGuide;

  @NonNull
  public final SafetyLottieAnimationView guideAnimationView;

  @NonNull
  public final SafetyLottieAnimationView lavHandGuide;

  @NonNull
  public final LinearLayout llGuideV2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlGuideView;

  @NonNull
  public final RelativeLayout rlSpeedGuide;

  /**
   * Typed as StokeScaleHtmlView rather than TextView, so the cast in bind requires that class or a
   * subclass under tv_guide_title.
   */
  @NonNull
  public final StokeScaleHtmlView tvGuideTitle;

  @NonNull
  public final ViewVisibleStateRecyclerViewPager viewpager;

  private FragmentShortVideoPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull SafetyLottieAnimationView animationSpeedGuide,
      @NonNull SafetyLottieAnimationView guideAnimationView,
      @NonNull SafetyLottieAnimationView lavHandGuide, @NonNull LinearLayout llGuideV2,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlGuide,
      @NonNull RelativeLayout rlGuideView, @NonNull RelativeLayout rlSpeedGuide,
      @NonNull StokeScaleHtmlView tvGuideTitle,
      @NonNull ViewVisibleStateRecyclerViewPager viewpager) {
    this.rootView = rootView;
    this.animationSpeedGuide = animationSpeedGuide;
    this.guideAnimationView = guideAnimationView;
    this.lavHandGuide = lavHandGuide;
    this.llGuideV2 = llGuideV2;
    this.refreshLayout = refreshLayout;
    this.rlGuide = rlGuide;
    this.rlGuideView = rlGuideView;
    this.rlSpeedGuide = rlSpeedGuide;
    this.tvGuideTitle = tvGuideTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached; the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the inflated root. Attaching is done by
    // addView below, which throws NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_short_video_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoPortraitBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    String missingId;
    // Lookups run in field order, and the first null skips the rest. Example: if only
    // refreshLayout is absent, the first four lookups succeed, missingId becomes "refreshLayout"
    // and the message reads "Missing required view with ID: refreshLayout".
    missingView: {
      missingId = "animationSpeedGuide";
      SafetyLottieAnimationView animationSpeedGuide = (SafetyLottieAnimationView) rootView.findViewById(R.id.animation_speed_guide);
      if (animationSpeedGuide == null) {
        break missingView;
      }

      missingId = "guideAnimationView";
      SafetyLottieAnimationView guideAnimationView = (SafetyLottieAnimationView) rootView.findViewById(R.id.guide_animation_view);
      if (guideAnimationView == null) {
        break missingView;
      }

      missingId = "lavHandGuide";
      SafetyLottieAnimationView lavHandGuide = (SafetyLottieAnimationView) rootView.findViewById(R.id.lav_hand_guide);
      if (lavHandGuide == null) {
        break missingView;
      }

      missingId = "llGuideV2";
      LinearLayout llGuideV2 = (LinearLayout) rootView.findViewById(R.id.ll_guide_v2);
      if (llGuideV2 == null) {
        break missingView;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingView;
      }

      missingId = "rlGuide";
      RelativeLayout rlGuide = (RelativeLayout) rootView.findViewById(R.id.rl_guide);
      if (rlGuide == null) {
        break missingView;
      }

      missingId = "rlGuideView";
      RelativeLayout rlGuideView = (RelativeLayout) rootView.findViewById(R.id.rl_guide_view);
      if (rlGuideView == null) {
        break missingView;
      }

      missingId = "rlSpeedGuide";
      RelativeLayout rlSpeedGuide = (RelativeLayout) rootView.findViewById(R.id.rl_speed_guide);
      if (rlSpeedGuide == null) {
        break missingView;
      }

      missingId = "tvGuideTitle";
      StokeScaleHtmlView tvGuideTitle = (StokeScaleHtmlView) rootView.findViewById(R.id.tv_guide_title);
      if (tvGuideTitle == null) {
        break missingView;
      }

      missingId = "viewpager";
      ViewVisibleStateRecyclerViewPager viewpager = (ViewVisibleStateRecyclerViewPager) rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingView;
      }

      // Reached only when all ten lookups succeeded. The root cast throws ClassCastException if
      // the passed view is not a FrameLayout.
      return new FragmentShortVideoPortraitBinding((FrameLayout) rootView, animationSpeedGuide,
          guideAnimationView, lavHandGuide, llGuideV2, refreshLayout, rlGuide, rlGuideView,
          rlSpeedGuide, tvGuideTitle, viewpager);
    }
    // Thrown only after a break, naming the binding field rather than the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
