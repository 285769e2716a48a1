/*
 * Wraps one versus slot of the game panel behind ViewBinding. inflate builds
 * R.layout.item_game_vsext and passes it to bind. bind rejects a null root and casts it to
 * LinearLayout without searching for child views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * Binding for R.layout.item_game_vsext, one versus slot of the game panel; nothing in it is read
 * by id.
 */
public final class ItemGameVsextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemGameVsextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameVsextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameVsextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the slot's own root. The parent,
    // if attachToParent is set, receives it through addView and must then be non-null.
    View root = inflater.inflate(R.layout.item_game_vsext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameVsextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // If the layout's root element is not a LinearLayout, this cast throws a ClassCastException.
    return new ItemGameVsextBinding((LinearLayout) rootView);
  }
}
