/*
 * Wraps the layout_guess_gift_pageview tree: a LinearLayout root holding the app's
 * PageIndicatorView and a RecyclerView. Both inflate overloads inflate the layout and finish in
 * bind. bind looks up the two children by ID and either constructs the holder or throws a
 * NullPointerException that names the first child it could not find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.PageIndicatorView;

public final class LayoutGuessGiftPageviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicatorView centerIndicatorView;

  @NonNull
  public final RecyclerView switchRecyclerView;

  private LayoutGuessGiftPageviewBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicatorView centerIndicatorView, @NonNull RecyclerView switchRecyclerView) {
    this.rootView = rootView;
    this.centerIndicatorView = centerIndicatorView;
    this.switchRecyclerView = switchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessGiftPageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessGiftPageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; because attachToRoot is false, the returned view is
    // the layout root, and it is attached below only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_gift_pageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessGiftPageviewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The indicator is looked up before the list, so when both are absent the message names only
    // "centerIndicatorView". The throw after this block runs only when a break leaves it.
    missingId: {
      missingId = "centerIndicatorView";
      PageIndicatorView centerIndicatorView = rootView.findViewById(R.id.center_indicatorView);
      if (centerIndicatorView == null) {
        break missingId;
      }

      missingId = "switchRecyclerView";
      RecyclerView switchRecyclerView = rootView.findViewById(R.id.switch_recyclerView);
      if (switchRecyclerView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout.
      return new LayoutGuessGiftPageviewBinding((LinearLayout) rootView, centerIndicatorView,
          switchRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
