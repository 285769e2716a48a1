/*
 * Builds and holds the views of the activity_simple_web layout: a title bar, a progress bar, a
 * full-screen video container and a MessageWebView inside a SwipeRefreshLayout. The inflate
 * methods create the tree and pass it to bind, and bind may also be called directly on an existing
 * tree. bind checks the seven required children in a fixed order. It creates the binding only when
 * all seven are found, so every public field is non-null once the object exists.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.space.MessageWebView;

public final class ActivitySimpleWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoFullView;

  @NonNull
  public final SwipeRefreshLayout webSwipeRefreshLayout;

  @NonNull
  public final MessageWebView webWebView;

  private ActivitySimpleWebBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout flTitleContainer, @NonNull ImageButton ibBack,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvTitle,
      @NonNull FrameLayout videoFullView, @NonNull SwipeRefreshLayout webSwipeRefreshLayout,
      @NonNull MessageWebView webWebView) {
    this.root = root;
    this.flTitleContainer = flTitleContainer;
    this.ibBack = ibBack;
    this.pbProgress = pbProgress;
    this.tvTitle = tvTitle;
    this.videoFullView = videoFullView;
    this.webSwipeRefreshLayout = webSwipeRefreshLayout;
    this.webWebView = webWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params for the root, and never attaches
    // it itself. Attaching is done below, and only when asked.
    View root = inflater.inflate(R.layout.activity_simple_web, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleWebBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_title_container;
      missingId = "flTitleContainer";
      // findViewById matches the view it is called on as well as any descendant, so a required
      // view may sit at any depth under the root.
      FrameLayout flTitleContainer = rootView.findViewById(id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.ib_back;
      missingId = "ibBack";
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      missingId = "pbProgress";
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_fullView;
      missingId = "videoFullView";
      FrameLayout videoFullView = rootView.findViewById(id);
      if (videoFullView == null) {
        break missingId;
      }

      id = R.id.web_swipeRefreshLayout;
      missingId = "webSwipeRefreshLayout";
      SwipeRefreshLayout webSwipeRefreshLayout = rootView.findViewById(id);
      if (webSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.web_webView;
      missingId = "webWebView";
      // findViewById is generic, so the cast to MessageWebView happens at this assignment. A view
      // of another type under this ID throws ClassCastException here instead of reaching the
      // missing-view error.
      MessageWebView webWebView = rootView.findViewById(id);
      if (webWebView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The arguments are positional and must follow the
      // constructor's order; the two FrameLayouts could be swapped without a compile error.
      return new ActivitySimpleWebBinding((RelativeLayout) rootView, flTitleContainer, ibBack,
          pbProgress, tvTitle, videoFullView, webSwipeRefreshLayout, webWebView);
    }
    // Reports only the first failed lookup. For example, if tv_title and every later view are
    // missing, the message names tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
