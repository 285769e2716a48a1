/*
 * Binds the adapter_news_native_player_rating layout, a FrameLayout root wrapping one
 * NewsNativeRatingView. The inflate overloads create the root and pass it to bind, which finds the
 * rating view by R.id.rating_view and throws if it is absent, so a constructed binding's
 * ratingView is non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.NewsNativeRatingView;

public final class AdapterNewsNativePlayerRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewsNativeRatingView ratingView;

  private AdapterNewsNativePlayerRatingBinding(@NonNull FrameLayout rootView,
      @NonNull NewsNativeRatingView ratingView) {
    this.rootView = rootView;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsNativePlayerRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsNativePlayerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_news_native_player_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsNativePlayerRatingBinding bind(@NonNull View rootView) {
    // Name of the first required child view that could not be found.
    String missingId;
    missing: {
      // With one required child, the label only routes a failed lookup to the throw, which gives
      // "Missing required view with ID: ratingView".
      missingId = "ratingView";
      NewsNativeRatingView ratingView =
          (NewsNativeRatingView) rootView.findViewById(R.id.rating_view);
      if (ratingView == null) {
        break missing;
      }

      // The cast requires the root to be a FrameLayout.
      return new AdapterNewsNativePlayerRatingBinding((FrameLayout) rootView, ratingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
