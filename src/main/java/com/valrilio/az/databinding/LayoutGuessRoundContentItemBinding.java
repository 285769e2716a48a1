/*
 * Binds one round-content item layout, exposing a CircleImageView and a TextView under a
 * LinearLayout root. Both inflate overloads inflate without attaching and hand the root to bind,
 * which resolves the image first and the text second and throws naming the first one not found.
 * Callers that already hold an inflated item view can call bind directly.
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

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutGuessRoundContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.iv; the missing-id name reported for it is "iv".
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView contentText;

  private LayoutGuessRoundContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessRoundContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessRoundContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while leaving it detached
    // until addView below.
    View root = inflater.inflate(R.layout.layout_guess_round_content_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessRoundContentItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "iv";
      CircleImageView avatar = rootView.findViewById(R.id.iv);
      if (avatar == null) {
        break missingView;
      }

      missingId = "tvContent";
      TextView contentText = rootView.findViewById(R.id.tv_content);
      if (contentText == null) {
        break missingView;
      }

      // The cast requires the item's root to be a LinearLayout, otherwise ClassCastException is
      // thrown after both lookups succeed.
      return new LayoutGuessRoundContentItemBinding((LinearLayout) rootView, avatar, contentText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
