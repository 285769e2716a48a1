/*
 * Binds the new-style normal-pay bottom bar: a LinearLayout root with a buy-button container, buy
 * text, buy time, expert price and expert tips. The buy time and expert price are typed
 * SpecialTextView. As in the other bindings, inflation passes the detached root to bind. bind
 * either returns a holder with every child set or throws, naming the first absent id.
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

public final class LayoutGuessBottomNormalPayNewStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout buyBtnLayout;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final SpecialTextView buyTimeText;

  @NonNull
  public final SpecialTextView expertPriceText;

  @NonNull
  public final TextView recommendExpertTipsText;

  private LayoutGuessBottomNormalPayNewStyleBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout buyBtnLayout, @NonNull TextView buyText,
      @NonNull SpecialTextView buyTimeText, @NonNull SpecialTextView expertPriceText,
      @NonNull TextView recommendExpertTipsText) {
    this.root = root;
    this.buyBtnLayout = buyBtnLayout;
    this.buyText = buyText;
    this.buyTimeText = buyTimeText;
    this.expertPriceText = expertPriceText;
    this.recommendExpertTipsText = recommendExpertTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessBottomNormalPayNewStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no container layout params; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBottomNormalPayNewStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; attaching, if
    // requested, follows through addView.
    View root = inflater.inflate(R.layout.layout_guess_bottom_normal_pay_new_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBottomNormalPayNewStyleBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order, so with both tv_buy and tv_buy_time absent, only tvBuy is
    // reported.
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

      missingId = "tvBuyTime";
      // The result is cast to SpecialTextView on assignment, so a plain TextView under tv_buy_time
      // throws ClassCastException instead of reaching the null check.
      SpecialTextView buyTimeText = rootView.findViewById(R.id.tv_buy_time);
      if (buyTimeText == null) {
        break missingId;
      }

      missingId = "tvExpertPrice";
      SpecialTextView expertPriceText = rootView.findViewById(R.id.tv_expert_price);
      if (expertPriceText == null) {
        break missingId;
      }

      missingId = "tvRecomendExpertTips";
      TextView recommendExpertTipsText = rootView.findViewById(R.id.tv_recomend_expert_tips);
      if (recommendExpertTipsText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutGuessBottomNormalPayNewStyleBinding((LinearLayout) rootView, buyBtnLayout,
          buyText, buyTimeText, expertPriceText, recommendExpertTipsText);
    }
    // Only a break reaches here, so missingId holds the name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
