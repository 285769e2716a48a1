/*
 * Wraps the team match item layout, a ShadowLayout root with no child views, so only the root is
 * exposed. Both inflate overloads end in bind, which checks for null and then casts.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;

public final class ItemMainTeamMatchBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  private ItemMainTeamMatchBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTeamMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTeamMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The inflated view is attached separately and then
    // passed to bind.
    View root = inflater.inflate(R.layout.item_main_team_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTeamMatchBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than ShadowLayout throws ClassCastException here.
    return new ItemMainTeamMatchBinding((ShadowLayout) rootView);
  }
}
