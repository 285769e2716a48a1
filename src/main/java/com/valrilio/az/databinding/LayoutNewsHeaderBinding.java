/*
 * Binds the layout_news_header layout, whose root is a LinearLayout, to three child views: a
 * NewsSubMediaView, a NewsSubNormalView and a NewsHtmlView. Both inflate overloads end in bind.
 * bind requires all three children, looks them up in a fixed order and throws on the first one
 * missing. The resulting binding exposes the three children as public final fields.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.NewsSubMediaView;
import com.valrilio.az.ui.contollers.detail.view.NewsSubNormalView;
import com.valrilio.ui.views.htmlview.NewsHtmlView;

public final class LayoutNewsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsSubMediaView newsSubMediaView;

  @NonNull
  public final NewsSubNormalView newsSubNormalView;

  @NonNull
  public final NewsHtmlView tvTitle;

  private LayoutNewsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull NewsSubMediaView newsSubMediaView, @NonNull NewsSubNormalView newsSubNormalView,
      @NonNull NewsHtmlView tvTitle) {
    this.rootView = rootView;
    this.newsSubMediaView = newsSubMediaView;
    this.newsSubNormalView = newsSubNormalView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here. If attachToParent is true, addView below attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsHeaderBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its binding name.
    String missingId;
    // A null lookup records the binding name and leaves the block; any other outcome returns from
    // inside the block.
    missingId: {
      NewsSubMediaView newsSubMediaView =
          (NewsSubMediaView) rootView.findViewById(R.id.news_sub_media_view);
      if (newsSubMediaView == null) {
        missingId = "newsSubMediaView";
        break missingId;
      }

      NewsSubNormalView newsSubNormalView =
          (NewsSubNormalView) rootView.findViewById(R.id.news_sub_normal_view);
      if (newsSubNormalView == null) {
        missingId = "newsSubNormalView";
        break missingId;
      }

      // The child named tvTitle has the class NewsHtmlView, so a TextView under ID tv_title would
      // fail this cast with ClassCastException.
      NewsHtmlView tvTitle = (NewsHtmlView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new LayoutNewsHeaderBinding((LinearLayout) rootView, newsSubMediaView, newsSubNormalView,
          tvTitle);
    }
    // For example, a root holding news_sub_media_view but no news_sub_normal_view gives "Missing
    // required view with ID: newsSubNormalView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
