/*
 * Holds typed references for the activity_timezone_setting layout: a LinearLayout root with a back
 * ImageButton, a PullToRefreshRecylerview and a ClearEditText search field. inflate builds the
 * tree and hands the root to bind. bind looks up the three children by id and either returns a
 * binding with all three set or throws naming the first one it did not find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.ClearEditText;

public final class ActivityTimezoneSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accountBackView;

  /**
   * A pull-to-refresh wrapper from the handmark library; refresh listeners and the inner list are
   * configured by the caller.
   */
  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  /**
   * Despite the tv prefix, this is a ClearEditText, so a plain TextView with this id fails the
   * typed lookup with ClassCastException.
   */
  @NonNull
  public final ClearEditText tvSearch;

  /**
   * Only bind invokes this constructor, after each lookup is confirmed non-null.
   */
  private ActivityTimezoneSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton accountBackView,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview, @NonNull ClearEditText tvSearch) {
    this.rootView = rootView;
    this.accountBackView = accountBackView;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimezoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; nothing is attached until the caller does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimezoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for LayoutParams but leaves attachment to the branch below.
    View root = inflater.inflate(R.layout.activity_timezone_setting, parent, false);
    // A true flag requires a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimezoneSettingBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Searches run in field order. If only pull_to_refresh_recylerview is missing, the exception
    // names pullToRefreshRecylerview and tv_search is not looked up.
    missingId: {
      missingId = "accountBackView";
      ImageButton accountBackView = rootView.findViewById(R.id.account_back_view);
      if (accountBackView == null) {
        break missingId;
      }

      missingId = "pullToRefreshRecylerview";
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(R.id.pull_to_refresh_recylerview);
      if (pullToRefreshRecylerview == null) {
        break missingId;
      }

      missingId = "tvSearch";
      ClearEditText tvSearch = rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityTimezoneSettingBinding((LinearLayout) rootView, accountBackView,
          pullToRefreshRecylerview, tvSearch);
    }
    // Only a break reaches this line, and the message reports the field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
