/*
 * Binds the activity_guess_read_recommend_content1 layout to typed fields, so callers reach its
 * child views directly instead of calling findViewById. The inflate overloads build the view tree
 * from the layout resource, optionally attach it to a parent, and then pass the root to bind. bind
 * looks up each child by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that field. When every lookup succeeds, the private constructor
 * stores the root and each found view in final fields, so a binding never holds a null view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView2;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.contollers.guess2.GuessOddsTitleView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessEvaluateView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessFocusMatchView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessReadHeadCell;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailWebView;

/**
 * A view binding class for the view "activity_guess_read_recommend_content1.xml".
 */
public final class ActivityGuessReadRecommendContent1Binding implements ViewBinding {
    /**
     * The layout root handed to bind, cast to LinearLayout; getRoot returns it, and it is the view
     * to place in a window or parent.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field below is final and non-null, because bind refuses to construct the
     * binding unless each lookup returned a view.
     */
    @NonNull
    public final EpLiveAddExpertWechatView2 flAddWechat;

    @NonNull
    public final ImageView ivLable;

    @NonNull
    public final RatioImageView ivWx;

    @NonNull
    public final LinearVerticalLayout llMixPlay;

    @NonNull
    public final GuessEvaluateView lyEvaluate;

    @NonNull
    public final LinearLayout lyRight;

    @NonNull
    public final LinearLayout llRecomendTop;

    @NonNull
    public final GuessOddsTitleView oddsTitle;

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

    /**
     * The binding only stores this RecyclerView; it attaches no adapter or layout manager, so the
     * list shows nothing until a caller sets them up.
     */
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
    public final TextView tvAnalyseTitle;

    @NonNull
    public final SpecialTextView tvHour;

    @NonNull
    public final SpecialTextView tvMinute;

    @NonNull
    public final TextView tvRecomendTime;

    @NonNull
    public final TextView tvRecomendTitle;

    @NonNull
    public final TextView tvRecommendLastTime;

    @NonNull
    public final TextView tvRecommendLastTip;

    @NonNull
    public final TextView tvRecommendTips;

    @NonNull
    public final SpecialTextView tvSecond;

    /**
     * Typed as plain View because bind assigns the findViewById result without a cast; any view
     * type with this id is accepted.
     */
    @NonNull
    public final View focusTopLine;

    @NonNull
    public final GuessReadHeadCell mGuessReadHeadCell;

    /**
     * Like recommendListRcy, this RecyclerView has no adapter or layout manager set by the
     * binding.
     */
    @NonNull
    public final RecyclerView oddsListRcy;

    @NonNull
    public final AdapterFlowLayout aflTag;

    /**
     * Also held as a plain View, so the layout may use any view class for this id.
     */
    @NonNull
    public final View lineView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order follows bind's lookup order, not the field declaration order, so a
     * new view must be added at the same position in both this signature and the call in bind.
     */
    private ActivityGuessReadRecommendContent1Binding(@NonNull LinearLayout rootView,
                                                      @NonNull AdapterFlowLayout aflTag, @NonNull EpLiveAddExpertWechatView2 flAddWechat,
                                                      @NonNull View focusTopLine, @NonNull ImageView ivLable, @NonNull RatioImageView ivWx,
                                                      @NonNull View lineView, @NonNull LinearVerticalLayout llMixPlay,
                                                      @NonNull LinearLayout llRecomendTop,
                                                      @NonNull GuessEvaluateView lyEvaluate, @NonNull LinearLayout lyRight,
                                                      @NonNull GuessReadHeadCell mGuessReadHeadCell, @NonNull RecyclerView oddsListRcy,
                                                      @NonNull GuessOddsTitleView oddsTitle, @NonNull LinearLayout recommendAnalyseRl,
                                                      @NonNull Zhibo8DetailWebView recommendAnalyseTv, @NonNull TextView recommendFensTv,
                                                      @NonNull CircleImageView recommendHeadIv, @NonNull RelativeLayout recommendHeadRl,
                                                      @NonNull RecyclerView recommendListRcy, @NonNull TextView recommendListTitle,
                                                      @NonNull TextView recommendNameTv, @NonNull CheckedTextView recommendRecommendTv,
                                                      @NonNull LinearLayout rlAnalyse, @NonNull GuessFocusMatchView rlAttention,
                                                      @NonNull RelativeLayout rlUserInfo, @NonNull TextView tvAnalyseTitle,
                                                      @NonNull SpecialTextView tvHour, @NonNull SpecialTextView tvMinute,
                                                      @NonNull TextView tvRecomendTime, @NonNull TextView tvRecomendTitle,
                                                      @NonNull TextView tvRecommendLastTime, @NonNull TextView tvRecommendLastTip,
                                                      @NonNull TextView tvRecommendTips, @NonNull SpecialTextView tvSecond) {
        // Each final field is assigned exactly once here; the order of these assignments has no
        // effect because nothing reads the fields during construction.
        this.rootView = rootView;
        this.aflTag = aflTag;
        this.flAddWechat = flAddWechat;
        this.focusTopLine = focusTopLine;
        this.ivLable = ivLable;
        this.ivWx = ivWx;
        this.lineView = lineView;
        this.llMixPlay = llMixPlay;
        this.llRecomendTop = llRecomendTop;
        this.lyEvaluate = lyEvaluate;
        this.lyRight = lyRight;
        this.mGuessReadHeadCell = mGuessReadHeadCell;
        this.oddsListRcy = oddsListRcy;
        this.oddsTitle = oddsTitle;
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
        this.tvAnalyseTitle = tvAnalyseTitle;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvRecomendTime = tvRecomendTime;
        this.tvRecomendTitle = tvRecomendTitle;
        this.tvRecommendLastTime = tvRecommendLastTime;
        this.tvRecommendLastTip = tvRecommendLastTip;
        this.tvRecommendTips = tvRecommendTips;
        this.tvSecond = tvSecond;
    }

    /**
     * Satisfies the ViewBinding contract with a covariant return type, so callers get the
     * LinearLayout without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for inflating with no parent, for example when the result goes straight
     * to setContentView.
     */
    @NonNull
    public static ActivityGuessReadRecommendContent1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent from which to build LayoutParams, so
        // the root's layout_* attributes are ignored until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static ActivityGuessReadRecommendContent1Binding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when the caller wants attachment. That way inflate
        // returns the layout's own root rather than the parent, which bind needs. A non-null
        // parent is still passed so the root receives LayoutParams generated from it.
        View root = inflater.inflate(R.layout.activity_guess_read_recommend_content1, parent, false);
        // Attaching manually after inflation gives the same result as letting the inflater attach,
        // while keeping root pointing at the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so the missing-view check in bind applies equally to
        // inflated and pre-existing view trees.
        return bind(root);
    }

    /**
     * Accepts any view tree built from this layout, for example a view already inflated by another
     * inflater or by an included layout. rootView must be a LinearLayout, because the final step
     * casts it. Each child cast assumes the layout's view class matches, or is a subclass of, the
     * declared field type; a mismatch throws ClassCastException instead of the
     * NullPointerException below.
     */
    @NonNull
    public static ActivityGuessReadRecommendContent1Binding bind(@NonNull View rootView) {
        // Name of the binding field whose view was not found
        String missingId;
        // A labeled block lets every failed lookup jump straight to the throw with one break,
        // skipping the constructor call. The value left in missingId at that moment identifies the
        // failure. For example, if ivWx is absent, missingId is "ivWx" when the break runs, so the
        // message ends with "ivWx".
        missingId:
        {
            // Setting the name before each lookup keeps missingId in step with the view being
            // checked. Lookups stop at the first absent id, so later views are never searched and
            // only one missing name is ever reported.
            missingId = "aflTag";
            // findViewById searches rootView and all its descendants, so each id may sit at any
            // depth in the layout.
            AdapterFlowLayout aflTag = (AdapterFlowLayout) rootView.findViewById(R.id.afl_tag);
            if (aflTag == null) {
                break missingId;
            }

            missingId = "flAddWechat";
            EpLiveAddExpertWechatView2 flAddWechat = (EpLiveAddExpertWechatView2) rootView.findViewById(R.id.fl_add_wechat);
            if (flAddWechat == null) {
                break missingId;
            }

            missingId = "focusTopLine";
            // No cast here, matching the field's plain View type.
            View focusTopLine = rootView.findViewById(R.id.focus_top_line);
            if (focusTopLine == null) {
                break missingId;
            }

            missingId = "ivLable";
            ImageView ivLable = (ImageView) rootView.findViewById(R.id.iv_lable);
            if (ivLable == null) {
                break missingId;
            }

            missingId = "ivWx";
            RatioImageView ivWx = (RatioImageView) rootView.findViewById(R.id.iv_wx);
            if (ivWx == null) {
                break missingId;
            }

            missingId = "lineView";
            View lineView = rootView.findViewById(R.id.line_view);
            if (lineView == null) {
                break missingId;
            }

            missingId = "llMixPlay";
            LinearVerticalLayout llMixPlay = (LinearVerticalLayout) rootView.findViewById(R.id.ll_mix_play);
            if (llMixPlay == null) {
                break missingId;
            }

            missingId = "llRecomendTop";
            LinearLayout llRecomendTop = (LinearLayout) rootView.findViewById(R.id.ll_recomend_top);
            if (llRecomendTop == null) {
                break missingId;
            }

            missingId = "lyEvaluate";
            GuessEvaluateView lyEvaluate = (GuessEvaluateView) rootView.findViewById(R.id.ly_evaluate);
            if (lyEvaluate == null) {
                break missingId;
            }

            missingId = "lyRight";
            LinearLayout lyRight = (LinearLayout) rootView.findViewById(R.id.ly_right);
            if (lyRight == null) {
                break missingId;
            }

            missingId = "mGuessReadHeadCell";
            // This id keeps the field's camel-case spelling, while most other ids in this method
            // use underscore-separated names.
            GuessReadHeadCell mGuessReadHeadCell = (GuessReadHeadCell) rootView.findViewById(R.id.mGuessReadHeadCell);
            if (mGuessReadHeadCell == null) {
                break missingId;
            }

            missingId = "oddsListRcy";
            RecyclerView oddsListRcy = (RecyclerView) rootView.findViewById(R.id.odds_list_rcy);
            if (oddsListRcy == null) {
                break missingId;
            }

            missingId = "oddsTitle";
            GuessOddsTitleView oddsTitle = (GuessOddsTitleView) rootView.findViewById(R.id.odds_title);
            if (oddsTitle == null) {
                break missingId;
            }

            missingId = "recommendAnalyseRl";
            LinearLayout recommendAnalyseRl = (LinearLayout) rootView.findViewById(R.id.recommend_analyse_rl);
            if (recommendAnalyseRl == null) {
                break missingId;
            }

            missingId = "recommendAnalyseTv";
            // The cast fixes the expected class for this id; if the layout declares a different
            // view class there, the failure is a ClassCastException.
            Zhibo8DetailWebView recommendAnalyseTv = (Zhibo8DetailWebView) rootView.findViewById(R.id.recommend_analyse_tv);
            if (recommendAnalyseTv == null) {
                break missingId;
            }

            missingId = "recommendFensTv";
            TextView recommendFensTv = (TextView) rootView.findViewById(R.id.recommend_fens_tv);
            if (recommendFensTv == null) {
                break missingId;
            }

            missingId = "recommendHeadIv";
            CircleImageView recommendHeadIv = (CircleImageView) rootView.findViewById(R.id.recommend_head_iv);
            if (recommendHeadIv == null) {
                break missingId;
            }

            missingId = "recommendHeadRl";
            RelativeLayout recommendHeadRl = (RelativeLayout) rootView.findViewById(R.id.recommend_head_rl);
            if (recommendHeadRl == null) {
                break missingId;
            }

            missingId = "recommendListRcy";
            RecyclerView recommendListRcy = (RecyclerView) rootView.findViewById(R.id.recommend_list_rcy);
            if (recommendListRcy == null) {
                break missingId;
            }

            missingId = "recommendListTitle";
            TextView recommendListTitle = (TextView) rootView.findViewById(R.id.recommend_list_title);
            if (recommendListTitle == null) {
                break missingId;
            }

            missingId = "recommendNameTv";
            TextView recommendNameTv = (TextView) rootView.findViewById(R.id.recommend_name_tv);
            if (recommendNameTv == null) {
                break missingId;
            }

            missingId = "recommendRecommendTv";
            CheckedTextView recommendRecommendTv = (CheckedTextView) rootView.findViewById(R.id.recommend_recommend_tv);
            if (recommendRecommendTv == null) {
                break missingId;
            }

            missingId = "rlAnalyse";
            LinearLayout rlAnalyse = (LinearLayout) rootView.findViewById(R.id.rl_analyse);
            if (rlAnalyse == null) {
                break missingId;
            }

            missingId = "rlAttention";
            GuessFocusMatchView rlAttention = (GuessFocusMatchView) rootView.findViewById(R.id.rl_attention);
            if (rlAttention == null) {
                break missingId;
            }

            missingId = "rlUserInfo";
            RelativeLayout rlUserInfo = (RelativeLayout) rootView.findViewById(R.id.rl_user_info);
            if (rlUserInfo == null) {
                break missingId;
            }

            missingId = "tvAnalyseTitle";
            TextView tvAnalyseTitle = (TextView) rootView.findViewById(R.id.tv_analyse_title);
            if (tvAnalyseTitle == null) {
                break missingId;
            }

            missingId = "tvHour";
            SpecialTextView tvHour = (SpecialTextView) rootView.findViewById(R.id.tv_hour);
            if (tvHour == null) {
                break missingId;
            }

            missingId = "tvMinute";
            SpecialTextView tvMinute = (SpecialTextView) rootView.findViewById(R.id.tv_minute);
            if (tvMinute == null) {
                break missingId;
            }

            missingId = "tvRecomendTime";
            TextView tvRecomendTime = (TextView) rootView.findViewById(R.id.tv_recomend_time);
            if (tvRecomendTime == null) {
                break missingId;
            }

            missingId = "tvRecomendTitle";
            TextView tvRecomendTitle = (TextView) rootView.findViewById(R.id.tv_recomend_title);
            if (tvRecomendTitle == null) {
                break missingId;
            }

            missingId = "tvRecommendLastTime";
            TextView tvRecommendLastTime = (TextView) rootView.findViewById(R.id.tv_recommend_last_time);
            if (tvRecommendLastTime == null) {
                break missingId;
            }

            missingId = "tvRecommendLastTip";
            TextView tvRecommendLastTip = (TextView) rootView.findViewById(R.id.tv_recommend_last_tip);
            if (tvRecommendLastTip == null) {
                break missingId;
            }

            missingId = "tvRecommendTips";
            TextView tvRecommendTips = (TextView) rootView.findViewById(R.id.tv_recommend_tips);
            if (tvRecommendTips == null) {
                break missingId;
            }

            missingId = "tvSecond";
            SpecialTextView tvSecond = (SpecialTextView) rootView.findViewById(R.id.tv_second);
            if (tvSecond == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. The root cast to LinearLayout
            // happens here, after the children are found, so a layout with a different root type
            // fails at this point with ClassCastException. The arguments must stay in the
            // constructor's parameter order, because several neighbouring parameters share a type
            // and a swap would still compile.
            return new ActivityGuessReadRecommendContent1Binding((LinearLayout) rootView, aflTag,
                    flAddWechat, focusTopLine, ivLable, ivWx, lineView, llMixPlay, llRecomendTop, lyEvaluate,
                    lyRight, mGuessReadHeadCell, oddsListRcy, oddsTitle, recommendAnalyseRl,
                    recommendAnalyseTv, recommendFensTv, recommendHeadIv, recommendHeadRl,
                    recommendListRcy, recommendListTitle, recommendNameTv, recommendRecommendTv, rlAnalyse,
                    rlAttention, rlUserInfo, tvAnalyseTitle, tvHour, tvMinute, tvRecomendTime,
                    tvRecomendTitle, tvRecommendLastTime, tvRecommendLastTip, tvRecommendTips, tvSecond);
        }
        // Runs only after a break out of the labeled block. It reports the field name rather than
        // the resource id, so the name can be matched directly against the binding's fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
