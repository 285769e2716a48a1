/*
 * Binds the item_athlete_header_logo layout, whose root is a CircleImageView, and exposes the
 * CircleImageView found under the id iv_athlete_logo. There is only one required view, so bind
 * checks it directly instead of tracking its name through a labeled block.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemAthleteHeaderLogoBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView ivAthleteLogo;

  private ItemAthleteHeaderLogoBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView ivAthleteLogo) {
    this.rootView = rootView;
    this.ivAthleteLogo = ivAthleteLogo;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAthleteHeaderLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAthleteHeaderLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_athlete_header_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAthleteHeaderLogoBinding bind(@NonNull View rootView) {
    // findViewById tests the view it is called on as well as any descendants, so the match can be
    // the root itself.
    CircleImageView ivAthleteLogo = rootView.findViewById(R.id.iv_athlete_logo);
    if (ivAthleteLogo == null) {
      // The message uses the field name, not the resource id.
      throw new NullPointerException("Missing required view with ID: ".concat("ivAthleteLogo"));
    }

    // rootView must be a CircleImageView or the cast throws ClassCastException.
    return new ItemAthleteHeaderLogoBinding((CircleImageView) rootView, ivAthleteLogo);
  }
}
