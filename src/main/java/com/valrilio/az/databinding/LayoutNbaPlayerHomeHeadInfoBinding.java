/*
 * Wraps the layout_nba_player_home_head_info tree, whose root is a NewNBAPlayerHomeHead, with no
 * child fields. Both inflate overloads end in bind, which only null-checks the root and casts it,
 * so all access goes through getRoot.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.NewNBAPlayerHomeHead;

public final class LayoutNbaPlayerHomeHeadInfoBinding implements ViewBinding {
  @NonNull
  private final NewNBAPlayerHomeHead rootView;

  private LayoutNbaPlayerHomeHeadInfoBinding(@NonNull NewNBAPlayerHomeHead rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NewNBAPlayerHomeHead getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbaPlayerHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false leaves the view unattached, and the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbaPlayerHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nba_player_home_head_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbaPlayerHomeHeadInfoBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root the message "rootView". A root of another type fails
    // at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNbaPlayerHomeHeadInfoBinding((NewNBAPlayerHomeHead) rootView);
  }
}
