/*
 * Binds the normal-pay bottom bar: a LinearLayout root with a refund tag row, a buy-button
 * container and buy text, a buy time, an expert price, a LineTextView origin price and two tip
 * texts. The inflate methods inflate the layout detached, attach it on request and pass the root
 * to bind. bind resolves the eight children by id in a fixed order and builds the holder. If a
 * child is absent, it throws, naming that child by its id-derived name.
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
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.az.ui.views.market.LineTextView;

public final class LayoutGuessBottomNormalPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearHorizontalLayout refundTagLayout;

  @NonNull
  public final LinearLayout buyBtnLayout;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView buyTimeText;

  @NonNull
  public final TextView expertPriceText;

  @NonNull
  public final LineTextView originPriceText;

  @NonNull
  public final TextView recommendExpertTipsText;

  @NonNull
  public final TextView recommendScoreTipsText;

  private LayoutGuessBottomNormalPayBinding(@NonNull LinearLayout root,
      @NonNull LinearHorizontalLayout refundTagLayout, @NonNull LinearLayout buyBtnLayout,
      @NonNull TextView buyText, @NonNull TextView buyTimeText, @NonNull TextView expertPriceText,
      @NonNull LineTextView originPriceText, @NonNull TextView recommendExpertTipsText,
      @NonNull TextView recommendScoreTipsText) {
    this.root = root;
    this.refundTagLayout = refundTagLayout;
    this.buyBtnLayout = buyBtnLayout;
    this.buyText = buyText;
    this.buyTimeText = buyTimeText;
    this.expertPriceText = expertPriceText;
    this.originPriceText = originPriceText;
    this.recommendExpertTipsText = recommendExpertTipsText;
    this.recommendScoreTipsText = recommendScoreTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessBottomNormalPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBottomNormalPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, which bind casts; attaching is
    // done by addView afterwards.
    View root = inflater.inflate(R.layout.layout_guess_bottom_normal_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBottomNormalPayBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step records its name before the lookup, so the first absent view ends the block and is
    // the one reported; later views are not looked up.
    missingId: {
      missingId = "lhlRefundTag";
      LinearHorizontalLayout refundTagLayout = rootView.findViewById(R.id.lhl_refund_tag);
      if (refundTagLayout == null) {
        break missingId;
      }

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
      TextView buyTimeText = rootView.findViewById(R.id.tv_buy_time);
      if (buyTimeText == null) {
        break missingId;
      }

      missingId = "tvExpertPrice";
      TextView expertPriceText = rootView.findViewById(R.id.tv_expert_price);
      if (expertPriceText == null) {
        break missingId;
      }

      missingId = "tvGuessOriginPrice";
      // findViewById's result is cast to the variable's type on assignment, so a view of another
      // class under tv_guess_origin_price throws ClassCastException here rather than
      // NullPointerException.
      LineTextView originPriceText = rootView.findViewById(R.id.tv_guess_origin_price);
      if (originPriceText == null) {
        break missingId;
      }

      // The spelling recomend is taken from the ids and must match them for the message to name
      // the right view.
      missingId = "tvRecomendExpertTips";
      TextView recommendExpertTipsText = rootView.findViewById(R.id.tv_recomend_expert_tips);
      if (recommendExpertTipsText == null) {
        break missingId;
      }

      missingId = "tvRecomendScoreTips";
      TextView recommendScoreTipsText = rootView.findViewById(R.id.tv_recomend_score_tips);
      if (recommendScoreTipsText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutGuessBottomNormalPayBinding((LinearLayout) rootView, refundTagLayout,
          buyBtnLayout, buyText, buyTimeText, expertPriceText, originPriceText,
          recommendExpertTipsText, recommendScoreTipsText);
    }
    // Reached only by a break, so missingId always names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
