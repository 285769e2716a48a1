/*
 * Gives typed access to the activity_short_video_list layout: a back button, a detail container,
 * an action bar and a video container. Calls go from either inflate overload into bind. bind
 * searches the root for each ID in a fixed order and returns a binding only when all four are
 * present; otherwise it throws a NullPointerException that names the first missing field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityShortVideoListBinding implements ViewBinding {
  /**
   * The root is a FrameLayout; bind casts the supplied view to that type, and a different root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageButton accountBackView;

  @NonNull
  public final FrameLayout layoutDetail;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * Instances come only from bind after every lookup has succeeded, so none of the public fields
   * can be null.
   */
  private ActivityShortVideoListBinding(@NonNull FrameLayout root,
      @NonNull ImageButton accountBackView, @NonNull FrameLayout layoutDetail,
      @NonNull RelativeLayout rlActionbar, @NonNull RelativeLayout rlVideo) {
    this.root = root;
    this.accountBackView = accountBackView;
    this.layoutDetail = layoutDetail;
    this.rlActionbar = rlActionbar;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShortVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view, which bind needs;
    // the parent only informs the layout params.
    View root = inflater.inflate(R.layout.activity_short_video_list, parent, false);
    // Requires a non-null parent when attachToParent is true; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    missingId: {
      missingId = "accountBackView";
      ImageButton accountBackView = rootView.findViewById(R.id.account_back_view);
      if (accountBackView == null) {
        break missingId;
      }

      missingId = "layoutDetail";
      FrameLayout layoutDetail = rootView.findViewById(R.id.layout_detail);
      if (layoutDetail == null) {
        break missingId;
      }

      missingId = "rlActionbar";
      RelativeLayout rlActionbar = rootView.findViewById(R.id.rl_actionbar);
      if (rlActionbar == null) {
        break missingId;
      }

      missingId = "rlVideo";
      RelativeLayout rlVideo = rootView.findViewById(R.id.rl_video);
      if (rlVideo == null) {
        break missingId;
      }

      return new ActivityShortVideoListBinding((FrameLayout) rootView, accountBackView,
          layoutDetail, rlActionbar, rlVideo);
    }
    // The reported name is the Java field name; for example, a missing rl_actionbar yields
    // "Missing required view with ID: rlActionbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
