package com.valrilio.az.ui.contollers.detail.view.rewardlayout.model;

/**
 * What a RewardListener is handed; RewardView shows the ones that are RewardItems.
 */
public interface BaseRewardItem {
}
