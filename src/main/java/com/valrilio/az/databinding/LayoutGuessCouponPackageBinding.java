/*
 * Binds the layout_guess_coupon_package layout, whose root is a ShadowLayout, to six typed child
 * views: an ImageView, a LinearLayout, an HtmlView, a RecyclerView and two TextViews. The inflate
 * overloads inflate the layout, optionally add it to a parent, and hand it to bind. bind resolves
 * children by id in a fixed order and either returns a fully filled holder or throws a
 * NullPointerException naming the first child it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutGuessCouponPackageBinding implements ViewBinding {
  /**
   * The root type is ShadowLayout, not a platform layout, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView packageCheckbox;

  @NonNull
  public final LinearLayout packagePriceLayout;

  @NonNull
  public final HtmlView packageDesc;

  @NonNull
  public final RecyclerView couponPackageList;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final TextView packageTips;

  private LayoutGuessCouponPackageBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView packageCheckbox, @NonNull LinearLayout packagePriceLayout,
      @NonNull HtmlView packageDesc, @NonNull RecyclerView couponPackageList,
      @NonNull TextView packagePrice, @NonNull TextView packageTips) {
    this.rootView = rootView;
    this.packageCheckbox = packageCheckbox;
    this.packagePriceLayout = packagePriceLayout;
    this.packageDesc = packageDesc;
    this.couponPackageList = couponPackageList;
    this.packagePrice = packagePrice;
    this.packageTips = packageTips;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessCouponPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_guess_coupon_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessCouponPackageBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so the exception can report the first missing one.
    String missingId;
    // Break sends control past the return to the throw, so no holder is built unless all six views
    // resolve.
    missingId: {
      missingId = "cbPackage";
      // The cb_package view is cast to ImageView, so it must be an ImageView or one of its
      // subclasses in the layout.
      ImageView packageCheckbox = (ImageView) rootView.findViewById(R.id.cb_package);
      if (packageCheckbox == null) {
        break missingId;
      }

      missingId = "llPackagePrice";
      LinearLayout packagePriceLayout = (LinearLayout) rootView.findViewById(R.id.ll_package_price);
      if (packagePriceLayout == null) {
        break missingId;
      }

      missingId = "packageDesc";
      HtmlView packageDesc = (HtmlView) rootView.findViewById(R.id.package_desc);
      if (packageDesc == null) {
        break missingId;
      }

      // A RecyclerView found here has no adapter or layout manager set by this class; callers
      // configure it after bind.
      missingId = "rvCouponPackage";
      RecyclerView couponPackageList = (RecyclerView) rootView.findViewById(R.id.rv_coupon_package);
      if (couponPackageList == null) {
        break missingId;
      }

      missingId = "tvPackagePrice";
      TextView packagePrice = (TextView) rootView.findViewById(R.id.tv_package_price);
      if (packagePrice == null) {
        break missingId;
      }

      missingId = "tvPackageTips";
      TextView packageTips = (TextView) rootView.findViewById(R.id.tv_package_tips);
      if (packageTips == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ShadowLayout fails with ClassCastException
      // after every child lookup has succeeded.
      return new LayoutGuessCouponPackageBinding((ShadowLayout) rootView, packageCheckbox,
          packagePriceLayout, packageDesc, couponPackageList, packagePrice, packageTips);
    }
    // Example: if rv_coupon_package is absent, the message ends in rvCouponPackage while the field
    // is named couponPackageList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
