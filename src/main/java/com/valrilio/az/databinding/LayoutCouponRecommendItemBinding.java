/*
 * Binds the views of the layout_coupon_recommend_item layout, whose top view must be a
 * LinearLayout, to nine typed final fields. Both inflate overloads create the layout and pass its
 * top view to bind. bind looks up each child by resource ID in a fixed order and throws a
 * NullPointerException naming the first absent one. Otherwise it hands all nine to the private
 * constructor, so every field of a returned instance is non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutCouponRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvEachPrice;

  @NonNull
  public final TextView tvEachPriceSymbol;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalPricePre;

  /**
   * Eight of the arguments are TextViews, so only their order ties each view to its field; bind
   * passes them in field declaration order.
   */
  private LayoutCouponRecommendItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivCoupon,
      @NonNull TextView tvBuy, @NonNull TextView tvCondition, @NonNull TextView tvEachPrice,
      @NonNull TextView tvEachPriceSymbol, @NonNull TextView tvExpire, @NonNull TextView tvNum,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvOriginalPricePre) {
    this.root = root;
    this.ivCoupon = ivCoupon;
    this.tvBuy = tvBuy;
    this.tvCondition = tvCondition;
    this.tvEachPrice = tvEachPrice;
    this.tvEachPriceSymbol = tvEachPriceSymbol;
    this.tvExpire = tvExpire;
    this.tvNum = tvNum;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPricePre = tvOriginalPricePre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCouponRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The view is attached below only when
    // attachToParent is true, and in that case parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_coupon_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponRecommendItemBinding bind(@NonNull View rootView) {
    // Name of the view looked up last; reported when that view is missing.
    String missingId;
    // Example: if R.id.tv_expire is absent, the five lookups before it succeed and missingId
    // becomes "tvExpire". The null result breaks out of this block, the last three lookups never
    // run and the exception names tvExpire.
    missingId: {
      missingId = "ivCoupon";
      ImageView ivCoupon = rootView.findViewById(R.id.iv_coupon);
      if (ivCoupon == null) {
        break missingId;
      }

      missingId = "tvBuy";
      TextView tvBuy = rootView.findViewById(R.id.tv_buy);
      if (tvBuy == null) {
        break missingId;
      }

      missingId = "tvCondition";
      TextView tvCondition = rootView.findViewById(R.id.tv_condition);
      if (tvCondition == null) {
        break missingId;
      }

      missingId = "tvEachPrice";
      TextView tvEachPrice = rootView.findViewById(R.id.tv_each_price);
      if (tvEachPrice == null) {
        break missingId;
      }

      missingId = "tvEachPriceSymbol";
      TextView tvEachPriceSymbol = rootView.findViewById(R.id.tv_each_price_symbol);
      if (tvEachPriceSymbol == null) {
        break missingId;
      }

      missingId = "tvExpire";
      TextView tvExpire = rootView.findViewById(R.id.tv_expire);
      if (tvExpire == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvOriginalPrice";
      TextView tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      missingId = "tvOriginalPricePre";
      TextView tvOriginalPricePre = rootView.findViewById(R.id.tv_original_price_pre);
      if (tvOriginalPricePre == null) {
        break missingId;
      }

      // The top view is cast to LinearLayout only after all nine lookups have passed; a top view
      // of any other class throws ClassCastException.
      return new LayoutCouponRecommendItemBinding((LinearLayout) rootView, ivCoupon, tvBuy,
          tvCondition, tvEachPrice, tvEachPriceSymbol, tvExpire, tvNum, tvOriginalPrice,
          tvOriginalPricePre);
    }
    // Only a break reaches this line, since the block above ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
