/*
 * Binds the medal rank layout: three medal icons, a container, a RecyclerView and four text views
 * become typed fields. inflate produces the tree and passes it to bind, which checks each child by
 * id before building the binding around the root cast to LinearLayout, so callers never receive a
 * partly filled binding. Several names differ from their ids; for example, goldIcon is found at
 * iv_gold and is reported as "ivGold".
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

public final class LayoutMedalRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bronzeIcon;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final ImageView silverIcon;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView rankText;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private LayoutMedalRankListBinding(@NonNull LinearLayout rootView, @NonNull ImageView bronzeIcon,
      @NonNull ImageView goldIcon, @NonNull ImageView silverIcon,
      @NonNull LinearLayout rankLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView areaText, @NonNull TextView moreText, @NonNull TextView numText,
      @NonNull TextView rankText) {
    this.rootView = rootView;
    this.bronzeIcon = bronzeIcon;
    this.goldIcon = goldIcon;
    this.silverIcon = silverIcon;
    this.rankLayout = rankLayout;
    this.recyclerView = recyclerView;
    this.areaText = areaText;
    this.moreText = moreText;
    this.numText = numText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent layout params applied.
   */
  @NonNull
  public static LayoutMedalRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedalRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it shape the root's layout params while attachToRoot stays false.
    // addView then attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_medal_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedalRankListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "ivBronze";
      // Lookups run in alphabetical order of the reported names, starting with the bronze icon
      // rather than gold; this order decides which name a failure reports.
      ImageView bronzeIcon = rootView.findViewById(R.id.iv_bronze);
      if (bronzeIcon == null) {
        break missingId;
      }

      missingId = "ivGold";
      ImageView goldIcon = rootView.findViewById(R.id.iv_gold);
      if (goldIcon == null) {
        break missingId;
      }

      missingId = "ivSilver";
      ImageView silverIcon = rootView.findViewById(R.id.iv_silver);
      if (silverIcon == null) {
        break missingId;
      }

      missingId = "lyRank";
      LinearLayout rankLayout = rootView.findViewById(R.id.ly_rank);
      if (rankLayout == null) {
        break missingId;
      }

      missingId = "mRecyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvArea";
      TextView areaText = rootView.findViewById(R.id.tv_area);
      if (areaText == null) {
        break missingId;
      }

      missingId = "tvMore";
      TextView moreText = rootView.findViewById(R.id.tv_more);
      if (moreText == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView numText = rootView.findViewById(R.id.tv_num);
      if (numText == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView rankText = rootView.findViewById(R.id.tv_rank);
      if (rankText == null) {
        break missingId;
      }

      // The three ImageViews and four TextViews must stay in constructor order; swapping two of
      // one type compiles but binds the wrong field.
      return new LayoutMedalRankListBinding((LinearLayout) rootView, bronzeIcon, goldIcon,
          silverIcon, rankLayout, recyclerView, areaText, moreText, numText, rankText);
    }
    // Example: a tree missing only tv_num and tv_rank reports "tvNum" and never checks tv_rank.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
