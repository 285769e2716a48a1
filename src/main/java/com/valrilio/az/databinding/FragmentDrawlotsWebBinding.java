/*
 * Binds the fragment_drawlots_web layout: a RelativeLayout root with a CommentWebViewLayout, a
 * ProgressBar, a ShadowLayout, a FrameLayout, a SwipeRefreshLayout and a NestedScrollWebView.
 * Callers get a binding through inflate, which calls bind, or by calling bind on an existing view.
 * bind checks the six children in field order and builds the binding only if none is absent.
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
import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.webview.CommentWebViewLayout;

public final class FragmentDrawlotsWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentWebViewLayout commentWebViewLayout;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ShadowLayout slWebRoot;

  @NonNull
  public final FrameLayout videoFullView;

  @NonNull
  public final SwipeRefreshLayout webSwipeRefreshLayout;

  @NonNull
  public final NestedScrollWebView webWebView;

  private FragmentDrawlotsWebBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentWebViewLayout commentWebViewLayout, @NonNull ProgressBar pbProgress,
      @NonNull ShadowLayout slWebRoot, @NonNull FrameLayout videoFullView,
      @NonNull SwipeRefreshLayout webSwipeRefreshLayout, @NonNull NestedScrollWebView webWebView) {
    this.rootView = rootView;
    this.commentWebViewLayout = commentWebViewLayout;
    this.pbProgress = pbProgress;
    this.slWebRoot = slWebRoot;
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
  public static FragmentDrawlotsWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawlotsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is left to addView so it
    // happens at most once, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drawlots_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in the order the fields are declared. The first null breaks out with that
   * view's name, and the rest are skipped.
   */
  @NonNull
  public static FragmentDrawlotsWebBinding bind(@NonNull View rootView) {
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

      missingId = "slWebRoot";
      // The generic findViewById casts to ShadowLayout. A differently typed view with id
      // sl_web_root throws ClassCastException here rather than the missing-view exception.
      ShadowLayout slWebRoot = rootView.findViewById(R.id.sl_web_root);
      if (slWebRoot == null) {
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

      // The root must be a RelativeLayout, or this cast throws after all six lookups have passed.
      return new FragmentDrawlotsWebBinding((RelativeLayout) rootView, commentWebViewLayout,
          pbProgress, slWebRoot, videoFullView, webSwipeRefreshLayout, webWebView);
    }
    // Example: if commentWebViewLayout and pbProgress are found but sl_web_root is not, the
    // message ends in slWebRoot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
