/*
 * Shows a tennis match's header status: deferral or time-status text, a finished state, or the
 * start date and time before play. updateMatchStatus reads the detail through ManagerLocator,
 * falls back to the inherited provider's match time, then picks one of these displays.
 * setStatusText and setMatchDateTime write the chosen display into the inherited tennis layout.
 * Each method first offers the call to PatchProxy and returns early when it is handled there.
 */
package com.valrilio.az.ui.contollers.detail.top;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.score.DetailTopTennisLayout;
import com.valrilio.app.utils.DateUtils2;

public class TennisTopStatusPresenter extends DetailTopBasePresenter {
    /**
     * Redirect slot used by this class's own PatchProxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TennisTopStatusPresenter(DetailActivity activity,
                                    DetailTopTennisLayout layout,
                                    DetailTopDataSource provider) {
        super(activity, layout, provider);
    }

    /**
     * 设置页面上显示的内容：没开始、（00:30）、完场。
     *
     * @param statusText    文字内容
     * @param isMatchFinish 是否为比赛结束。
     */
    private void setStatusText(String statusText, boolean isMatchFinish) {
        if (PatchProxy.proxy(new Object[]{statusText, new Byte(isMatchFinish ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 16884, new Class[]{String.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        // A finished match hides the time layout; otherwise the layout stays visible with whatever
        // date and time it last held.
        layout.setMatchTimeLayoutVisibility(isMatchFinish ? View.GONE : View.VISIBLE);
        layout.setTextState(statusText, "", "");
    }

    /**
     * 更新页面上方的比赛状态和时间
     */
    public void updateMatchStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16883, new Class[0],
                void.class).isSupported) {
            return;
        }
        long matchTime = 0;
        DetailParamsModel detailParamsModel = ManagerLocator.findDetailParams(activity);
        if (detailParamsModel != null) {
            DetailObject detail = detailParamsModel.getDetailObject();
            // A null detail skips straight to the fallback time.
            if (detail != null) {
                matchTime = detail.start_time * 1000L;
                // Deferral text takes precedence over time_status. Either one hides the time
                // layout, resets the big score layout to its default and shows only that text.
                if (!TextUtils.isEmpty(detail.is_deferred) || !TextUtils.isEmpty(detail.time_status)) {
                    String stateText = !TextUtils.isEmpty(detail.is_deferred) ? detail.is_deferred : detail.time_status;
                    layout.setMatchTimeLayoutVisibility(View.GONE);
                    layout.setBigScoreLayoutDefaultStatus();
                    layout.setTextState(stateText, "", "");
                    return;
                }
            }
        }
        // Also reached when start_time is 0; a null provider leaves matchTime at 0.
        if (matchTime == 0 && provider != null) {
            matchTime = provider.getDetailParam().getMatchTime() * 1000L;
        }

        // A past start time is treated as finished, so the text is blank and the time layout is
        // hidden.
        if (matchTime > 0 && ConfigManager.getServerTime() > matchTime) {
            setStatusText("", true);
            return;
        }
        // Zero and future times are formatted. With two or more space-separated parts, "Tomorrow
        // 13:15" gives date "Tomorrow" and time "13:15".
        String string = DateUtils2.formatRelativeTime(matchTime);
        if (!TextUtils.isEmpty(string)) {
            String[] split = string.split(" ");
            if (split.length > 1) {
                String date = split[0];
                String time = split[1];
                setMatchDateTime(date, time);
                return;
            }
        }
        setStatusText("未开始", false);
    }

    /**
     * 设置为没有开始的状态。展示开始日期和时间。
     *
     * @param date 日期
     * @param time 时间：13:15
     */
    private void setMatchDateTime(String date, String time) {
        if (PatchProxy.proxy(new Object[]{date, time}, this, changeQuickRedirect, false, 16885,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The state label is always the not-started text here, whatever date is shown.
        layout.setMatchTimeLayoutVisibility(View.VISIBLE);
        layout.setMatchDate(date);
        layout.setMatchTime(time);
        layout.setTextState("未开始", "", "");
    }

}
