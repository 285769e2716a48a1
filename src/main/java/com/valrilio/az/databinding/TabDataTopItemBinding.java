/*
 * Binds the tab_data_top_item layout: a RelativeLayout root holding a DataItemLabelView with ID
 * fl_tab, exposed as tabLabel. Both inflate overloads end in bind, which throws if that view
 * cannot be found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.DataItemLabelView;

public final class TabDataTopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DataItemLabelView tabLabel;

  private TabDataTopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DataItemLabelView tabLabel) {
    this.rootView = rootView;
    this.tabLabel = tabLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDataTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_data_top_item, parent, false);
    // Needs a non-null parent; with attachToParent false the new root is left unattached for the
    // caller to add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataTopItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_tab;
      // The message uses the ID's camel-case name flTab, not the field name tabLabel, so a failure
      // reads "Missing required view with ID: flTab".
      missingId = "flTab";
      // If the view found under fl_tab is not a DataItemLabelView, this assignment throws
      // ClassCastException.
      DataItemLabelView tabLabel = rootView.findViewById(id);
      if (tabLabel == null) {
        break missingId;
      }

      return new TabDataTopItemBinding((RelativeLayout) rootView, tabLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
