/*
 * Binds the tab_live_data_top_notify layout, a RelativeLayout root holding a LabelView with ID
 * fl_tab and an ImageView with ID iv_notify. inflate builds the tree and calls bind, which looks
 * both views up in a fixed order and constructs the binding only if both are found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.LabelView;

public final class TabLiveDataTopNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelView tabLabel;

  @NonNull
  public final ImageView notifyIcon;

  private TabLiveDataTopNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelView tabLabel, @NonNull ImageView notifyIcon) {
    this.rootView = rootView;
    this.tabLabel = tabLabel;
    this.notifyIcon = notifyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLiveDataTopNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLiveDataTopNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_live_data_top_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLiveDataTopNotifyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      // fl_tab is checked first, so when both views are absent the exception names flTab, not
      // ivNotify.
      id = R.id.fl_tab;
      missingName = "flTab";
      LabelView tabLabel = rootView.findViewById(id);
      if (tabLabel == null) {
        break missingId;
      }

      // Reassigning id and missingName before the second lookup makes the message name the lookup
      // that just failed.
      id = R.id.iv_notify;
      missingName = "ivNotify";
      ImageView notifyIcon = rootView.findViewById(id);
      if (notifyIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, even after both
      // lookups succeeded.
      return new TabLiveDataTopNotifyBinding((RelativeLayout) rootView, tabLabel, notifyIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
