/*
 * Binds the layout_guess_beeting_league_item layout, whose LinearLayout root holds two TextViews,
 * tvLeague and tvTitle. The inflate methods inflate the layout and pass the result to bind. bind
 * finds both views in that order and throws if either is absent, then builds the binding with the
 * root cast to LinearLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessBeetingLeagueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLeague;

  @NonNull
  public final TextView tvTitle;

  private LayoutGuessBeetingLeagueItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLeague, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLeague = tvLeague;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is attached and no parent supplies layout params; the caller places getRoot itself.
   */
  @NonNull
  public static LayoutGuessBeetingLeagueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBeetingLeagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens at addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guess_beeting_league_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById includes the root itself in its search. If neither view exists, only tvLeague is
   * reported, because that lookup runs first.
   */
  @NonNull
  public static LayoutGuessBeetingLeagueItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first; a missing view breaks out and is reported by it.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_league;
      missingId = "tvLeague";
      TextView tvLeague = rootView.findViewById(id);
      if (tvLeague == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after both lookups
      // succeed.
      return new LayoutGuessBeetingLeagueItemBinding((LinearLayout) rootView, tvLeague, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
