/*
 * Gathers up to three parsed parts of a LiveItem (statistics, events and timeline) into one bean.
 * parse runs each part's own parser only when that part is present, and returns a bean only if at
 * least one parser produced a result. verify then accepts the bean when any non-null part verifies
 * itself.
 */
package com.valrilio.az.entries.detail.guesslive;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.live.LiveItem;

public class GuessLiveCountBean extends BaseGuessLiveBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GuessLiveEventBean guessLiveEvent;
    public GuessLiveStaticsBean guessLiveStatics;
    public GuessLiveTimeLineBean guessLiveTimeLine;

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2538, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Checks short-circuit in the order statistics, event, timeline. For example, with null
        // statistics and an event bean holding one left event, it returns true without looking at
        // the timeline.
        return (guessLiveStatics != null && guessLiveStatics.verify())
                || (guessLiveEvent != null && guessLiveEvent.verify())
                || (guessLiveTimeLine != null && guessLiveTimeLine.verify());
    }

    public static GuessLiveCountBean parse(LiveItem liveItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{liveItem}, null, changeQuickRedirect, true, 2539, new Class[]{LiveItem.class}, GuessLiveCountBean.class);
        if (result.isSupported) {
            return (GuessLiveCountBean) result.result;
        }
        // A null liveItem or a null field skips that part, and a part parser that returns null
        // just leaves the part unset.
        try {
            GuessLiveStaticsBean gltStatics = null;
            if (liveItem != null && liveItem.statics != null) {
                gltStatics = GuessLiveStaticsBean.parse(liveItem.statics);
            }
            GuessLiveEventBean liveEvent = null;
            if (liveItem != null && liveItem.event != null) {
                liveEvent = GuessLiveEventBean.parse(liveItem.event);
            }
            GuessLiveTimeLineBean gltTimeLine = null;
            if (liveItem != null && liveItem.timeline != null) {
                gltTimeLine = GuessLiveTimeLineBean.parse(liveItem.timeline);
            }
            // When all three parts are null, including the case of a null liveItem, null is
            // returned rather than an empty bean. An exception from any parser is logged and also
            // yields null.
            if(gltStatics != null ||liveEvent != null || gltTimeLine != null){
                GuessLiveCountBean gltBean = new GuessLiveCountBean();
                gltBean.guessLiveStatics = gltStatics;
                gltBean.guessLiveEvent = liveEvent;
                gltBean.guessLiveTimeLine = gltTimeLine;
                return gltBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
