/*
 * Inflates or wraps the tab_data_top_v2 layout, whose root is a SelectedChangeSizeTextView, and
 * exposes the view with ID tv as a typed field. Both inflate overloads end in bind, which is the
 * only path that constructs an instance, so every binding holds non-null views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SelectedChangeSizeTextView;

public final class TabDataTopV2Binding implements ViewBinding {
  @NonNull
  private final SelectedChangeSizeTextView rootView;

  @NonNull
  public final SelectedChangeSizeTextView tv;

  private TabDataTopV2Binding(@NonNull SelectedChangeSizeTextView rootView,
      @NonNull SelectedChangeSizeTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public SelectedChangeSizeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDataTopV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataTopV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root's layout params are built for the
    // parent's type, while attaching is left to the explicit addView below; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_data_top_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataTopV2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv;
      missingName = "tv";
      SelectedChangeSizeTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new TabDataTopV2Binding((SelectedChangeSizeTextView) rootView, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
