/*
 * Binds the layout_nba_player_card_image tree, a RelativeLayout root with two ImageViews and two
 * TextViews, into an object with one typed field per child. inflate creates the tree under an
 * optional parent and passes it to bind. bind resolves the four children in order and builds the
 * binding only when all are found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutNbaPlayerCardImageBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its type narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDataImage;

  @NonNull
  public final ImageView ivHalfBg;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvTeamScore;

  private LayoutNbaPlayerCardImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDataImage, @NonNull ImageView ivHalfBg, @NonNull TextView tvPeriod,
      @NonNull TextView tvTeamScore) {
    this.rootView = rootView;
    this.ivDataImage = ivDataImage;
    this.ivHalfBg = ivHalfBg;
    this.tvPeriod = tvPeriod;
    this.tvTeamScore = tvTeamScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbaPlayerCardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbaPlayerCardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nba_player_card_image, parent, false);
    // attachToParent true calls addView on parent directly, so a null parent is not allowed in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbaPlayerCardImageBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the lookup in progress. For example, if iv_data_image and iv_half_bg are
    // found but tv_period is not, the exception reads "Missing required view with ID: tvPeriod"
    // and tv_team_score is never looked up.
    missingId: {
      missingId = "ivDataImage";
      ImageView ivDataImage = rootView.findViewById(R.id.iv_data_image);
      if (ivDataImage == null) {
        break missingId;
      }

      missingId = "ivHalfBg";
      ImageView ivHalfBg = rootView.findViewById(R.id.iv_half_bg);
      if (ivHalfBg == null) {
        break missingId;
      }

      missingId = "tvPeriod";
      TextView tvPeriod = rootView.findViewById(R.id.tv_period);
      if (tvPeriod == null) {
        break missingId;
      }

      missingId = "tvTeamScore";
      TextView tvTeamScore = rootView.findViewById(R.id.tv_team_score);
      if (tvTeamScore == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutNbaPlayerCardImageBinding((RelativeLayout) rootView, ivDataImage, ivHalfBg,
          tvPeriod, tvTeamScore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
