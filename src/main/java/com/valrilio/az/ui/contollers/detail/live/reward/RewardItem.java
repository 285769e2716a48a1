package com.valrilio.az.ui.contollers.detail.live.reward;

/**
 * One gift reward as the live page builds it (from a gift record or a gift just sent) and hands it
 * to the reward view: the RewardItemBean fields under the names the callers give them.
 */
public class RewardItem extends RewardItemBean {

    /**
     * id, uid, gift id, user name, avatar, platform, gift name, gift logo, then the display time
     * (ms) and the send time.
     */
    public RewardItem(String title, String subtitle, String owner, String avatarUrl, String content, String remark,
                      String icon, String link, long startTime, long endTime) {
        super(title, subtitle, owner, avatarUrl, content, remark, icon, link, startTime, endTime);
    }
}
