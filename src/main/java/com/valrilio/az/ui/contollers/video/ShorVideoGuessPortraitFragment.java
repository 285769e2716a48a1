/*
 * Shows a vertically paged list of short videos loaded from a single data source, with play
 * controls supplied by a controller callback. The lazy creation hook runs four steps in a fixed
 * order: it reads the arguments written by newInstance, finds and configures the views, wires the
 * MVC helper, data source, adapter and controller, then starts the first refresh. When a refresh
 * ends, the first item becomes the current video and a page-entry statistic is reported. Pause and
 * resume switch keep-screen-on, the controller's network flag and the exit and entry statistics.
 * The controller also supplies the video player and receives activity results, and it is released
 * when the view is destroyed.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.video.SingleVideoDataSource;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.video.ShortVideoGuessPortraitViewPagerAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.recycler.WrapLinearLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;

public class ShorVideoGuessPortraitFragment extends BaseGSYVideoFragment {
    /**
     * Robust hot-patch hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;
    protected RecyclerViewPager1 viewPager;
    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;
    private ShortVideoGuessPortraitViewPagerAdapter pagerAdapter;
    private SingleVideoDataSource dataSource;
    private String from;
    private String dataParam;
    /**
     * Stays null until setupDataSource runs, so every lifecycle method that uses it checks for
     * null first.
     */
    private VideoDetailView2 controllerCallback;
    /**
     * Set by each trackPage(true) call; trackPage(false) uses it as the start of the duration it
     * reports.
     */
    private long startTime;
    /**
     * Null until the first refresh ends; trackPage reports nothing while it is null, so a pause or
     * resume before data arrives sends no statistic.
     */
    private VideoItemInfo currentVideo;

    /**
     * Shows the night variant of the empty-data image on the empty view. Any exception is
     * swallowed, such as a missing image id or a different view type, and the default image then
     * stays.
     */
    MvcHelperFactory.LoadingViewFactory stateCallback = new MvcHelperFactory.LoadingViewFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void showEmpty() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26277, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.showEmpty();
            try {
                View emptyView = getHolder().getEmptyView();
                if (emptyView == null) {
                    return;
                }
                ((ImageView) emptyView.findViewById(R.id.load_empty_imageView)).setImageResource(R.drawable.def_ic_empty_data_nor_night);
            } catch (Exception e) {

            }
        }
    };

    /**
     * Needs setupDataSource to have run first, because mvcHelper is created there.
     */
    private void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mvcHelper.refresh();
    }

    /**
     * Keys match the ones newInstance writes. With no arguments bundle, dataParam and from stay
     * null and are passed on as null.
     */
    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.dataParam = arguments.getString("extra_params1");
            this.from = arguments.getString("extra_params2");
        }
    }

    private void setupDataSource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs refreshLayout and viewPager from initViews, so this must run after it.
        this.mvcHelper = MvcHelperFactory.create((View) refreshLayout, viewPager, this.stateCallback, new MvcHelperFactory.ErrorViewFactory());
        this.dataSource = new SingleVideoDataSource(this.dataParam);
        this.mvcHelper.setDataSource(this.dataSource);
        this.pagerAdapter = new ShortVideoGuessPortraitViewPagerAdapter(this.from, getPageName());
        this.mvcHelper.setAdapter(this.pagerAdapter);
        // Only the end of a refresh is handled; nothing is done when it starts.
        this.mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<ArrayList<VideoItemInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStartRefresh(IDataAdapter<ArrayList<VideoItemInfo>> iDataAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter<ArrayList<VideoItemInfo>> iDataAdapter, ArrayList<VideoItemInfo> arrayList) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter, arrayList}, this, changeQuickRedirect, false, 26276, new Class[]{IDataAdapter.class, ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-empty result hides the controls and makes item 0 the current video. An
                // empty or null result uses a blank VideoItemInfo instead, so the entry statistic
                // below is still sent, with empty fields.
                if (ListUtils.size(arrayList) > 0) {
                    ShorVideoGuessPortraitFragment.this.controllerCallback.hideControls();
                    ShorVideoGuessPortraitFragment.this.currentVideo = arrayList.get(0);
                } else {
                    ShorVideoGuessPortraitFragment.this.currentVideo = new VideoItemInfo();
                }
                // Resets startTime and reports entry once data is known. If a resume came before
                // this, that earlier call only stamped the time, because currentVideo was still
                // null.
                ShorVideoGuessPortraitFragment.this.trackPage(true);
                // The data source's error text is shown whether or not the list has items.
                if (!TextUtils.isEmpty(ShorVideoGuessPortraitFragment.this.dataSource.errorMsg)) {
                    ToastUtils.show(App.getContext(), ShorVideoGuessPortraitFragment.this.dataSource.errorMsg);
                }
            }
        });

        // Built after the adapter because it takes the adapter and pager, then registered as the
        // adapter's action listener.
        ShortVideoGuessControllerCallback controllerCallback =
                new ShortVideoGuessControllerCallback(this, viewPager, pagerAdapter, getPageName());
        this.controllerCallback = controllerCallback;
        pagerAdapter.setActionListener(controllerCallback);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.refreshLayout = (com.scwang.smart.refresh.layout.api.RefreshLayout) findViewById(R.id.refreshLayout);
        // Every pull, load-more and overscroll gesture is turned off, so the user cannot start a
        // load from this layout; loading starts only through refreshData.
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.refreshLayout.setEnableOverScrollBounce(false);
        this.refreshLayout.setEnableOverScrollDrag(false);
        this.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        this.refreshLayout.setEnableScrollContentWhenLoaded(false);
        this.viewPager = (RecyclerViewPager1) findViewById(R.id.viewpager);
        this.viewPager.setTriggerOffset(0.15f);
        this.viewPager.setFlingFactor(0.25f);
        this.viewPager.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        this.viewPager.setHasFixedSize(true);
        this.viewPager.setLongClickable(true);
    }

    /**
     * The content view can be missing when this is called, so the flag is set only if the view
     * exists.
     */
    private void setKeepScreenOn2(boolean keepScreenOn) {
        if (PatchProxy.proxy(new Object[]{new Byte(keepScreenOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26271, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getContentView() != null) {
            getContentView().setKeepScreenOn(keepScreenOn);
        }
    }

    /**
     * Reports entry when start is true and exit otherwise, and the exit carries a duration. For
     * example, entry at 1000 ms and pause at 61000 ms pass the pair (1000, 61000) to calcDuration.
     * No report is sent while currentVideo is null, but startTime is still stamped.
     */
    private void trackPage(boolean start) {
        if (PatchProxy.proxy(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26275, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (start) {
            this.startTime = System.currentTimeMillis();
        }
        if (this.currentVideo == null) {
            return;
        }
        // The statistic carries the source value from the arguments, plus the current video's user
        // code, title and id.
        StatisticsParams cId = new StatisticsParams().setFrom(this.from).setId(this.currentVideo.usercode).setTitle(this.currentVideo.title).setCid(this.currentVideo.id);
        if (!start) {
            cId.setDuration(StatisticsReporter.calcDuration(this.startTime, System.currentTimeMillis()));
        }
        StatisticsReporter.report(getPageName(), start ? "进入页面" : "退出页面", cId);
    }

    @Override
    public int getDefaultBackgrount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26273,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Dark background color used for this page's root.
        return ContextCompat.getColor(getContext(), R.color.color_252525);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data},
                this, changeQuickRedirect, false, 26272, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on only when the controller exists; before setup it is dropped.
        VideoDetailView2 controllerCallback = this.controllerCallback;
        if (controllerCallback != null) {
            controllerCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState},
                this, changeQuickRedirect, false, 26263, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_short_video_portrait);
        // Steps run in this order because each one uses fields set by the one before it.
        readArguments();
        initViews();
        setupDataSource();
        refreshData();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 26274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Frees the controller's player resources; skipped if setup never ran.
        VideoDetailView2 controllerCallback = this.controllerCallback;
        if (controllerCallback != null) {
            controllerCallback.release();
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 26269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        VideoDetailView2 controllerCallback = this.controllerCallback;
        // The instanceof test also filters out null. On pause it marks the network as disconnected
        // and removes the pending refresh callback, so that work does not run while the page is
        // hidden.
        if (controllerCallback instanceof ShortVideoGuessControllerCallback) {
            ((ShortVideoGuessControllerCallback) controllerCallback).setNetworkConnected(false);
            ((ShortVideoGuessControllerCallback) this.controllerCallback).removeRefreshCallback();
        }
        // Lets the screen sleep again and reports exit with the time spent since the last entry
        // stamp.
        setKeepScreenOn2(false);
        trackPage(false);
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 26270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        VideoDetailView2 controllerCallback = this.controllerCallback;
        // Resume marks the network as connected again but does not re-add the refresh callback
        // that pause removed.
        if (controllerCallback instanceof ShortVideoGuessControllerCallback) {
            ((ShortVideoGuessControllerCallback) controllerCallback).setNetworkConnected(true);
        }
        // Keeps the screen on while the page is visible, then stamps a new entry time and reports
        // entry if a video is known.
        setKeepScreenOn2(true);
        trackPage(true);
    }

    @Override
    public BaseGSYVideoPlayer getVideoPlayer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26268,
                new Class[0], BaseGSYVideoPlayer.class);
        if (result.isSupported) {
            return (BaseGSYVideoPlayer) result.result;
        }
        // Returns null until the controller is created in setupDataSource.
        VideoDetailView2 controllerCallback = this.controllerCallback;
        if (controllerCallback == null) {
            return null;
        }
        return controllerCallback.getVideoPlayer();
    }

    /**
     * The data-source parameter and the source value are stored under the keys that readArguments
     * reads back.
     */
    public static ShorVideoGuessPortraitFragment newInstance(String dataSourceParam, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataSourceParam, from}, (Object) null, changeQuickRedirect, true, 26262, new Class[]{String.class, String.class}, ShorVideoGuessPortraitFragment.class);
        if (result.isSupported) {
            return (ShorVideoGuessPortraitFragment) result.result;
        }
        ShorVideoGuessPortraitFragment fragment = new ShorVideoGuessPortraitFragment();
        Bundle args = new Bundle();
        args.putString("extra_params1", dataSourceParam);
        args.putString("extra_params2", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public OrientationUtils getOrientationUtils() {
        // No orientation helper is given, so this page does no orientation handling through it.
        return null;
    }

    /**
     * One fixed name serves as the statistics page name and as the page name given to the adapter
     * and controller.
     */
    private String getPageName() {
        return "种草视频播放";
    }
}
