/*
 * Binds the layout_model_detail_header view tree into one object with a typed field per child. The
 * tree has a LinearLayout root holding a team-score container, six TextViews and two ImageViews.
 * The inflate overloads create the tree and delegate to bind. bind resolves the nine children in a
 * fixed order and either builds the object or throws, so an instance only exists with every field
 * filled.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutModelDetailHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed from View to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTeamScore;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHalfScore;

  @NonNull
  public final ImageView tvLeftTeamLogo;

  @NonNull
  public final TextView tvLeftTeamName;

  @NonNull
  public final ImageView tvRightTeamLogo;

  @NonNull
  public final TextView tvRightTeamName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  private LayoutModelDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTeamScore, @NonNull TextView tvDesc,
      @NonNull TextView tvHalfScore, @NonNull ImageView tvLeftTeamLogo,
      @NonNull TextView tvLeftTeamName, @NonNull ImageView tvRightTeamLogo,
      @NonNull TextView tvRightTeamName, @NonNull TextView tvScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutTeamScore = layoutTeamScore;
    this.tvDesc = tvDesc;
    this.tvHalfScore = tvHalfScore;
    this.tvLeftTeamLogo = tvLeftTeamLogo;
    this.tvLeftTeamName = tvLeftTeamName;
    this.tvRightTeamLogo = tvRightTeamLogo;
    this.tvRightTeamName = tvRightTeamName;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. Attachment, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.layout_model_detail_header, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelDetailHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records the name it is about to resolve. Breaking out of this block
    // therefore leaves missingId naming the first child not found. With all nine present, the
    // block returns and the throw below is never reached.
    missingId: {
      missingId = "layoutTeamScore";
      LinearLayout layoutTeamScore = rootView.findViewById(R.id.layout_team_score);
      if (layoutTeamScore == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvHalfScore";
      TextView tvHalfScore = rootView.findViewById(R.id.tv_half_score);
      if (tvHalfScore == null) {
        break missingId;
      }

      missingId = "tvLeftTeamLogo";
      ImageView tvLeftTeamLogo = rootView.findViewById(R.id.tv_left_team_logo);
      if (tvLeftTeamLogo == null) {
        break missingId;
      }

      missingId = "tvLeftTeamName";
      TextView tvLeftTeamName = rootView.findViewById(R.id.tv_left_team_name);
      if (tvLeftTeamName == null) {
        break missingId;
      }

      missingId = "tvRightTeamLogo";
      ImageView tvRightTeamLogo = rootView.findViewById(R.id.tv_right_team_logo);
      if (tvRightTeamLogo == null) {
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

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a tree with another root type throws
      // ClassCastException rather than the missing-view exception.
      return new LayoutModelDetailHeaderBinding((LinearLayout) rootView, layoutTeamScore, tvDesc,
          tvHalfScore, tvLeftTeamLogo, tvLeftTeamName, tvRightTeamLogo, tvRightTeamName, tvScore,
          tvTitle);
    }
    // Example: a tree lacking only tv_score throws with the message "Missing required view with
    // ID: tvScore".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
