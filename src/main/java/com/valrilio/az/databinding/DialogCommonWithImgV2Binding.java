/*
 * Binds the dialog_common_with_img_v2 layout: a CardView root plus seven required children, two
 * images and five text views, held in final fields. Inflation always passes through bind, which
 * looks up every child by ID and only then calls the private constructor, so every public field is
 * non-null once a binding exists.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class DialogCommonWithImgV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvNoticeTxt;

  @NonNull
  public final TextView tvOpt;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonWithImgV2Binding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTop, @NonNull TextView tvNoticeTxt, @NonNull TextView tvOpt,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.tvNoticeTxt = tvNoticeTxt;
    this.tvOpt = tvOpt;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonWithImgV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the caller must attach
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWithImgV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent. Attaching, if
    // asked, happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_common_with_img_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWithImgV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // Each failed lookup breaks to the throw with missingId already set. A layout lacking only
    // tv_notice_txt fails with "Missing required view with ID: tvNoticeTxt".
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivTop";
      ImageView ivTop = rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "tvNoticeTxt";
      TextView tvNoticeTxt = rootView.findViewById(R.id.tv_notice_txt);
      if (tvNoticeTxt == null) {
        break missingId;
      }

      missingId = "tvOpt";
      TextView tvOpt = rootView.findViewById(R.id.tv_opt);
      if (tvOpt == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      missingId = "tvSure";
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views were found. The rootView cast fails with ClassCastException unless the
      // root is a CardView.
      return new DialogCommonWithImgV2Binding((CardView) rootView, ivClose, ivTop, tvNoticeTxt,
          tvOpt, tvSubTitle, tvSure, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
