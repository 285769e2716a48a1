/*
 * Binds the fragment_detail_ep layout: a RelativeLayout root with a FrameLayout, an
 * EpLiveAddExpertWechatView, a ScrollIndicatorView, a nested RelativeLayout and a LinearLayout.
 * Either inflate overload inflates the layout and passes it to bind. bind resolves the five views
 * in turn and builds the binding only when all of them exist.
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

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;

public final class FragmentDetailEpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final EpLiveAddExpertWechatView guessAddMiniProgram;

  @NonNull
  public final ScrollIndicatorView indicator;

  @NonNull
  public final RelativeLayout parentCountView;

  @NonNull
  public final LinearLayout rlTab;

  private FragmentDetailEpBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull EpLiveAddExpertWechatView guessAddMiniProgram,
      @NonNull ScrollIndicatorView indicator, @NonNull RelativeLayout parentCountView,
      @NonNull LinearLayout rlTab) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.guessAddMiniProgram = guessAddMiniProgram;
    this.indicator = indicator;
    this.parentCountView = parentCountView;
    this.rlTab = rlTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailEpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailEpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. Attaching is left to addView
    // below, so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_detail_ep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss, so later views are not checked once one
   * is absent.
   */
  @NonNull
  public static FragmentDetailEpBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "flContent";
      FrameLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      missingId = "guessAddMiniProgram";
      // findViewById is generic and casts to the declared type. A view of another class under
      // guess_add_mini_program throws ClassCastException here instead of producing the
      // missing-view exception.
      EpLiveAddExpertWechatView guessAddMiniProgram = rootView.findViewById(R.id.guess_add_mini_program);
      if (guessAddMiniProgram == null) {
        break missingId;
      }

      missingId = "indicator";
      ScrollIndicatorView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "parentCountView";
      RelativeLayout parentCountView = rootView.findViewById(R.id.parent_count_view);
      if (parentCountView == null) {
        break missingId;
      }

      missingId = "rlTab";
      LinearLayout rlTab = rootView.findViewById(R.id.rl_tab);
      if (rlTab == null) {
        break missingId;
      }

      return new FragmentDetailEpBinding((RelativeLayout) rootView, flContent,
          guessAddMiniProgram, indicator, parentCountView, rlTab);
    }
    // With only the ScrollIndicatorView absent, the three earlier lookups pass and the message
    // ends in indicator.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
