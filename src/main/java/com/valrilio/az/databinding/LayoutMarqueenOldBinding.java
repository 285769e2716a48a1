/*
 * Binds the old marquee layout: a FrameLayout root with a MarqueeTextView at id tv_content and an
 * ImageView at id tv_title. Apart from the layout resource it matches LayoutMarqueenNewBinding
 * field for field. Callers reach the scrolling text and the image through the fields instead of
 * repeating lookups.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.marquee.MarqueeTextView;

public final class LayoutMarqueenOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MarqueeTextView tvContent;

  /**
   * An ImageView despite its name; whatever view carries id tv_title in this layout must be an
   * ImageView for bind to succeed.
   */
  @NonNull
  public final ImageView tvTitle;

  private LayoutMarqueenOldBinding(@NonNull FrameLayout rootView,
      @NonNull MarqueeTextView tvContent, @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarqueenOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarqueenOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned root equal to the layout's FrameLayout.
    // addView then attaches it only when asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.layout_marqueen_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarqueenOldBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tvContent";
      MarqueeTextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      ImageView tvTitle = rootView.findViewById(R.id.tv_title);
      // tv_content is checked first, so if both views are absent the message names tvContent.
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMarqueenOldBinding((FrameLayout) rootView, tvContent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
