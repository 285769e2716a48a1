/*
 * Loads World Cup match data into a list and overlays live match items that are polled in the
 * background. The list goes through a ListMvcHelper backed by GuessWorldCupSource. Live items come
 * from a LiveListLoader run by a LoopTaskHelper. LiveItemDataAdapter broadcasts each batch through
 * LiveSectionBroadcaster to liveListener, which pushes it into the list adapter. A finished
 * refresh that returns an entry dispatches mute, and stateListener reacts by clearing the loader's
 * list code. Polling and the shared TickTimer run only between onResume and onPause, and both
 * broadcaster listeners are removed in onDestroy.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessWorldCupSource;
import com.valrilio.az.biz.net.live2.LiveListLoader;
import com.valrilio.az.entries.guess.GuessFootballWorldCupEntry;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.adapters.guess.GuessFootballWorldCupAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.ScreenUtils2;

public class EpWorldCupActivity extends BaseExtActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListMvcHelper<GuessFootballWorldCupEntry> mvcHelper;
    private GuessFootballWorldCupAdapter adapter;
    /**
     * Stays null unless startLiveLoop finds a non-zero bifen version, so every use of it is
     * null-checked.
     */
    private LoopTaskHelper<ArrayMap2<String, LiveItem>> loopTaskHelper;
    private LiveListLoader liveRequest;
    private String from;
    /**
     * Receives every live-item batch dispatched through LiveSectionBroadcaster, including those
     * sent by LiveItemDataAdapter below. Each batch is forwarded to the list adapter with the flag
     * set to true.
     */
    private LiveSectionBroadcaster.LiveListListener liveListener = new LiveSectionBroadcaster.LiveListListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLiveItemsChanged(ArrayMap2<String, LiveItem> items) {
            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 18342, new Class[]{ArrayMap2.class}, Void.TYPE).isSupported) {
                return;
            }
            EpWorldCupActivity.this.adapter.setLiveItems(items, true);
        }
    };
    /**
     * Registered in startLiveLoop. On mute true it resets the live loader's list code to null;
     * mute false and a missing loader are ignored.
     */
    LiveSectionBroadcaster.MuteListener stateListener = new LiveSectionBroadcaster.MuteListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onMuteChanged(boolean mute) {
            if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18343, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (mute && EpWorldCupActivity.this.liveRequest != null) {
                EpWorldCupActivity.this.liveRequest.setListCode((String)null);
            }

        }
    };

    /**
     * With no intent, from stays null, and the adapter is then built with a null from.
     */
    private void initIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        this.from = intent.getStringExtra("from");
    }

    public static void open(Context context, String from) {
        if (PatchProxy.proxy(new Object[]{context, from}, (Object)null, changeQuickRedirect, true, 18328, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent it = new Intent(context, EpWorldCupActivity.class);
        it.putExtra("from", from);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(it);
    }

    @Override
    public BarStyle initSwipeBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18334, new Class[0], BarStyle.class);
        // When no patch handles the call, the screen uses the empty bar style created by
        // BarStyleFactory.
        return result.isSupported ? (BarStyle)result.result : BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    @Override
    @NonNull
    public int getNightTheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18335, new Class[0], Integer.TYPE);
        // With no patch, the value comes from super.getLightTheme().
        return result.isSupported ? (Integer)result.result : super.getLightTheme();
    }

    @Override
    public ViewBinding applyTheme() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_world_cup;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The toolbar is stretched by the status bar height and padded at the top by the same
        // amount, so its content sits below the status bar. Example: a head height of 144 px with
        // a 72 px status bar gives a 216 px toolbar with 72 px of top padding.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) this);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.tool_bar);
        this.setSupportActionBar(toolbar);
        toolbar.getLayoutParams().height = (int)this.getResources().getDimension(R.dimen.head_layout_height) + statusBarHeight;
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        this.findViewById(R.id.ib_back).setOnClickListener(this);
        PullToRefreshRecylerview refreshView = (PullToRefreshRecylerview)this.findViewById(R.id.pullToRefreshRecyclerview);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        this.mvcHelper = MvcHelperFactory.create(refreshView);
        // Pull gestures are turned off, so this screen reloads only through the refresh calls in
        // initData and onResume.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.mvcHelper.setDataSource(new GuessWorldCupSource("https://sports.example/api/wcup/home"));
        // The header here is passed as null, while from comes from the intent that initIntent read
        // earlier.
        this.adapter = new GuessFootballWorldCupAdapter(refreshView.getRefreshableView(), this, (String)null, this.from);
        this.mvcHelper.setAdapter(this.adapter);
        this.mvcHelper.setOnStateChangeListener(new BaseStateChangeListener<GuessFootballWorldCupEntry>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEndRefresh(IDataAdapter<GuessFootballWorldCupEntry> adapter, GuessFootballWorldCupEntry entry) {
                if (PatchProxy.proxy(new Object[]{adapter, entry}, this, changeQuickRedirect, false, 18341, new Class[]{IDataAdapter.class, GuessFootballWorldCupEntry.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null entry means the refresh produced nothing, so mute is dispatched only when
                // data arrived. That dispatch reaches stateListener once startLiveLoop has
                // registered it.
                if (entry != null) {
                    LiveSectionBroadcaster.dispatchMute(true);
                }

            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mvcHelper.refresh();
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveSectionBroadcaster.addLiveListener(this.liveListener);
        // Registering liveListener first means a live batch dispatched as soon as polling starts
        // already has a receiver.
        this.startLiveLoop();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18336, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch(v.getId()) {
            // ib_back is the only id handled; it was wired to this listener in initView.
            case R.id.ib_back:
                this.finish();
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18329, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // from is read before delegating to the base class, so any hook the base class runs during
        // its onCreate already sees the value.
        this.initIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (this.loopTaskHelper != null) {
            // Polling restarts right away on each resume rather than waiting one interval, so live
            // scores are current as soon as the screen is visible.
            this.loopTaskHelper.startImmediately();
        }

        TickTimer.getInstance().setTickTag("tick_guess_match");
        // Refreshes on every resume unless a load is already running, which also covers returning
        // from another screen.
        if (!this.mvcHelper.isLoading()) {
            this.mvcHelper.refresh();
        }

        // Records this screen under a fixed page name for analytics.
        Analytics.trackPage("世界杯");
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Polling and ticking stop while the screen is not in the foreground; onResume starts them
        // again.
        if (this.loopTaskHelper != null) {
            this.loopTaskHelper.stop();
        }

        TickTimer.getInstance().stopTicking();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        LiveSectionBroadcaster.removeLiveListener(this.liveListener);
        LiveSectionBroadcaster.removeMuteListener(this.stateListener);
        this.adapter.refreshHeader();
    }

    public void startLiveLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loop is created once: a version of zero disables live polling, and an existing
        // helper is reused. The config interval is multiplied by 1000 to get the loop interval, so
        // 5 becomes 5000. The loop only starts in onResume.
        if (ConfigManager.getConfig().bifen.version != 0 && this.loopTaskHelper == null) {
            this.liveRequest = new LiveListLoader();
            this.loopTaskHelper = new LoopTaskHelper<>(this.liveRequest, new LiveItemDataAdapter());
            this.loopTaskHelper.setInterval(ConfigManager.getConfig().bifen.interval * 1000);
        }

        // This runs on every call, even when polling is disabled, so stateListener always receives
        // mute events.
        LiveSectionBroadcaster.addMuteListener(this.stateListener);
    }

    /**
     * Receives each poll result from the LoopTaskHelper and does not display anything itself: it
     * keeps the latest map and rebroadcasts it so that liveListener, and any other registered
     * listener, can update.
     */
    public class LiveItemDataAdapter implements IDataAdapter<ArrayMap2<String, LiveItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayMap2<String, LiveItem> data;

        private LiveItemDataAdapter() {
        }

        @Override
        public void notifyDataChanged(ArrayMap2<String, LiveItem> items, boolean hasMore) {
            if (PatchProxy.proxy(new Object[]{items, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18344, new Class[]{ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.data = items;
            // A null batch is stored, so getData then returns null, but it is not broadcast, which
            // leaves the listeners' last items in place.
            if (items != null) {
                LiveSectionBroadcaster.dispatchLiveItems(items);
            }

        }

        @Override
        public ArrayMap2<String, LiveItem> getData() {
            return this.data;
        }

        @Override
        public boolean isEmpty() {
            // Always reports non-empty, whatever has been stored in data.
            return false;
        }
    }
}
