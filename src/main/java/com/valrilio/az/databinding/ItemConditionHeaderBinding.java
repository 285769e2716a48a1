/*
 * Binds the header layout: a card, two images, a play icon and two texts under a top LinearLayout.
 * inflate creates the tree and delegates to bind, which checks six children by ID in field order
 * and returns a binding only when all of them exist. A missing child throws a NullPointerException
 * naming it, and a top element other than LinearLayout fails on the cast. Callers load images and
 * set text through the exposed fields; the binding only holds the references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Handler for binding inflated views with {@link R.layout#item_condition_header}.
 */
public final class ItemConditionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by ID like the image and text fields; bind does not require the images to sit inside
   * this card.
   */
  @NonNull
  public final CardView cardBg;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView frontBgImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView jijin;

  @NonNull
  public final TextView title;

  private ItemConditionHeaderBinding(@NonNull LinearLayout root, @NonNull CardView cardBg,
      @NonNull ImageView bgImage, @NonNull ImageView frontBgImage, @NonNull ImageView playIcon,
      @NonNull TextView jijin, @NonNull TextView title) {
    this.root = root;
    this.cardBg = cardBg;
    this.bgImage = bgImage;
    this.frontBgImage = frontBgImage;
    this.playIcon = playIcon;
    this.jijin = jijin;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemConditionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned view is detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condition_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    // On the first null lookup the name is stored and control jumps to the throw, so later
    // children are never searched.
    missingId: {
      CardView cardBg = rootView.findViewById(R.id.cv_bg);
      if (cardBg == null) {
        missingId = "cvBg";
        break missingId;
      }

      ImageView bgImage = rootView.findViewById(R.id.iv_bg);
      if (bgImage == null) {
        missingId = "ivBg";
        break missingId;
      }

      ImageView frontBgImage = rootView.findViewById(R.id.iv_front_bg);
      if (frontBgImage == null) {
        missingId = "ivFrontBg";
        break missingId;
      }

      ImageView playIcon = rootView.findViewById(R.id.iv_play);
      if (playIcon == null) {
        missingId = "ivPlay";
        break missingId;
      }

      TextView jijin = rootView.findViewById(R.id.tv_jijin);
      if (jijin == null) {
        missingId = "tvJijin";
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Every local is non-null at this point, which matches the @NonNull parameters of the
      // constructor.
      return new ItemConditionHeaderBinding((LinearLayout) rootView, cardBg, bgImage, frontBgImage,
          playIcon, jijin, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
