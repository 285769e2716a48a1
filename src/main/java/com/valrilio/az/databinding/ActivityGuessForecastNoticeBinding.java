/*
 * Holds the views of the activity_guess_forecast_notice layout: a title bar with back button and
 * title text, a pull-to-refresh list from the handmark pulltorefresh library, and a
 * GuessGoToPayEnterView. inflate creates the tree and hands it to bind. bind checks the five
 * required children in a fixed order and returns an instance only when all exist. Otherwise it
 * throws a NullPointerException naming the first absent ID. The fields are final and getRoot
 * returns the LinearLayout at the top of the tree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.guess.GuessGoToPayEnterView;

public final class ActivityGuessForecastNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout headTitleLayout;

  @NonNull
  public final PullToRefreshRecylerview refreshRecyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GuessGoToPayEnterView vipLayout;

  private ActivityGuessForecastNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout headTitleLayout,
      @NonNull PullToRefreshRecylerview refreshRecyclerView, @NonNull TextView titleView,
      @NonNull GuessGoToPayEnterView vipLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headTitleLayout = headTitleLayout;
    this.refreshRecyclerView = refreshRecyclerView;
    this.titleView = titleView;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessForecastNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessForecastNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_guess_forecast_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessForecastNoticeBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is rewritten before every lookup, so its value at a break names the lookup that
    // just failed. If only vip_layout is absent, all earlier checks pass and the message ends with
    // "vipLayout".
    missingId: {
      missingId = "accountBackView";
      ImageButton backButton = (ImageButton) rootView.findViewById(R.id.account_back_view);
      if (backButton == null) {
        break missingId;
      }

      missingId = "accountHeadTitle";
      FrameLayout headTitleLayout = (FrameLayout) rootView.findViewById(R.id.account_head_title);
      if (headTitleLayout == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecylerview";
      // The cast to the library's list class throws ClassCastException if the layout places
      // another type under pullToRefreshRecylerview.
      PullToRefreshRecylerview refreshRecyclerView = (PullToRefreshRecylerview) rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
      if (titleView == null) {
        break missingId;
      }

      missingId = "vipLayout";
      // A found view that is not a GuessGoToPayEnterView fails the cast rather than the null
      // check.
      GuessGoToPayEnterView vipLayout = (GuessGoToPayEnterView) rootView.findViewById(R.id.vip_layout);
      if (vipLayout == null) {
        break missingId;
      }

      // The top element must be a LinearLayout, since the root is cast to that type before
      // construction.
      return new ActivityGuessForecastNoticeBinding((LinearLayout) rootView, backButton,
          headTitleLayout, refreshRecyclerView, titleView, vipLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
