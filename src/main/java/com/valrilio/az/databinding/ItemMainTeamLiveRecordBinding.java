/*
 * Wraps the live-record item layout, a ShadowLayout root with no child views, so the root is all
 * this binding exposes. Both inflate overloads end in bind, which checks for null and casts.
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

public final class ItemMainTeamLiveRecordBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  private ItemMainTeamLiveRecordBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTeamLiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTeamLiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, so bind
    // receives the inflated view.
    View root = inflater.inflate(R.layout.item_main_team_live_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTeamLiveRecordBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShadowLayout throws ClassCastException here.
    return new ItemMainTeamLiveRecordBinding((ShadowLayout) rootView);
  }
}
