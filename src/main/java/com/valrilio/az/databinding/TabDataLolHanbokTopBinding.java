/*
 * Wraps the tab_data_lol_hanbok_top layout, whose root is a LOLSelectedBoldTextView, and exposes
 * the view with ID tv as tabView. Both inflate overloads end in bind, which throws instead of
 * returning a binding with a missing view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.cell.lpl.LOLSelectedBoldTextView;

public final class TabDataLolHanbokTopBinding implements ViewBinding {
  @NonNull
  private final LOLSelectedBoldTextView rootView;

  @NonNull
  public final LOLSelectedBoldTextView tabView;

  private TabDataLolHanbokTopBinding(@NonNull LOLSelectedBoldTextView rootView,
      @NonNull LOLSelectedBoldTextView tabView) {
    this.rootView = rootView;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public LOLSelectedBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDataLolHanbokTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataLolHanbokTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent supply
    // layout params; attaching is done below instead.
    View root = inflater.inflate(R.layout.tab_data_lol_hanbok_top, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataLolHanbokTopBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv;
      missingId = "tv";
      // The search starts at the root itself, so tabView may be the same object as rootView.
      LOLSelectedBoldTextView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      return new TabDataLolHanbokTopBinding((LOLSelectedBoldTextView) rootView, tabView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
