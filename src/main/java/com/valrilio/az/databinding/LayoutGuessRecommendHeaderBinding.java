/*
 * Inflates or wraps the guess-recommend header layout and resolves eighteen child views by
 * resource id into final public fields, with the LinearLayout root kept private behind getRoot.
 * Both inflate overloads end in bind, which can also be called directly on a view that was already
 * inflated elsewhere. bind looks the views up in a fixed order and stops at the first one that is
 * absent, so an instance exists only when every field is populated. No field is reassigned after
 * construction, so later reads need no null checks.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordemex.selector.view.BLLinearLayout;
import com.nordemex.selector.view.BLTextView;
import com.nordemex.selector.view.BLView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.cell.IndicatorShadowView;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.contollers.guess2.cell.CustomAutoVisibleRecyclerView;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutGuessRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.cl_num_banner_parent as a RelativeLayout; the field name and the missing-id
   * name reported by bind differ from each other.
   */
  @NonNull
  public final RelativeLayout bannerParent;

  @NonNull
  public final View emptyBannerClick;

  @NonNull
  public final EpLiveBannerView guessNumberBanner;

  @NonNull
  public final CustomAutoVisibleRecyclerView liveMatchStatus;

  @NonNull
  public final LinearLayout bannerTxt2Parent;

  @NonNull
  public final LinearLayout numBannerTxtParent;

  @NonNull
  public final BLLinearLayout indicatorLayout;

  @NonNull
  public final BLLinearLayout rankLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IndicatorShadowView rankOnSaleSelector;

  @NonNull
  public final RecyclerView roundEnterRecycler;

  @NonNull
  public final HtmlView bannerTx2Left;

  @NonNull
  public final HtmlView bannerTxt1;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final BLTextView fhbText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final BLTextView mzbText;

  @NonNull
  public final BLView progressView;

  /**
   * Private, so bind is the only way to construct; it stores the references without checks because
   * bind has already verified each one.
   */
  private LayoutGuessRecommendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerParent, @NonNull View emptyBannerClick,
      @NonNull EpLiveBannerView guessNumberBanner,
      @NonNull CustomAutoVisibleRecyclerView liveMatchStatus,
      @NonNull LinearLayout bannerTxt2Parent, @NonNull LinearLayout numBannerTxtParent,
      @NonNull BLLinearLayout indicatorLayout, @NonNull BLLinearLayout rankLayout,
      @NonNull RecyclerView recyclerView, @NonNull IndicatorShadowView rankOnSaleSelector,
      @NonNull RecyclerView roundEnterRecycler, @NonNull HtmlView bannerTx2Left,
      @NonNull HtmlView bannerTxt1, @NonNull TextView emptyText, @NonNull BLTextView fhbText,
      @NonNull TextView moreText, @NonNull BLTextView mzbText, @NonNull BLView progressView) {
    this.rootView = rootView;
    this.bannerParent = bannerParent;
    this.emptyBannerClick = emptyBannerClick;
    this.guessNumberBanner = guessNumberBanner;
    this.liveMatchStatus = liveMatchStatus;
    this.bannerTxt2Parent = bannerTxt2Parent;
    this.numBannerTxtParent = numBannerTxtParent;
    this.indicatorLayout = indicatorLayout;
    this.rankLayout = rankLayout;
    this.recyclerView = recyclerView;
    this.rankOnSaleSelector = rankOnSaleSelector;
    this.roundEnterRecycler = roundEnterRecycler;
    this.bannerTx2Left = bannerTx2Left;
    this.bannerTxt1 = bannerTxt1;
    this.emptyText = emptyText;
    this.fhbText = fhbText;
    this.moreText = moreText;
    this.mzbText = mzbText;
    this.progressView = progressView;
  }

  /**
   * Narrowed to LinearLayout, so callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params derived from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match the parent's
    // type; attachment is deferred with false and done by addView below, so the same root
    // reference is bound either way.
    View root = inflater.inflate(R.layout.layout_guess_recommend_header, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessRecommendHeaderBinding bind(@NonNull View rootView) {
    // missingId is set before each lookup so that, when the labeled block is left by break, it
    // names the view that was being searched for.
    String missingId;
    // Breaking out of this labeled block skips the constructor call and lands on the throw below;
    // falling through to the return is the only success path.
    missingView: {
      missingId = "clNumBannerParent";
      // Example: if the layout lacks cl_num_banner_parent, this first check breaks with missingId
      // "clNumBannerParent", the exception reads "Missing required view with ID:
      // clNumBannerParent", and none of the later seventeen lookups run.
      RelativeLayout bannerParent = rootView.findViewById(R.id.cl_num_banner_parent);
      if (bannerParent == null) {
        break missingView;
      }

      missingId = "emptyBannerClick";
      View emptyBannerClick = rootView.findViewById(R.id.empty_banner_click);
      if (emptyBannerClick == null) {
        break missingView;
      }

      missingId = "guessNumberBanner";
      EpLiveBannerView guessNumberBanner = rootView.findViewById(R.id.guess_number_banner);
      if (guessNumberBanner == null) {
        break missingView;
      }

      missingId = "liveMatchStatus";
      CustomAutoVisibleRecyclerView liveMatchStatus = rootView.findViewById(R.id.live_match_status);
      if (liveMatchStatus == null) {
        break missingView;
      }

      missingId = "llBannerTxt2Parent";
      LinearLayout bannerTxt2Parent = rootView.findViewById(R.id.ll_banner_txt2_parent);
      if (bannerTxt2Parent == null) {
        break missingView;
      }

      missingId = "llNumBannerTxtParent";
      LinearLayout numBannerTxtParent = rootView.findViewById(R.id.ll_num_banner_txt_parent);
      if (numBannerTxtParent == null) {
        break missingView;
      }

      missingId = "lyIndicator";
      BLLinearLayout indicatorLayout = rootView.findViewById(R.id.ly_indicator);
      if (indicatorLayout == null) {
        break missingView;
      }

      missingId = "lyRank";
      BLLinearLayout rankLayout = rootView.findViewById(R.id.ly_rank);
      if (rankLayout == null) {
        break missingView;
      }

      missingId = "mRecyclerView";
      // The reported name is mRecyclerView unchanged, because this resource id is already written
      // in camel case.
      RecyclerView recyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (recyclerView == null) {
        break missingView;
      }

      missingId = "rankOnSaleSelector";
      IndicatorShadowView rankOnSaleSelector = rootView.findViewById(R.id.rank_on_sale_selector);
      if (rankOnSaleSelector == null) {
        break missingView;
      }

      missingId = "rvRoundEnter";
      RecyclerView roundEnterRecycler = rootView.findViewById(R.id.rv_round_enter);
      if (roundEnterRecycler == null) {
        break missingView;
      }

      missingId = "tvBannerTx2Left";
      HtmlView bannerTx2Left = rootView.findViewById(R.id.tv_banner_tx2_left);
      if (bannerTx2Left == null) {
        break missingView;
      }

      missingId = "tvBannerTxt1";
      HtmlView bannerTxt1 = rootView.findViewById(R.id.tv_banner_txt1);
      if (bannerTxt1 == null) {
        break missingView;
      }

      missingId = "tvEmpty";
      TextView emptyText = rootView.findViewById(R.id.tv_empty);
      if (emptyText == null) {
        break missingView;
      }

      missingId = "tvFhb";
      BLTextView fhbText = rootView.findViewById(R.id.tv_fhb);
      if (fhbText == null) {
        break missingView;
      }

      missingId = "tvMore";
      TextView moreText = rootView.findViewById(R.id.tv_more);
      if (moreText == null) {
        break missingView;
      }

      missingId = "tvMzb";
      BLTextView mzbText = rootView.findViewById(R.id.tv_mzb);
      if (mzbText == null) {
        break missingView;
      }

      missingId = "vProgress";
      BLView progressView = rootView.findViewById(R.id.v_progress);
      if (progressView == null) {
        break missingView;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // fails here with ClassCastException even after all eighteen lookups have succeeded.
      return new LayoutGuessRecommendHeaderBinding((LinearLayout) rootView, bannerParent,
          emptyBannerClick, guessNumberBanner, liveMatchStatus, bannerTxt2Parent,
          numBannerTxtParent, indicatorLayout, rankLayout, recyclerView, rankOnSaleSelector,
          roundEnterRecycler, bannerTx2Left, bannerTxt1, emptyText, fhbText, moreText, mzbText,
          progressView);
    }
    // Throwing instead of returning null guarantees callers never receive a partially bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
