/*
 * Binds the layout_bbs_hot_news_detail resource: a LinearLayout root with a ZBRatioCornerImageView
 * icon and a ScaleHtmlViewEclipse title. The inflate methods feed the new tree into bind. bind
 * looks up the icon and then the title, and reports the first one absent by its field name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBRatioCornerImageView;
import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;

public final class LayoutBbsHotNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZBRatioCornerImageView ivIcon;

  @NonNull
  public final ScaleHtmlViewEclipse tvTitle;

  private LayoutBbsHotNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ZBRatioCornerImageView ivIcon, @NonNull ScaleHtmlViewEclipse tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsHotNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent params to turn into, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsHotNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_bbs_hot_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsHotNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "ivIcon";
      // Must be a ZBRatioCornerImageView, or the implicit cast from findViewById throws
      // ClassCastException.
      ZBRatioCornerImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // Same id and class as the title in the hot news binding. Each binding searches only the
      // root it is given, though.
      ScaleHtmlViewEclipse tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBbsHotNewsDetailBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }
    // Reached only through a break, so missingId is either ivIcon or tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
