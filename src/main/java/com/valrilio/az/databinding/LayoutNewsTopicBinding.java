/*
 * Binds the layout_news_topic layout, whose root is a ConstraintLayout holding a logo image and a
 * title text. Both inflate overloads end in bind. bind finds the two children by id and throws,
 * naming the first one that is missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;

public final class LayoutNewsTopicBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind requires that root type and getRoot returns it without a
   * further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZBCornerImageView logoImage;

  @NonNull
  public final TextView titleText;

  private LayoutNewsTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZBCornerImageView logoImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below; a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.layout_news_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsTopicBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // If iv_logo is absent, the message is Missing required view with ID: ivLogo, and tv_title is
    // never searched.
    missingId: {
      missingId = "ivLogo";
      ZBCornerImageView logoImage = (ZBCornerImageView) rootView.findViewById(R.id.iv_logo);
      if (logoImage == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, even when
      // both children were found.
      return new LayoutNewsTopicBinding((ConstraintLayout) rootView, logoImage, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
