/*
 * Builds and holds the views of the activity_single_forecast_detail layout: a back button, a
 * container, two text views and a status-bar view, under a LinearLayout root. The inflate methods
 * create the tree and pass it to bind, which looks up the five children in order. bind constructs
 * the binding only after all five are found, so the public fields are never null.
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

public final class ActivitySingleForecastDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Declared as plain View, so bind accepts a view of any type under view_status_bar, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View viewStatusBar;

  private ActivitySingleForecastDetailBinding(@NonNull LinearLayout root,
      @NonNull ImageButton ibBack, @NonNull FrameLayout layoutContainer,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdate, @NonNull View viewStatusBar) {
    this.root = root;
    this.ibBack = ibBack;
    this.layoutContainer = layoutContainer;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySingleForecastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleForecastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; attaching is done
    // separately below. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_single_forecast_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleForecastDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      id = R.id.ib_back;
      missingId = "ibBack";
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.layout_container;
      missingId = "layoutContainer";
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      // tvTitle and tvUpdate share a type, so the constructor call below relies on argument order
      // alone to keep them apart.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      missingId = "tvUpdate";
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      missingId = "viewStatusBar";
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySingleForecastDetailBinding((LinearLayout) rootView, ibBack, layoutContainer,
          tvTitle, tvUpdate, viewStatusBar);
    }
    // Names only the first view that was not found. For example, a tree missing both tv_update and
    // view_status_bar reports "tvUpdate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
