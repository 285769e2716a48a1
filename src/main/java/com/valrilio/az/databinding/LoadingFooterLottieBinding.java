/*
 * Binds the loading_footer_lottie layout, a LinearLayout wrapping one SafetyLottieAnimationView,
 * so callers reach the animation through a typed field. inflate creates the tree and delegates to
 * bind, which confirms the animation view exists before constructing the binding. The root
 * LinearLayout is available through getRoot.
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
import com.valrilio.az.ui.views.SafetyLottieAnimationView;

public final class LoadingFooterLottieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as SafetyLottieAnimationView, so the view under loading_lottie must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SafetyLottieAnimationView loadingLottie;

  private LoadingFooterLottieBinding(@NonNull LinearLayout rootView,
      @NonNull SafetyLottieAnimationView loadingLottie) {
    this.rootView = rootView;
    this.loadingLottie = loadingLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFooterLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFooterLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_footer_lottie, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent with that flag throws
      // NullPointerException here instead of returning a binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFooterLottieBinding bind(@NonNull View rootView) {
    // Each failed lookup stores the missing view's name and leaves the block.
    String id;
    missingId: {
      SafetyLottieAnimationView loadingLottie = rootView.findViewById(R.id.loading_lottie);
      if (loadingLottie == null) {
        id = "loadingLottie";
        break missingId;
      }
      return new LoadingFooterLottieBinding((LinearLayout) rootView, loadingLottie);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
