/*
 * Binds the tab_data_top_notify2 layout: a RelativeLayout root holding a LabelView2 with ID
 * fl_tab, exposed as tabLabel, and an ImageView with ID iv_notify, exposed as notifyIcon. bind
 * checks fl_tab first and iv_notify second, and the binding exists only when both are found.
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
import com.valrilio.az.ui.views.LabelView2;

public final class TabDataTopNotify2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelView2 tabLabel;

  @NonNull
  public final ImageView notifyIcon;

  private TabDataTopNotify2Binding(@NonNull RelativeLayout rootView,
      @NonNull LabelView2 tabLabel, @NonNull ImageView notifyIcon) {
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
  public static TabDataTopNotify2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataTopNotify2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_data_top_notify2, parent, false);
    if (attachToParent) {
      // Parent must be non-null here; the view is added after inflation has already used parent
      // for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataTopNotify2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_tab;
      // The reported names are the IDs' camel-case forms, flTab and ivNotify, not the field names
      // tabLabel and notifyIcon.
      missingId = "flTab";
      LabelView2 tabLabel = rootView.findViewById(id);
      if (tabLabel == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      // If fl_tab is present but iv_notify is not, the thrown message is "Missing required view
      // with ID: ivNotify".
      missingId = "ivNotify";
      ImageView notifyIcon = rootView.findViewById(id);
      if (notifyIcon == null) {
        break missingId;
      }

      return new TabDataTopNotify2Binding((RelativeLayout) rootView, tabLabel, notifyIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
