/*
 * Shows one team's medal standing (name, flag, rank, gold, silver and bronze counts) and keeps it
 * current by polling. Construction inflates the layout and builds an OlympicMedalTask from the
 * theme config's medal URLs. It wraps that task and a MedalDataAdapter in a LoopTaskHelper, hides
 * the view and starts polling at once. Each accepted result flows from the adapter into bindData,
 * which shows or collapses the row and fills its texts, flag and link tag. Taps anywhere on the
 * row are routed to the link view, whose click opens the stored detail URL; callers pause and
 * restart polling with stopLoop and resumeLoop.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.live.LiveOlympicMedalBean;
import com.valrilio.az.biz.net.live2.OlympicMedalTask;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.activity.ChinaDataActivity;

/**
 * 首页直播奥运会奖牌榜
 */
public class LiveOlympicMedalItemView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasMedalUrl() {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped; every method here starts with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29294, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasMedalUrl = false;
        try {
            // Any exception while walking the config chain, such as a null config, channels or
            // match, is swallowed and leaves the answer false.
            hasMedalUrl = !TextUtils.isEmpty(ThemeResourceCache.getThemeConfig().channels.match.medal_url);
        } catch (Exception e) {
        }
        return hasMedalUrl;
    }

    private View rootView;
    private View linkView;
    private TextView nameView, rankView, goldView, silverView, bronzeView;
    private ImageView flagView;
    /**
     * Pixel height given back to the row when it becomes visible; bindData sets the height to 0
     * when it hides the row.
     */
    private int rootHeight;

    public LiveOlympicMedalItemView(@NonNull Context context) {
        this(context, null);
    }

    public LiveOlympicMedalItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveOlympicMedalItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveOlympicMedalItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Stays null if the config lookups in initViews throw; every loop method checks for null, so
     * the view then simply never gets data and stays hidden.
     */
    private LoopTaskHelper<LiveOlympicMedalBean> loopHelper;

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, LiveOlympicMedalItemView.changeQuickRedirect, false, 29289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this FrameLayout makes the inflated views its children, so findViewById on
        // this view can find ll_root.
        inflater.inflate(R.layout.layout_live_olympic_medal_item, this, true);

        rootView = findViewById(R.id.ll_root);
        flagView = (ImageView) rootView.findViewById(R.id.iv_flag);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        rankView = (TextView) rootView.findViewById(R.id.tv_rank_value);
        goldView = (TextView) rootView.findViewById(R.id.tv_gold);
        silverView = (TextView) rootView.findViewById(R.id.tv_silver);
        bronzeView = (TextView) rootView.findViewById(R.id.tv_bronze);

        linkView = rootView.findViewById(R.id.tv_link);
        linkView.setOnClickListener(this);

        // If the theme or match-data config is missing, the exception is swallowed and loopHelper
        // stays null.
        try {
            ThemeConfig.ChannelsItemBean matchUrlConfig = ThemeResourceCache.getThemeConfig().channels.match;
            OlympicMedalTask olympicMedalNetTask = new OlympicMedalTask(matchUrlConfig.medal_url, matchUrlConfig.medal_code_url);
            MedalDataAdapter dataAdapter = new MedalDataAdapter();
            loopHelper = new LoopTaskHelper<>(olympicMedalNetTask, dataAdapter);
            // The configured interval is multiplied by 1000 before it is passed on, so a value of
            // 30 becomes 30000.
            loopHelper.setInterval(ConfigManager.getConfig().getMatchData().interval * 1000);
        } catch (Exception e) {
        }

        //初始隐藏
        setVisibility(GONE);
        // Both this view and the inner root start GONE, so nothing shows until bindData receives
        // non-empty data.
        rootView.setVisibility(GONE);

        rootView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29296, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Forwarding the click means onClick receives linkView as its view, passes the
                // linkView check and reads the URL from linkView's tag.
                linkView.performClick();
            }
        });

        rootHeight = ScreenUtils2.dpToPx(getContext(), 54);

        //默认开始轮训，实现自动刷新
        startLoop();
    }

    private void startLoop() {
        if (PatchProxy.proxy(new Object[0], this, LiveOlympicMedalItemView.changeQuickRedirect, false, 29290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The isRunning guard makes a repeated call during active polling do nothing, so polling
        // is not started twice.
        if (loopHelper != null && !loopHelper.isRunning()) {
            loopHelper.startImmediately();
        }
    }

    //启动奥运会奖牌榜轮询
    public void resumeLoop() {
        if (PatchProxy.proxy(new Object[0], this, LiveOlympicMedalItemView.changeQuickRedirect, false, 29292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopHelper != null && !loopHelper.isRunning()) {
            loopHelper.startImmediately();
        }
    }

    //停止奥运会奖牌榜轮询
    public void stopLoop() {
        if (PatchProxy.proxy(new Object[0], this, LiveOlympicMedalItemView.changeQuickRedirect, false, 29291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopHelper != null) {
            loopHelper.stop();
        }
    }

    //绑定奥运会数据
    private void bindData(@NonNull LiveOlympicMedalBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, LiveOlympicMedalItemView.changeQuickRedirect, false, 29293, new Class[]{LiveOlympicMedalBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // The row counts as empty only when name, logo, ranking and detail URL are all empty;
        // medal counts alone never keep it visible.
        if (TextUtils.isEmpty(data.country_name) && TextUtils.isEmpty(data.country_logo) && TextUtils.isEmpty(data.ranking) && TextUtils.isEmpty(data.detail_url)) {
            // The check against the current state means hiding and the layout request happen only
            // on a change, not on every poll.
            if (rootView.getVisibility() != View.GONE) {
                setVisibility(GONE);
                rootView.setVisibility(View.GONE);
                // The height is set to 0 as well as GONE, and requestLayout makes the parent
                // measure the row again.
                rootView.getLayoutParams().height = 0;
                rootView.requestLayout();
            }
        } else {
            if (rootView.getVisibility() != View.VISIBLE) {
                setVisibility(VISIBLE);
                // The height goes back to rootHeight before the row is made visible, undoing the 0
                // set when it was hidden.
                rootView.getLayoutParams().height = rootHeight;
                rootView.setVisibility(View.VISIBLE);
                rootView.requestLayout();
            }

            nameView.setText(data.country_name);

            // The flag's tag holds the last logo URL, so the image is reloaded only when the URL
            // changes. On the first bind the tag is null, which fails the String check and forces
            // a load.
            if (!(flagView.getTag() instanceof String) || !TextUtils.equals((String) flagView.getTag(), data.country_logo)) {
                flagView.setTag(data.country_logo);
                ImageLoader.loadImage(flagView, data.country_logo);
            }
            rankView.setText(data.ranking);
            goldView.setText(data.gold_medal);
            silverView.setText(data.silver_medal);
            bronzeView.setText(data.bronze_medal);

            // INVISIBLE keeps the link's space in the layout. The tag holds the URL that onClick
            // reads.
            linkView.setVisibility(TextUtils.isEmpty(data.detail_url) ? INVISIBLE : VISIBLE);
            linkView.setTag(data.detail_url);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, LiveOlympicMedalItemView.changeQuickRedirect, false, 29295, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only linkView clicks are handled; row clicks reach here as linkView through
        // performClick.
        if (linkView == v) {
            Object tag = v.getTag();
            if (tag instanceof String) {
                String url = (String) tag;
                if (!TextUtils.isEmpty(url)) {
                    StatisticsReporter.reportEvent("主页频道", "点击中国队详情", null);
                    // If openLocalPage returns false, the same URL and source label are passed to
                    // ChinaDataActivity instead.
                    if (!WebToAppPage.openLocalPage(getContext(), url, "主页频道")) {
                        ChinaDataActivity.open(getContext(), url, "主页频道");
                    }
                }
            }
        }
    }

    /**
     * Holds the last accepted bean for the polling helper and pushes each accepted one into the
     * outer view's bindData.
     */
    public class MedalDataAdapter implements IDataAdapter<LiveOlympicMedalBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LiveOlympicMedalBean data;

        private MedalDataAdapter() {
        }

        @Override
        public boolean isEmpty() {
            return data == null;
        }

        @Override
        public LiveOlympicMedalBean getData() {
            return data;
        }

        @Override
        public void notifyDataChanged(LiveOlympicMedalBean newData, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 29297, new Class[]{LiveOlympicMedalBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Null results and beans whose mDataOk is false are dropped, so the previous data and
            // display stay as they were. isEmpty stays true until the first good result.
            if (newData != null && newData.mDataOk) {
                data = newData;
                bindData(data);
            }
        }
    }

}
