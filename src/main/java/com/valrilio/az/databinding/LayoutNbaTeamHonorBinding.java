/*
 * Binds the layout_nba_team_honor layout, whose root is a LinearLayout, to fourteen child views:
 * five ImageViews, a LinearLayout header, a RecyclerView and seven TextViews. Callers either
 * inflate through one of the two inflate overloads, which both end in bind, or pass an existing
 * root straight to bind. bind looks up each child by ID in a fixed order and stops at the first
 * one that is absent. If all are found, it builds a holder whose public final fields hand the
 * views to the code that fills them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutNbaTeamHonorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBronze;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivMatch;

  @NonNull
  public final ImageView ivSilver;

  @NonNull
  public final ImageView ivTimes;

  @NonNull
  public final LinearLayout layoutTabHeader;

  @NonNull
  public final RecyclerView rvTabContent;

  @NonNull
  public final TextView tvBottomLine;

  @NonNull
  public final TextView tvBronze;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvSilver;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and is called only from bind, after every argument has passed its
   * null check.
   */
  private LayoutNbaTeamHonorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBronze,
      @NonNull ImageView ivGold, @NonNull ImageView ivMatch, @NonNull ImageView ivSilver,
      @NonNull ImageView ivTimes, @NonNull LinearLayout layoutTabHeader,
      @NonNull RecyclerView rvTabContent, @NonNull TextView tvBottomLine,
      @NonNull TextView tvBronze, @NonNull TextView tvGold, @NonNull TextView tvMatch,
      @NonNull TextView tvSilver, @NonNull TextView tvTimes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBronze = ivBronze;
    this.ivGold = ivGold;
    this.ivMatch = ivMatch;
    this.ivSilver = ivSilver;
    this.ivTimes = ivTimes;
    this.layoutTabHeader = layoutTabHeader;
    this.rvTabContent = rvTabContent;
    this.tvBottomLine = tvBottomLine;
    this.tvBronze = tvBronze;
    this.tvGold = tvGold;
    this.tvMatch = tvMatch;
    this.tvSilver = tvSilver;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbaTeamHonorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated without any container to resolve its XML
    // layout params against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbaTeamHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the returned view is always the layout's own root
    // and never the parent, which is what bind expects. When attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_nba_team_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbaTeamHonorBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its binding name.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the single throw after the block.
    // Reaching the return inside the block means every lookup succeeded.
    missingId: {
      // findViewById searches the root itself and its descendants. If the view found has a
      // different class, the cast throws ClassCastException. Because the lookups run in the listed
      // order, a root missing both iv_bronze and iv_gold is reported as ivBronze only.
      ImageView ivBronze = (ImageView) rootView.findViewById(R.id.iv_bronze);
      if (ivBronze == null) {
        missingId = "ivBronze";
        break missingId;
      }

      ImageView ivGold = (ImageView) rootView.findViewById(R.id.iv_gold);
      if (ivGold == null) {
        missingId = "ivGold";
        break missingId;
      }

      ImageView ivMatch = (ImageView) rootView.findViewById(R.id.iv_match);
      if (ivMatch == null) {
        missingId = "ivMatch";
        break missingId;
      }

      ImageView ivSilver = (ImageView) rootView.findViewById(R.id.iv_silver);
      if (ivSilver == null) {
        missingId = "ivSilver";
        break missingId;
      }

      ImageView ivTimes = (ImageView) rootView.findViewById(R.id.iv_times);
      if (ivTimes == null) {
        missingId = "ivTimes";
        break missingId;
      }

      LinearLayout layoutTabHeader = (LinearLayout) rootView.findViewById(R.id.layout_tab_header);
      if (layoutTabHeader == null) {
        missingId = "layoutTabHeader";
        break missingId;
      }

      RecyclerView rvTabContent = (RecyclerView) rootView.findViewById(R.id.rv_tab_content);
      if (rvTabContent == null) {
        missingId = "rvTabContent";
        break missingId;
      }

      TextView tvBottomLine = (TextView) rootView.findViewById(R.id.tv_bottom_line);
      if (tvBottomLine == null) {
        missingId = "tvBottomLine";
        break missingId;
      }

      TextView tvBronze = (TextView) rootView.findViewById(R.id.tv_bronze);
      if (tvBronze == null) {
        missingId = "tvBronze";
        break missingId;
      }

      TextView tvGold = (TextView) rootView.findViewById(R.id.tv_gold);
      if (tvGold == null) {
        missingId = "tvGold";
        break missingId;
      }

      TextView tvMatch = (TextView) rootView.findViewById(R.id.tv_match);
      if (tvMatch == null) {
        missingId = "tvMatch";
        break missingId;
      }

      TextView tvSilver = (TextView) rootView.findViewById(R.id.tv_silver);
      if (tvSilver == null) {
        missingId = "tvSilver";
        break missingId;
      }

      TextView tvTimes = (TextView) rootView.findViewById(R.id.tv_times);
      if (tvTimes == null) {
        missingId = "tvTimes";
        break missingId;
      }

      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // This cast means a root that is not a LinearLayout is rejected with a ClassCastException,
      // even after all fourteen children were found.
      return new LayoutNbaTeamHonorBinding((LinearLayout) rootView, ivBronze, ivGold, ivMatch,
          ivSilver, ivTimes, layoutTabHeader, rvTabContent, tvBottomLine, tvBronze, tvGold, tvMatch,
          tvSilver, tvTimes, tvTitle);
    }
    // The message uses the binding name, not the XML ID. For example, a root that lacks only
    // R.id.tv_times gives "Missing required view with ID: tvTimes".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
