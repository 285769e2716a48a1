/*
 * Gives typed access to eleven views of the adapter_data_saishi_item layout, whose root is a
 * ConstraintLayout: one ImageView and ten TextViews. inflate creates the tree and delegates to
 * bind, which checks each ID in the order the fields are declared and throws NullPointerException
 * naming the first one missing. Only when all eleven are found does it build the binding, so every
 * field of a returned binding refers to a view in the same tree as getRoot.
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

public final class AdapterDataSaishiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the ID iv_collection and reported as ivCollection when missing. Field names here
   * differ from the layout IDs, so search the layout by ID, not by field name.
   */
  @NonNull
  public final ImageView collectionIcon;

  @NonNull
  public final TextView bottomCommend;

  @NonNull
  public final TextView bottomLeftStr;

  @NonNull
  public final TextView bottomStr;

  @NonNull
  public final TextView league;

  @NonNull
  public final TextView leftTeam;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final TextView rightTeam;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  private AdapterDataSaishiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collectionIcon, @NonNull TextView bottomCommend,
      @NonNull TextView bottomLeftStr, @NonNull TextView bottomStr, @NonNull TextView league,
      @NonNull TextView leftTeam, @NonNull TextView matchTime, @NonNull TextView rightTeam,
      @NonNull TextView score, @NonNull TextView status, @NonNull TextView time) {
    this.rootView = rootView;
    this.collectionIcon = collectionIcon;
    this.bottomCommend = bottomCommend;
    this.bottomLeftStr = bottomLeftStr;
    this.bottomStr = bottomStr;
    this.league = league;
    this.leftTeam = leftTeam;
    this.matchTime = matchTime;
    this.rightTeam = rightTeam;
    this.score = score;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDataSaishiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDataSaishiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the layout's own ConstraintLayout root,
    // which bind needs for its cast; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.adapter_data_saishi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDataSaishiItemBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can be reported.
    String missingId;
    // Each missing view breaks out to the throw below. Lookups run in sequence, so a layout
    // missing both tv_score and tv_time reports only tvScore.
    missingId: {
      missingId = "ivCollection";
      ImageView collectionIcon = rootView.findViewById(R.id.iv_collection);
      if (collectionIcon == null) {
        break missingId;
      }

      missingId = "tvBottomCommend";
      TextView bottomCommend = rootView.findViewById(R.id.tv_bottom_commend);
      if (bottomCommend == null) {
        break missingId;
      }

      missingId = "tvBottomLeftStr";
      TextView bottomLeftStr = rootView.findViewById(R.id.tv_bottom_left_str);
      if (bottomLeftStr == null) {
        break missingId;
      }

      missingId = "tvBottomStr";
      TextView bottomStr = rootView.findViewById(R.id.tv_bottom_str);
      if (bottomStr == null) {
        break missingId;
      }

      missingId = "tvLeague";
      TextView league = rootView.findViewById(R.id.tv_league);
      if (league == null) {
        break missingId;
      }

      missingId = "tvLeftTeam";
      TextView leftTeam = rootView.findViewById(R.id.tv_left_team);
      if (leftTeam == null) {
        break missingId;
      }

      missingId = "tvMatchTime";
      TextView matchTime = rootView.findViewById(R.id.tv_match_time);
      if (matchTime == null) {
        break missingId;
      }

      missingId = "tvRightTeam";
      TextView rightTeam = rootView.findViewById(R.id.tv_right_team);
      if (rightTeam == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView score = rootView.findViewById(R.id.tv_score);
      if (score == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView status = rootView.findViewById(R.id.tv_status);
      if (status == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView time = rootView.findViewById(R.id.tv_time);
      if (time == null) {
        break missingId;
      }

      // The arguments follow the constructor order exactly. Since ten of them are TextViews,
      // swapping two would still compile and would bind the wrong views to the fields.
      return new AdapterDataSaishiItemBinding((ConstraintLayout) rootView, collectionIcon,
          bottomCommend, bottomLeftStr, bottomStr, league, leftTeam, matchTime, rightTeam, score,
          status, time);
    }
    // Example: with tv_status absent, the lookups from iv_collection through tv_score succeed and
    // missingId becomes tvStatus. The break then fires and the message ends with tvStatus; tv_time
    // is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
