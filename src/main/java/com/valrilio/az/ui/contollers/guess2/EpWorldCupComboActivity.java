/*
 * Loads one world-cup set entry over the network and shows it as a banner above a vertical list,
 * with a status layout switching between loading, content, empty and retry views. initIntent
 * stores the launch source, initView sizes the toolbar and list and builds the adapter with that
 * source, and initData asks for the entry with the loading view shown. The first load, the retry
 * button, payment events from EventBus and both account callbacks all reload through
 * setLiftSwipeEnabled, which shares one request field and cancels any earlier call before
 * enqueuing a new one. initView must have run before any request, because every callback uses the
 * views and adapter it assigns. onDestroy undoes the registrations from initListener and cancels a
 * pending call.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessWorldCupPayEvent;
import com.valrilio.az.entries.guess.GuessFootballWorldCupSetEntry;
import com.valrilio.az.ui.adapters.guess.WorldCupSetListAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.InfoCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpWorldCupComboActivity extends BaseExtActivity {

    /**
     * Robust redirect hook shared by the guarded methods below: when PatchProxy.proxy reports
     * isSupported, the method returns at once, or returns the proxied result, instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The one in-flight HTTP call. Each reload replaces it, and it is cancelled before a new call
     * is enqueued and again in onDestroy.
     */
    private Call request;
    private StatusLayoutManager stateLayout;
    private EpLiveBannerView banner;
    private Toolbar toolbar;
    /**
     * Value of the "from" extra, or null when the extra or the intent is missing. It is handed to
     * the adapter in initView.
     */
    private String source;
    private WorldCupSetListAdapter adapter;

    /**
     * Sends the request and routes its outcome to the status layout, toolbar and showEntry. With
     * enable true the loading view is shown first (first load and retry). With false the reload is
     * silent and the current content stays visible until the callbacks replace it (payment event,
     * logout, account change).
     */
    private void setLiftSwipeEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{(byte)(enable ? 1 : 0)}, this, changeQuickRedirect, false, 18394, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the previous call means only the newest response reaches the callbacks, so a
        // slow older reply cannot overwrite newer data.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        // The request carries no parameters; the map is sent empty.
        HashMap<String, Object> mapParams = new HashMap<>();
        if (enable) {
            stateLayout.showLoading();
        }
        request = HttpClientProvider.getInstance().url("https://guess.sports.example/api/wcup/set").params(mapParams).enqueue(new InfoCallback<GuessFootballWorldCupSetEntry, BaseInfo<GuessFootballWorldCupSetEntry>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccessStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18402, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                stateLayout.showContent();
            }

            @Override
            public void onStatusFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18403, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A solid toolbar colour is set on failure because showEntry makes the toolbar
                // transparent. Without this, a silent reload that fails after an earlier success
                // would leave a transparent toolbar over the empty view.
                toolbar.setBackgroundResource(R.color.color_ff3a5a);
                stateLayout.showEmpty("暂无数据");
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 18404, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                toolbar.setBackgroundResource(R.color.color_ff3a5a);
                stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18406, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Retry goes through initData, so it calls setLiftSwipeEnabled(true) and
                        // shows the loading view again.
                        initData();
                    }
                });
            }

            @Override
            public void onData(@NonNull GuessFootballWorldCupSetEntry datas) {
                if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 18405, new Class[]{GuessFootballWorldCupSetEntry.class}, Void.TYPE).isSupported) {
                    return;
                }
                showEntry(datas);
            }
        });
    }

    private void initIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // With no intent, source keeps its null default.
        if (intent == null) return;
        source = intent.getStringExtra("from");
    }

    @Override
    public BarStyle initSwipeBack() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18398, new Class[0], BarStyle.class);
        if (patchResult.isSupported) {
            return (BarStyle) patchResult.result;
        }
        return BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    @Override
    @NonNull
    public int getNightTheme() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18399, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        return super.getLightTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18390, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // source is read before super.onCreate, so it is already set for any hook the base class
        // runs from its own onCreate.
        initIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The status bar height is added to the toolbar and used as its top padding, so the
        // toolbar extends under the status bar while its content sits below it. Example: a head
        // height of 144 px and a status bar of 72 px give a 216 px toolbar with 72 px of top
        // padding.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) this);
        this.toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        this.toolbar.getLayoutParams().height = (int) getResources().getDimension(R.dimen.head_layout_height) + statusBarHeight;
        this.toolbar.setPadding(0, statusBarHeight, 0, 0);
        findViewById(R.id.ib_back).setOnClickListener(this);
        banner = findViewById(R.id.banner);
        LinearVerticalLayout layout = findViewById(R.id.ll_data);
        // The adapter receives source here, so initIntent must already have run.
        adapter = new WorldCupSetListAdapter(this, source);
        layout.setAdapter(adapter);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        // The list's top margin scales with screen width. Example: a width of 1080 px gives 1080 *
        // 223 / 375 = 642 px after integer division.
        lp.topMargin = ScreenUtils2.getScreenWidth(this) * 223 / 375;
        // The status layout wraps the same ll_data view the adapter fills, so its loading, empty
        // and retry states replace the list.
        stateLayout = new StatusLayoutManager((View) findViewById(R.id.ll_data));
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setLiftSwipeEnabled(true);
    }

    @Override
    public ViewBinding applyTheme() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_world_cup_combo;
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // EventBus throws if an object registers twice, so registration is skipped when it is
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountManager.addListener(stateListener);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18400, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        AccountManager.removeListener(stateListener);
        EventBus.getDefault().unregister(this);
        // Cancelling a call that is still pending keeps its callbacks from touching views after
        // the activity is destroyed.
        if (!(request == null || request.isCanceled())) request.cancel();
        adapter.releaseController();
    }

    /**
     * Delivered on the main thread, so the silent reload and its view updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GuessWorldCupPayEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18397, new Class[]{GuessWorldCupPayEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        setLiftSwipeEnabled(false);
    }

    private void showEntry(GuessFootballWorldCupSetEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 18395, new Class[]{GuessFootballWorldCupSetEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // On success the toolbar turns transparent over the banner, and the banner and adapter
        // receive the same entry.
        toolbar.setBackgroundResource(R.drawable.transparent);
        banner.render(entry.banner, 0, 0, true);
        adapter.bindEntry(entry);
    }

    public static void open(Context context, String from) {
        // The static hook is checked with a null receiver and true for static. If not redirected,
        // context and from are passed to ListUtils.openActivity together with this class.
        if (!PatchProxy.proxy(new Object[]{context, from}, null, changeQuickRedirect, true, 18389, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            ListUtils.openActivity(context, EpWorldCupComboActivity.class, from);
        }
    }

    /**
     * Account listener added in initListener and removed in onDestroy. Both logout and a change of
     * account trigger a silent reload without the loading view.
     */
    private final AccountManager.Listener stateListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLogout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18408, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setLiftSwipeEnabled(false);
        }

        @Override
        public void onAccountChanged(String oldUserId) {
            if (PatchProxy.proxy(new Object[]{oldUserId}, this, changeQuickRedirect, false, 18407, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            setLiftSwipeEnabled(false);
        }
    };
}
