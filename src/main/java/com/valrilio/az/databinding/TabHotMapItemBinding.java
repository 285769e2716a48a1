/*
 * Binds the tab_hot_map_item layout, a TextView root, and exposes the view with ID tv as tvFb.
 * inflate creates the views and calls bind, which reports a missing tv through
 * NullPointerException.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class TabHotMapItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFb;

  private TabHotMapItemBinding(@NonNull TextView rootView, @NonNull TextView tvFb) {
    this.rootView = rootView;
    this.tvFb = tvFb;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHotMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHotMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root; attachToRoot stays
    // false, and the explicit addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_hot_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHotMapItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv;
      missingName = "tv";
      TextView tvFb = rootView.findViewById(id);
      if (tvFb == null) {
        break missingId;
      }

      // The root is cast to TextView; any other root type throws ClassCastException.
      return new TabHotMapItemBinding((TextView) rootView, tvFb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
