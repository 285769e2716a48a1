/*
 * Wraps the market product item layout: a RelativeLayout root with eleven child views, including a
 * RatioImageView logo, a LineTextView for the old price, a bottom RelativeLayout and a bottom
 * line. Both inflate overloads end in bind. bind finds each child by ID in a fixed order and
 * builds the binding only after all eleven are found. If one is missing, it throws with the name
 * of the first missing view, and later IDs are never looked up.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.market.LineTextView;

public final class ItemMarketProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFrom;

  /**
   * Typed as RatioImageView. The element with ID iv_logo must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RatioImageView ivLogo;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCorner;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvIntroduce;

  /**
   * Typed as LineTextView. The element with ID tv_old_price must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final LineTextView tvOldPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  private ItemMarketProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivFrom, @NonNull RatioImageView ivLogo, @NonNull RelativeLayout llBottom,
      @NonNull TextView tvComment, @NonNull TextView tvCorner, @NonNull TextView tvCoupon,
      @NonNull TextView tvIntroduce, @NonNull LineTextView tvOldPrice, @NonNull TextView tvTitle,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivFrom = ivFrom;
    this.ivLogo = ivLogo;
    this.llBottom = llBottom;
    this.tvComment = tvComment;
    this.tvCorner = tvCorner;
    this.tvCoupon = tvCoupon;
    this.tvIntroduce = tvIntroduce;
    this.tvOldPrice = tvOldPrice;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The inflated RelativeLayout is attached by addView
    // and passed to bind.
    View root = inflater.inflate(R.layout.item_market_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketProductBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "ivComment";
      // Each lookup searches the full subtree under rootView, including rootView itself.
      ImageView ivComment = rootView.findViewById(R.id.iv_comment);
      if (ivComment == null) {
        break missingId;
      }

      missingId = "ivFrom";
      ImageView ivFrom = rootView.findViewById(R.id.iv_from);
      if (ivFrom == null) {
        break missingId;
      }

      missingId = "ivLogo";
      RatioImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "llBottom";
      RelativeLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "tvComment";
      TextView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      missingId = "tvCorner";
      TextView tvCorner = rootView.findViewById(R.id.tv_corner);
      if (tvCorner == null) {
        break missingId;
      }

      missingId = "tvCoupon";
      TextView tvCoupon = rootView.findViewById(R.id.tv_coupon);
      if (tvCoupon == null) {
        break missingId;
      }

      missingId = "tvIntroduce";
      TextView tvIntroduce = rootView.findViewById(R.id.tv_introduce);
      if (tvIntroduce == null) {
        break missingId;
      }

      missingId = "tvOldPrice";
      LineTextView tvOldPrice = rootView.findViewById(R.id.tv_old_price);
      if (tvOldPrice == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vBottomLine";
      View vBottomLine = rootView.findViewById(R.id.v_bottom_line);
      if (vBottomLine == null) {
        break missingId;
      }

      // Six of these arguments are TextViews, so the compiler cannot catch a mix-up. The order
      // must match the constructor's parameter list. A non-RelativeLayout root throws
      // ClassCastException at the cast.
      return new ItemMarketProductBinding((RelativeLayout) rootView, ivComment, ivFrom, ivLogo,
          llBottom, tvComment, tvCorner, tvCoupon, tvIntroduce, tvOldPrice, tvTitle, vBottomLine);
    }
    // For example, if lookups succeed through tv_corner and tv_coupon is absent, missingId is
    // "tvCoupon" and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
