/*
 * Wraps the layout_guess_half_price_match tree: a LinearLayout root with an inner LinearLayout and
 * seven TextViews. inflate creates the tree and passes it to bind, which finds all eight children
 * by ID in a fixed order. It either returns a binding with every field non-null or throws a
 * NullPointerException naming the first absent view. One field's name differs from the ID it is
 * found by, so failure messages and field names do not always match.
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

public final class LayoutGuessHalfPriceMatchBinding implements ViewBinding {
  /**
   * The binding's top-level view, returned by getRoot; it is a different object from
   * contentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the resource ID root, not an ID named after this field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvLeague;

  @NonNull
  public final TextView tvLeftTeamName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRightTeamName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvShcemeNum;

  @NonNull
  public final TextView tvTime;

  private LayoutGuessHalfPriceMatchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvLeague,
      @NonNull TextView tvLeftTeamName, @NonNull TextView tvNum, @NonNull TextView tvRightTeamName,
      @NonNull TextView tvScore, @NonNull TextView tvShcemeNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvLeague = tvLeague;
    this.tvLeftTeamName = tvLeftTeamName;
    this.tvNum = tvNum;
    this.tvRightTeamName = tvRightTeamName;
    this.tvScore = tvScore;
    this.tvShcemeNum = tvShcemeNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessHalfPriceMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessHalfPriceMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses the parent only to build layout params and
    // returns the layout's own root. Attaching is done afterwards and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guess_half_price_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessHalfPriceMatchBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup first stores its name in missingId, and a null result breaks straight to the
    // throw, so later views are not searched. The first entry reports the ID name "root" rather
    // than the field name contentLayout, so a missing inner layout yields "Missing required view
    // with ID: root". A missing tv_score yields "tvScore", and tv_shceme_num and tv_time are then
    // never looked up.
    missingId: {
      missingId = "root";
      LinearLayout contentLayout = rootView.findViewById(R.id.root);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "tvLeague";
      TextView tvLeague = rootView.findViewById(R.id.tv_league);
      if (tvLeague == null) {
        break missingId;
      }

      missingId = "tvLeftTeamName";
      TextView tvLeftTeamName = rootView.findViewById(R.id.tv_left_team_name);
      if (tvLeftTeamName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvRightTeamName";
      TextView tvRightTeamName = rootView.findViewById(R.id.tv_right_team_name);
      if (tvRightTeamName == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      missingId = "tvShcemeNum";
      TextView tvShcemeNum = rootView.findViewById(R.id.tv_shceme_num);
      if (tvShcemeNum == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Constructor arguments follow the field order and not the lookup order. The cast requires
      // the root of the bound tree to be a LinearLayout.
      return new LayoutGuessHalfPriceMatchBinding((LinearLayout) rootView, contentLayout, tvLeague,
          tvLeftTeamName, tvNum, tvRightTeamName, tvScore, tvShcemeNum, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
