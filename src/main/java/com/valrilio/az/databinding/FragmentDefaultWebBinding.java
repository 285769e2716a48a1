/*
 * Binds the fragment_default_web layout: a RelativeLayout root holding a CommentWebViewLayout, a
 * ProgressBar, a FrameLayout, a SwipeRefreshLayout and a NestedScrollWebView. inflate hands the
 * freshly inflated tree to bind, which looks up all five children and fails on the first one that
 * is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.NestedScrollWebView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.webview.CommentWebViewLayout;

public final class FragmentDefaultWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentWebViewLayout commentWebViewLayout;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final FrameLayout videoFullView;

  @NonNull
  public final SwipeRefreshLayout webSwipeRefreshLayout;

  @NonNull
  public final NestedScrollWebView webWebView;

  private FragmentDefaultWebBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentWebViewLayout commentWebViewLayout, @NonNull ProgressBar pbProgress,
      @NonNull FrameLayout videoFullView, @NonNull SwipeRefreshLayout webSwipeRefreshLayout,
      @NonNull NestedScrollWebView webWebView) {
    this.rootView = rootView;
    this.commentWebViewLayout = commentWebViewLayout;
    this.pbProgress = pbProgress;
    this.videoFullView = videoFullView;
    this.webSwipeRefreshLayout = webSwipeRefreshLayout;
    this.webWebView = webWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the addView below attaches the
    // root exactly once. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_default_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById in field order: commentWebViewLayout,
   * pbProgress, videoFullView, webSwipeRefreshLayout, then webWebView. That order decides which
   * name is reported when several views are missing.
   */
  @NonNull
  public static FragmentDefaultWebBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "commentWebViewLayout";
      CommentWebViewLayout commentWebViewLayout = rootView.findViewById(R.id.commentWebViewLayout);
      if (commentWebViewLayout == null) {
        break missingId;
      }

      missingId = "pbProgress";
      ProgressBar pbProgress = rootView.findViewById(R.id.pb_progress);
      if (pbProgress == null) {
        break missingId;
      }

      missingId = "videoFullView";
      FrameLayout videoFullView = rootView.findViewById(R.id.video_fullView);
      if (videoFullView == null) {
        break missingId;
      }

      missingId = "webSwipeRefreshLayout";
      SwipeRefreshLayout webSwipeRefreshLayout = rootView.findViewById(R.id.web_swipeRefreshLayout);
      if (webSwipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "webWebView";
      NestedScrollWebView webWebView = rootView.findViewById(R.id.web_webView);
      if (webWebView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even after all five lookups succeed.
      return new FragmentDefaultWebBinding((RelativeLayout) rootView, commentWebViewLayout,
          pbProgress, videoFullView, webSwipeRefreshLayout, webWebView);
    }
    // missingId holds the last name assigned before the break. If pbProgress and webWebView are
    // both absent, pbProgress is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
