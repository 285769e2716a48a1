/*
 * Builds an item view tree and binds its LinearLayout root to seven required TextView children.
 * inflate creates the views from the layout resource and delegates to bind. bind fetches the
 * children in a fixed order and constructs the binding only once all seven are present. A missing
 * child stops the lookups at once and throws with that child's id name.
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

public final class LayoutGuessWelfareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentBottom;

  @NonNull
  public final TextView contentTop;

  @NonNull
  public final TextView notOk;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rightNow;

  @NonNull
  public final TextView unit;

  private LayoutGuessWelfareItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentBottom, @NonNull TextView contentTop, @NonNull TextView notOk,
      @NonNull TextView num, @NonNull TextView price, @NonNull TextView rightNow,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.contentBottom = contentBottom;
    this.contentTop = contentTop;
    this.notOk = notOk;
    this.num = num;
    this.price = price;
    this.rightNow = rightNow;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessWelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the manual addView below does it, which is why a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_welfare_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessWelfareItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_content_bottom;
      missingId = "tvContentBottom";
      // The lookup order sets which name is reported when several children are missing;
      // tv_content_bottom is checked first.
      TextView contentBottom = rootView.findViewById(id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.tv_content_top;
      missingId = "tvContentTop";
      TextView contentTop = rootView.findViewById(id);
      if (contentTop == null) {
        break missingId;
      }

      id = R.id.tv_not_ok;
      missingId = "tvNotOk";
      TextView notOk = rootView.findViewById(id);
      if (notOk == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_right_now;
      missingId = "tvRightNow";
      TextView rightNow = rootView.findViewById(id);
      if (rightNow == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      missingId = "tvUnit";
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // All seven children are TextViews passed by position, so swapping two arguments would
      // compile yet bind the wrong view to each field.
      return new LayoutGuessWelfareItemBinding((LinearLayout) rootView, contentBottom, contentTop,
          notOk, num, price, rightNow, unit);
    }
    // For example, with tv_num and tv_unit both missing, the message ends in "tvNum" because
    // tv_num is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
