/*
 * Holds typed references to the nine child views of the item_team_league_rank layout, whose root
 * is a RelativeLayout: three ImageViews, a nested RelativeLayout and five TextViews. Both inflate
 * overloads funnel into bind, so every instance comes from a lookup that found all nine children,
 * and each public field stays non-null and final for the life of the holder. The holder keeps no
 * other state, and getRoot hands back the inflated root.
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

public final class ItemTeamLeagueRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivRankRed;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView tvColumn1;

  @NonNull
  public final TextView tvColumn2;

  @NonNull
  public final TextView tvColumn3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  private ItemTeamLeagueRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivRank, @NonNull ImageView ivRankRed, @NonNull RelativeLayout llItem,
      @NonNull TextView tvColumn1, @NonNull TextView tvColumn2, @NonNull TextView tvColumn3,
      @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivRank = ivRank;
    this.ivRankRed = ivRankRed;
    this.llItem = llItem;
    this.tvColumn1 = tvColumn1;
    this.tvColumn2 = tvColumn2;
    this.tvColumn3 = tvColumn3;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamLeagueRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamLeagueRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters, and the false flag stops the inflater
    // from attaching. Attachment happens below through addView, which throws NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_team_league_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamLeagueRankBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its binding name.
    String missingId;
    // Lookups run in field order and stop at the first null. For example, if both iv_rank and
    // tv_name are absent, the exception names ivRank, because that check comes first and tv_name
    // is never searched.
    missing: {
      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missing;
      }

      missingId = "ivRank";
      ImageView ivRank = rootView.findViewById(R.id.iv_rank);
      if (ivRank == null) {
        break missing;
      }

      missingId = "ivRankRed";
      ImageView ivRankRed = rootView.findViewById(R.id.iv_rank_red);
      if (ivRankRed == null) {
        break missing;
      }

      missingId = "llItem";
      RelativeLayout llItem = rootView.findViewById(R.id.ll_item);
      if (llItem == null) {
        break missing;
      }

      missingId = "tvColumn1";
      TextView tvColumn1 = rootView.findViewById(R.id.tv_column1);
      if (tvColumn1 == null) {
        break missing;
      }

      missingId = "tvColumn2";
      TextView tvColumn2 = rootView.findViewById(R.id.tv_column2);
      if (tvColumn2 == null) {
        break missing;
      }

      missingId = "tvColumn3";
      TextView tvColumn3 = rootView.findViewById(R.id.tv_column3);
      if (tvColumn3 == null) {
        break missing;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missing;
      }

      missingId = "tvRank";
      TextView tvRank = rootView.findViewById(R.id.tv_rank);
      if (tvRank == null) {
        break missing;
      }

      // The cast assumes the bound root is a RelativeLayout. Any other root type fails here with
      // ClassCastException, after all nine children were already found.
      return new ItemTeamLeagueRankBinding((RelativeLayout) rootView, ivLogo, ivRank, ivRankRed,
          llItem, tvColumn1, tvColumn2, tvColumn3, tvName, tvRank);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
