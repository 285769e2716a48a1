/*
 * Binds the activity_share_web_img layout: a share frame, a loading view, a loading container and
 * a WebView. Callers use the inflate overloads or call bind directly on an already inflated root.
 * Either way, bind finds each view by ID under that root and returns a binding only when all four
 * are present; otherwise it throws a NullPointerException that names the missing field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.PagerLoadingLayout;

public final class ActivityShareWebImgBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout because bind casts the supplied view to it; any other root
   * type throws a ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final PagerLoadingLayout loadingLayout;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final WebView webview;

  private ActivityShareWebImgBinding(@NonNull RelativeLayout root, @NonNull FrameLayout flShare,
      @NonNull PagerLoadingLayout loadingLayout, @NonNull RelativeLayout rlLoading,
      @NonNull WebView webview) {
    this.root = root;
    this.flShare = flShare;
    this.loadingLayout = loadingLayout;
    this.rlLoading = rlLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShareWebImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareWebImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root returned is the layout's own top view
    // and bind can search under it.
    View root = inflater.inflate(R.layout.activity_share_web_img, parent, false);
    // Attaching by hand requires a non-null parent; with null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareWebImgBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    missingId: {
      missingId = "flShare";
      FrameLayout flShare = rootView.findViewById(R.id.fl_share);
      if (flShare == null) {
        break missingId;
      }

      missingId = "loadingLayout";
      PagerLoadingLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      missingId = "rlLoading";
      RelativeLayout rlLoading = rootView.findViewById(R.id.rl_loading);
      if (rlLoading == null) {
        break missingId;
      }

      missingId = "webview";
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      return new ActivityShareWebImgBinding((RelativeLayout) rootView, flShare, loadingLayout,
          rlLoading, webview);
    }
    // Example: if rl_loading is absent, the first two lookups succeed, missingId becomes
    // "rlLoading", the lookup returns null, and the message is "Missing required view with ID:
    // rlLoading".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
