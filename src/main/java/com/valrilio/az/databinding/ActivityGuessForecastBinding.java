/*
 * Holds the views of the activity_guess_forecast layout: a back button, a head-title frame, a
 * content container frame and a title text. inflate creates the tree and passes it to bind. bind
 * resolves every child by ID, fails on the first absent one and builds an instance whose fields
 * never change afterward. getRoot exposes the LinearLayout at the top so an activity can pass it
 * to setContentView or a caller can attach it elsewhere.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityGuessForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout headTitleLayout;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView titleView;

  private ActivityGuessForecastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout headTitleLayout,
      @NonNull FrameLayout containerLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headTitleLayout = headTitleLayout;
    this.containerLayout = containerLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the add is done by hand, so bind always receives the
    // inflated layout root and not the parent. The manual add needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guess_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessForecastBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, each one updating missingId first. If account_head_title is
    // missing, the loop breaks after the second step and the message reads "Missing required view
    // with ID: accountHeadTitle", whatever the later views hold.
    missingId: {
      missingId = "accountBackView";
      ImageButton backButton = (ImageButton) rootView.findViewById(R.id.account_back_view);
      if (backButton == null) {
        break missingId;
      }

      missingId = "accountHeadTitle";
      FrameLayout headTitleLayout = (FrameLayout) rootView.findViewById(R.id.account_head_title);
      if (headTitleLayout == null) {
        break missingId;
      }

      missingId = "layoutContainer";
      FrameLayout containerLayout = (FrameLayout) rootView.findViewById(R.id.layout_container);
      if (containerLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ActivityGuessForecastBinding((LinearLayout) rootView, backButton, headTitleLayout,
          containerLayout, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
