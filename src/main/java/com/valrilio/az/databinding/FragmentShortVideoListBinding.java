/*
 * Binds the fragment_short_video_list layout: a nested guide binding, a pull-to-refresh list and a
 * shadow view, all under a RelativeLayout root. inflate builds the tree and delegates to bind.
 * bind resolves each piece in field order and stops at the first one that is absent, throwing with
 * its name.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class FragmentShortVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as its own binding object rather than a raw view, so callers reach the guide's children
   * through it.
   */
  @NonNull
  public final LayoutGuidePullUpVideoBinding lyGuide;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final View vShadow;

  private FragmentShortVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutGuidePullUpVideoBinding lyGuide,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview, @NonNull View vShadow) {
    this.rootView = rootView;
    this.lyGuide = lyGuide;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. Passing true here would make the inflater return
    // the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.fragment_short_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    String missingId;
    missingView: {
      missingId = "lyGuide";
      View lyGuide = rootView.findViewById(R.id.ly_guide);
      if (lyGuide == null) {
        break missingView;
      }
      // The included view is handed to that binding's own bind before the remaining lookups run.
      // Anything it throws propagates before pullToRefreshRecylerview or vShadow are checked.
      LayoutGuidePullUpVideoBinding binding_lyGuide = LayoutGuidePullUpVideoBinding.bind(lyGuide);

      missingId = "pullToRefreshRecylerview";
      PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missingView;
      }

      missingId = "vShadow";
      View vShadow = rootView.findViewById(R.id.v_shadow);
      if (vShadow == null) {
        break missingView;
      }

      // The cast to RelativeLayout happens only after every lookup succeeded.
      return new FragmentShortVideoListBinding((RelativeLayout) rootView, binding_lyGuide,
          pullToRefreshRecylerview, vShadow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
