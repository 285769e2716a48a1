/*
 * Binds the fragment_guess_rankinglist layout, a LinearLayout root with nine required children: a
 * follow button, five TextViews, a circular image view, a RelativeLayout and a pull-to-refresh
 * ListView. Callers get an instance from an inflate overload, which inflates the layout and hands
 * the tree to bind, or they call bind directly on an existing tree. bind does one id lookup per
 * field and fails on the first absent view, so each public field of a returned binding is
 * non-null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class FragmentGuessRankinglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every adapterRanking field is required. A layout that omits any of them makes bind throw
   * rather than leave the field null.
   */
  @NonNull
  public final Button adapterRankingFollowBtn;

  @NonNull
  public final TextView adapterRankingGetP;

  @NonNull
  public final TextView adapterRankingGetTv;

  @NonNull
  public final CircleImageView adapterRankingHeadIv;

  @NonNull
  public final TextView adapterRankingNameTv;

  @NonNull
  public final RelativeLayout adapterRankingNoRl;

  @NonNull
  public final TextView adapterRankingNoTv;

  @NonNull
  public final TextView adapterRankingTipTv;

  @NonNull
  public final PullToRefreshListView ptrPinnedHeaderListView;

  private FragmentGuessRankinglistBinding(@NonNull LinearLayout rootView,
      @NonNull Button adapterRankingFollowBtn, @NonNull TextView adapterRankingGetP,
      @NonNull TextView adapterRankingGetTv, @NonNull CircleImageView adapterRankingHeadIv,
      @NonNull TextView adapterRankingNameTv, @NonNull RelativeLayout adapterRankingNoRl,
      @NonNull TextView adapterRankingNoTv, @NonNull TextView adapterRankingTipTv,
      @NonNull PullToRefreshListView ptrPinnedHeaderListView) {
    this.rootView = rootView;
    this.adapterRankingFollowBtn = adapterRankingFollowBtn;
    this.adapterRankingGetP = adapterRankingGetP;
    this.adapterRankingGetTv = adapterRankingGetTv;
    this.adapterRankingHeadIv = adapterRankingHeadIv;
    this.adapterRankingNameTv = adapterRankingNameTv;
    this.adapterRankingNoRl = adapterRankingNoRl;
    this.adapterRankingNoTv = adapterRankingNoTv;
    this.adapterRankingTipTv = adapterRankingTipTv;
    this.ptrPinnedHeaderListView = ptrPinnedHeaderListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessRankinglistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessRankinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind
    // expects. With true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_guess_rankinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessRankinglistBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    // The nine lookups run in field order, and missingId is reassigned before each one so the
    // break carries the current name. For example, a layout lacking only adapter_ranking_no_tv
    // fails with Missing required view with ID: adapterRankingNoTv.
    missingId: {
      missingId = "adapterRankingFollowBtn";
      Button adapterRankingFollowBtn = rootView.findViewById(R.id.adapter_ranking_follow_btn);
      if (adapterRankingFollowBtn == null) {
        break missingId;
      }

      missingId = "adapterRankingGetP";
      TextView adapterRankingGetP = rootView.findViewById(R.id.adapter_ranking_get_p);
      if (adapterRankingGetP == null) {
        break missingId;
      }

      missingId = "adapterRankingGetTv";
      TextView adapterRankingGetTv = rootView.findViewById(R.id.adapter_ranking_get_tv);
      if (adapterRankingGetTv == null) {
        break missingId;
      }

      missingId = "adapterRankingHeadIv";
      // findViewById infers CircleImageView from the assignment. A view of another class under
      // this id therefore raises ClassCastException here instead of a missing-view error.
      CircleImageView adapterRankingHeadIv = rootView.findViewById(R.id.adapter_ranking_head_iv);
      if (adapterRankingHeadIv == null) {
        break missingId;
      }

      missingId = "adapterRankingNameTv";
      TextView adapterRankingNameTv = rootView.findViewById(R.id.adapter_ranking_name_tv);
      if (adapterRankingNameTv == null) {
        break missingId;
      }

      missingId = "adapterRankingNoRl";
      RelativeLayout adapterRankingNoRl = rootView.findViewById(R.id.adapter_ranking_no_rl);
      if (adapterRankingNoRl == null) {
        break missingId;
      }

      missingId = "adapterRankingNoTv";
      TextView adapterRankingNoTv = rootView.findViewById(R.id.adapter_ranking_no_tv);
      if (adapterRankingNoTv == null) {
        break missingId;
      }

      missingId = "adapterRankingTipTv";
      TextView adapterRankingTipTv = rootView.findViewById(R.id.adapter_ranking_tip_tv);
      if (adapterRankingTipTv == null) {
        break missingId;
      }

      missingId = "ptrPinnedHeaderListView";
      // This id keeps the camel-case spelling ptrPinnedHeaderListView, unlike the snake_case ids
      // above, so the field and id names match exactly.
      PullToRefreshListView ptrPinnedHeaderListView = rootView.findViewById(R.id.ptrPinnedHeaderListView);
      if (ptrPinnedHeaderListView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentGuessRankinglistBinding((LinearLayout) rootView, adapterRankingFollowBtn,
          adapterRankingGetP, adapterRankingGetTv, adapterRankingHeadIv, adapterRankingNameTv,
          adapterRankingNoRl, adapterRankingNoTv, adapterRankingTipTv, ptrPinnedHeaderListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
