package com.valrilio.az.ui.contollers.detail.view.rewardlayout;

import com.valrilio.az.ui.contollers.detail.view.rewardlayout.model.BaseRewardItem;

public interface RewardListener {

    /**
     * RewardView defers handling to the main thread and acts only on RewardItem.
     */
    void onRewardItem(BaseRewardItem base);
}
