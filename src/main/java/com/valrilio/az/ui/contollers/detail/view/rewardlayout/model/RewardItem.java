package com.valrilio.az.ui.contollers.detail.view.rewardlayout.model;

/**
 * A reward shown in the reward layout: ordered by the time it was sent, with a rank and a type.
 */
public interface RewardItem extends BaseRewardItem, Comparable<RewardItem> {
    long getTimestamp();

    void setTimestamp(long timestamp);

    int getType();

    void setType(int type);

    int getRank();

    void setRank(int rank);

    String getName();

    void setTitle(String title);

    String getSubtitle();

    void setSubtitle(String subtitle);

    int getCount();

    void setCount(int count);

    long getStartTime();

    void setStartTime(long startTime);
}
