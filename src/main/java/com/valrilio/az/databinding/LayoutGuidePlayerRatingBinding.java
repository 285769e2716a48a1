/*
 * Binds the RelativeLayout root of layout_guide_player_rating and its TextView tvSee. Callers
 * either inflate a new tree, optionally attaching it to a parent, or pass an already inflated view
 * to bind; both paths end in the same ID lookup.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * 球员评分
 */
public final class LayoutGuidePlayerRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSee;

  private LayoutGuidePlayerRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSee) {
    this.rootView = rootView;
    this.tvSee = tvSee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePlayerRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePlayerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the result is the layout's root; attaching through the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.layout_guide_player_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePlayerRatingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // If tv_see is missing, missingId becomes tvSee and control jumps past the return to the
      // throw below.
      id = R.id.tv_see;
      TextView tvSee = (TextView) rootView.findViewById(id);
      if (tvSee == null) {
        missingId = "tvSee";
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutGuidePlayerRatingBinding((RelativeLayout) rootView, tvSee);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
