/*
 * Binds the fragment_video_detail_info layout, whose root is itself a PullToRefreshRecylerview,
 * and exposes the view with ID pullToRefreshRecylerview. The inflate overloads inflate the layout
 * and call bind, which makes one lookup and throws a NullPointerException if it fails.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

public final class FragmentVideoDetailInfoBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshRecylerview rootView;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  private FragmentVideoDetailInfoBinding(@NonNull PullToRefreshRecylerview rootView,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview) {
    this.rootView = rootView;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
  }

  @Override
  @NonNull
  public PullToRefreshRecylerview getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView attaches the root when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailInfoBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself, so if the root carries this ID the field and
    // getRoot return one object.
    PullToRefreshRecylerview pullToRefreshRecylerview =
        rootView.findViewById(R.id.pullToRefreshRecylerview);
    if (pullToRefreshRecylerview == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("pullToRefreshRecylerview"));
    }

    // The cast requires the bound root to be a PullToRefreshRecylerview; any other root type
    // raises ClassCastException.
    return new FragmentVideoDetailInfoBinding((PullToRefreshRecylerview) rootView,
        pullToRefreshRecylerview);
  }
}
