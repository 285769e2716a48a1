/*
 * Gives typed access to the views of the item_match_bottom_info layout, whose root is a
 * LinearLayout holding a divider and a text view. The inflate methods build the view tree and hand
 * it to bind. Callers who already have the tree can call bind directly. bind looks up each child
 * by ID and either returns a binding that holds all of them or throws an exception naming the
 * first view it could not find.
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

public final class ItemMatchBottomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDividingLineHBinding divider;

  @NonNull
  public final TextView tvBottomInfo;

  private ItemMatchBottomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDividingLineHBinding divider, @NonNull TextView tvBottomInfo) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvBottomInfo = tvBottomInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so the root can take layout params
    // from the parent without being added to it; adding is done by hand below. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_match_bottom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchBottomInfoBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }
      ItemDividingLineHBinding binding_divider = ItemDividingLineHBinding.bind(divider);

      missingId = "tvBottomInfo";
      TextView tvBottomInfo = (TextView) rootView.findViewById(R.id.tv_bottom_info);
      if (tvBottomInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemMatchBottomInfoBinding((LinearLayout) rootView, binding_divider,
          tvBottomInfo);
    }
    // Reached only through a break, so missingId names the failed lookup; for example, a found
    // divider with no tv_bottom_info gives "Missing required view with ID: tvBottomInfo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
