/*
 * Binds the eight required views of R.layout.activity_image_gift_list_browser to typed final
 * fields. It reuses the image-browser IDs and adds an HtmlView, a title text and a description
 * text. Each inflate overload builds the tree and calls bind, which checks every ID in a fixed
 * order and throws on the first one not found. The instance therefore never holds a null field.
 * getRoot returns the root cast to RelativeLayout, so the layout's top element must be of that
 * type.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.HackyViewPager;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class ActivityImageGiftListBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView saveImageView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final HtmlView contentHtmlView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView desTextView;

  @NonNull
  public final TextView indexTextView;

  @NonNull
  public final HackyViewPager viewPager;

  private ActivityImageGiftListBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView saveImageView, @NonNull ImageView shareImageView,
      @NonNull HtmlView contentHtmlView, @NonNull TextView titleTextView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView desTextView,
      @NonNull TextView indexTextView, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.saveImageView = saveImageView;
    this.shareImageView = shareImageView;
    this.contentHtmlView = contentHtmlView;
    this.titleTextView = titleTextView;
    this.bottomLayout = bottomLayout;
    this.desTextView = desTextView;
    this.indexTextView = indexTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGiftListBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGiftListBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params. Attaching is then done only
    // on request by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_gift_list_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGiftListBrowserBinding bind(@NonNull View rootView) {
    String missingId;
    // The block records each ID name before its lookup and breaks out on the first null. For
    // example, if iv_save_image, iv_share_image and preview_content_hv resolve but
    // preview_title_tv does not, the message ends with "previewTitleTv" and the last four IDs are
    // skipped.
    missingId: {
      missingId = "ivSaveImage";
      ImageView saveImageView = rootView.findViewById(R.id.iv_save_image);
      if (saveImageView == null) {
        break missingId;
      }

      missingId = "ivShareImage";
      ImageView shareImageView = rootView.findViewById(R.id.iv_share_image);
      if (shareImageView == null) {
        break missingId;
      }

      missingId = "previewContentHv";
      // The HtmlView field is looked up by preview_content_hv, and a view of a different type at
      // that ID throws ClassCastException here.
      HtmlView contentHtmlView = rootView.findViewById(R.id.preview_content_hv);
      if (contentHtmlView == null) {
        break missingId;
      }

      missingId = "previewTitleTv";
      TextView titleTextView = rootView.findViewById(R.id.preview_title_tv);
      if (titleTextView == null) {
        break missingId;
      }

      missingId = "rlBottom";
      RelativeLayout bottomLayout = rootView.findViewById(R.id.rl_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "tvDes";
      TextView desTextView = rootView.findViewById(R.id.tv_des);
      if (desTextView == null) {
        break missingId;
      }

      missingId = "tvIndex";
      TextView indexTextView = rootView.findViewById(R.id.tv_index);
      if (indexTextView == null) {
        break missingId;
      }

      missingId = "viewpager";
      HackyViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      // Every local is non-null at this point, because each failed lookup left the block before
      // reaching this line.
      return new ActivityImageGiftListBrowserBinding((RelativeLayout) rootView, saveImageView,
          shareImageView, contentHtmlView, titleTextView, bottomLayout, desTextView, indexTextView,
          viewPager);
    }
    // String.concat appends the stored name, which always holds the ID from the most recent lookup
    // attempt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
