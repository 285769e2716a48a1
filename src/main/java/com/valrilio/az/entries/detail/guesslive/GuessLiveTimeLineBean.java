/*
 * Builds a match timeline from a table of string rows, one event per row. parse hands each row to
 * GuessLiveEventBean.EventBean.parse and keeps only rows that parse to a non-null event passing
 * verify. It returns a bean only when at least one row survives, and verify repeats that non-empty
 * test on the stored list.
 */
package com.valrilio.az.entries.detail.guesslive;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class GuessLiveTimeLineBean extends BaseGuessLiveBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list; parse fills it in input row order.
     */
    public List<GuessLiveEventBean.EventBean> eventBean = new ArrayList<>();
    public boolean isMatchEnd = false;

    /**
     * Returns null for null or empty input, when no row survives, or when any exception is thrown;
     * because the catch sits outside the loop, one throwing row discards the whole timeline rather
     * than only that row.
     */
    public static GuessLiveTimeLineBean parse(String[][] events) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{events}, null, changeQuickRedirect, true, 2554,
                new Class[]{String[][].class}, GuessLiveTimeLineBean.class);
        if (proxyResult.isSupported) {
            return (GuessLiveTimeLineBean) proxyResult.result;
        }
        try {
            List<GuessLiveEventBean.EventBean> beanList = new ArrayList<>();
            if (events != null && events.length > 0) {
                for (String[] eventArray : events) {
                    GuessLiveEventBean.EventBean eventBean = GuessLiveEventBean.EventBean.parse(eventArray);
                    // Rows that parse to null or fail verify are skipped, and the remaining events
                    // keep their input order.
                    if (eventBean != null && eventBean.verify()) {
                        beanList.add(eventBean);
                    }
                }
            }

            if (!beanList.isEmpty()) {
                GuessLiveTimeLineBean bean = new GuessLiveTimeLineBean();

                bean.eventBean.addAll(beanList);
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean verify() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2553,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return eventBean != null && !eventBean.isEmpty();
    }
}
