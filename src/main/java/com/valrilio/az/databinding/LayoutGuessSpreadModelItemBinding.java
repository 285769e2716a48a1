/*
 * Wraps the layout_guess_spread_model_item layout, giving typed access to its LinearLayout root
 * and twenty-one required child views. Callers either use one of the two inflate overloads or pass
 * an already inflated view to bind. Both routes end in bind, which resolves every child by ID and
 * only then calls the private constructor. If any child is absent, no binding is returned and a
 * NullPointerException names the first absent view in lookup order. All fields are final and
 * assigned once, so a binding stays tied to the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.GuessStarView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.market.LineTextView;

public final class LayoutGuessSpreadModelItemBinding implements ViewBinding {
    /**
     * Kept private and handed out only by getRoot, as the same LinearLayout passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GuessStarView guessStar;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llLeftModel;

    @NonNull
    public final LinearLayout llMatch;

    @NonNull
    public final LinearLayout llRightModel;

    @NonNull
    public final LinearVerticalLayout lySpread;

    @NonNull
    public final TextView tvBackTitle;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvHalfScore;

    @NonNull
    public final TextView tvLeague;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvMatchTime;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final LineTextView tvOriginal;

    @NonNull
    public final TextView tvPriceNum;

    @NonNull
    public final TextView tvPriceUnit;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTotalScore;

    @NonNull
    public final TextView tvUnlock;

    /**
     * Reached only from bind after every lookup succeeded, so no field is ever null. Many
     * neighbouring parameters share the type TextView, so the argument order in bind must follow
     * this parameter order exactly. A swapped pair still compiles but binds the wrong views.
     */
    private LayoutGuessSpreadModelItemBinding(@NonNull LinearLayout rootView,
            @NonNull GuessStarView guessStar, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
            @NonNull LinearLayout llBack, @NonNull LinearLayout llLeftModel,
            @NonNull LinearLayout llMatch, @NonNull LinearLayout llRightModel,
            @NonNull LinearVerticalLayout lySpread, @NonNull TextView tvBackTitle,
            @NonNull TextView tvDiscount, @NonNull TextView tvHalfScore, @NonNull TextView tvLeague,
            @NonNull TextView tvLeft, @NonNull TextView tvMatchTime, @NonNull TextView tvNum,
            @NonNull LineTextView tvOriginal, @NonNull TextView tvPriceNum,
            @NonNull TextView tvPriceUnit, @NonNull TextView tvRight,
            @NonNull TextView tvTotalScore, @NonNull TextView tvUnlock) {
        this.rootView = rootView;
        this.guessStar = guessStar;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.llBack = llBack;
        this.llLeftModel = llLeftModel;
        this.llMatch = llMatch;
        this.llRightModel = llRightModel;
        this.lySpread = lySpread;
        this.tvBackTitle = tvBackTitle;
        this.tvDiscount = tvDiscount;
        this.tvHalfScore = tvHalfScore;
        this.tvLeague = tvLeague;
        this.tvLeft = tvLeft;
        this.tvMatchTime = tvMatchTime;
        this.tvNum = tvNum;
        this.tvOriginal = tvOriginal;
        this.tvPriceNum = tvPriceNum;
        this.tvPriceUnit = tvPriceUnit;
        this.tvRight = tvRight;
        this.tvTotalScore = tvTotalScore;
        this.tvUnlock = tvUnlock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuessSpreadModelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no LayoutParams from a container until something adds
        // it with its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuessSpreadModelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build LayoutParams, because attachToRoot is false here. Attaching
        // happens through addView, so passing attachToParent true with a null parent fails on that
        // call.
        View root = inflater.inflate(R.layout.layout_guess_spread_model_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuessSpreadModelItemBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report which view is missing.
        String missingId;
        // Each null check breaks out of this block, jumping past the constructor call to the throw
        // while missingId still names the view just looked up. Checks stop at the first gap: if
        // tv_league and tv_unlock are both missing, only tvLeague is reported, and fixing it then
        // surfaces tvUnlock on the next bind.
        missingId: {
            missingId = "guessStar";
            // guess_star is the first lookup, so its absence is reported even when later views are
            // also missing.
            GuessStarView guessStar = rootView.findViewById(R.id.guess_star);
            if (guessStar == null) {
                break missingId;
            }

            missingId = "ivLeft";
            ImageView ivLeft = rootView.findViewById(R.id.iv_left);
            if (ivLeft == null) {
                break missingId;
            }

            missingId = "ivRight";
            ImageView ivRight = rootView.findViewById(R.id.iv_right);
            if (ivRight == null) {
                break missingId;
            }

            missingId = "llBack";
            LinearLayout llBack = rootView.findViewById(R.id.ll_back);
            if (llBack == null) {
                break missingId;
            }

            missingId = "llLeftModel";
            LinearLayout llLeftModel = rootView.findViewById(R.id.ll_left_model);
            if (llLeftModel == null) {
                break missingId;
            }

            missingId = "llMatch";
            LinearLayout llMatch = rootView.findViewById(R.id.ll_match);
            if (llMatch == null) {
                break missingId;
            }

            missingId = "llRightModel";
            LinearLayout llRightModel = rootView.findViewById(R.id.ll_right_model);
            if (llRightModel == null) {
                break missingId;
            }

            missingId = "lySpread";
            // The found view is cast to LinearVerticalLayout by this assignment, so a different
            // view type under ly_spread throws ClassCastException instead of the missing-view
            // message.
            LinearVerticalLayout lySpread = rootView.findViewById(R.id.ly_spread);
            if (lySpread == null) {
                break missingId;
            }

            missingId = "tvBackTitle";
            TextView tvBackTitle = rootView.findViewById(R.id.tv_back_title);
            if (tvBackTitle == null) {
                break missingId;
            }

            missingId = "tvDiscount";
            TextView tvDiscount = rootView.findViewById(R.id.tv_discount);
            if (tvDiscount == null) {
                break missingId;
            }

            missingId = "tvHalfScore";
            TextView tvHalfScore = rootView.findViewById(R.id.tv_half_score);
            if (tvHalfScore == null) {
                break missingId;
            }

            missingId = "tvLeague";
            TextView tvLeague = rootView.findViewById(R.id.tv_league);
            if (tvLeague == null) {
                break missingId;
            }

            missingId = "tvLeft";
            TextView tvLeft = rootView.findViewById(R.id.tv_left);
            if (tvLeft == null) {
                break missingId;
            }

            missingId = "tvMatchTime";
            TextView tvMatchTime = rootView.findViewById(R.id.tv_match_time);
            if (tvMatchTime == null) {
                break missingId;
            }

            missingId = "tvNum";
            TextView tvNum = rootView.findViewById(R.id.tv_num);
            if (tvNum == null) {
                break missingId;
            }

            missingId = "tvOriginal";
            // Same typed assignment as above: tv_original must hold a LineTextView.
            LineTextView tvOriginal = rootView.findViewById(R.id.tv_original);
            if (tvOriginal == null) {
                break missingId;
            }

            missingId = "tvPriceNum";
            TextView tvPriceNum = rootView.findViewById(R.id.tv_price_num);
            if (tvPriceNum == null) {
                break missingId;
            }

            missingId = "tvPriceUnit";
            TextView tvPriceUnit = rootView.findViewById(R.id.tv_price_unit);
            if (tvPriceUnit == null) {
                break missingId;
            }

            missingId = "tvRight";
            TextView tvRight = rootView.findViewById(R.id.tv_right);
            if (tvRight == null) {
                break missingId;
            }

            missingId = "tvTotalScore";
            TextView tvTotalScore = rootView.findViewById(R.id.tv_total_score);
            if (tvTotalScore == null) {
                break missingId;
            }

            missingId = "tvUnlock";
            TextView tvUnlock = rootView.findViewById(R.id.tv_unlock);
            if (tvUnlock == null) {
                break missingId;
            }

            // Runs only when all twenty-one lookups succeeded; the cast requires the inflated root
            // to be a LinearLayout.
            return new LayoutGuessSpreadModelItemBinding((LinearLayout) rootView, guessStar, ivLeft,
                    ivRight, llBack, llLeftModel, llMatch, llRightModel, lySpread, tvBackTitle,
                    tvDiscount, tvHalfScore, tvLeague, tvLeft, tvMatchTime, tvNum, tvOriginal,
                    tvPriceNum, tvPriceUnit, tvRight, tvTotalScore, tvUnlock);
        }
        // Reached only through a break; for example, with only tv_unlock absent the message reads
        // Missing required view with ID: tvUnlock.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
