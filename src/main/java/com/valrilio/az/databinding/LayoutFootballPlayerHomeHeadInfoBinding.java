/*
 * Wraps a layout_football_player_home_head_info tree whose root is itself a
 * NewFootballPlayerHomeHead and which has no child fields, so bind only checks the root for null
 * and casts it. inflate builds the tree, optionally adds it to a parent, and passes it to bind.
 * getRoot returns the cast root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.NewFootballPlayerHomeHead;

public final class LayoutFootballPlayerHomeHeadInfoBinding implements ViewBinding {
  @NonNull
  private final NewFootballPlayerHomeHead rootView;

  private LayoutFootballPlayerHomeHeadInfoBinding(@NonNull NewFootballPlayerHomeHead rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NewFootballPlayerHomeHead getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFootballPlayerHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static LayoutFootballPlayerHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_football_player_home_head_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootballPlayerHomeHeadInfoBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail first. Without this check, a null root would pass
    // the cast, since casting null succeeds, and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view class.
    return new LayoutFootballPlayerHomeHeadInfoBinding((NewFootballPlayerHomeHead) rootView);
  }
}
