/*
 * Binds the layout_news_item_wtoutiao_simple layout, a LinearLayout root with one thumbnail image
 * and one title text. Both inflate overloads end in bind, which finds the two children by id and
 * throws if either is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.ScaleTextView;

public final class LayoutNewsItemWtoutiaoSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZBCornerImageView thumbImage;

  @NonNull
  public final ScaleTextView titleText;

  private LayoutNewsItemWtoutiaoSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ZBCornerImageView thumbImage, @NonNull ScaleTextView titleText) {
    this.rootView = rootView;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true, the parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_news_item_wtoutiao_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoSimpleBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The thumbnail is looked up first, so when both views are missing the message names
    // ivNewsThumb, not tvNewsTitle.
    missingId: {
      missingId = "ivNewsThumb";
      ZBCornerImageView thumbImage = (ZBCornerImageView) rootView.findViewById(R.id.iv_news_thumb);
      if (thumbImage == null) {
        break missingId;
      }

      missingId = "tvNewsTitle";
      ScaleTextView titleText = (ScaleTextView) rootView.findViewById(R.id.tv_news_title);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutNewsItemWtoutiaoSimpleBinding((LinearLayout) rootView, thumbImage, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
