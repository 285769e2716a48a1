/*
 * Binds the item_nba_coach_group layout, a LinearLayout holding a title TextView and a divider
 * view. inflate inflates the layout, optionally adds it to a parent, and passes the root to bind.
 * bind throws a NullPointerException naming the first of the two views that is missing.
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

public final class ItemNbaCoachGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemNbaCoachGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNbaCoachGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNbaCoachGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root and applies the parent's
    // LayoutParams when a parent is given. A true attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.item_nba_coach_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNbaCoachGroupBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.v_divider;
      // No cast is applied here, so any view type carrying the v_divider id satisfies this lookup.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        missingId = "vDivider";
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with a different root type throws a
      // ClassCastException even when both children are present.
      return new ItemNbaCoachGroupBinding((LinearLayout) rootView, tvTitle, vDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
