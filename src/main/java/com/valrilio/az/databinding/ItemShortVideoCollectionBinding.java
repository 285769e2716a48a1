/*
 * Holds typed references to the four views of the item_short_video_collection layout under a
 * LinearLayout root: a ZBCornerImageView, a ScaleHtmlViewWithoutMovementMethod and two TextViews.
 * The inflate methods create the layout and pass its root to bind. bind finds each view by ID and
 * either builds the binding or throws a NullPointerException naming the first view missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;

public final class ItemShortVideoCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZBCornerImageView logoImage;

  @NonNull
  public final ScaleHtmlViewWithoutMovementMethod titleView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView supportText;

  private ItemShortVideoCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull ZBCornerImageView logoImage,
      @NonNull ScaleHtmlViewWithoutMovementMethod titleView, @NonNull TextView durationText,
      @NonNull TextView supportText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.titleView = titleView;
    this.durationText = durationText;
    this.supportText = supportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so root is the new layout rather than parent, then attaches
   * it by hand, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemShortVideoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_short_video_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoCollectionBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so that the first missing one can be reported.
    String missingId;
    // Lookups run in the order ivLogo, shvTitle, tvDuration, tvSupport. For example, if
    // R.id.tv_duration is absent, the break skips the return and the exception reads "Missing
    // required view with ID: tvDuration".
    missingId: {
      missingId = "ivLogo";
      ZBCornerImageView logoImage = rootView.findViewById(R.id.iv_logo);
      if (logoImage == null) {
        break missingId;
      }

      missingId = "shvTitle";
      ScaleHtmlViewWithoutMovementMethod titleView = rootView.findViewById(R.id.shv_title);
      if (titleView == null) {
        break missingId;
      }

      missingId = "tvDuration";
      TextView durationText = rootView.findViewById(R.id.tv_duration);
      if (durationText == null) {
        break missingId;
      }

      missingId = "tvSupport";
      TextView supportText = rootView.findViewById(R.id.tv_support);
      if (supportText == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, else this cast throws a
      // ClassCastException after all four lookups succeeded.
      return new ItemShortVideoCollectionBinding((LinearLayout) rootView, logoImage, titleView,
          durationText, supportText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
