/*
 * Binds the guess-sign layout: two ImageViews, a content LinearLayout and a
 * SafetyLottieAnimationView beneath a LinearLayout root. Both inflate overloads create the tree
 * and pass its root to bind, which checks ivClose, ivText, llContent and loadingLottie in that
 * order and stops at the first missing one. Only a fully resolved set of four views reaches the
 * private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;

public final class LayoutGuessSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Resolved from R.id.loading_lottie and held with its own type, so animation calls need no cast.
   */
  @NonNull
  public final SafetyLottieAnimationView loadingAnimation;

  private LayoutGuessSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView textIcon, @NonNull LinearLayout contentLayout,
      @NonNull SafetyLottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.textIcon = textIcon;
    this.contentLayout = contentLayout;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, and only when the flag is set; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_guess_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessSignBinding bind(@NonNull View rootView) {
    String missingId;
    // Because missingId is overwritten just before each lookup, a layout lacking both iv_text and
    // ll_content reports "ivText", the earlier of the two.
    missingView: {
      missingId = "ivClose";
      ImageView closeIcon = rootView.findViewById(R.id.iv_close);
      if (closeIcon == null) {
        break missingView;
      }

      missingId = "ivText";
      ImageView textIcon = rootView.findViewById(R.id.iv_text);
      if (textIcon == null) {
        break missingView;
      }

      missingId = "llContent";
      LinearLayout contentLayout = rootView.findViewById(R.id.ll_content);
      if (contentLayout == null) {
        break missingView;
      }

      missingId = "loadingLottie";
      SafetyLottieAnimationView loadingAnimation = rootView.findViewById(R.id.loading_lottie);
      if (loadingAnimation == null) {
        break missingView;
      }

      // The cast requires the root to be a LinearLayout; any other type fails only after all four
      // lookups succeed.
      return new LayoutGuessSignBinding((LinearLayout) rootView, closeIcon, textIcon,
          contentLayout, loadingAnimation);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
