/*
 * Binds the pop_space_choose layout, whose FrameLayout root holds a single ListView. bind finds it
 * once by pop_live_listView and keeps it in a final field, and both inflate overloads route
 * through bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopSpaceChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ListView popLiveListView;

  private PopSpaceChooseBinding(@NonNull FrameLayout root, @NonNull ListView popLiveListView) {
    this.root = root;
    this.popLiveListView = popLiveListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopSpaceChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSpaceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the optional addView below is the only attach. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_space_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSpaceChooseBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "popLiveListView";
      ListView popLiveListView = (ListView) rootView.findViewById(R.id.pop_live_listView);
      if (popLiveListView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a rootView of any other type throws ClassCastException
      // after the list lookup succeeds.
      return new PopSpaceChooseBinding((FrameLayout) rootView, popLiveListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
