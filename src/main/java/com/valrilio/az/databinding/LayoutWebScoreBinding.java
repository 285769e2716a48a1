/*
 * Binds the web score screen: a back button, a progress bar and its FrameLayout holder, a WebView
 * holder and the WebView, all under a DisallowInterceptEventFrameLayout root. Inflation goes
 * through bind, which checks the five IDs in a fixed order. bind builds the object only once all
 * five are found, so a constructed binding always has every field set.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.app.ui.views.swipeback.DisallowInterceptEventFrameLayout;

public final class LayoutWebScoreBinding implements ViewBinding {
  /**
   * Typed as the custom frame layout, so callers of getRoot get it without a cast.
   */
  @NonNull
  private final DisallowInterceptEventFrameLayout root;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final ProgressBar playProgressBar;

  @NonNull
  public final FrameLayout playProgressBarLayout;

  @NonNull
  public final FrameLayout playWebViewLayout;

  @NonNull
  public final WebView webViewContent;

  private LayoutWebScoreBinding(@NonNull DisallowInterceptEventFrameLayout root,
      @NonNull ImageButton backView, @NonNull ProgressBar playProgressBar,
      @NonNull FrameLayout playProgressBarLayout, @NonNull FrameLayout playWebViewLayout,
      @NonNull WebView webViewContent) {
    this.root = root;
    this.backView = backView;
    this.playProgressBar = playProgressBar;
    this.playProgressBarLayout = playProgressBarLayout;
    this.playWebViewLayout = playWebViewLayout;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public DisallowInterceptEventFrameLayout getRoot() {
    return root;
  }

  /**
   * No parent is passed, so the root comes back detached and without layout params from any
   * parent.
   */
  @NonNull
  public static LayoutWebScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attachment is left to the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_web_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebScoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.back_view;
      ImageButton backView = rootView.findViewById(id);
      if (backView == null) {
        missingId = "backView";
        break missingId;
      }

      id = R.id.play_progressBar;
      ProgressBar playProgressBar = rootView.findViewById(id);
      if (playProgressBar == null) {
        missingId = "playProgressBar";
        break missingId;
      }

      id = R.id.play_progressBar_layout;
      FrameLayout playProgressBarLayout = rootView.findViewById(id);
      if (playProgressBarLayout == null) {
        missingId = "playProgressBarLayout";
        break missingId;
      }

      id = R.id.play_webView_layout;
      FrameLayout playWebViewLayout = rootView.findViewById(id);
      if (playWebViewLayout == null) {
        missingId = "playWebViewLayout";
        break missingId;
      }

      id = R.id.web_view_content;
      WebView webViewContent = rootView.findViewById(id);
      if (webViewContent == null) {
        missingId = "webViewContent";
        break missingId;
      }

      // The root is cast, not looked up, so a root view of another class throws ClassCastException
      // here rather than the missing-view NullPointerException. For example, a tree lacking
      // R.id.web_view_content passes four lookups and then throws with the name webViewContent.
      return new LayoutWebScoreBinding((DisallowInterceptEventFrameLayout) rootView, backView,
          playProgressBar, playProgressBarLayout, playWebViewLayout, webViewContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
