/*
 * Binds the free-pay bottom bar: a LinearLayout root holding a buy-button container, a buy text
 * and an expert price text. Both inflate methods route the freshly inflated root through bind.
 * bind checks the three children in order and either returns the holder or throws, naming the
 * first one missing.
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

public final class LayoutGuessBottomFreePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout buyBtnLayout;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView expertPriceText;

  private LayoutGuessBottomFreePayBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout buyBtnLayout, @NonNull TextView buyText,
      @NonNull TextView expertPriceText) {
    this.root = root;
    this.buyBtnLayout = buyBtnLayout;
    this.buyText = buyText;
    this.expertPriceText = expertPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessBottomFreePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBottomFreePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind; the parent only
    // supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.layout_guess_bottom_free_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBottomFreePayBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The recorded names follow the layout ids (lyBuyBtn, tvBuy, tvExpertPrice) rather than the
    // field names, so a failure message points at the id to look for in the layout.
    missingId: {
      missingId = "lyBuyBtn";
      LinearLayout buyBtnLayout = rootView.findViewById(R.id.ly_buy_btn);
      if (buyBtnLayout == null) {
        break missingId;
      }

      missingId = "tvBuy";
      TextView buyText = rootView.findViewById(R.id.tv_buy);
      if (buyText == null) {
        break missingId;
      }

      missingId = "tvExpertPrice";
      TextView expertPriceText = rootView.findViewById(R.id.tv_expert_price);
      if (expertPriceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutGuessBottomFreePayBinding((LinearLayout) rootView, buyBtnLayout, buyText,
          expertPriceText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
