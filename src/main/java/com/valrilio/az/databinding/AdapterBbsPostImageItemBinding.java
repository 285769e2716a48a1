/*
 * Binds the adapter_bbs_post_image_item layout, a FrameLayout root with a FrameLayout, a TextView
 * and a ZBCornerImageView found under it by ID. bind looks the three up in a fixed order
 * (gifLayout, gifIcon, icon) and stops at the first one missing, so the exception names only that
 * one. inflate and bind both return a binding whose fields all point into the same view tree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;

public final class AdapterBbsPostImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout gifLayout;

  /**
   * Declared as a TextView. Its lookup uses the ID gif_iv, and a missing view is reported as
   * gifIv.
   */
  @NonNull
  public final TextView gifIcon;

  @NonNull
  public final ZBCornerImageView icon;

  private AdapterBbsPostImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout gifLayout, @NonNull TextView gifIcon, @NonNull ZBCornerImageView icon) {
    this.rootView = rootView;
    this.gifLayout = gifLayout;
    this.gifIcon = gifIcon;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBbsPostImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBbsPostImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_bbs_post_image_item, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, because the earlier inflate call did not attach the
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBbsPostImageItemBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can be reported.
    String missingId;
    missingId: {
      missingId = "flGif";
      FrameLayout gifLayout = rootView.findViewById(R.id.fl_gif);
      if (gifLayout == null) {
        break missingId;
      }

      missingId = "gifIv";
      TextView gifIcon = rootView.findViewById(R.id.gif_iv);
      if (gifIcon == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ZBCornerImageView icon = rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      // The fields are assigned only after every lookup succeeds, so a constructed binding never
      // holds a null view.
      return new AdapterBbsPostImageItemBinding((FrameLayout) rootView, gifLayout, gifIcon, icon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
