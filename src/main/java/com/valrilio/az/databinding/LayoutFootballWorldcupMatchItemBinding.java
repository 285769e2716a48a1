/*
 * Binds a match item card: team names and images on either side, a vs image, score, time,
 * match-state text, title and value texts, and an expert section with an icon and a card view.
 * inflate builds the layout and always hands it to bind. bind resolves fourteen children by ID in
 * field order and returns a holder only when every one is found; the first missing view ends the
 * search with a NullPointerException naming it. All fields are final, so the holder mirrors
 * exactly the tree it was bound to.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutFootballWorldcupMatchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout flExpert;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVs;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llExpertCardView;

  @NonNull
  public final TextView tvLeftTeam;

  @NonNull
  public final LiveTimerUpdateTextView tvMatchState;

  @NonNull
  public final TextView tvRightTeam;

  @NonNull
  public final SpecialTextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; bind passes the fourteen children in the order it found them. Swapping two arguments
   * of the same type, such as tvLeftTeam and tvRightTeam, still compiles but wires the wrong views
   * to the fields.
   */
  private LayoutFootballWorldcupMatchItemBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout flExpert, @NonNull CircleImageView ivIcon,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivVs,
      @NonNull View line, @NonNull LinearLayout llExpertCardView, @NonNull TextView tvLeftTeam,
      @NonNull LiveTimerUpdateTextView tvMatchState, @NonNull TextView tvRightTeam,
      @NonNull SpecialTextView tvScore, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.root = root;
    this.flExpert = flExpert;
    this.ivIcon = ivIcon;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivVs = ivVs;
    this.line = line;
    this.llExpertCardView = llExpertCardView;
    this.tvLeftTeam = tvLeftTeam;
    this.tvMatchState = tvMatchState;
    this.tvRightTeam = tvRightTeam;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFootballWorldcupMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootballWorldcupMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always returns the layout root, because the attach flag passed to the inflater is
    // always false.
    View root = inflater.inflate(R.layout.layout_football_worldcup_match_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootballWorldcupMatchItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // The lookup order is fixed; if fl_expert and tv_value are both missing, only "flExpert"
    // appears in the exception.
    missingId: {
      id = R.id.fl_expert;
      missingId = "flExpert";
      RelativeLayout flExpert = rootView.findViewById(id);
      if (flExpert == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      missingId = "ivIcon";
      CircleImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      missingId = "ivLeft";
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      missingId = "ivRight";
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_vs;
      missingId = "ivVs";
      ImageView ivVs = rootView.findViewById(id);
      if (ivVs == null) {
        break missingId;
      }

      // line is typed as a plain View, so any view type under this ID passes the lookup.
      id = R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_expert_card_view;
      missingId = "llExpertCardView";
      LinearLayout llExpertCardView = rootView.findViewById(id);
      if (llExpertCardView == null) {
        break missingId;
      }

      id = R.id.tv_left_team;
      missingId = "tvLeftTeam";
      TextView tvLeftTeam = rootView.findViewById(id);
      if (tvLeftTeam == null) {
        break missingId;
      }

      id = R.id.tv_match_state;
      missingId = "tvMatchState";
      // findViewById returns its generic type unchecked, so if this ID belongs to a plain TextView
      // the assignment throws ClassCastException rather than yielding null.
      LiveTimerUpdateTextView tvMatchState = rootView.findViewById(id);
      if (tvMatchState == null) {
        break missingId;
      }

      id = R.id.tv_right_team;
      missingId = "tvRightTeam";
      TextView tvRightTeam = rootView.findViewById(id);
      if (tvRightTeam == null) {
        break missingId;
      }

      id = R.id.tv_score;
      missingId = "tvScore";
      SpecialTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      missingId = "tvValue";
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all fourteen null checks pass; the root must be a LinearLayout or the
      // cast throws.
      return new LayoutFootballWorldcupMatchItemBinding((LinearLayout) rootView, flExpert, ivIcon,
          ivLeft, ivRight, ivVs, line, llExpertCardView, tvLeftTeam, tvMatchState, tvRightTeam,
          tvScore, tvTime, tvTitle, tvValue);
    }
    // The message carries the field name recorded just before the failed lookup, for example
    // "tvScore".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
