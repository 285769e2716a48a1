/*
 * Binds the view_bottom_line layout, whose single required child is found under R.id.bottom_line.
 * inflate produces the tree and hands it to bind, which throws a NullPointerException when that
 * child is absent. Because the root is typed as plain View and never cast, any root class is
 * accepted.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ViewBottomLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLine;

  private ViewBottomLineBinding(@NonNull View rootView, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * attachToRoot stays false so that bind receives the inflated root.
   */
  @NonNull
  public static ViewBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomLineBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView itself, so if the root carries this id, bottomLine and the
    // root are the same object.
    View bottomLine = rootView.findViewById(R.id.bottom_line);
    if (bottomLine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("bottomLine"));
    }

    return new ViewBottomLineBinding(rootView, bottomLine);
  }
}
