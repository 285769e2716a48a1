/*
 * Wraps the layout_mediacontrollerpop layout, whose root is a ListView. inflate creates the view
 * and hands it to bind, which finds the child with R.id.listView and stores it together with the
 * root.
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

public final class LayoutMediacontrollerpopBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listView;

  private LayoutMediacontrollerpopBinding(@NonNull ListView rootView,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediacontrollerpopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediacontrollerpopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mediacontrollerpop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediacontrollerpopBinding bind(@NonNull View rootView) {
    // findViewById checks the root itself before any children. So if the root ListView carries
    // R.id.listView, listView and rootView are the same object.
    ListView listView = rootView.findViewById(R.id.listView);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("listView"));
    }

    // This line is reached only after listView was found. The cast then requires the root element
    // to be a ListView.
    return new LayoutMediacontrollerpopBinding((ListView) rootView, listView);
  }
}
