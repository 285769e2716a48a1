/*
 * Holds one ad item for a channel, together with a flag fixed at construction that says whether
 * the ad must still be requested before playback.
 */
package com.valrilio.az.entries.ad;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.ui.contollers.detail.score.common.ChannelTimes;

public class PasterAdvBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Object mAdvItem;

    private final boolean needRequestOnBeforePlay;

    public PasterAdvBean(Channel channel, Object advItem, boolean requestOnBeforePlay) {
        mAdvItem = advItem;
        // The flag is true only when no item was passed, the caller asked for it and ChannelTimes
        // reports the channel's ad as upcoming. Because && short-circuits, isAdUpcoming runs only
        // in that case.
        this.needRequestOnBeforePlay = mAdvItem == null
                && requestOnBeforePlay
                && ChannelTimes.isAdUpcoming(channel);
    }

    public Object getAdvItem() {
        return mAdvItem;
    }

    public boolean isNeedRequestOnBeforePlay() {
        return needRequestOnBeforePlay;
    }

    /**
     * This replaces the item but does not recompute the final needRequestOnBeforePlay, so the flag
     * keeps the value the constructor gave it.
     */
    public void setAdvItem(Object advItem) {
        mAdvItem = advItem;
    }
}
