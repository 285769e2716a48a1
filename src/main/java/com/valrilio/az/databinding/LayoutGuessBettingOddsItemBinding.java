/*
 * Binds the layout_guess_betting_odds_item layout, whose FrameLayout root holds a FrameLayout and
 * three TextViews. Both inflate methods end in bind. bind resolves itemLayout, tv1, tv2 and tv3 in
 * that order and throws at the first one missing. Otherwise it returns a binding with the root
 * cast to FrameLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessBettingOddsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the root_item ID, not from an ID matching this field's name. Since findViewById
   * also checks the view it is called on, this can be the root itself if the root carries that ID.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private LayoutGuessBettingOddsItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessBettingOddsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBettingOddsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done at addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guess_betting_odds_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBettingOddsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      // A failure here reports "rootItem", the name tied to the ID, not itemLayout, so error
      // messages must be matched against that string.
      id = R.id.root_item;
      missingId = "rootItem";
      FrameLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      missingId = "tv1";
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      missingId = "tv2";
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      missingId = "tv3";
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, after all four lookups
      // succeeded.
      return new LayoutGuessBettingOddsItemBinding((FrameLayout) rootView, itemLayout, tv1, tv2,
          tv3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
