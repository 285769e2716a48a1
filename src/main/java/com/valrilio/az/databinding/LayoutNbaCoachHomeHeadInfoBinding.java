/*
 * Wraps the layout_nba_coach_home_head_info tree, whose root is an NBACoachHomeHead, with no child
 * references. inflate builds the tree, and bind only checks and casts its root, so getRoot is the
 * one way in.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.NBACoachHomeHead;

public final class LayoutNbaCoachHomeHeadInfoBinding implements ViewBinding {
  @NonNull
  private final NBACoachHomeHead rootView;

  private LayoutNbaCoachHomeHeadInfoBinding(@NonNull NBACoachHomeHead rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NBACoachHomeHead getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbaCoachHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbaCoachHomeHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is attached by the addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nba_coach_home_head_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbaCoachHomeHeadInfoBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root of another type fails at the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNbaCoachHomeHeadInfoBinding((NBACoachHomeHead) rootView);
  }
}
