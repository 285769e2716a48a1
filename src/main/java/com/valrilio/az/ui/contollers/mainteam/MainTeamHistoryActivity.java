/*
 * Shows a team's history timeline as a list of image-and-date cards that alternate between left
 * and right layouts, and reports page enter and exit statistics. start() puts the team id in the
 * launch intent, and preInitView copies it into extraParams. createDataSource then passes it to
 * MainTeamHistorySource. When an entry arrives, the adapter takes its timeline list through
 * convertData and records timeline_index to offset the layout alternation. It also scrolls the
 * list to that index. Each card's image opens the item's url when tapped. onResume stores a
 * timestamp that onPause turns into the reported stay duration.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.mainteam.MainTeamHistorySource;
import com.valrilio.az.databinding.ActivityMainteamHistoryBinding;
import com.valrilio.az.entries.mainteam.MainTeamHistoryEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseRefreshActivity;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class MainTeamHistoryActivity
        extends BaseRefreshActivity<ActivityMainteamHistoryBinding, MainTeamHistoryEntry.Item, MainTeamHistoryEntry> {
    /**
     * Robust redirect shared by the class: each method below first asks PatchProxy whether a patch
     * takes over the call, and if isSupported is true it returns that result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View type for the left-hand card; createViewHolder inflates the left layout for every view
     * type other than 10001.
     */
    private final int typeLeft = 10000;
    private final int typeRight = 10001;
    /**
     * Team id taken from the "extra_params1" intent extra, which start() fills; null if the
     * activity was launched without it.
     */
    private String extraParams;
    /**
     * Wall-clock time of the latest onResume, used by onPause to compute how long the page was
     * visible.
     */
    private long resumeTime;

    /**
     * Built fresh on every call from the MainTeamTabManager singleton, so each event carries the
     * sport name and type label current at that moment.
     */
    private StatisticsParams createStatisticsParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22014, new Class[0],
                StatisticsParams.class);
        if (proxy.isSupported) {
            return (StatisticsParams) proxy.result;
        }
        return new StatisticsParams().setName(MainTeamTabManager.getInstance().getSportsName()).setType(MainTeamTabManager.getInstance().getTypeLabel());
    }

    @Override
    public BarStyle initSwipeBack() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22007, new Class[0],
                BarStyle.class);
        if (proxy.isSupported) {
            return (BarStyle) proxy.result;
        }
        return BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        ((ViewGroup.MarginLayoutParams) this.binding.rlBar.getLayoutParams()).topMargin = ScreenUtils2.getStatusBarHeight(this);
        // Disables pull gestures in both directions; the list is filled by the data source, not by
        // pulling.
        this.binding.pullToRefreshRecylerview.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.binding.ibBack.setOnClickListener(this);
    }

    @Override
    public void preInitView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The intent is read before super.preInitView() so extraParams is already set before any
        // base-class setup that follows, including createDataSource.
        Intent intent = getIntent();
        if (intent != null) {
            this.extraParams = intent.getStringExtra("extra_params1");
        }
        super.preInitView();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22008, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The base click handling runs first; only the back button adds behaviour here, closing
        // the page.
        super.onClick(view);
        if (view == this.binding.ibBack) {
            finish();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Reports the exit event with the time elapsed since resumeTime, so each exit pairs with
        // the enter event sent in onResume.
        StatisticsReporter.trackEvent(getPageName(), "退出页面", createStatisticsParams().setDuration(StatisticsReporter.getDuration(this.resumeTime, System.currentTimeMillis())));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Timestamp is taken before the enter event, and onPause measures the visible duration
        // from it.
        this.resumeTime = System.currentTimeMillis();
        StatisticsReporter.trackEvent(getPageName(), "进入页面", createStatisticsParams());
    }

    @Override
    public MVCHelper<MainTeamHistoryEntry> createMvcHelper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22005, new Class[0],
                MVCHelper.class);
        if (proxy.isSupported) {
            return (MVCHelper) proxy.result;
        }
        super.createMvcHelper();
        // The helper is built on the pull-to-refresh view with the stock loading view and a
        // load-more view whose "no more" footer is recoloured.
        return MvcHelperFactory.createHelper(this.pullToRefresh, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void showNomore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22015, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.showNomore();
                // Applied after super.showNomore(), so this colour is the last one set on the
                // footer text.
                footView.setTextColor(MainTeamHistoryActivity.this.getResources().getColor(R.color.color_44312b));
            }
        });
    }

    @Override
    public ISuperDataSource<MainTeamHistoryEntry> createDataSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22009, new Class[0],
                ISuperDataSource.class);
        if (proxy.isSupported) {
            return (ISuperDataSource) proxy.result;
        }
        // The data source is created with extraParams, so a missing intent extra reaches
        // MainTeamHistorySource as null.
        return new MainTeamHistorySource(this.extraParams);
    }

    @Override
    public BaseRefreshAdapter<MainTeamHistoryEntry, MainTeamHistoryEntry.Item, BaseViewHolder<MainTeamHistoryEntry.Item>> createDataAdapter2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22011, new Class[0],
                BaseRefreshAdapter.class);
        if (proxy.isSupported) {
            return (BaseRefreshAdapter) proxy.result;
        }
        return new BaseRefreshAdapter<MainTeamHistoryEntry, MainTeamHistoryEntry.Item, BaseViewHolder<MainTeamHistoryEntry.Item>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Offset added to each position before choosing left or right; it stays 0 until an
            // entry arrives, so position 0 starts on the right-hand layout.
            private int firstIndex = 0;

            @Override
            public List<MainTeamHistoryEntry.Item> convertData(MainTeamHistoryEntry mainTeamHistoryEntry) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mainTeamHistoryEntry}, this, changeQuickRedirect, false, 22018,
                        new Class[]{MainTeamHistoryEntry.class}, List.class);
                if (proxy.isSupported) {
                    return (List) proxy.result;
                }
                // Delegates to the activity, so a null entry yields a null list.
                return MainTeamHistoryActivity.this.convertData(mainTeamHistoryEntry);
            }

            @Override
            public BaseViewHolder<MainTeamHistoryEntry.Item> doCreateViewHolder(ViewGroup viewGroup, int viewType) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this,
                        changeQuickRedirect, false, 22019, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (proxy.isSupported) {
                    return (BaseViewHolder) proxy.result;
                }
                return MainTeamHistoryActivity.this.createViewHolder(viewGroup, viewType);
            }

            // Alternates left/right layouts, offset so the entry at timeline_index gets the right-hand layout
            @Override
            public int getItemViewTypeHF(int position) {
                // Example: with firstIndex 3, position 0 gives 3 (odd, left type 10000) and
                // position 1 gives 4 (even, right type 10001).
                return (position + this.firstIndex) % 2 == 0 ? 10001 : 10000;
            }

            @Override
            public void notifyDataChanged(MainTeamHistoryEntry mainTeamHistoryEntry, boolean isRefresh) {
                if (PatchProxy.proxy(new Object[]{mainTeamHistoryEntry, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect,
                        false, 22020, new Class[]{MainTeamHistoryEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A null entry keeps the previous firstIndex, so the scroll below goes back to the
                // last known index.
                if (mainTeamHistoryEntry != null) {
                    this.firstIndex = mainTeamHistoryEntry.timeline_index;
                }
                // The scroll to firstIndex is requested before super.notifyDataChanged hands the
                // new data to the adapter.
                MainTeamHistoryActivity.this.binding.pullToRefreshRecylerview.getRefreshableView().scrollToPosition(this.firstIndex);
                super.notifyDataChanged(mainTeamHistoryEntry, isRefresh);
            }
        };
    }

    @Override
    public PullToRefreshRecylerview createPullToRefresh() {
        return this.binding.pullToRefreshRecylerview;
    }

    @Override
    public ActivityMainteamHistoryBinding applyTheme() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22002, new Class[0],
                ActivityMainteamHistoryBinding.class);
        if (proxy.isSupported) {
            return (ActivityMainteamHistoryBinding) proxy.result;
        }
        return ActivityMainteamHistoryBinding.inflate(getLayoutInflater());
    }

    public static void start(Context context, String teamId, String from) {
        if (PatchProxy.proxy(new Object[]{context, teamId, from}, (Object) null, changeQuickRedirect, true, 22001,
                new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MainTeamHistoryActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The team id goes under the same "extra_params1" key that preInitView reads.
        intent.putExtra("extra_params1", teamId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public List<MainTeamHistoryEntry.Item> convertData(MainTeamHistoryEntry mainTeamHistoryEntry) {
        // The timeline list is returned as-is; a null entry gives null.
        return mainTeamHistoryEntry != null ? mainTeamHistoryEntry.timeline : null;
    }

    @Override
    public BaseViewHolder<MainTeamHistoryEntry.Item> createViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 22010, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        // Type 10001 inflates the right-hand layout; any other value, including 10000, inflates
        // the left-hand one.
        return new BaseViewHolder<MainTeamHistoryEntry.Item>(viewType == 10001 ? R.layout.layout_mainteam_history_right : R.layout.layout_mainteam_history_left, viewGroup) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemChildClick(MainTeamHistoryEntry.Item item, int position, View view) {
                if (PatchProxy.proxy(new Object[]{item, new Integer(position), view}, this, changeQuickRedirect, false, 22016,
                        new Class[]{MainTeamHistoryEntry.Item.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onItemChildClick(item, position, view);
                MainTeamHistoryActivity mainTeamHistoryActivity = MainTeamHistoryActivity.this;
                // Opens the tapped item's url and passes this page's name along with it.
                ListUtils.openUrl(mainTeamHistoryActivity, item.url, mainTeamHistoryActivity.getPageName());
            }

            @Override
            public void bindData(MainTeamHistoryEntry.Item item, int i) {
                if (PatchProxy.proxy(new Object[]{item, new Integer(i)}, this, changeQuickRedirect, false, 22017,
                        new Class[]{MainTeamHistoryEntry.Item.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Registers the image for child clicks, which onItemChildClick above handles by
                // opening the item's url.
                addOnClickListener(R.id.iv_value);
                ImageView imageView = (ImageView) getView(R.id.iv_value);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Default height is 1.5 times the width: for a width of 200 the height becomes
                // 300.
                layoutParams.height = (int) (layoutParams.width * 1.5);
                // Example: ratio "0.75" with width 200 gives height 150; a ratio that fails to
                // parse falls back to -1, which is not above 0, so the 1.5 default stays.
                if (!TextUtils.isEmpty(item.ratio)) {
                    float ratio = ParseUtils.parseFloatOrDefault(item.ratio, -1.0f);
                    if (ratio > 0.0f) {
                        layoutParams.height = (int) (layoutParams.width * ratio);
                        imageView.setLayoutParams(layoutParams);
                    }
                }
                // The image loads with the default loader settings into the view sized above, and
                // the date text is set after it.
                ImageLoader.loadImage(getContext(), imageView, item.image, ImageLoader.getDefaultSetting());
                ((TextView) getView(R.id.tv_date)).setText(item.date);
            }
        };
    }

    private String getPageName() {
        // Page name used as the event page in the enter and exit statistics and passed to openUrl
        // on card taps.
        return "主队记忆";
    }
}
