/*
 * Gives typed access to the layout_guess_go_to_buy tree, a LinearLayout root containing two
 * TextViews. inflate builds the tree and calls bind. bind resolves both text views by ID in turn
 * and either returns a binding holding them or throws, naming the first view it could not find.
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

public final class LayoutGuessGoToBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoSubscribe;

  @NonNull
  public final TextView tvMonthPrice;

  private LayoutGuessGoToBuyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGoSubscribe, @NonNull TextView tvMonthPrice) {
    this.rootView = rootView;
    this.tvGoSubscribe = tvGoSubscribe;
    this.tvMonthPrice = tvMonthPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessGoToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessGoToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call returns the inflated root; the parent, if any, only
    // determines its layout params. Attaching is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_go_to_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessGoToBuyBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each search so the break reports the view that failed; for example,
    // an absent tv_month_price yields "Missing required view with ID: tvMonthPrice".
    missingId: {
      missingId = "tvGoSubscribe";
      TextView tvGoSubscribe = rootView.findViewById(R.id.tv_go_subscribe);
      if (tvGoSubscribe == null) {
        break missingId;
      }

      missingId = "tvMonthPrice";
      TextView tvMonthPrice = rootView.findViewById(R.id.tv_month_price);
      if (tvMonthPrice == null) {
        break missingId;
      }

      // Requires the root of the bound tree to be a LinearLayout, or the cast throws.
      return new LayoutGuessGoToBuyBinding((LinearLayout) rootView, tvGoSubscribe, tvMonthPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
