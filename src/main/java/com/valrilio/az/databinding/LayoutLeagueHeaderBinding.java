/*
 * Binds layout_league_header, a ConstraintLayout root with two ImageViews and two TextViews, into
 * one object of non-null references. The inflate overloads inflate the layout and hand the root to
 * bind. bind finds the four children in order and either builds the binding or throws with the
 * name of the first view not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutLeagueHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by iv_background; a failure is reported under the ID-based name ivBackground rather
   * than this field name.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView titleCn;

  @NonNull
  public final TextView titleEn;

  private LayoutLeagueHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView logo, @NonNull TextView titleCn,
      @NonNull TextView titleEn) {
    this.rootView = rootView;
    this.background = background;
    this.logo = logo;
    this.titleCn = titleCn;
    this.titleEn = titleEn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeagueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeagueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attaching is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_league_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeagueHeaderBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // Lookups run in field order, so with only tv_title_en missing every earlier lookup succeeds
    // and the message ends with tvTitleEn.
    missingId: {
      missingId = "ivBackground";
      ImageView background = rootView.findViewById(R.id.iv_background);
      if (background == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView logo = rootView.findViewById(R.id.iv_logo);
      if (logo == null) {
        break missingId;
      }

      missingId = "tvTitleCn";
      TextView titleCn = rootView.findViewById(R.id.tv_title_cn);
      if (titleCn == null) {
        break missingId;
      }

      missingId = "tvTitleEn";
      TextView titleEn = rootView.findViewById(R.id.tv_title_en);
      if (titleEn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new LayoutLeagueHeaderBinding((ConstraintLayout) rootView, background, logo, titleCn,
          titleEn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
