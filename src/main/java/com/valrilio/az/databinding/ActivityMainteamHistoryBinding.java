/*
 * Binds the team history layout activity_mainteam_history, rooted at a ConstraintLayout, to six
 * typed fields. They are a back button, a header image, a pull-to-refresh list, a bar container, a
 * spacer and a title. The inflate overloads only build the view tree. bind does the lookups in a
 * fixed order and builds the binding only when every id is found. A missing id ends the lookups
 * and is named in a NullPointerException, so later views are not checked.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;

/**
 * 战队历史记录
 */
public final class ActivityMainteamHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final FrameLayout rlBar;

  /**
   * This is the androidx.legacy Space, not android.widget.Space. A view with id space of another
   * class would raise ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvTitle;

  private ActivityMainteamHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton ibBack, @NonNull ImageView ivHeader,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview, @NonNull FrameLayout rlBar,
      @NonNull Space space, @NonNull TextView tvTitle) {
    this.root = root;
    this.ibBack = ibBack;
    this.ivHeader = ivHeader;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.rlBar = rlBar;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static ActivityMainteamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainteamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mainteam_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets missingId first, then breaks out of the labelled block on null, which skips
   * the return and lands on the throw. For instance, a layout without iv_header fails with the
   * message naming ivHeader, before pullToRefreshRecylerview is looked up.
   */
  @NonNull
  public static ActivityMainteamHistoryBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "ibBack";
      ImageButton ibBack = rootView.findViewById(R.id.ib_back);
      if (ibBack == null) {
        break missing;
      }

      missingId = "ivHeader";
      ImageView ivHeader = rootView.findViewById(R.id.iv_header);
      if (ivHeader == null) {
        break missing;
      }

      missingId = "pullToRefreshRecylerview";
      // The id here is pullToRefreshRecylerview, unlike the pull_to_refresh_recylerview id used by
      // the message screen binding, so the two layouts are not interchangeable for this lookup.
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missing;
      }

      missingId = "rlBar";
      FrameLayout rlBar = rootView.findViewById(R.id.rl_bar);
      if (rlBar == null) {
        break missing;
      }

      missingId = "space";
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      // Control reaches here only when all six views were found. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityMainteamHistoryBinding((ConstraintLayout) rootView, ibBack, ivHeader,
          pullToRefreshRecylerview, rlBar, space, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
