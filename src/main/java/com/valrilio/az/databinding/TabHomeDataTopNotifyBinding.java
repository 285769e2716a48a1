/*
 * Binds the tab_home_data_top_notify layout, whose root is a DataLabelView, and exposes the
 * DataLabelView with ID fl_tab as tabLabel. Each inflate overload ends in bind, so every instance
 * has passed its lookup.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.DataLabelView;

public final class TabHomeDataTopNotifyBinding implements ViewBinding {
  @NonNull
  private final DataLabelView rootView;

  @NonNull
  public final DataLabelView tabLabel;

  private TabHomeDataTopNotifyBinding(@NonNull DataLabelView rootView,
      @NonNull DataLabelView tabLabel) {
    this.rootView = rootView;
    this.tabLabel = tabLabel;
  }

  @Override
  @NonNull
  public DataLabelView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeDataTopNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeDataTopNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_home_data_top_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeDataTopNotifyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.fl_tab;
      missingName = "flTab";
      // A null result means no view with ID fl_tab exists in the root or its descendants, and
      // control leaves the block to throw with flTab in the message.
      DataLabelView tabLabel = rootView.findViewById(id);
      if (tabLabel == null) {
        break missingId;
      }

      return new TabHomeDataTopNotifyBinding((DataLabelView) rootView, tabLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
