/*
 * Binds the fragment_common_data_web layout, rooted in a RelativeLayout, to five required child
 * views in final fields. The inflate overloads create the layout, optionally add it to a parent,
 * and pass the root to bind. bind fills every field or throws a NullPointerException naming the
 * first child it could not find, so a returned binding never holds a null view.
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

public final class FragmentCommonDataWebBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the RelativeLayout type directly.
   */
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

  /**
   * Each child has its own type, so reordering arguments in bind breaks compilation instead of
   * mismatching views.
   */
  private FragmentCommonDataWebBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCommonDataWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonDataWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root itself is returned; attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_common_data_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonDataWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its name recorded for the error message.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first missing ID, so when several are absent only the earliest in this
      // order is named.
      id = R.id.commentWebViewLayout;
      missingId = "commentWebViewLayout";
      CommentWebViewLayout commentWebViewLayout = rootView.findViewById(id);
      if (commentWebViewLayout == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      missingId = "pbProgress";
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      // The resource ID is mixed case, but the recorded name is the camel-case form, so errors
      // read "videoFullView".
      id = R.id.video_fullView;
      missingId = "videoFullView";
      FrameLayout videoFullView = rootView.findViewById(id);
      if (videoFullView == null) {
        break missingId;
      }

      id = R.id.web_swipeRefreshLayout;
      missingId = "webSwipeRefreshLayout";
      // Typed as the androidx SwipeRefreshLayout; a view of another class under this ID throws
      // ClassCastException on assignment.
      SwipeRefreshLayout webSwipeRefreshLayout = rootView.findViewById(id);
      if (webSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.web_webView;
      missingId = "webWebView";
      NestedScrollWebView webWebView = rootView.findViewById(id);
      if (webWebView == null) {
        break missingId;
      }

      return new FragmentCommonDataWebBinding((RelativeLayout) rootView, commentWebViewLayout,
          pbProgress, videoFullView, webSwipeRefreshLayout, webWebView);
    }
    // Example message: "Missing required view with ID: webWebView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
