/*
 * Binds the activity_guess_coupon layout, whose root is a LinearLayout, to a back button, a
 * FrameLayout container and a title text. inflate creates the tree and passes it to bind. bind
 * resolves the three IDs in order and throws with the first missing name instead of returning a
 * partial binding.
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

public final class ActivityGuessCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView opTitleTextView;

  /**
   * Private, with bind as its only caller once all three views have been found.
   */
  private ActivityGuessCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull FrameLayout layoutContainer, @NonNull TextView opTitleTextView) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.layoutContainer = layoutContainer;
    this.opTitleTextView = opTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the caller must add getRoot to a container.
   */
  @NonNull
  public static ActivityGuessCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects to search.
    View root = inflater.inflate(R.layout.activity_guess_coupon, parent, false);
    // Needs a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is preceded by setting missingId, so a null result breaks out with the right name;
   * with layout_container absent, the message ends in "layoutContainer".
   */
  @NonNull
  public static ActivityGuessCouponBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ibBack";
      ImageButton ibBack = rootView.findViewById(R.id.ib_back);
      if (ibBack == null) {
        break missingId;
      }

      missingId = "layoutContainer";
      FrameLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      missingId = "opTitleTextView";
      TextView opTitleTextView = rootView.findViewById(R.id.op_title_textView);
      if (opTitleTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityGuessCouponBinding((LinearLayout) rootView, ibBack, layoutContainer,
          opTitleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
