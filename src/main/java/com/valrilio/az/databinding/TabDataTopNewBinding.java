/*
 * Wraps the tab_data_top_new layout, whose root is a SelectedBoldTabTextView, and exposes the view
 * with ID tv as tabView. bind is where both inflate overloads end, and it refuses to build a
 * binding if tv is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SelectedBoldTabTextView;

public final class TabDataTopNewBinding implements ViewBinding {
  @NonNull
  private final SelectedBoldTabTextView rootView;

  @NonNull
  public final SelectedBoldTabTextView tabView;

  private TabDataTopNewBinding(@NonNull SelectedBoldTabTextView rootView,
      @NonNull SelectedBoldTabTextView tabView) {
    this.rootView = rootView;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public SelectedBoldTabTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDataTopNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataTopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent set layout params while keeping the returned view
    // the new root rather than parent.
    View root = inflater.inflate(R.layout.tab_data_top_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataTopNewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv;
      missingId = "tv";
      // The search begins with the root itself, so tabView may be the same object as rootView.
      SelectedBoldTabTextView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root given to bind is not a SelectedBoldTabTextView.
      return new TabDataTopNewBinding((SelectedBoldTabTextView) rootView, tabView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
