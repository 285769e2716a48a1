/*
 * Vertical stack of event floats that follows the latest list of live events passed to
 * onDataUpdated. Each update first dismisses floats whose live_id is no longer in the list, then
 * adds up to the first two events with more than five seconds left, keeping at most two floats and
 * hiding the parent when none remain. Each float reports back through FloatViewListener: closes
 * remove the view and, when made by the user, block that live_id, and clicks open either a local
 * page or a bottom player card. Exposure, close and click go to StatisticsReporter with the same
 * parameters.
 */
package com.valrilio.az.ui.views.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.PopupPlayerInfo;
import com.valrilio.az.entries.detail.textlive.TextLiveDTO;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.count.BasePopCardView;
import com.valrilio.az.ui.contollers.detail.count.football.PopFootballPlayerCardView;
import com.valrilio.az.ui.contollers.detail.count.nba.PopBasketballPlayerCardView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class EventFloatViewContainer extends LinearLayout implements EventFloatView.FloatViewListener {
    /**
     * live_ids the user closed by hand; onDataUpdated never re-adds them.
     */
    private final List<String> dismissedLiveIds = new ArrayList<>();
    /**
     * Every live_id ever added; addFloat shows each at most once for the life of this container,
     * even after it times out.
     */
    private final List<String> shownLiveIds = new ArrayList<>();

    private String detailUrl;
    private String matchId;
    private String sportType;

    private static final String pageName = "综合内页_直播_事件浮窗";

    private BottomPopup popup;

    public EventFloatViewContainer(Context context) {
        super(context);
        initOrientation();
    }

    public EventFloatViewContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public EventFloatViewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    private void initOrientation() {
        setOrientation(VERTICAL);
    }

    /**
     * Only the last child is dismissed, so with two floats shown an empty update leaves the first
     * one in place.
     */
    private void dismissTopFloat() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        int removeChildIndex = childCount - 1;
        View view = getChildAt(removeChildIndex);
        if (view instanceof EventFloatView) {
            ((EventFloatView) view).dismiss(false);
        }
    }

    private void setParentVisibility(int visibility) {
        ViewParent viewParent = getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).setVisibility(visibility);
        }
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * sportType is stored even when the list is empty, so later statistics and cards use the
     * latest value.
     */
    public void onDataUpdated(String sportType, List<TextLiveDTO.FlutterBean> data) {
        this.sportType = sportType;
        int dataSize = 0;

        if (CollectionUtils.isEmpty(data)) {
            dismissTopFloat();
            return;
        }

        dataSize = data.size();

        // Gets the full list size, before the cap below, so a float stays as long as its live_id
        // appears anywhere in the new list.
        removeStaleFloats(data, dataSize);
        if (data.size() > 2) {
            dataSize = 2;
        }
        // Goes from the second entry down to the first, and each add goes to index 0, so data[0]
        // ends up as the first child above data[1].
        for (int i = dataSize - 1; i >= 0; i--) {
            TextLiveDTO.FlutterBean flutterBean = data.get(i);
            if (flutterBean == null) {
                continue;
            }

            // Example: close_time times 1000 minus server time equal to 4000 skips the event,
            // while 6000 lets it be added and its own timer closes it after about that delay.
            long offset = (flutterBean.close_time * 1000L - ConfigManager.getServerTime());
            if (offset > 5000) {
                if (!dismissedLiveIds.contains(flutterBean.live_id)) {
                    addFloat(flutterBean);
                    dismissTopOverflow();
                }
            }
        }
    }

    private void removeStaleFloats(List<TextLiveDTO.FlutterBean> data, int dataSize) {
        try {
            int childCount = getChildCount();
            // Walks children from the end because dismiss leads to onFloatClosed removing the
            // child, which would shift the indices of those not yet visited.
            for (int i = childCount - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child instanceof EventFloatView) {
                    EventFloatView floatView = (EventFloatView) child;
                    TextLiveDTO.FlutterBean oldBean = floatView.getFlutterBean();
                    if (oldBean == null) {
                        continue;
                    }

                    boolean isCanRemove = true;
                    for (int j = 0; j < dataSize; j++) {
                        TextLiveDTO.FlutterBean newBean = data.get(j);
                        if (newBean == null) {
                            continue;
                        }

                        if (TextUtils.equals(oldBean.live_id, newBean.live_id)) {
                            isCanRemove = false;
                            break;
                        }
                    }

                    if (isCanRemove) {
                        floatView.dismiss(false);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called after each add; since new floats enter at index 0, the last child is the oldest one
     * and is dismissed once a third appears.
     */
    private void dismissTopOverflow() {
        int childCount = getChildCount();
        if (childCount > 2) {
            int removeIndex = childCount - 1;
            View view = getChildAt(removeIndex);
            if (view instanceof EventFloatView) {
                ((EventFloatView) view).dismiss(false);
            }
        }
    }

    private void addFloat(@NonNull TextLiveDTO.FlutterBean flutterBean) {
        if (shownLiveIds.contains(flutterBean.live_id)) {
            return;
        }

        // Recorded before the view is built, so the same live_id is never added twice even when
        // later data repeats it.
        shownLiveIds.add(flutterBean.live_id);

        EventFloatView eventFloatView = new EventFloatView(getContext());
        eventFloatView.setUpData(flutterBean);
        eventFloatView.setOnTimeOutOrClickListener(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT;
        // setUpData runs before addView so the float already holds its bean when it attaches and
        // starts its close timer.
        addView(eventFloatView, 0, lp);

        setParentVisibility(View.VISIBLE);

        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setUrl(detailUrl)
                .setId(flutterBean.id)
                .setTab("直播")
                .setTag(flutterBean.tag)
                .setType(sportType);
        StatisticsReporter.reportExposure("综合内页", "显示事件浮窗", statisticsParams);
    }

    @Override
    public void onFloatClosed(EventFloatView view, TextLiveDTO.FlutterBean flutterBean, boolean isClosedByUser) {
        if (view == null) {
            return;
        }

        try {
            // Runs for timeouts, replaced data and user closes alike; the parent is hidden once
            // the last float is gone.
            removeView(view);

            if (getChildCount() == 0) {
                setParentVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // Only user closes are remembered and reported; timeouts and stale removals are not.
        if (isClosedByUser) {
            if (flutterBean != null) {
                dismissedLiveIds.add(flutterBean.live_id);

                StatisticsParams statisticsParams = new StatisticsParams();
                statisticsParams.setUrl(detailUrl)
                        .setId(flutterBean.id)
                        .setTab("直播")
                        .setTag(flutterBean.tag)
                        .setType(sportType);
                StatisticsReporter.reportEvent("综合内页", "关闭事件浮窗", statisticsParams);
            }
        }
    }

    @Override
    public void onFloatClicked(EventFloatView view, TextLiveDTO.FlutterBean flutterBean) {

        if (flutterBean == null || view == null) {
            return;
        }

        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setUrl(detailUrl)
                .setId(flutterBean.id)
                .setTab("直播")
                .setTag(flutterBean.tag)
                .setType(sportType);
        StatisticsReporter.reportEvent("综合内页", "点击事件浮窗", statisticsParams);

        // The click is reported before this check, so a float without url_op or url still counts
        // as clicked but opens nothing.
        if (TextUtils.isEmpty(flutterBean.url_op) || TextUtils.isEmpty(flutterBean.url)) {
            return;
        }

        if (flutterBean.isJumpData()) {
            WebToAppPage.openLocalPage(getContext(), flutterBean.url, pageName);
        } else if (flutterBean.isJumpCard()) {
            // 弹卡片
            showPlayerCard(flutterBean);
        }
    }

    /**
     * One-entry list holding only the event's id and url, which is what the player cards receive.
     */
    private List<PopupPlayerInfo> buildPlayerList(TextLiveDTO.FlutterBean flutterBean) {
        PopupPlayerInfo playerInfo = new PopupPlayerInfo();
        playerInfo.id = flutterBean.id;
        playerInfo.redirect_url = flutterBean.url;
        List<PopupPlayerInfo> list = new ArrayList<>();
        list.add(playerInfo);
        return list;
    }

    private void showPlayerCard(TextLiveDTO.FlutterBean flutterBean) {
        // Cards exist for basketball and football only; any other sportType shows nothing. The
        // card's popSize sets the popup offset.
        if (TextUtils.equals("basketball", sportType) || TextUtils.equals("football", sportType)) {
            List<PopupPlayerInfo> list = buildPlayerList(flutterBean);
            BasePopCardView basePopCardView = null;
            int[] popSize;
            if (TextUtils.equals("basketball", sportType)) {
                // 篮球
                PopBasketballPlayerCardView pop = new PopBasketballPlayerCardView(
                        getContext(), list, matchId, flutterBean.id, pageName);
                popSize = pop.getPopSize();
                basePopCardView = pop;
            } else {
                PopFootballPlayerCardView pop = new PopFootballPlayerCardView(
                        getContext(), list, matchId, flutterBean.id, pageName);
                popSize = pop.getPopSize();
                basePopCardView = pop;
            }

            (popup = BottomPopup.with(getContext())
                    .setPopupView(basePopCardView)
                    .setPopupListener(new BottomPopup.PopupListener() {
                        @Override
                        public void onShow() {}

                        @Override
                        public void onDismiss() {
                            popup = null;
                        }
                    })
                    .setOffset(popSize[0], popSize[1]))
                    .show();
        }
    }
}
