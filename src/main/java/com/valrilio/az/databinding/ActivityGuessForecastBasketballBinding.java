/*
 * Binds the activity_guess_forecast_basketball layout, whose root is a LinearLayout, to a back
 * button, a header FrameLayout, a pull-to-refresh list and a title text. inflate builds the tree
 * and passes it to bind. bind resolves the four IDs in order, and either constructs the binding or
 * throws with the name of the first missing view.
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

public final class ActivityGuessForecastBasketballBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accountBackView;

  @NonNull
  public final FrameLayout accountHeadTitle;

  /**
   * Found under R.id.pullToRefreshRecylerview, the same ID spelling the digital model binding
   * uses, so the layout must declare it that way.
   */
  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only reached from bind after all four lookups returned a view.
   */
  private ActivityGuessForecastBasketballBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton accountBackView, @NonNull FrameLayout accountHeadTitle,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountBackView = accountBackView;
    this.accountHeadTitle = accountHeadTitle;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root comes back detached.
   */
  @NonNull
  public static ActivityGuessForecastBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessForecastBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root bind searches, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_guess_forecast_basketball, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each missingId assignment precedes its lookup, so a break reports exactly which view was
   * missing; with account_head_title absent, the message ends in "accountHeadTitle" and the last
   * two IDs are never searched.
   */
  @NonNull
  public static ActivityGuessForecastBasketballBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "accountBackView";
      ImageButton accountBackView = rootView.findViewById(R.id.account_back_view);
      if (accountBackView == null) {
        break missingId;
      }

      missingId = "accountHeadTitle";
      FrameLayout accountHeadTitle = rootView.findViewById(R.id.account_head_title);
      if (accountHeadTitle == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecylerview";
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(R.id.pullToRefreshRecylerview);
      if (pullToRefreshRecylerview == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new ActivityGuessForecastBasketballBinding((LinearLayout) rootView, accountBackView,
          accountHeadTitle, pullToRefreshRecylerview, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
