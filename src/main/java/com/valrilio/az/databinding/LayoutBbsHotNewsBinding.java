/*
 * Binds the layout_bbs_hot_news resource: a LinearLayout root with a ZBCornerImageView cover and a
 * ScaleHtmlViewEclipse title. Either inflate method ends in bind. bind finds both children and
 * builds the object, or throws naming the first one that is absent.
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
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;

public final class LayoutBbsHotNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZBCornerImageView ivCover;

  @NonNull
  public final ScaleHtmlViewEclipse tvTitle;

  private LayoutBbsHotNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ZBCornerImageView ivCover, @NonNull ScaleHtmlViewEclipse tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsHotNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsHotNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root itself is returned; addView below attaches it
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bbs_hot_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsHotNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "ivCover";
      // The lookup type comes from the assignment, so the view under iv_cover must be a
      // ZBCornerImageView or a ClassCastException is thrown.
      ZBCornerImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // If iv_cover is found but tv_title is absent, missingId is tvTitle when the break runs, and
      // the message ends in tvTitle.
      ScaleHtmlViewEclipse tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutBbsHotNewsBinding((LinearLayout) rootView, ivCover, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
