/*
 * Gives typed access to the layout_guess_digit_date_item layout: a LinearLayout root, an inner
 * LinearLayout found by ll_root, a SpecialTextView and a TextView. inflate inflates the layout and
 * passes it to bind, which resolves the three children in order and throws on the first one
 * missing.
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

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutGuessDigitDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by findViewById, which also matches the view it is called on, so if the layout's root
   * carries the ll_root id this field and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SpecialTextView day;

  @NonNull
  public final TextView week;

  private LayoutGuessDigitDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull SpecialTextView day, @NonNull TextView week) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.day = day;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessDigitDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessDigitDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails in addView; the inflater itself is always told
    // not to attach.
    View root = inflater.inflate(R.layout.layout_guess_digit_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessDigitDateItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so the exception can report the first missing one.
    String missingId;
    // A break from any lookup skips the constructor call and lands on the throw after the block.
    missingId: {
      missingId = "llRoot";
      LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "tvDay";
      // The tv_day view must be a SpecialTextView or a subclass, or the cast throws
      // ClassCastException.
      SpecialTextView day = (SpecialTextView) rootView.findViewById(R.id.tv_day);
      if (day == null) {
        break missingId;
      }

      missingId = "tvWeek";
      TextView week = (TextView) rootView.findViewById(R.id.tv_week);
      if (week == null) {
        break missingId;
      }

      return new LayoutGuessDigitDateItemBinding((LinearLayout) rootView, rootLayout, day, week);
    }
    // Example: with ll_root and tv_day present but tv_week absent, the message ends in tvWeek.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
