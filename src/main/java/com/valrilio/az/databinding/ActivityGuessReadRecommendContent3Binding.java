/*
 * Turns an inflated activity_guess_read_recommend_content3 layout into one object that holds a
 * typed reference to each of 35 child views plus the root LinearLayout. Control runs from either
 * inflate overload through LayoutInflater, an optional addView on the parent, and then bind. bind
 * looks up every child by resource id and hands the results to the private constructor. Callers
 * that already hold an inflated view can call bind directly. The object keeps no state beyond its
 * final view references, set once at construction, and bind either returns a fully filled object
 * or throws, never a partial one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView2;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessEvaluateView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessFocusMatchView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessNumberResultView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessReadHeadCell;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailWebView;

/**
 * Instances exist only through bind, so every public field points at a view inside the same root
 * and stays fixed for the object's life; later changes to the hierarchy, such as a child being
 * removed, are not reflected in these final references.
 */
public final class ActivityGuessReadRecommendContent3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed LinearLayout because bind casts the view it
   * receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and holds a real view, because bind constructs only after
   * every lookup returned non-null; each field name is also the text bind reports if that view is
   * missing.
   */
  @NonNull
  public final AdapterFlowLayout aflTag;

  @NonNull
  public final EpLiveAddExpertWechatView2 flAddWechat;

  @NonNull
  public final GuessNumberResultView guessNumberResult;

  @NonNull
  public final RatioImageView ivWx;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearVerticalLayout llMixPlay;

  @NonNull
  public final ConstraintLayout llRecomendTop;

  @NonNull
  public final GuessEvaluateView lyEvaluate;

  @NonNull
  public final LinearLayout lyRight;

  @NonNull
  public final GuessReadHeadCell mGuessReadHeadCell;

  @NonNull
  public final RecyclerView oddsListRcy;

  @NonNull
  public final LinearLayout recommendAnalyseRl;

  @NonNull
  public final Zhibo8DetailWebView recommendAnalyseTv;

  @NonNull
  public final TextView recommendFensTv;

  @NonNull
  public final CircleImageView recommendHeadIv;

  @NonNull
  public final RelativeLayout recommendHeadRl;

  @NonNull
  public final RecyclerView recommendListRcy;

  @NonNull
  public final TextView recommendListTitle;

  @NonNull
  public final TextView recommendNameTv;

  @NonNull
  public final CheckedTextView recommendRecommendTv;

  @NonNull
  public final LinearLayout rlAnalyse;

  @NonNull
  public final GuessFocusMatchView rlAttention;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final SpecialTextView tvHour;

  @NonNull
  public final SpecialTextView tvMinute;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final HtmlView tvNumberPreview;

  @NonNull
  public final HtmlView tvNumberRecord;

  @NonNull
  public final TextView tvRecomendTime;

  @NonNull
  public final TextView tvRecomendTitle;

  @NonNull
  public final TextView tvRecommendLastTime;

  @NonNull
  public final TextView tvRecommendLastTip;

  @NonNull
  public final HtmlView tvRecommendTips;

  @NonNull
  public final SpecialTextView tvSecond;

  @NonNull
  public final TextView tvType;

  /**
   * Private so bind is the single way to build an instance; it only stores its 36 arguments, with
   * no checks, relying on bind to have rejected nulls.
   */
  private ActivityGuessReadRecommendContent3Binding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout aflTag, @NonNull EpLiveAddExpertWechatView2 flAddWechat,
      @NonNull GuessNumberResultView guessNumberResult, @NonNull RatioImageView ivWx,
      @NonNull View lineView, @NonNull LinearVerticalLayout llMixPlay,
      @NonNull ConstraintLayout llRecomendTop, @NonNull GuessEvaluateView lyEvaluate,
      @NonNull LinearLayout lyRight, @NonNull GuessReadHeadCell mGuessReadHeadCell,
      @NonNull RecyclerView oddsListRcy, @NonNull LinearLayout recommendAnalyseRl,
      @NonNull Zhibo8DetailWebView recommendAnalyseTv, @NonNull TextView recommendFensTv,
      @NonNull CircleImageView recommendHeadIv, @NonNull RelativeLayout recommendHeadRl,
      @NonNull RecyclerView recommendListRcy, @NonNull TextView recommendListTitle,
      @NonNull TextView recommendNameTv, @NonNull CheckedTextView recommendRecommendTv,
      @NonNull LinearLayout rlAnalyse, @NonNull GuessFocusMatchView rlAttention,
      @NonNull RelativeLayout rlUserInfo, @NonNull SpecialTextView tvHour,
      @NonNull SpecialTextView tvMinute, @NonNull TextView tvNumber,
      @NonNull HtmlView tvNumberPreview, @NonNull HtmlView tvNumberRecord,
      @NonNull TextView tvRecomendTime, @NonNull TextView tvRecomendTitle,
      @NonNull TextView tvRecommendLastTime, @NonNull TextView tvRecommendLastTip,
      @NonNull HtmlView tvRecommendTips, @NonNull SpecialTextView tvSecond,
      @NonNull TextView tvType) {
    // Plain assignment in parameter order; the argument order in bind's call must match this
    // signature exactly, since many parameters share a type (several TextView and LinearLayout)
    // and a swap would still compile.
    this.rootView = rootView;
    this.aflTag = aflTag;
    this.flAddWechat = flAddWechat;
    this.guessNumberResult = guessNumberResult;
    this.ivWx = ivWx;
    this.lineView = lineView;
    this.llMixPlay = llMixPlay;
    this.llRecomendTop = llRecomendTop;
    this.lyEvaluate = lyEvaluate;
    this.lyRight = lyRight;
    this.mGuessReadHeadCell = mGuessReadHeadCell;
    this.oddsListRcy = oddsListRcy;
    this.recommendAnalyseRl = recommendAnalyseRl;
    this.recommendAnalyseTv = recommendAnalyseTv;
    this.recommendFensTv = recommendFensTv;
    this.recommendHeadIv = recommendHeadIv;
    this.recommendHeadRl = recommendHeadRl;
    this.recommendListRcy = recommendListRcy;
    this.recommendListTitle = recommendListTitle;
    this.recommendNameTv = recommendNameTv;
    this.recommendRecommendTv = recommendRecommendTv;
    this.rlAnalyse = rlAnalyse;
    this.rlAttention = rlAttention;
    this.rlUserInfo = rlUserInfo;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNumber = tvNumber;
    this.tvNumberPreview = tvNumberPreview;
    this.tvNumberRecord = tvNumberRecord;
    this.tvRecomendTime = tvRecomendTime;
    this.tvRecomendTitle = tvRecomendTitle;
    this.tvRecommendLastTime = tvRecommendLastTime;
    this.tvRecommendLastTip = tvRecommendLastTip;
    this.tvRecommendTips = tvRecommendTips;
    this.tvSecond = tvSecond;
    this.tvType = tvType;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * the caller must place getRoot() somewhere itself, such as an activity's content view.
   */
  @NonNull
  public static ActivityGuessReadRecommendContent3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given it supplies layout params for the root even if attachToParent is false;
   * when attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityGuessReadRecommendContent3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, because LayoutInflater.inflate with attach set
    // returns the parent rather than the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_guess_read_recommend_content3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child throws only after the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Looks up the 35 children in a fixed order and stops at the first one not found, so with
   * several missing the message names the earliest in this sequence; for example, with both
   * afl_tag and tv_type absent it reports aflTag.
   */
  @NonNull
  public static ActivityGuessReadRecommendContent3Binding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view breaks out with that name.
    String missingId;
    // The labelled block gives a single exit for failure: break skips the return below and lands
    // on the throw, while success leaves only through that return.
    missingId: {
      missingId = "aflTag";
      // findViewById searches rootView and its descendants; the assignment casts to the field's
      // class, so a view with this id but another class raises ClassCastException here instead of
      // returning null.
      AdapterFlowLayout aflTag = rootView.findViewById(R.id.afl_tag);
      if (aflTag == null) {
        break missingId;
      }

      missingId = "flAddWechat";
      EpLiveAddExpertWechatView2 flAddWechat = rootView.findViewById(R.id.fl_add_wechat);
      if (flAddWechat == null) {
        break missingId;
      }

      missingId = "guessNumberResult";
      GuessNumberResultView guessNumberResult = rootView.findViewById(R.id.guess_number_result);
      if (guessNumberResult == null) {
        break missingId;
      }

      missingId = "ivWx";
      RatioImageView ivWx = rootView.findViewById(R.id.iv_wx);
      if (ivWx == null) {
        break missingId;
      }

      missingId = "lineView";
      // lineView is typed as plain View, so a view of any class with this id passes the cast.
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "llMixPlay";
      LinearVerticalLayout llMixPlay = rootView.findViewById(R.id.ll_mix_play);
      if (llMixPlay == null) {
        break missingId;
      }

      missingId = "llRecomendTop";
      ConstraintLayout llRecomendTop = rootView.findViewById(R.id.ll_recomend_top);
      if (llRecomendTop == null) {
        break missingId;
      }

      missingId = "lyEvaluate";
      GuessEvaluateView lyEvaluate = rootView.findViewById(R.id.ly_evaluate);
      if (lyEvaluate == null) {
        break missingId;
      }

      missingId = "lyRight";
      LinearLayout lyRight = rootView.findViewById(R.id.ly_right);
      if (lyRight == null) {
        break missingId;
      }

      missingId = "mGuessReadHeadCell";
      GuessReadHeadCell mGuessReadHeadCell = rootView.findViewById(R.id.mGuessReadHeadCell);
      if (mGuessReadHeadCell == null) {
        break missingId;
      }

      missingId = "oddsListRcy";
      // The two RecyclerView lookups, odds_list_rcy here and recommend_list_rcy below, use
      // separate ids; bind attaches no adapter or layout manager, so callers must set those.
      RecyclerView oddsListRcy = rootView.findViewById(R.id.odds_list_rcy);
      if (oddsListRcy == null) {
        break missingId;
      }

      missingId = "recommendAnalyseRl";
      LinearLayout recommendAnalyseRl = rootView.findViewById(R.id.recommend_analyse_rl);
      if (recommendAnalyseRl == null) {
        break missingId;
      }

      missingId = "recommendAnalyseTv";
      // Custom view classes follow the same pattern: only presence and class are checked, so a
      // view set to GONE is still found and bound.
      Zhibo8DetailWebView recommendAnalyseTv = rootView.findViewById(R.id.recommend_analyse_tv);
      if (recommendAnalyseTv == null) {
        break missingId;
      }

      missingId = "recommendFensTv";
      TextView recommendFensTv = rootView.findViewById(R.id.recommend_fens_tv);
      if (recommendFensTv == null) {
        break missingId;
      }

      missingId = "recommendHeadIv";
      CircleImageView recommendHeadIv = rootView.findViewById(R.id.recommend_head_iv);
      if (recommendHeadIv == null) {
        break missingId;
      }

      missingId = "recommendHeadRl";
      RelativeLayout recommendHeadRl = rootView.findViewById(R.id.recommend_head_rl);
      if (recommendHeadRl == null) {
        break missingId;
      }

      missingId = "recommendListRcy";
      RecyclerView recommendListRcy = rootView.findViewById(R.id.recommend_list_rcy);
      if (recommendListRcy == null) {
        break missingId;
      }

      missingId = "recommendListTitle";
      TextView recommendListTitle = rootView.findViewById(R.id.recommend_list_title);
      if (recommendListTitle == null) {
        break missingId;
      }

      missingId = "recommendNameTv";
      TextView recommendNameTv = rootView.findViewById(R.id.recommend_name_tv);
      if (recommendNameTv == null) {
        break missingId;
      }

      missingId = "recommendRecommendTv";
      CheckedTextView recommendRecommendTv = rootView.findViewById(R.id.recommend_recommend_tv);
      if (recommendRecommendTv == null) {
        break missingId;
      }

      missingId = "rlAnalyse";
      LinearLayout rlAnalyse = rootView.findViewById(R.id.rl_analyse);
      if (rlAnalyse == null) {
        break missingId;
      }

      missingId = "rlAttention";
      GuessFocusMatchView rlAttention = rootView.findViewById(R.id.rl_attention);
      if (rlAttention == null) {
        break missingId;
      }

      missingId = "rlUserInfo";
      RelativeLayout rlUserInfo = rootView.findViewById(R.id.rl_user_info);
      if (rlUserInfo == null) {
        break missingId;
      }

      missingId = "tvHour";
      SpecialTextView tvHour = rootView.findViewById(R.id.tv_hour);
      if (tvHour == null) {
        break missingId;
      }

      missingId = "tvMinute";
      SpecialTextView tvMinute = rootView.findViewById(R.id.tv_minute);
      if (tvMinute == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      missingId = "tvNumberPreview";
      // Fields may share a class, as the three HtmlView lookups do; only the id tells them apart,
      // so a swapped id in the layout would bind to the wrong view without any error.
      HtmlView tvNumberPreview = rootView.findViewById(R.id.tv_number_preview);
      if (tvNumberPreview == null) {
        break missingId;
      }

      missingId = "tvNumberRecord";
      HtmlView tvNumberRecord = rootView.findViewById(R.id.tv_number_record);
      if (tvNumberRecord == null) {
        break missingId;
      }

      missingId = "tvRecomendTime";
      TextView tvRecomendTime = rootView.findViewById(R.id.tv_recomend_time);
      if (tvRecomendTime == null) {
        break missingId;
      }

      missingId = "tvRecomendTitle";
      TextView tvRecomendTitle = rootView.findViewById(R.id.tv_recomend_title);
      if (tvRecomendTitle == null) {
        break missingId;
      }

      missingId = "tvRecommendLastTime";
      TextView tvRecommendLastTime = rootView.findViewById(R.id.tv_recommend_last_time);
      if (tvRecommendLastTime == null) {
        break missingId;
      }

      missingId = "tvRecommendLastTip";
      TextView tvRecommendLastTip = rootView.findViewById(R.id.tv_recommend_last_tip);
      if (tvRecommendLastTip == null) {
        break missingId;
      }

      missingId = "tvRecommendTips";
      HtmlView tvRecommendTips = rootView.findViewById(R.id.tv_recommend_tips);
      if (tvRecommendTips == null) {
        break missingId;
      }

      missingId = "tvSecond";
      SpecialTextView tvSecond = rootView.findViewById(R.id.tv_second);
      if (tvSecond == null) {
        break missingId;
      }

      // Last lookup: getting past this check means all 35 children were found.
      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeds; if the layout's root is
      // some other class it throws ClassCastException rather than the missing-view error.
      return new ActivityGuessReadRecommendContent3Binding((LinearLayout) rootView, aflTag,
          flAddWechat, guessNumberResult, ivWx, lineView, llMixPlay, llRecomendTop, lyEvaluate,
          lyRight, mGuessReadHeadCell, oddsListRcy, recommendAnalyseRl, recommendAnalyseTv,
          recommendFensTv, recommendHeadIv, recommendHeadRl, recommendListRcy, recommendListTitle,
          recommendNameTv, recommendRecommendTv, rlAnalyse, rlAttention, rlUserInfo, tvHour,
          tvMinute, tvNumber, tvNumberPreview, tvNumberRecord, tvRecomendTime, tvRecomendTitle,
          tvRecommendLastTime, tvRecommendLastTip, tvRecommendTips, tvSecond, tvType);
    }
    // Reached only through break; the message carries the Java field name, not the resource id, so
    // a missing R.id.tv_type yields "Missing required view with ID: tvType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
