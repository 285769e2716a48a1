/*
 * Binds the fragment_guess_plan layout: a RelativeLayout root holding a second RelativeLayout and
 * a pull-to-refresh RecyclerView wrapper. The inflate overloads inflate the layout and forward to
 * bind. bind finds both children by id and throws a NullPointerException naming the first one that
 * is absent.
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

public final class FragmentGuessPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout guessRlRoot;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  private FragmentGuessPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout guessRlRoot,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview) {
    this.rootView = rootView;
    this.guessRlRoot = guessRlRoot;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guess_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    // Lookups run guessRlRoot first, then pullToRefreshRecylerview. If both are missing, the
    // message names guessRlRoot, because the first miss ends the block.
    missingId: {
      missingId = "guessRlRoot";
      RelativeLayout guessRlRoot = rootView.findViewById(R.id.guess_rl_root);
      if (guessRlRoot == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecylerview";
      // The id is spelled pullToRefreshRecylerview, matching the field.
      // FragmentGuessRecommendBinding uses a different id, pullToRefreshRecyclerview, for a view
      // of the same type.
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missingId;
      }

      return new FragmentGuessPlanBinding((RelativeLayout) rootView, guessRlRoot,
          pullToRefreshRecylerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
