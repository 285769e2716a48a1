/*
 * Wraps the feedback row layout, whose root is a RelativeLayout, with typed references to its
 * avatar, content container, attached image and message view. Both inflate overloads end in bind,
 * and bind can also take a root that was inflated elsewhere. bind finds every child once and
 * passes them to the private constructor, so an instance either has all four fields set or is
 * never created. Callers then read the public fields instead of searching the tree again.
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
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemFeedbackRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ZBCornerImageView feedbackImage;

  @NonNull
  public final PopupCopyHtmlView messageView;

  private ItemFeedbackRightBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout content,
      @NonNull ZBCornerImageView feedbackImage, @NonNull PopupCopyHtmlView messageView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.feedbackImage = feedbackImage;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the addView below attaches
    // the root, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackRightBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break carries the name of the first absent child
    // in the order written; a second missing child is never reported.
    missingId: {
      missingId = "itemFeedbackImage";
      ZBCornerImageView feedbackImage = rootView.findViewById(R.id.item_feedback_image);
      if (feedbackImage == null) {
        break missingId;
      }

      missingId = "itemFeedbackMessageTextView";
      PopupCopyHtmlView messageView = rootView.findViewById(R.id.item_feedback_message_textView);
      if (messageView == null) {
        break missingId;
      }

      missingId = "ivAvater";
      CircleImageView avatar = rootView.findViewById(R.id.iv_avater);
      if (avatar == null) {
        break missingId;
      }

      missingId = "layoutContent";
      LinearLayout content = rootView.findViewById(R.id.layout_content);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemFeedbackRightBinding((RelativeLayout) rootView, avatar, content, feedbackImage,
          messageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
