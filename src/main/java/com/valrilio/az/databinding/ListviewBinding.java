/*
 * Binds a layout whose root is a ListView and requires a view with ID R.id.listView under that
 * root before it builds the binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ListviewBinding implements ViewBinding {
  @NonNull
  private final ListView root;

  @NonNull
  public final ListView listView;

  private ListviewBinding(@NonNull ListView root, @NonNull ListView listView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return root;
  }

  @NonNull
  public static ListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewBinding bind(@NonNull View rootView) {
    // findViewById checks the root itself before its children, so if the root ListView carries
    // this ID, listView and getRoot() are the same object.
    ListView listView = rootView.findViewById(R.id.listView);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("listView"));
    }

    // A root that is not a ListView throws ClassCastException here, after the ID check has passed.
    return new ListviewBinding((ListView) rootView, listView);
  }
}
