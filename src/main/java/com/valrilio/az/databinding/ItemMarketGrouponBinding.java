/*
 * Wraps the market groupon item layout: a RelativeLayout root with eleven child views, namely
 * images, text fields, a LineTextView price field, a bottom RelativeLayout and a bottom line. Both
 * inflate overloads end in bind. bind resolves each child by ID in a fixed order, stops at the
 * first one it cannot find, and constructs the binding only once every lookup has succeeded.
 * Callers then read the public fields directly; no lookup is repeated later.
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
import com.valrilio.az.ui.views.market.LineTextView;

public final class ItemMarketGrouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFrom;

  @NonNull
  public final ImageView ivLogo;

  /**
   * bind assigns the findViewById result straight to this type. The layout element with ID
   * ll_bottom must therefore be a RelativeLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCorner;

  /**
   * Typed as LineTextView rather than TextView. The element with ID tv_origin_price must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final LineTextView tvOriginPrice;

  @NonNull
  public final TextView tvPromotionPrice;

  @NonNull
  public final TextView tvPromotionSlogan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  private ItemMarketGrouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivFrom, @NonNull ImageView ivLogo, @NonNull RelativeLayout llBottom,
      @NonNull TextView tvComment, @NonNull TextView tvCorner, @NonNull LineTextView tvOriginPrice,
      @NonNull TextView tvPromotionPrice, @NonNull TextView tvPromotionSlogan,
      @NonNull TextView tvTitle, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivFrom = ivFrom;
    this.ivLogo = ivLogo;
    this.llBottom = llBottom;
    this.tvComment = tvComment;
    this.tvCorner = tvCorner;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPromotionPrice = tvPromotionPrice;
    this.tvPromotionSlogan = tvPromotionSlogan;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketGrouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketGrouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The inflated RelativeLayout is attached by addView
    // below and is the view handed to bind.
    View root = inflater.inflate(R.layout.item_market_groupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketGrouponBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "ivComment";
      // findViewById searches the whole subtree under rootView, including rootView itself, so a
      // matching ID anywhere below satisfies the check.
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
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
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

      missingId = "tvOriginPrice";
      LineTextView tvOriginPrice = rootView.findViewById(R.id.tv_origin_price);
      if (tvOriginPrice == null) {
        break missingId;
      }

      missingId = "tvPromotionPrice";
      TextView tvPromotionPrice = rootView.findViewById(R.id.tv_promotion_price);
      if (tvPromotionPrice == null) {
        break missingId;
      }

      missingId = "tvPromotionSlogan";
      TextView tvPromotionSlogan = rootView.findViewById(R.id.tv_promotion_slogan);
      if (tvPromotionSlogan == null) {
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

      // Several arguments share the TextView type, so passing them in the wrong order would still
      // compile. This order matches the constructor's parameter list. A root that is not a
      // RelativeLayout throws ClassCastException at the cast.
      return new ItemMarketGrouponBinding((RelativeLayout) rootView, ivComment, ivFrom, ivLogo,
          llBottom, tvComment, tvCorner, tvOriginPrice, tvPromotionPrice, tvPromotionSlogan,
          tvTitle, vBottomLine);
    }
    // For example, if every lookup through tv_promotion_price succeeds and tv_promotion_slogan is
    // absent, missingId is "tvPromotionSlogan" and the message reads Missing required view with
    // ID: tvPromotionSlogan.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
