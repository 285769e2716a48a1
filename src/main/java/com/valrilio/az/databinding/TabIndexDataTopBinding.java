/*
 * Binds the tab_index_data_top layout, whose root is a TextView, and exposes the view under ID tv
 * as the field tv. bind is the single construction path: inflate produces the root and hands it
 * over.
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

public final class TabIndexDataTopBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private TabIndexDataTopBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndexDataTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndexDataTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_index_data_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndexDataTopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv;
      missingName = "tv";
      // The search covers the root itself, so when the root TextView has ID tv the field and
      // getRoot return the same object.
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new TabIndexDataTopBinding((TextView) rootView, tv);
    }
    // Only a failed lookup gets here, and the message ends in "tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
