/*
 * Binds the layout_basketball_qrcode resource: a RelativeLayout root holding an ImageView and a
 * RelativeLayout found by id. Both inflate paths end in bind, which looks up the two children in
 * order and builds the object only when both exist.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutBasketballQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayerQrCode;

  /**
   * findViewById checks rootView itself before its children, so if the root carries the qrCodeView
   * id, this field and the root are the same object.
   */
  @NonNull
  public final RelativeLayout qrCodeView;

  private LayoutBasketballQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlayerQrCode, @NonNull RelativeLayout qrCodeView) {
    this.rootView = rootView;
    this.ivPlayerQrCode = ivPlayerQrCode;
    this.qrCodeView = qrCodeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasketballQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasketballQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_basketball_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasketballQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // If iv_player_qr_code is absent, the break leaves missingId as ivPlayerQrCode and the
    // qrCodeView lookup never runs.
    missingId: {
      missingId = "ivPlayerQrCode";
      ImageView ivPlayerQrCode = rootView.findViewById(R.id.iv_player_qr_code);
      if (ivPlayerQrCode == null) {
        break missingId;
      }

      missingId = "qrCodeView";
      RelativeLayout qrCodeView = rootView.findViewById(R.id.qrCodeView);
      if (qrCodeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even though both children
      // were found.
      return new LayoutBasketballQrcodeBinding((RelativeLayout) rootView, ivPlayerQrCode,
          qrCodeView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
