/*
 * Binds an inflated layout whose root is itself an ImageView and exposes one more ImageView found
 * under R.id.iv_bg_icon. The inflate overloads hand the root to bind, which throws when that id is
 * not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class AdapterNewsNativePromotionWechatBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView bgIcon;

  private AdapterNewsNativePromotionWechatBinding(@NonNull ImageView rootView,
      @NonNull ImageView bgIcon) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsNativePromotionWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsNativePromotionWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params;
    // addView then attaches it, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_news_native_promotion_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsNativePromotionWechatBinding bind(@NonNull View rootView) {
    // Name of the first required child view that could not be found.
    String missingId;
    missing: {
      // If iv_bg_icon cannot be found, the block breaks with missingId set to "ivBgIcon" and the
      // method throws instead of returning.
      missingId = "ivBgIcon";
      ImageView bgIcon = (ImageView) rootView.findViewById(R.id.iv_bg_icon);
      if (bgIcon == null) {
        break missing;
      }

      // The root must be an ImageView, or this cast throws ClassCastException.
      return new AdapterNewsNativePromotionWechatBinding((ImageView) rootView, bgIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
