/*
 * Binds the tab_new_data_top layout, whose root is a TextView, exposing the root and the view with
 * ID tv as typed fields; each inflate overload delegates to bind, which checks that tv exists.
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

public final class TabNewDataTopBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private TabNewDataTopBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TabNewDataTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabNewDataTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_new_data_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabNewDataTopBinding bind(@NonNull View rootView) {
    // The root is later cast to TextView, and a TextView has no children. So a successful binding
    // means the root itself carries ID tv, because findViewById also checks the view it is called
    // on; text and root are then the same view.
    TextView text = rootView.findViewById(R.id.tv);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tv"));
    }

    return new TabNewDataTopBinding((TextView) rootView, text);
  }
}
