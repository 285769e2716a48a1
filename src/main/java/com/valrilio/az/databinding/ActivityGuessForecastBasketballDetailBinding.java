/*
 * Holds the views of the activity_guess_forecast_basketball_detail layout so callers reach the
 * back button, title, bar and container as fields instead of looking up IDs. Either inflate
 * overload builds the view tree and passes it to bind. bind finds each required child and creates
 * the instance, and callers may also call bind on a tree they inflated themselves. The private
 * constructor sets every field once, and getRoot returns the LinearLayout at the top of the tree.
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

public final class ActivityGuessForecastBasketballDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout barLayout;

  @NonNull
  public final TextView titleView;

  private ActivityGuessForecastBasketballDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout containerLayout,
      @NonNull FrameLayout barLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.containerLayout = containerLayout;
    this.barLayout = barLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessForecastBasketballDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessForecastBasketballDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attachToRoot
    // stays false because any adding happens just below. If attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_guess_forecast_basketball_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessForecastBasketballDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup stores its ID name in missingId before searching, so a break leaves the name of
    // the first view that came back null. If both ib_back and tv_title are absent, the exception
    // names "ibBack".
    missingId: {
      missingId = "ibBack";
      ImageButton backButton = (ImageButton) rootView.findViewById(R.id.ib_back);
      if (backButton == null) {
        break missingId;
      }

      missingId = "layoutContainer";
      FrameLayout containerLayout = (FrameLayout) rootView.findViewById(R.id.layout_container);
      if (containerLayout == null) {
        break missingId;
      }

      missingId = "rlBar";
      FrameLayout barLayout = (FrameLayout) rootView.findViewById(R.id.rl_bar);
      if (barLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
      if (titleView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, and any other type
      // throws ClassCastException.
      return new ActivityGuessForecastBasketballDetailBinding((LinearLayout) rootView, backButton,
          containerLayout, barLayout, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
