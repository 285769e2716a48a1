/*
 * Binds the scheme-data layout: a LinearLayout root holding a nested LinearLayout and four text
 * views, one of them a BLTextView. inflate creates the view tree, and bind resolves the five
 * children in order from lyLock to tvTitle, throwing on the first absent id. The private
 * constructor is reached only after all five are found, and the final fields keep each instance
 * tied to the views it was built from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.selector.view.BLTextView;
import com.valrilio.az.R;

public final class LayoutGuessSchemeDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.ly_lock; bind searches the whole tree, so nothing here requires lockText to
   * sit inside this layout.
   */
  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final TextView cardText;

  /**
   * Held with its BLTextView type so that class's API is available without casting.
   */
  @NonNull
  public final BLTextView lockText;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final TextView titleText;

  private LayoutGuessSchemeDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lockLayout, @NonNull TextView cardText, @NonNull BLTextView lockText,
      @NonNull TextView memberText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.lockLayout = lockLayout;
    this.cardText = cardText;
    this.lockText = lockText;
    this.memberText = memberText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessSchemeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessSchemeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is requested only through the flag, so addView runs at most once and the inflater
    // never attaches the view itself.
    View root = inflater.inflate(R.layout.layout_guess_scheme_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessSchemeDataBinding bind(@NonNull View rootView) {
    // Each reported name is the resource id in camel case: a missing tv_member is reported as
    // "tvMember".
    String missingId;
    missingView: {
      missingId = "lyLock";
      LinearLayout lockLayout = rootView.findViewById(R.id.ly_lock);
      if (lockLayout == null) {
        break missingView;
      }

      missingId = "tvCard";
      TextView cardText = rootView.findViewById(R.id.tv_card);
      if (cardText == null) {
        break missingView;
      }

      missingId = "tvLock";
      BLTextView lockText = rootView.findViewById(R.id.tv_lock);
      if (lockText == null) {
        break missingView;
      }

      missingId = "tvMember";
      TextView memberText = rootView.findViewById(R.id.tv_member);
      if (memberText == null) {
        break missingView;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingView;
      }

      // Example: with all five ids present, the returned binding's getRoot is the same object
      // passed in, cast to LinearLayout.
      return new LayoutGuessSchemeDataBinding((LinearLayout) rootView, lockLayout, cardText,
          lockText, memberText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
