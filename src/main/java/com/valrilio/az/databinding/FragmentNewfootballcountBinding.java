/*
 * Inflates the layout fragment_newfootballcount and holds typed references to two of its views,
 * with the inflated root kept as a LinearLayout. Both inflate overloads delegate to bind. bind
 * looks up each view by ID and either builds the holder or throws naming the first view it cannot
 * find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.football.NewFootBallPreMatchView;

public final class FragmentNewfootballcountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final NewFootBallPreMatchView preMatchView;

  private FragmentNewfootballcountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContainer,
      @NonNull NewFootBallPreMatchView preMatchView) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.preMatchView = preMatchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewfootballcountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewfootballcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_newfootballcount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewfootballcountBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // A null lookup breaks to the throw, and the second lookup is skipped when the first fails.
    missingView: {
      missingId = "layoutContainer";
      LinearLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingView;
      }

      missingId = "preMatchView";
      NewFootBallPreMatchView preMatchView = rootView.findViewById(R.id.pre_match_view);
      if (preMatchView == null) {
        break missingView;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new FragmentNewfootballcountBinding((LinearLayout) rootView, layoutContainer,
          preMatchView);
    }
    // If layout_container is absent, the message reads "Missing required view with ID:
    // layoutContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
