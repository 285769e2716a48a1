/*
 * Binds the item_feedback_left layout, a RelativeLayout holding an image, a copyable HTML message
 * view and a LinearLayout content container. Both inflate overloads build the tree and call bind.
 * bind finds the three children by id and returns a populated instance, or throws naming the first
 * view it could not find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.PopupCopyHtmlView;

public final class ItemFeedbackLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZBCornerImageView itemFeedbackImage;

  @NonNull
  public final PopupCopyHtmlView itemFeedbackMessageTextView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Private so that instances only come from bind with all three views present.
   */
  private ItemFeedbackLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ZBCornerImageView itemFeedbackImage,
      @NonNull PopupCopyHtmlView itemFeedbackMessageTextView, @NonNull LinearLayout layoutContent) {
    this.rootView = rootView;
    this.itemFeedbackImage = itemFeedbackImage;
    this.itemFeedbackMessageTextView = itemFeedbackMessageTextView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_feedback_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackLeftBinding bind(@NonNull View rootView) {
    // Each lookup first records the binding name reported if that view is missing.
    String missingId;
    // Three lookups run in order; if the image is missing, the block breaks with
    // "itemFeedbackImage" before the other ids are searched.
    missingId: {
      missingId = "itemFeedbackImage";
      ZBCornerImageView itemFeedbackImage = rootView.findViewById(R.id.item_feedback_image);
      if (itemFeedbackImage == null) {
        break missingId;
      }

      missingId = "itemFeedbackMessageTextView";
      PopupCopyHtmlView itemFeedbackMessageTextView =
          rootView.findViewById(R.id.item_feedback_message_textView);
      if (itemFeedbackMessageTextView == null) {
        break missingId;
      }

      missingId = "layoutContent";
      LinearLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ItemFeedbackLeftBinding((RelativeLayout) rootView, itemFeedbackImage,
          itemFeedbackMessageTextView, layoutContent);
    }
    // Only a break reaches this line, e.g. "Missing required view with ID: layoutContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
