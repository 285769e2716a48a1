/*
 * Wraps the layout_guess_coupon_back layout, a LinearLayout root with six TextView children,
 * behind typed final fields. Both inflate overloads inflate the layout and pass the result to
 * bind, which resolves each child by id in the order date, num, price, tag, title, unit and throws
 * on the first one it cannot find.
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

public final class LayoutGuessCouponBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  private LayoutGuessCouponBackBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView num, @NonNull TextView price, @NonNull TextView tag,
      @NonNull TextView title, @NonNull TextView unit) {
    this.rootView = rootView;
    this.date = date;
    this.num = num;
    this.price = price;
    this.tag = tag;
    this.title = title;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessCouponBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessCouponBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so with attachToParent true a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.layout_guess_coupon_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessCouponBackBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so the exception can report the first missing one.
    String missingId;
    // Leaving this block by break skips the return and falls through to the throw, which reports
    // whichever name was assigned last.
    missingId: {
      missingId = "tvDate";
      // The reported name differs from the field name: a missing tv_date is reported as tvDate
      // although the field is date.
      TextView date = (TextView) rootView.findViewById(R.id.tv_date);
      if (date == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView num = (TextView) rootView.findViewById(R.id.tv_num);
      if (num == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView price = (TextView) rootView.findViewById(R.id.tv_price);
      if (price == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tag = (TextView) rootView.findViewById(R.id.tv_tag);
      if (tag == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvUnit";
      TextView unit = (TextView) rootView.findViewById(R.id.tv_unit);
      if (unit == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts only a LinearLayout root.
      return new LayoutGuessCouponBackBinding((LinearLayout) rootView, date, num, price, tag, title,
          unit);
    }
    // Example: when tv_date through tv_tag resolve but tv_title does not, the message ends in
    // tvTitle and tv_unit is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
