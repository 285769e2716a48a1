/*
 * Binds the tab_data_top_notify layout, a RelativeLayout root with a LabelView (ID fl_tab) and an
 * ImageView (ID iv_notify), to the fields tabLabel and notifyIcon. Both inflate overloads end in
 * bind, which looks the two views up in that order and throws on the first one missing.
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

public final class TabDataTopNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelView tabLabel;

  @NonNull
  public final ImageView notifyIcon;

  private TabDataTopNotifyBinding(@NonNull RelativeLayout rootView, @NonNull LabelView tabLabel,
      @NonNull ImageView notifyIcon) {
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
  public static TabDataTopNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent: the view gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataTopNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_data_top_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataTopNotifyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_tab;
      missingId = "flTab";
      // A view with ID fl_tab that is not a LabelView makes this assignment throw
      // ClassCastException.
      LabelView tabLabel = rootView.findViewById(id);
      if (tabLabel == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      // Set before the lookup so that a failure reads "Missing required view with ID: ivNotify"
      // rather than naming flTab.
      missingId = "ivNotify";
      ImageView notifyIcon = rootView.findViewById(id);
      if (notifyIcon == null) {
        break missingId;
      }

      return new TabDataTopNotifyBinding((RelativeLayout) rootView, tabLabel, notifyIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
