/*
 * Binds the tab_message layout, a RelativeLayout root with two required child views, to typed
 * fields. Both inflate overloads end in bind, which looks each child up by ID and throws if one is
 * absent, so a returned binding always has every field set.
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
import com.valrilio.az.ui.contollers.detail.count.DetailAutoSizeTextView;
import com.valrilio.az.ui.views.SelectedBoldTabTextView;

public final class TabMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SelectedBoldTabTextView tabName;

  @NonNull
  public final DetailAutoSizeTextView tabNum;

  private TabMessageBinding(@NonNull RelativeLayout root, @NonNull SelectedBoldTabTextView tabName,
      @NonNull DetailAutoSizeTextView tabNum) {
    this.root = root;
    this.tabName = tabName;
    this.tabNum = tabNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters from it.
    // Attaching is left to the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tab_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMessageBinding bind(@NonNull View rootView) {
    // Each step names the view it looks up, so the exception can report the missing one
    String missingId;
    missingId: {
      missingId = "tvTabName";
      SelectedBoldTabTextView tabName = rootView.findViewById(R.id.tv_tab_name);
      if (tabName == null) {
        break missingId;
      }

      missingId = "tvTabNum";
      DetailAutoSizeTextView tabNum = rootView.findViewById(R.id.tv_tab_num);
      if (tabNum == null) {
        break missingId;
      }

      return new TabMessageBinding((RelativeLayout) rootView, tabName, tabNum);
    }
    // Reached only through a break, after a lookup returned null; for example, a layout lacking
    // tv_tab_num gives a message ending in tvTabNum.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
