/*
 * Gives typed access to ten required children of the pop_reward_gift_list layout, including a
 * PageIndicatorView and an InterceptSwipeBackRecyclerView, under a root that must be a
 * RelativeLayout. inflate creates the tree without letting the inflater attach it, adds it to the
 * parent on request, then calls bind. bind resolves the ten ids in a fixed order. It either
 * returns a wrapper whose fields are all non-null or throws, naming the first child it could not
 * find.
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
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.InterceptSwipeBackRecyclerView;
import com.valrilio.az.ui.views.PageIndicatorView;

public final class PopRewardGiftListBinding implements ViewBinding {
    /**
     * getRoot narrows its return type to RelativeLayout to match the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PageIndicatorView centerIndicatorView;

    @NonNull
    public final LinearLayout layoutGold;

    @NonNull
    public final LinearLayout rewardBottom;

    @NonNull
    public final LinearLayout rewardTop;

    @NonNull
    public final InterceptSwipeBackRecyclerView switchRecyclerView;

    @NonNull
    public final TextView tvBalanceCoin;

    @NonNull
    public final TextView tvGoldCount;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout vBalance;

    /**
     * Private and reached only from bind, after each of the ten lookups has succeeded.
     */
    private PopRewardGiftListBinding(@NonNull RelativeLayout rootView,
            @NonNull PageIndicatorView centerIndicatorView, @NonNull LinearLayout layoutGold,
            @NonNull LinearLayout rewardBottom, @NonNull LinearLayout rewardTop,
            @NonNull InterceptSwipeBackRecyclerView switchRecyclerView, @NonNull TextView tvBalanceCoin,
            @NonNull TextView tvGoldCount, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
            @NonNull LinearLayout vBalance) {
        this.rootView = rootView;
        this.centerIndicatorView = centerIndicatorView;
        this.layoutGold = layoutGold;
        this.rewardBottom = rewardBottom;
        this.rewardTop = rewardTop;
        this.switchRecyclerView = switchRecyclerView;
        this.tvBalanceCoin = tvBalanceCoin;
        this.tvGoldCount = tvGoldCount;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.vBalance = vBalance;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopRewardGiftListBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached tree; the caller decides later where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopRewardGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false is needed so the inflater returns the root view itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.pop_reward_gift_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopRewardGiftListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the search.
        String missingName;
        // Order matters only for the error: lookups run top to bottom, so the first absent id in
        // this order is the one reported, even if several are missing.
        missingId: {
            missingName = "centerIndicatorView";
            PageIndicatorView centerIndicatorView = (PageIndicatorView) rootView.findViewById(R.id.center_indicatorView);
            if (centerIndicatorView == null) {
                break missingId;
            }

            missingName = "layoutGold";
            LinearLayout layoutGold = (LinearLayout) rootView.findViewById(R.id.layout_gold);
            if (layoutGold == null) {
                break missingId;
            }

            missingName = "rewardBottom";
            LinearLayout rewardBottom = (LinearLayout) rootView.findViewById(R.id.reward_bottom);
            if (rewardBottom == null) {
                break missingId;
            }

            missingName = "rewardTop";
            LinearLayout rewardTop = (LinearLayout) rootView.findViewById(R.id.reward_top);
            if (rewardTop == null) {
                break missingId;
            }

            missingName = "switchRecyclerView";
            // A view with id switch_recyclerView that is not an InterceptSwipeBackRecyclerView
            // throws ClassCastException rather than the missing-view exception.
            InterceptSwipeBackRecyclerView switchRecyclerView = (InterceptSwipeBackRecyclerView) rootView.findViewById(R.id.switch_recyclerView);
            if (switchRecyclerView == null) {
                break missingId;
            }

            missingName = "tvBalanceCoin";
            TextView tvBalanceCoin = (TextView) rootView.findViewById(R.id.tv_balance_coin);
            if (tvBalanceCoin == null) {
                break missingId;
            }

            missingName = "tvGoldCount";
            TextView tvGoldCount = (TextView) rootView.findViewById(R.id.tv_gold_count);
            if (tvGoldCount == null) {
                break missingId;
            }

            missingName = "tvSubmit";
            TextView tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
            if (tvSubmit == null) {
                break missingId;
            }

            missingName = "tvTitle";
            // findViewById searches only this root and its descendants, so tv_title here is the
            // one inside pop_reward_gift_list.
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingName = "vBalance";
            LinearLayout vBalance = (LinearLayout) rootView.findViewById(R.id.v_balance);
            if (vBalance == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout last, so a wrong root type is detected only after
            // all ten children are found.
            return new PopRewardGiftListBinding((RelativeLayout) rootView, centerIndicatorView, layoutGold,
                    rewardBottom, rewardTop, switchRecyclerView, tvBalanceCoin, tvGoldCount, tvSubmit, tvTitle,
                    vBalance);
        }
        // If all ids up to tv_gold_count are present but tv_submit is absent, the message ends
        // "tvSubmit" and tv_title and v_balance are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
