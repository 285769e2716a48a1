/*
 * Binds the dialog_privacy_webview layout: a FrameLayout root holding a WebView, a Button, a
 * TextView exit control, and a RelativeLayout, TextView and PagerLoadingLayout for the loading
 * area. Inflation and manual binding both end in bind. bind fetches the six views in field order
 * and constructs the holder, or throws naming the first view it cannot find. The fields are public
 * and final, so callers reach the views directly once construction is done.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.PagerLoadingLayout;

public final class DialogPrivacyWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final WebView content;

  @NonNull
  public final TextView loadIngTextView;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final PagerLoadingLayout loadingLayout;

  /**
   * Stores the views exactly as bind found them; it does no checks of its own and relies on bind's
   * null tests.
   */
  private DialogPrivacyWebviewBinding(@NonNull FrameLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView btnExit, @NonNull WebView content, @NonNull TextView loadIngTextView,
      @NonNull RelativeLayout loading, @NonNull PagerLoadingLayout loadingLayout) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnExit = btnExit;
    this.content = content;
    this.loadIngTextView = loadIngTextView;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own FrameLayout, which bind casts.
    // When attachToParent is true, the parent must be non-null for the following addView.
    View root = inflater.inflate(R.layout.dialog_privacy_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its view name; the first missing one is reported.
    String id;
    missingId: {
      id = "btnAgree";
      Button btnAgree = (Button) rootView.findViewById(R.id.btnAgree);
      if (btnAgree == null) {
        break missingId;
      }

      id = "btnExit";
      TextView btnExit = (TextView) rootView.findViewById(R.id.btnExit);
      if (btnExit == null) {
        break missingId;
      }

      id = "content";
      // A view under the content id that is not a WebView would fail this cast with
      // ClassCastException rather than produce the missing-view message.
      WebView content = (WebView) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = "loadIngTextView";
      TextView loadIngTextView = (TextView) rootView.findViewById(R.id.load_ing_textView);
      if (loadIngTextView == null) {
        break missingId;
      }

      // loading (a RelativeLayout) and loadingLayout (a PagerLoadingLayout) come from separate
      // ids, and both must be present for binding to succeed.
      id = "loading";
      RelativeLayout loading = (RelativeLayout) rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = "loadingLayout";
      PagerLoadingLayout loadingLayout = (PagerLoadingLayout) rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      return new DialogPrivacyWebviewBinding((FrameLayout) rootView, btnAgree, btnExit, content,
          loadIngTextView, loading, loadingLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
