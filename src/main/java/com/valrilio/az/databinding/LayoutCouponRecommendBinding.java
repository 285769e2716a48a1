/*
 * Binds a layout that is inflated straight into a caller's container. The container, not a newly
 * created view, becomes the root. inflate requires a parent, adds the layout's views to it and
 * binds that parent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class LayoutCouponRecommendBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearVerticalLayout llContent;

  private LayoutCouponRecommendBinding(@NonNull View root,
      @NonNull LinearVerticalLayout llContent) {
    this.root = root;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCouponRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so null is rejected here before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_coupon_recommend, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCouponRecommendBinding bind(@NonNull View rootView) {
    LinearVerticalLayout llContent = rootView.findViewById(R.id.ll_content);
    if (llContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llContent"));
    }

    // No cast is made, so any view whose hierarchy holds R.id.ll_content can serve as root.
    return new LayoutCouponRecommendBinding(rootView, llContent);
  }
}
