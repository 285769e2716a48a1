/*
 * Wraps the layout_player_qrcode view tree, a RelativeLayout root holding a RelativeLayout
 * container and a QR image. The inflate methods build the tree. bind looks up the image first and
 * then the container, failing with a NullPointerException that names the first one absent.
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

public final class LayoutPlayerQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout qrCodeView;

  @NonNull
  public final ImageView qrImage;

  private LayoutPlayerQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout qrCodeView, @NonNull ImageView qrImage) {
    this.rootView = rootView;
    this.qrCodeView = qrCodeView;
    this.qrImage = qrImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view.
    // The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_player_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerQrcodeBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "ivPlayerQrCode";
      ImageView qrImage = rootView.findViewById(R.id.iv_player_qr_code);
      if (qrImage == null) {
        break missing;
      }

      missingId = "qrCodeView";
      // Typed as RelativeLayout, so a view with this id but of another type throws
      // ClassCastException here.
      RelativeLayout qrCodeView = rootView.findViewById(R.id.qrCodeView);
      if (qrCodeView == null) {
        break missing;
      }

      // Built only when both lookups succeed, and the root must itself be a RelativeLayout.
      return new LayoutPlayerQrcodeBinding((RelativeLayout) rootView, qrCodeView, qrImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
