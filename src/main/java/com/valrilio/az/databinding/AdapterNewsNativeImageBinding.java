/*
 * Binds the adapter_news_native_image layout, whose LinearLayout root holds a progress wheel, a
 * corner image view, a play icon, an HTML text view and two TextViews. Either inflate overload
 * hands the inflated root to bind. bind resolves the six children in field order and returns a
 * binding only when all of them are found, so each public field is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.todddavies.components.progressbar.ProgressWheel;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.NewsHtmlView;

public final class AdapterNewsNativeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel gifProgress;

  @NonNull
  public final ZBCornerImageView icon;

  @NonNull
  public final ImageView play;

  @NonNull
  public final NewsHtmlView desc;

  @NonNull
  public final TextView loadImg;

  @NonNull
  public final TextView tip;

  private AdapterNewsNativeImageBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel gifProgress, @NonNull ZBCornerImageView icon, @NonNull ImageView play,
      @NonNull NewsHtmlView desc, @NonNull TextView loadImg, @NonNull TextView tip) {
    this.rootView = rootView;
    this.gifProgress = gifProgress;
    this.icon = icon;
    this.play = play;
    this.desc = desc;
    this.loadImg = loadImg;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsNativeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsNativeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it; the addView below attaches it instead, so a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.adapter_news_native_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsNativeImageBinding bind(@NonNull View rootView) {
    // Name of the first required child view that could not be found.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw. Because missingId is
    // reassigned just before each search, a layout lacking only tv_loadimg yields "Missing
    // required view with ID: tvLoadimg".
    missing: {
      missingId = "itemGifPb";
      // Each cast assumes the layout declares that exact type under the id; a different type
      // raises ClassCastException here before the null check is reached.
      ProgressWheel gifProgress = (ProgressWheel) rootView.findViewById(R.id.item_gif_pb);
      if (gifProgress == null) {
        break missing;
      }

      missingId = "ivIcon";
      ZBCornerImageView icon = (ZBCornerImageView) rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missing;
      }

      missingId = "ivPlay";
      ImageView play = (ImageView) rootView.findViewById(R.id.iv_play);
      if (play == null) {
        break missing;
      }

      missingId = "tvDesc";
      NewsHtmlView desc = (NewsHtmlView) rootView.findViewById(R.id.tv_desc);
      if (desc == null) {
        break missing;
      }

      missingId = "tvLoadimg";
      TextView loadImg = (TextView) rootView.findViewById(R.id.tv_loadimg);
      if (loadImg == null) {
        break missing;
      }

      missingId = "tvTip";
      TextView tip = (TextView) rootView.findViewById(R.id.tv_tip);
      if (tip == null) {
        break missing;
      }

      // This line runs only when all six lookups succeeded, and the root must be a LinearLayout
      // for the cast to pass.
      return new AdapterNewsNativeImageBinding((LinearLayout) rootView, gifProgress, icon, play,
          desc, loadImg, tip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
