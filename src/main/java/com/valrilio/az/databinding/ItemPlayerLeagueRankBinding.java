/*
 * Gives typed access to the eleven child views of the item_player_league_rank layout, whose root
 * is a RelativeLayout. inflate creates the tree and passes it to bind. bind resolves the IDs one
 * after another and throws on the first one not found. Only after all eleven are found does it
 * call the private constructor, so once an instance exists none of its public fields is null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemPlayerLeagueRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLogo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivRankRed;

  /**
   * Typed as RelativeLayout, so the view under R.id.ll_item must be a RelativeLayout or the lookup
   * assignment throws ClassCastException.
   */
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

  @NonNull
  public final TextView tvSubTitle;

  private ItemPlayerLeagueRankBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLogo, @NonNull ImageView ivLogo, @NonNull ImageView ivRank,
      @NonNull ImageView ivRankRed, @NonNull RelativeLayout llItem, @NonNull TextView tvColumn1,
      @NonNull TextView tvColumn2, @NonNull TextView tvColumn3, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.flLogo = flLogo;
    this.ivLogo = ivLogo;
    this.ivRank = ivRank;
    this.ivRankRed = ivRankRed;
    this.llItem = llItem;
    this.tvColumn1 = tvColumn1;
    this.tvColumn2 = tvColumn2;
    this.tvColumn3 = tvColumn3;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerLeagueRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerLeagueRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so a non-null parent only shapes layout params; attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_league_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerLeagueRankBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The order of checks decides which name is reported; if tv_column2 and tv_rank are both
      // missing, the first six lookups succeed, the seventh breaks with "tvColumn2", and tv_rank
      // is never looked up.
      missingId = "flLogo";
      FrameLayout flLogo = rootView.findViewById(R.id.fl_logo);
      if (flLogo == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "ivRank";
      ImageView ivRank = rootView.findViewById(R.id.iv_rank);
      if (ivRank == null) {
        break missingId;
      }

      missingId = "ivRankRed";
      ImageView ivRankRed = rootView.findViewById(R.id.iv_rank_red);
      if (ivRankRed == null) {
        break missingId;
      }

      missingId = "llItem";
      RelativeLayout llItem = rootView.findViewById(R.id.ll_item);
      if (llItem == null) {
        break missingId;
      }

      missingId = "tvColumn1";
      TextView tvColumn1 = rootView.findViewById(R.id.tv_column1);
      if (tvColumn1 == null) {
        break missingId;
      }

      missingId = "tvColumn2";
      TextView tvColumn2 = rootView.findViewById(R.id.tv_column2);
      if (tvColumn2 == null) {
        break missingId;
      }

      missingId = "tvColumn3";
      TextView tvColumn3 = rootView.findViewById(R.id.tv_column3);
      if (tvColumn3 == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView tvRank = rootView.findViewById(R.id.tv_rank);
      if (tvRank == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPlayerLeagueRankBinding((RelativeLayout) rootView, flLogo, ivLogo, ivRank,
          ivRankRed, llItem, tvColumn1, tvColumn2, tvColumn3, tvName, tvRank, tvSubTitle);
    }
    // Reached only through a break, so missingId holds the name of the first absent view in lookup
    // order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
