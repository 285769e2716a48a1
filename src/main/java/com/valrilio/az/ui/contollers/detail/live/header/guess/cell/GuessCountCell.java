/*
 * Renders a live football match card with per-team statistic texts and ratio bars, a wave chart,
 * and event icons placed along a minute timeline for each side. Data enters through onItem, which
 * binds statistics, then wave data, then events, so the new wave length is in place before icons
 * are positioned. The wave data's length sets the timeline length (never below MAX_MINUTES), which
 * drives both where each icon row sits and the right margin of the normal event area. The flags
 * shownOnce, staticsShown and eventsShown keep a section visible once it has shown data, so later
 * empty updates leave the old content on screen. init2 inflates the layout and looks up the views
 * that every binding method uses, so it must have run before onItem, setUp or release. Most
 * methods first hand their arguments to PatchProxy.proxy and, when the result reports isSupported,
 * return its value instead of running their own body.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.guesslive.GuessLiveEventBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveStaticsBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailInfo2;
import com.valrilio.az.ui.contollers.detail.DetailModel;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.top.DetailTopListenerRegistry;
import com.valrilio.az.ui.views.GuessLiveWaveView;
import com.valrilio.az.ui.views.progress.RingProgressBar;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 竞猜直播比数
 */
public class GuessCountCell extends GuessLiveBaseCell<Boolean> implements DetailPresenter.OnLiveItemHolderListener {

    /**
     * Handed to each PatchProxy.proxy call in this class, together with the method's arguments, an
     * index and the parameter and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shortest timeline in minutes; wave data with more entries than this lengthens the timeline,
     * and the extra entries become the right margin computed in updateEventMargin.
     */
    private static final int MAX_MINUTES = 90;
    /**
     * Event codes compared with EventBean.code to choose an icon drawable; an event whose code
     * matches none of them still gets an ImageView, but with no image set.
     */
    private static final String GOAL_CODE = "1";
    /**
     * Also used by eventComparator to move yellow cards behind other events of the same minute.
     */
    private static final String YELLOW_CARD_CODE = "3";
    private static final String RED_CARD_CODE = "5";
    private static final String CORNER_CODE = "17";
    private static final String SUBSTITUTION_CODE = "18";

    //根布局
    private LinearLayout rootLayout;
    //直播事件
    private ViewGroup eventLayout;
    //统计数据
    private ViewGroup staticsLayout;
    //主队图标
    private ImageView homeLogo;
    //客队图标
    private ImageView visitLogo;

    //主队统计文本
    private TextView homeCornerText;
    private TextView homeYellowText;
    private TextView homeRedText;
    private TextView homeShootText;
    private TextView homeShootOnText;
    private TextView homeAttackText;
    private TextView homeDaAttackText;
    private TextView homeControlRateText;

    //客队统计文本
    private TextView visitCornerText;
    private TextView visitYellowText;
    private TextView visitRedText;
    private TextView visitShootText;
    private TextView visitShootOnText;
    private TextView visitAttackText;
    private TextView visitDaAttackText;
    private TextView visitControlRateText;

    /**
     * The ring bars receive the visiting team's share from computePercent, while shootProgress and
     * shootOnProgress receive 100 minus that share.
     */
    private RingProgressBar attackProgress;
    private RingProgressBar daAttackProgress;
    //控球率比例
    private RingProgressBar controlRateProgress;
    //射门比例
    private ProgressBar shootProgress;
    //射正比例
    private ProgressBar shootOnProgress;

    //主队常规时间事件图标容器
    private RelativeLayout leftNormalLayout;
    //客队常规时间事件图标容器
    private RelativeLayout rightNormalLayout;
    //主队加时事件图标容器
    private RelativeLayout leftOvertimeLayout;
    //客队加时事件图标容器
    private RelativeLayout rightOvertimeLayout;
    //普通时间图标区域
    private ViewGroup normalEventLayout;
    //波浪图
    private GuessLiveWaveView waveView;
    //时间进度条
    private ProgressBar timeProgress;
    //时间指示器
    private RelativeLayout timeLayout;
    //总容器
    private ViewGroup containerLayout;
    //延长赛时间
    private View overtimeTimeView;
    //延长赛时间图标
    private View overtimeTimeIcon;
    //数据是否显示
    private boolean staticsShown;
    //事件是否显示
    private boolean eventsShown;

    //外部监听回调
    private OnLoadDataListener loadListener;

    /**
     * Called from onItem only while nothing has been shown yet: false for each invalid item before
     * the first valid one, then true once when the first valid item is bound.
     */
    public interface OnLoadDataListener {
        void onDataLoaded(boolean hasData);
    }

    //判断是否显示一次
    private boolean shownOnce;

    //储存波浪图数据
    List<Integer> waveData = new ArrayList<>();

    /**
     * Last home-side grouping passed to bindEventGroups; it is replaced on every successful
     * bindEvents.
     */
    private TimedEvents<String, List<GuessLiveEventBean.EventBean>> leftEventGroups;
    private TimedEvents<String, List<GuessLiveEventBean.EventBean>> rightEventGroups;

    //直播比分
    private LiveItem liveItem;

    //按时间分组的事件和加时事件
    public class TimedEvents<S, L> {
        /**
         * Keyed by the event's raw time string; each value holds the events that share that
         * minute, in the order the sorted list gave them.
         */
        @NonNull ArrayMap2<S, L> timeGroups;
        /**
         * Events for the overtime containers; buildEventGroups always supplies an empty list here,
         * so those containers get no rows.
         */
        @NonNull L               extraEvents;

        TimedEvents(@NonNull ArrayMap2<S, L> timeGroups, @NonNull L extraEvents) {
            this.timeGroups = timeGroups;
            this.extraEvents = extraEvents;
        }
    }

    /**
     * Sorts events by minute in ascending order, with null beans ahead of all others. At the same
     * minute, a yellow card goes after a non-yellow event, e.g. a yellow at "30" against a goal at
     * "30" returns 1, so the goal comes first.
     */
    private Comparator<GuessLiveEventBean.EventBean> eventComparator = new Comparator<GuessLiveEventBean.EventBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(GuessLiveEventBean.EventBean o1, GuessLiveEventBean.EventBean o2) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 15343,
                    new Class[]{GuessLiveEventBean.EventBean.class, GuessLiveEventBean.EventBean.class}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            
            if (o1 == null && o2 == null) {
                return 0;
            } else if (o1 != null && o2 == null) {
                return 1;
            } else if (o1 == null && o2 != null) {
                return -1;
            } else {
                // A time that is null or not numeric is logged and counted as minute 0, so such
                // events sort to the front.
                int time1 = 0;
                try {
                    time1 = Integer.parseInt(o1.time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int time2 = 0;
                try {
                    time2 = Integer.parseInt(o2.time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (time2 == time1) {
                    //升序，同一时间的黄牌后移
                    if (YELLOW_CARD_CODE.equals(o1.code) && !YELLOW_CARD_CODE.equals(o2.code)) {
                        return 1;
                    } else if (YELLOW_CARD_CODE.equals(o2.code) && !YELLOW_CARD_CODE.equals(o1.code)) {
                        return -1;
                    }
                }
                // Two events of equal minute and equal yellow status return 0, and because
                // Collections.sort is stable they keep their input order.
                return time1 - time2;
            }
        }
    };


    /**
     * Recomputes the delay from the last item that produced a positive value in
     * computeRefreshDelay; returns 0 when no such item has been stored.
     */
    public long getRefreshCacheTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15335, new Class[0], Long.TYPE);
        if (patchProxyResult.isSupported) {
            return (Long) patchProxyResult.result;
        }
        if (liveItem != null) {
            return computeRefreshDelay(liveItem);
        }
        return 0;
    }

    /**
     * Derives a minute count from the server clock (milliseconds turned into seconds) and the
     * item's pass_time parsed as seconds, chosen by match_status.
     */
    public long computeRefreshDelay(LiveItem matches) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{matches}, this, changeQuickRedirect, false, 15336, new Class[]{LiveItem.class}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return (Long) patchProxyResult.result;
        }
        long delay = 0;
        String passTime = matches.pass_time;
        String status = matches.match_status;
        long cur = ConfigManager.getServerTime() / 1000;
        long last = 0;
        try {
            // If pass_time fails to parse, last stays 0 and the elapsed seconds are measured from
            // 0.
            last = Long.parseLong(passTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("2".equals(status)) {
            // Rounds up partial minutes: 1530 elapsed seconds give 25.5, so 26.
            delay = (long) Math.ceil((cur - last) * 1.0 / 60);
        } else if ("4".equals(status)) {
            // Adds 45 to the rounded-up minutes: 600 elapsed seconds give 10 + 45 = 55.
            delay = (long) Math.ceil((cur - last) * 1.0 / 60 + 45);
        } else if ("3".equals(status)) {
            delay = 45;
        } else if ("5".equals(status) || "6".equals(status) || "8".equals(status)) {
            // A fixed 91 is just over MAX_MINUTES; any status not listed here leaves delay at 0.
            delay = 91;
        }
        // Only a positive result is kept by storing the item; a zero or negative result falls back
        // to the delay of the last stored item.
        if (delay > 0) {
            this.liveItem = matches;
            return delay;
        } else {
            return getRefreshCacheTime();
        }
    }

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        this.loadListener = listener;
    }

    public GuessCountCell(Context context) {
        super(context);
    }

    public GuessCountCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessCountCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuessCountCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the football count layout into this vertical container and caches every child view
     * the binding methods write to.
     */
    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_guesslive_football_count, this, true);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        eventLayout = (ViewGroup) findViewById(R.id.layout_event);
        staticsLayout = (ViewGroup) findViewById(R.id.layout_statics);
        homeLogo = (ImageView) findViewById(R.id.iv_home_logo);
        visitLogo = (ImageView) findViewById(R.id.iv_visit_logo);
        homeCornerText = (TextView) findViewById(R.id.tv_corner_home);
        visitCornerText = (TextView) findViewById(R.id.tv_corner_visit);
        homeYellowText = (TextView) findViewById(R.id.tv_yellow_home);
        visitYellowText = (TextView) findViewById(R.id.tv_yellow_visit);
        homeRedText = (TextView) findViewById(R.id.tv_red_home);
        visitRedText = (TextView) findViewById(R.id.tv_red_visit);
        homeShootText = (TextView) findViewById(R.id.tv_shoot_home);
        visitShootText = (TextView) findViewById(R.id.tv_shoot_visit);
        homeShootOnText = (TextView) findViewById(R.id.tv_shoot_on_home);
        visitShootOnText = (TextView) findViewById(R.id.tv_shoot_on_visit);
        homeAttackText = (TextView) findViewById(R.id.tv_attack_home);
        visitAttackText = (TextView) findViewById(R.id.tv_attack_visit);
        homeDaAttackText = (TextView) findViewById(R.id.tv_da_attack_home);
        visitDaAttackText = (TextView) findViewById(R.id.tv_da_attack_visit);
        homeControlRateText = (TextView) findViewById(R.id.tv_control_rate_home);
        visitControlRateText = (TextView) findViewById(R.id.tv_control_rate_visit);
        attackProgress = (RingProgressBar) findViewById(R.id.rpb_attack);
        daAttackProgress = (RingProgressBar) findViewById(R.id.rpb_da_attack);
        controlRateProgress = (RingProgressBar) findViewById(R.id.rpb_da_control_rate);
        shootProgress = (ProgressBar) findViewById(R.id.pb_shoot);
        shootOnProgress = (ProgressBar) findViewById(R.id.pb_shoot_on);
        leftNormalLayout = (RelativeLayout) findViewById(R.id.layout_event_left_normal);
        rightNormalLayout = (RelativeLayout) findViewById(R.id.layout_event_right_normal);
        leftOvertimeLayout = (RelativeLayout) findViewById(R.id.layout_event_left_overtime);
        rightOvertimeLayout = (RelativeLayout) findViewById(R.id.layout_event_right_overtime);
        normalEventLayout = (ViewGroup) findViewById(R.id.layout_event_normal);
        waveView = (GuessLiveWaveView) findViewById(R.id.guess_wave_view);
        timeProgress = (ProgressBar) findViewById(R.id.pb_time);
        timeLayout = (RelativeLayout) findViewById(R.id.sb_time);
        overtimeTimeView = findViewById(R.id.v_overtime_time);
        overtimeTimeIcon = findViewById(R.id.iv_overtime_time);
        containerLayout = (ViewGroup) findViewById(R.id.layout_container);

        // Starts with empty icon containers and all three sections hidden; bindStatics and
        // bindEvents reveal them once data verifies.
        leftNormalLayout.removeAllViews();
        rightNormalLayout.removeAllViews();
        leftOvertimeLayout.removeAllViews();
        rightOvertimeLayout.removeAllViews();
        rootLayout.setVisibility(View.GONE);
        eventLayout.setVisibility(View.GONE);
        staticsLayout.setVisibility(View.GONE);
        waveView.a(normalEventLayout);
        // The container's width is 0 until it has been measured, so the margin is computed on the
        // first layout pass with a positive width and the listener then removes itself so it runs
        // only once.
        containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15342, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (containerLayout.getMeasuredWidth() > 0) {
                    containerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateEventMargin();
                }
            }
        });
    }

    /**
     * 更新常规时间事件区域的右边距，与波浪图的时间轴对齐
     */
    private void updateEventMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int rightMargin = 0;
        // Example: a 1000 px container and 100 wave entries give 1000 / 100 * 10 = 100 px. The
        // division is integer, so 1005 px gives the same 100 px; with 90 entries or fewer the
        // margin is 0.
        if (!CollectionUtils.isEmpty(waveData) && waveData.size() > MAX_MINUTES) {
            // Before the container is measured its width is 0, so the margin stays 0 until the
            // layout listener from init2 runs.
            rightMargin = containerLayout.getMeasuredWidth() / waveData.size() * (waveData.size() - MAX_MINUTES);
        }
        setMarginRight(normalEventLayout, rightMargin);
    }

    private int getMaxTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15339, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // Example: 95 wave entries give a 95-minute timeline; 60 entries or an empty list give 90.
        return CollectionUtils.isEmpty(waveData) || waveData.size() <= MAX_MINUTES ? MAX_MINUTES : waveData.size();
    }

    /**
     * Stores the list by reference and feeds it to the wave view; it must run before bindEvents so
     * getMaxTime sees the new length.
     */
    public void setWaveData(List<Integer> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15322, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        waveData = data;
        waveView.setData(data);
        updateEventMargin();
    }

    /**
     * 设置逻辑
     */
    @Override
    public void setUp(Boolean b) {
        if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 15320, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or false argument does nothing; only true registers the listeners.
        if (b == null || !b) {
            return;
        }
        DetailTopListenerRegistry topListenerUpdateMonitor = getDetailTopDataUpdateMonitor();
        // Loads the home logo when the registry delivers it, and falls back to
        // ImageLoader.homeDefaultSetting when the logo is null.
        DetailPresenter.OnLogoListener homeLogoListener = new DetailPresenter.OnLogoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLogo(final DetailPresenter.TeamLogo logo) {
                if (PatchProxy.proxy(new Object[]{logo}, this, changeQuickRedirect, false, 15341, new Class[]{DetailPresenter.TeamLogo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Guards against a callback arriving before init2 has assigned the view.
                if (homeLogo == null) {
                    return;
                }
                if (logo != null) {
                    logo.load(getContext(), homeLogo);
                } else {
                    ImageLoader.loadImage(homeLogo.getContext(), homeLogo, "", ImageLoader.homeDefaultSetting);
                }
            }
        };
        DetailPresenter.OnLogoListener visitLogoListener = new DetailPresenter.OnLogoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLogo(final DetailPresenter.TeamLogo logo) {
                if (PatchProxy.proxy(new Object[]{logo}, this, changeQuickRedirect, false, 15340, new Class[]{DetailPresenter.TeamLogo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (visitLogo == null) {
                    return;
                }
                if (logo != null) {
                    logo.load(getContext(), visitLogo);
                } else {
                    ImageLoader.loadImage(visitLogo.getContext(), visitLogo, "", ImageLoader.homeDefaultSetting);
                }
            }
        };
        // Nothing is registered when the registry is absent.
        if (topListenerUpdateMonitor != null) {
            topListenerUpdateMonitor.addTopListener(new DetailInfo2.DetailInfoBuilder()
                    .setView(homeLogo)
                    .setListener(homeLogoListener)
                    .build());
            topListenerUpdateMonitor.removeTopListener(new DetailInfo2.DetailInfoBuilder()
                    .setView(visitLogo)
                    .setListener(visitLogoListener)
                    .build());
            // Registers this cell, which implements DetailPresenter.OnLiveItemHolderListener, as
            // the presenter of a side listener.
            topListenerUpdateMonitor.addSideListener(new DetailModel.DetailModelBuilder()
                    .setPresenter(this)
                    .build());
        }
    }

    /**
     * 设置边距
     */
    private void setMarginRight(ViewGroup container, int rightMargin) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(rightMargin)}, this, changeQuickRedirect, false, 15324, new Class[]{ViewGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        lp.rightMargin = rightMargin;
        // Editing the params object in place does not lay the view out again, so a layout pass is
        // requested explicitly.
        container.requestLayout();
    }

    /**
     * 绑定数据流程控制
     */
    @Override
    public void onItem(LiveItem matches) {
        if (PatchProxy.proxy(new Object[]{matches}, this, changeQuickRedirect, false, 15321, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        //直播比分对象为空 或者 统计Tab对象为空
        if (matches == null || matches.countModel == null || !matches.countModel.verify()) {
            if (!shownOnce) {
                setVisibility(GONE);
                if (loadListener != null) {
                    loadListener.onDataLoaded(false);
                }
            }
            return;
        }
        //直播比分统计Tab对象数据
        bindStatics(matches.countModel.guessLiveStatics);
        //设置波浪图
        setWaveData(matches.chart_data);
        //详细直播事件统计数据
        bindEvents(matches, matches.countModel.guessLiveEvent);
        if (!shownOnce/** 页面没有显示*/) {
            setVisibility(VISIBLE);
            if (loadListener != null) {
                loadListener.onDataLoaded(true);
            }
        }
        shownOnce = true;
    }

    /**
     * 绑定事件
     */
    private void bindEvents(LiveItem liveItem, GuessLiveEventBean events) {
        if (PatchProxy.proxy(new Object[]{liveItem, events}, this, changeQuickRedirect, false, 15326, new Class[]{LiveItem.class, GuessLiveEventBean.class}, Void.TYPE).isSupported) {
            return;
        }
        //事件不为空
        if (events != null && events.verify()) {
            rootLayout.setVisibility(View.VISIBLE);
            eventLayout.setVisibility(View.VISIBLE);
            // Clears the previous icon rows first; otherwise each update would add another copy of
            // every row.
            clearEventViews();
            TimedEvents<String, List<GuessLiveEventBean.EventBean>> leftEventGroups = buildEventGroups(events.leftEventBean);
            TimedEvents<String, List<GuessLiveEventBean.EventBean>> rightEventGroups = buildEventGroups(events.rightEventBean);

            //计算比赛已进行的分钟数
            long delay = computeRefreshDelay(liveItem);
            //事件图标绑定
            bindEventGroups(delay, leftEventGroups, rightEventGroups);
            if (!eventsShown/**事件未显示*/) {
                setVisibility(VISIBLE);
            }
            eventsShown = true;
        } else {
            if (!eventsShown/**事件是否显示状态*/) {
                eventLayout.setVisibility(GONE);
            }
            hideRootIfEmpty();
        }
    }

    /**
     * 按时间对事件排序并分组
     */
    private TimedEvents<String, List<GuessLiveEventBean.EventBean>> buildEventGroups(List<GuessLiveEventBean.EventBean> events) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 15331, new Class[]{List.class}, TimedEvents.class);
        if (patchProxyResult.isSupported) {
            return (TimedEvents<String, List<GuessLiveEventBean.EventBean>>) patchProxyResult.result;
        }
        Collections.sort(events, eventComparator);
        ArrayMap2<String, List<GuessLiveEventBean.EventBean>> timeGroups = new ArrayMap2<>();
        //未填充，加时容器保持为空
        List<GuessLiveEventBean.EventBean> extraEvents = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            GuessLiveEventBean.EventBean event = events.get(i);
            if (event != null && event.verify()) {
                String time = event.time;
                List<GuessLiveEventBean.EventBean> group = timeGroups.get(time);
                if (group == null) {
                    group = new ArrayList<>();
                    timeGroups.put(time, group);
                }
                group.add(event);
            }
        }
        return new TimedEvents<>(timeGroups, extraEvents);
    }

    /**
     * Hides the root only when both sections are gone; one visible section keeps the root shown.
     */
    private void hideRootIfEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //事件和统计数据都隐藏时，隐藏根部局
        if (eventLayout.getVisibility() == GONE && staticsLayout.getVisibility() == GONE) {
            rootLayout.setVisibility(GONE);
        }
    }

    /**
     * Besides removing icon rows, hides the time progress, time indicator and overtime marker.
     */
    private void clearEventViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        leftNormalLayout.removeAllViews();
        rightNormalLayout.removeAllViews();
        leftOvertimeLayout.removeAllViews();
        rightOvertimeLayout.removeAllViews();
        timeProgress.setVisibility(GONE);
        timeLayout.setVisibility(GONE);
        overtimeTimeView.setVisibility(GONE);
        overtimeTimeIcon.setVisibility(GONE);
    }

    /**
     * 绑定事件分组
     */
    private void bindEventGroups(long delay, TimedEvents<String, List<GuessLiveEventBean.EventBean>> leftGroups,
                                 TimedEvents<String, List<GuessLiveEventBean.EventBean>> rightGroups) {
        if (PatchProxy.proxy(new Object[]{new Long(delay), leftGroups, rightGroups}, this, changeQuickRedirect, false, 15328, new Class[]{Long.TYPE, TimedEvents.class, TimedEvents.class}, Void.TYPE).isSupported) {
            return;
        }
        this.leftEventGroups = leftGroups;
        this.rightEventGroups = rightGroups;
        addEventGroups(leftNormalLayout, leftGroups.timeGroups);
        addEventGroups(rightNormalLayout, rightGroups.timeGroups);
        addEventGroup(leftOvertimeLayout, leftGroups.extraEvents);
        addEventGroup(rightOvertimeLayout, rightGroups.extraEvents);
    }

    /**
     * 绑定事件分组
     *
     * @param extras 加时事件
     */
    private void addEventGroup(ViewGroup parent, List<GuessLiveEventBean.EventBean> extras) {
        if (PatchProxy.proxy(new Object[]{parent, extras}, this, changeQuickRedirect, false, 15329, new Class[]{ViewGroup.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup child = createEventIconGroup(extras);
        //将创建好的图标效果绑定到主要的容器值中
        if (child != null) {
            parent.addView(child, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Adds one row per minute group, in the map's index order.
     */
    private void addEventGroups(ViewGroup parent, ArrayMap2<String, List<GuessLiveEventBean.EventBean>> groups) {
        if (PatchProxy.proxy(new Object[]{parent, groups}, this, changeQuickRedirect, false, 15330, new Class[]{ViewGroup.class, ArrayMap2.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            List<GuessLiveEventBean.EventBean> events = groups.valueAt(i);
            ViewGroup child = createEventIconGroup(events);
            if (child != null) {
                parent.addView(child, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * 创建事件图标
     * width 总的宽度
     * weight 事件的时间所在时间节点位置
     * payload 容器里面的子View
     * contentWidth 容器的宽度 WRAP——CONTENT
     * contentHeight 容器的高度
     */
    private LinearLayout createEventRow(int width, int weight, View payload, int contentWidth, int contentHeight) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(weight), payload, new Integer(contentWidth), new Integer(contentHeight)}, this, changeQuickRedirect, false, 15333, new Class[]{Integer.TYPE, Integer.TYPE, View.class, Integer.TYPE, Integer.TYPE}, LinearLayout.class);
        if (patchProxyResult.isSupported) {
            return (LinearLayout) patchProxyResult.result;
        }
        LinearLayout container = new LinearLayout(getContext());
        View left = new View(getContext());
        View right = new View(getContext());
        //定义分隔线布局，宽度未定
        LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(
                0, ScreenUtils2.dpToPx(getContext(), 1));
        //定义分隔线布局，宽度未定
        LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(
                0, ScreenUtils2.dpToPx(getContext(), 1));
        LinearLayout.LayoutParams payloadLp = new LinearLayout.LayoutParams(
                contentWidth, contentHeight);
        //按时间设置左右两侧的权重占比
        leftLp.weight = weight;
        // The right spacer takes the remaining minutes, so the two weights always add up to width.
        rightLp.weight = width - weight;
        //将布局添加到线性布局中
        container.addView(left, leftLp);
        container.addView(payload, payloadLp);
        container.addView(right, rightLp);
        return container;
    }

    /**
     * 创建事件图标
     * input list
     * out ViewGroup
     */
    private ViewGroup createEventIconGroup(List<GuessLiveEventBean.EventBean> events) {
        int weight = 0;// 计算 Event 容器所对应的时间位置
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 15332, new Class[]{List.class}, ViewGroup.class);
        if (patchProxyResult.isSupported) {
            return (ViewGroup) patchProxyResult.result;
        }
        // Returns null for a missing or empty list, which callers treat as "add nothing".
        if (events == null || events.isEmpty()) {
            return null;
        }
        try {
            // All events in a group share one minute, so the first event's time sets the row
            // position; an unparsable time leaves weight at 0 and puts the row at the left edge.
            weight = Integer.parseInt(events.get(0).time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every 12 dp icon is stacked at the same spot, and later children draw on top, so the
        // yellow cards sorted to the end of a group are drawn above the rest.
        FrameLayout eventGroup = new FrameLayout(getContext());
        //事件图标
        for (GuessLiveEventBean.EventBean e : events) {
            FrameLayout.LayoutParams icLp = new FrameLayout.LayoutParams(
                    ScreenUtils2.dpToPx(getContext(), 12), ScreenUtils2.dpToPx(getContext(), 12));
            ImageView eventIc = new ImageView(getContext());
            if (GOAL_CODE.equals(e.code)) {
                eventIc.setImageResource(R.drawable.football_event_small_gaol);
            } else if (YELLOW_CARD_CODE.equals(e.code)) {
                eventIc.setImageResource(R.drawable.football_event_small_yellow);
            } else if (RED_CARD_CODE.equals(e.code)) {
                eventIc.setImageResource(R.drawable.football_event_small_read);
            } else if (CORNER_CODE.equals(e.code)) {
                eventIc.setImageResource(R.drawable.football_event_small_jiaoqiu);
            } else if (SUBSTITUTION_CODE.equals(e.code)) {
                eventIc.setImageResource(R.drawable.football_event_small_change);
            }
            eventGroup.addView(eventIc, icLp);
        }

        // Uses the current timeline length, so setWaveData must already have run for this update.
        return createEventRow(getMaxTime(), weight, eventGroup,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 绑定数据
     */
    private void bindStatics(GuessLiveStaticsBean statics) {
        if (PatchProxy.proxy(new Object[]{statics}, this, changeQuickRedirect, false, 15334, new Class[]{GuessLiveStaticsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statics != null && statics.verify()) {
            String homeAttack = null;
            String homeDaAttack = null;
            String homeControlRate = null;
            String homeShoot = null;
            String homeShootOn = null;
            if (statics.leftStaticsBean != null && statics.leftStaticsBean.verify()) {
                homeCornerText.setText(statics.leftStaticsBean.corner);
                homeYellowText.setText(statics.leftStaticsBean.yellow);
                homeRedText.setText(statics.leftStaticsBean.red);
                homeShootText.setText(statics.leftStaticsBean.shoot);
                homeShootOnText.setText(statics.leftStaticsBean.shootOn);
                homeAttackText.setText(statics.leftStaticsBean.attack);
                homeDaAttackText.setText(statics.leftStaticsBean.daAttack);
                homeControlRateText.setText(statics.leftStaticsBean.controlRate);

                homeAttack = statics.leftStaticsBean.attack;
                homeDaAttack = statics.leftStaticsBean.daAttack;
                homeControlRate = statics.leftStaticsBean.controlRate;
                homeShoot = statics.leftStaticsBean.shoot;
                homeShootOn = statics.leftStaticsBean.shootOn;
            }
            String visitAttack = null;
            String visitDaAttack = null;
            String visitControlRate = null;
            String visitShoot = null;
            String visitShootOn = null;
            if (statics.rightStaticsBean != null && statics.rightStaticsBean.verify()) {
                visitCornerText.setText(statics.rightStaticsBean.corner);
                visitYellowText.setText(statics.rightStaticsBean.yellow);
                visitRedText.setText(statics.rightStaticsBean.red);
                visitShootText.setText(statics.rightStaticsBean.shoot);
                visitShootOnText.setText(statics.rightStaticsBean.shootOn);
                visitAttackText.setText(statics.rightStaticsBean.attack);
                visitDaAttackText.setText(statics.rightStaticsBean.daAttack);
                visitControlRateText.setText(statics.rightStaticsBean.controlRate);

                visitAttack = statics.rightStaticsBean.attack;
                visitDaAttack = statics.rightStaticsBean.daAttack;
                visitControlRate = statics.rightStaticsBean.controlRate;
                visitShoot = statics.rightStaticsBean.shoot;
                visitShootOn = statics.rightStaticsBean.shootOn;
            }

            //缺失的数据按 50% 计算
            attackProgress.setProgress(computePercent(homeAttack, visitAttack));
            daAttackProgress.setProgress(computePercent(homeDaAttack, visitDaAttack));
            controlRateProgress.setProgress(computePercent(homeControlRate, visitControlRate));
            // The linear bars show the home share: home 6 and visit 4 shots give a visit share of
            // 40, so the bar is set to 60.
            shootProgress.setProgress(100 - computePercent(homeShoot, visitShoot));
            shootOnProgress.setProgress(100 - computePercent(homeShootOn, visitShootOn));

            if (!staticsShown) {
                staticsLayout.setVisibility(VISIBLE);
                rootLayout.setVisibility(View.VISIBLE);
            }
            staticsShown = true;
        } else {
            // After statistics have shown once, an invalid update leaves the previous texts and
            // bars in place.
            if (!staticsShown) {
                staticsLayout.setVisibility(GONE);
                hideRootIfEmpty();
            }
        }
    }

    /**
     * Returns the visiting side's share of the combined total as a whole percent, truncated. Home
     * 3 and visit 7 give 70, home 1 and visit 2 give 66, and both zero give 50. A null or
     * non-numeric value throws NumberFormatException and also yields 50.
     */
    private int computePercent(String home, String visit) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{home, visit}, this, changeQuickRedirect, false, 15337, new Class[]{String.class, String.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        try {
            Integer iHome = Integer.parseInt(home);
            Integer iVisit = Integer.parseInt(visit);
            int sum = iHome + iVisit;
            return sum == 0 ? 50 : (int) (iVisit * 100.0 / sum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 50;
        }
    }

    /**
     * Runs the base release first, then unregisters the detail registry and drops the logo click
     * listeners; homeLogo and visitLogo are only assigned in init2, which must have run.
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        DetailTopListenerRegistry topListenerUpdateMonitor = getDetailTopDataUpdateMonitor();
        if (topListenerUpdateMonitor != null) {
            topListenerUpdateMonitor.unregister();
        }
        homeLogo.setOnClickListener(null);
        visitLogo.setOnClickListener(null);
    }
}
