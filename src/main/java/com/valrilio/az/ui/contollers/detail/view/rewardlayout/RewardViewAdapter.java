/*
 * Fills one reward slot of a RewardView with the gift's name, its subtitle and its count. Both
 * binding and later count changes go through setCount, which writes to the view that
 * getCounterView also returns.
 */
package com.valrilio.az.ui.contollers.detail.view.rewardlayout;

import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;

/**
 * Fills one reward slot of a RewardView: sender name, gift text and an "x N" counter.
 */
public class RewardViewAdapter implements RewardView.Adapter {

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_reward_view;
    }

    @Override
    public void bindView(RewardView rewardView, View view, RewardItem entity) {
        ((TextView) view.findViewById(R.id.tv_reward_name)).setText(entity.getName());
        ((TextView) view.findViewById(R.id.tv_reward_subtitle)).setText(entity.getSubtitle());
        // Shares setCount, so the count is drawn the same way on the first bind as on each update.
        setCount(view, entity.getCount());
    }

    @Override
    public View getCounterView(View view) {
        return view.findViewById(R.id.tv_reward_count);
    }

    @Override
    public void setCount(View view, int count) {
        TextView counter = view.findViewById(R.id.tv_reward_count);
        // Skipped if the layout has no counter view; a count of 3 is shown as "x3".
        if (counter != null) {
            counter.setText("x" + count);
        }
    }
}
