/*
 * Gives typed access to the five required children of the pop_reward_money layout: a
 * RadioFlowLayout and four TextViews under a LinearLayout root. inflate creates the tree and
 * passes the root to bind. bind checks rfl_reward, tv_balance, tv_balance_hint, tv_rank and
 * tv_submit in that order and builds the wrapper only when all are found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.flowlayout.RadioFlowLayout;

public final class PopRewardMoneyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioFlowLayout rflReward;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBalanceHint;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Private, so callers obtain instances only from bind or inflate, both of which ensure
     * non-null fields.
     */
    private PopRewardMoneyBinding(@NonNull LinearLayout rootView, @NonNull RadioFlowLayout rflReward,
            @NonNull TextView tvBalance, @NonNull TextView tvBalanceHint, @NonNull TextView tvRank,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.rflReward = rflReward;
        this.tvBalance = tvBalance;
        this.tvBalanceHint = tvBalanceHint;
        this.tvRank = tvRank;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopRewardMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopRewardMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false returns the layout's root rather than the parent, and that root is the view
        // bind must receive.
        View root = inflater.inflate(R.layout.pop_reward_money, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopRewardMoneyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the search.
        String missingName;
        missingId: {
            missingName = "rflReward";
            // The cast throws ClassCastException if rfl_reward belongs to a view that is not a
            // RadioFlowLayout.
            RadioFlowLayout rflReward = (RadioFlowLayout) rootView.findViewById(R.id.rfl_reward);
            if (rflReward == null) {
                break missingId;
            }

            missingName = "tvBalance";
            TextView tvBalance = (TextView) rootView.findViewById(R.id.tv_balance);
            if (tvBalance == null) {
                break missingId;
            }

            missingName = "tvBalanceHint";
            TextView tvBalanceHint = (TextView) rootView.findViewById(R.id.tv_balance_hint);
            if (tvBalanceHint == null) {
                break missingId;
            }

            missingName = "tvRank";
            TextView tvRank = (TextView) rootView.findViewById(R.id.tv_rank);
            if (tvRank == null) {
                break missingId;
            }

            missingName = "tvSubmit";
            TextView tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails after all five lookups.
            return new PopRewardMoneyBinding((LinearLayout) rootView, rflReward, tvBalance, tvBalanceHint,
                    tvRank, tvSubmit);
        }
        // If rfl_reward and tv_balance exist but tv_balance_hint does not, the message ends
        // "tvBalanceHint" and tv_rank and tv_submit are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
