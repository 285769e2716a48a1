/*
 * Shows the membership purchase screen as a lazily created fragment, backed by a list whose data
 * either comes from one network request or is handed in through setGuessEntity. onCreateViewLazy
 * reads the launch arguments, builds the list, adapter and bottom pay bar in initViews, registers
 * for account and EventBus events, and then either fetches or binds the data. A pay tap passes the
 * agreement check in payClickListener and reaches onPayClicked, which either opens the pay dialog
 * at once or first requests an order and opens it with the server's pay object. A successful
 * payment posts an open-status event that refreshData handles. Scroll callbacks keep the pay bar,
 * the header offset reported to headerCallback and the scroll-to-header request in step.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessVipToTopEvent;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.entries.guess.GuessMemberOpenStatusEntity;
import com.valrilio.az.entries.guess.GuessMemberPayEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.PayMethod;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.ui.adapters.guess.GuessMemberAdapter;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通过网络获取会员页面
 */
public class GuessMemberFragment extends LazyFragment {
    /**
     * Argument keys for the Bundle the factory methods build and onCreateViewLazy reads back; each
     * factory fills only some of them, so the rest fall back to their defaults.
     */
    public static final String FROM = "from";
    public static final String SHOW_USER_INFO = "show_user_info";
    public static final String MATCH_ID = "match_id";
    public static final String HAS_LIVE = "has_live";
    public static final String FROM_WITCH_MODEL = "from_witch_model";
    public static final String SHOW_BANNER = "show_banner";
    public static final String BOTTOM_PAY_SCROLL = "bottom_pay_scroll";
    public static final String DATA_FROM_OUTSIDE = "data_from_outside";
    public static final String DEFAULT_VIP_TAB = "default_vip_tab";
    public static final String IS_POP = "is_pop";
    /**
     * Tags that bindEntity writes into the mType of each config in the response; getCurrentType
     * reads the adapter's config tag back, and defaultVipTab is compared against these values.
     */
    public static final String TYPE_BIG = "big";
    public static final String TYPE_EP = "ep";
    public static final String TYPE_NA = "na";
    /**
     * Hook read by every PatchProxy.proxy check in this class; when the check reports supported,
     * the method returns at once, giving the proxied result when it has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private RecyclerView recyclerView;
    private StatusLayoutManager statusView;
    private GuessMemberAdapter adapter;
    private GuessMemberPayBarCell payBar;
    private LinearLayoutManager layoutManager;
    private Call requestCall;
    private ZbbPayDialog payDialog;
    private boolean showBanner;
    /**
     * Stays true when no argument is present; it decides whether the pay bar follows the
     * DetailActivity app bar offset.
     */
    private boolean bottomPayScroll = true;
    /**
     * When true, onCreateViewLazy makes no request and binds whatever setGuessEntity stored
     * earlier.
     */
    private boolean dataFromOutside;
    private GuessMemberEntity guessEntity;
    private GuessActionListener headerCallback;
    /**
     * Mirrors whether the list currently has the ABOVE rule, so applyListBottomRule only touches
     * layout params when the state really changes.
     */
    private boolean bottomRuleApplied;
    /**
     * Keeps bindEntity, which runs on every successful load, from adding scrollListener more than
     * once.
     */
    private boolean scrollListenerAdded;
    private String defaultVipTab;
    /**
     * Set by gotoVipTop when the header row was not laid out yet; restoreScrollPosition consumes
     * it together with pendingPosition on the next scroll callback.
     */
    public boolean pendingScroll;
    public int pendingPosition;
    private boolean isPop;
    /**
     * Time of the last gotoVipTop event; restoreScrollPosition ignores the pending request once
     * more than 500 ms have passed since then.
     */
    private long lastScrollTime;
    
    private String fromSource;
    private boolean showUserInfo;
    private String matchId;
    private String hasLive;
    private String fromModel;
    
    /**
     * productType and buyType are written by onPayClicked before showPayDialog runs, and
     * showPayDialog reads them, so that call order must be kept.
     */
    private String productType;
    private String buyType;
    /**
     * Null for multi-pay purchases; otherwise it holds the last applyOrder parameters, which are
     * also handed to the pay dialog as its extra map.
     */
    private Map<String, Object> orderParams;
    
    /**
     * Set once the views exist so setGuessEntity knows whether it can bind right away or must
     * leave binding to onCreateViewLazy.
     */
    private boolean viewCreated;
    /**
     * Set on each resume; stopStatistics measures the visible time from it.
     */
    private long resumeTime;
    
    /**
     * The running slide-in animation of the pay bar, kept so hiding the bar can cancel it; the
     * animation clears it when it ends.
     */
    TranslateAnimation payBarAnimation;
    
    /**
     * Added to the list once the first data is bound; each scroll updates the pay bar, then the
     * header offset, then the pending scroll-to-header alignment.
     */
    final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 19243, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
        
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 19244, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onScrolled(recyclerView, dx, dy);
            updatePayBarVisibility();
            updateHeaderOffset();
            restoreScrollPosition();
        }
    };
    
    /**
     * Given to the adapter and to the pay bar; a tap only reaches onPayClicked when the pay bar is
     * absent or reports its agreement box as satisfied, otherwise a toast asks the user to tick it
     * first.
     */
    View.OnClickListener payClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19250, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (payBar != null && !payBar.isAgreementSatisfied()) {
                ToastUtils.show(view.getContext(), "请先阅读并勾选协议");
            } else {
                onPayClicked(view);
            }
        }
    };
    
    /**
     * Registered only inside DetailActivity when bottomPayScroll is true, so the pay bar moves
     * with the collapsing app bar.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (PatchProxy.proxy(new Object[]{appBarLayout, Integer.valueOf(i)}, this, changeQuickRedirect, false, 19254, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (payBar != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) payBar.getLayoutParams();
                // The offset is 0 when the app bar is fully expanded and minus the total range
                // when collapsed; with a range of 300 and an offset of -100 the margin is 200, and
                // it reaches 0 once fully collapsed.
                layoutParams.bottomMargin = appBarLayout.getTotalScrollRange() + i;
                payBar.setLayoutParams(layoutParams);
            }
        }
    };
    
    /**
     * Any login change reloads the membership data, since what the server returns depends on the
     * account.
     */
    private final AccountManager.Listener userStateListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void onLogout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19256, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            requestData(null);
        }
        
        @Override
        public void onAccountChanged(String newUsername) {
            if (PatchProxy.proxy(new Object[]{newUsername}, this, changeQuickRedirect, false, 19255, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            requestData(null);
        }
    };
    
    /**
     * Factory for the plain entry; match id, live flag, banner and outside data are left unset, so
     * bottomPayScroll ends up true and the others false or null.
     */
    public static GuessMemberFragment newInstance(String from, boolean showUserInfo, String defaultVipTab, String fromWitchModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from, new Byte(showUserInfo ? (byte) 1 : (byte) 0), defaultVipTab, fromWitchModel}, null, changeQuickRedirect, true, 19217, new Class[]{String.class, Boolean.TYPE, String.class, String.class}, GuessMemberFragment.class);
        if (result.isSupported) {
            return (GuessMemberFragment) result.result;
        }
        
        Bundle args = new Bundle();
        args.putString(FROM, from);
        args.putBoolean(SHOW_USER_INFO, showUserInfo);
        args.putString(FROM_WITCH_MODEL, fromWitchModel);
        args.putString(DEFAULT_VIP_TAB, defaultVipTab);
        GuessMemberFragment fragment = new GuessMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19220, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must be set before initViews looks up its views.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_member);
        if (getArguments() != null) {
            fromSource = getArguments().getString(FROM);
            showUserInfo = getArguments().getBoolean(SHOW_USER_INFO);
            matchId = getArguments().getString(MATCH_ID);
            hasLive = getArguments().getString(HAS_LIVE);
            fromModel = getArguments().getString(FROM_WITCH_MODEL);
            showBanner = getArguments().getBoolean(SHOW_BANNER);
            // Without the key the pay bar follows the app bar; the same true default as the field.
            bottomPayScroll = getArguments().getBoolean(BOTTOM_PAY_SCROLL, true);
            dataFromOutside = getArguments().getBoolean(DATA_FROM_OUTSIDE);
            // A missing tab falls back to TYPE_EP, which bindEntity compares with the adapter's
            // current type.
            defaultVipTab = getArguments().getString(DEFAULT_VIP_TAB, TYPE_EP);
            isPop = getArguments().getBoolean(IS_POP, false);
        }
        // The offset listener is attached only in this case; in any other host the pay bar keeps
        // its layout margin.
        if (getActivity() instanceof DetailActivity && bottomPayScroll) {
            ((DetailActivity) getActivity()).addOffsetListener(offsetListener);
        }
        // initViews must run before requestData or bindEntity, because both use statusView,
        // adapter and payBar.
        initViews();
        AccountManager.addListener(userStateListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before the data step so a setGuessEntity call made during or after this point binds
        // at once.
        viewCreated = true;
        // Outside data with no entity stored yet leaves the list empty until setGuessEntity
        // supplies one.
        if (!dataFromOutside) {
            requestData(null);
        } else if (guessEntity != null) {
            bindEntity(guessEntity);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Cancelling the pending call keeps its callback from touching views that are being
        // destroyed.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        if (payDialog != null) {
            payDialog.dismiss();
        }
        // Unregistering here balances the registrations made in onCreateViewLazy.
        AccountManager.removeListener(userStateListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // Pause ends the page visit that onResumeLazy started, so enter and exit reports come in
        // pairs.
        stopStatistics();
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Start of the visit; stopStatistics turns the gap up to pause into the reported duration.
        resumeTime = System.currentTimeMillis();
        startStatistics();
        // Only for the channel entry is the secondary label of GuessPayConfig set, marking
        // purchases made from this screen.
        if (TextUtils.equals(fromModel, "专家频道")) {
            GuessPayConfig.setSecondary("专家频道_会员");
        }
    }

    /**
     * Delivered on the main thread; only events with needInit set trigger a reload, and the event
     * is passed on so requestData can see whether it follows a purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GuessMemberOpenStatusEntity event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 19233, new Class[]{GuessMemberOpenStatusEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event != null && event.needInit) {
            requestData(event);
        }
    }

    /**
     * Reports leaving the page with the time since resume, using the first tab key of MainActivity
     * or fromSource under FragmentProxyActivity; other hosts report nothing.
     */
    public void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long now = System.currentTimeMillis();
        // resumeTime is set in onResumeLazy, so the duration covers one visible stretch.
        String duration = StatisticsReporter.formatDuration(resumeTime, now);
        if (getActivity() instanceof MainActivity) {
            String tab = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.reportPage("主页_专家频道", "退出页面", new StatisticsParams().setFrom(tab).setTab("会员").setDuration(duration));
            ((MainActivity) getActivity()).setFrom("专家_会员", 0);
        } else if (getActivity() instanceof FragmentProxyActivity) {
            StatisticsReporter.reportPage(getFromName(), "退出页面", new StatisticsParams().setFrom(fromSource).setTab("会员").setDuration(duration));
        }
    }

    /**
     * Factory for entries tied to a match; it sets the match id and live flag used in the order
     * request and by gotoVipTop, but no default tab, so TYPE_EP applies.
     */
    public static GuessMemberFragment newInstanceWithOptions(String from, boolean showUserInfo, String matchId, String hasLive, boolean showBanner, boolean bottomPayScroll) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from, new Byte(showUserInfo ? (byte) 1 : (byte) 0), matchId, hasLive, new Byte(showBanner ? (byte) 1 : (byte) 0), new Byte(bottomPayScroll ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19218, new Class[]{String.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, GuessMemberFragment.class);
        if (result.isSupported) {
            return (GuessMemberFragment) result.result;
        }
        
        Bundle args = new Bundle();
        args.putString(FROM, from);
        args.putBoolean(SHOW_USER_INFO, showUserInfo);
        args.putString(MATCH_ID, matchId);
        args.putString(HAS_LIVE, hasLive);
        args.putBoolean(SHOW_BANNER, showBanner);
        args.putBoolean(BOTTOM_PAY_SCROLL, bottomPayScroll);
        GuessMemberFragment fragment = new GuessMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstanceWithOptions plus the outside-data and pop flags; with dataFromOutside
     * true the caller must supply the entity through setGuessEntity.
     */
    public static GuessMemberFragment newInstanceWithAllOptions(String from, boolean showUserInfo, String matchId, String hasLive, boolean showBanner, boolean bottomPayScroll, boolean dataFromOutside, boolean isPop) {
        // Booleans are boxed as Bytes of 1 or 0 for the proxy argument array, matching the
        // Boolean.TYPE entries in the class array.
        Object[] objArr = {from, new Byte(showUserInfo ? (byte) 1 : (byte) 0), matchId, hasLive, new Byte(showBanner ? (byte) 1 : (byte) 0), new Byte(bottomPayScroll ? (byte) 1 : (byte) 0), new Byte(dataFromOutside ? (byte) 1 : (byte) 0), new Byte(isPop ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[8];
        clsArr[0] = String.class;
        clsArr[1] = Boolean.TYPE;
        clsArr[2] = String.class;
        clsArr[3] = String.class;
        clsArr[4] = Boolean.TYPE;
        clsArr[5] = Boolean.TYPE;
        clsArr[6] = Boolean.TYPE;
        clsArr[7] = Boolean.TYPE;
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 19219, clsArr, GuessMemberFragment.class);
        if (result.isSupported) {
            return (GuessMemberFragment) result.result;
        }
        
        Bundle args = new Bundle();
        args.putString(FROM, from);
        args.putBoolean(SHOW_USER_INFO, showUserInfo);
        args.putString(MATCH_ID, matchId);
        args.putString(HAS_LIVE, hasLive);
        args.putBoolean(SHOW_BANNER, showBanner);
        args.putBoolean(BOTTOM_PAY_SCROLL, bottomPayScroll);
        args.putBoolean(DATA_FROM_OUTSIDE, dataFromOutside);
        args.putBoolean(IS_POP, isPop);
        GuessMemberFragment fragment = new GuessMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Before the view exists the entity is only stored, and onCreateViewLazy binds it if
     * dataFromOutside is set; afterwards a null entity starts a fetch and a non-null one is bound
     * at once.
     */
    public void setGuessEntity(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19221, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        guessEntity = entity;
        if (viewCreated) {
            if (entity == null) {
                requestData(null);
            } else {
                bindEntity(entity);
            }
        }
    }

    /**
     * Walks the visible rows top to bottom, and for the first row whose first child is a
     * GuessMemberHeaderCell reports how far that row's top sits from the list top, with the banner
     * height, to headerCallback.
     */
    public void updateHeaderOffset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (layoutManager == null || headerCallback == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // An empty or not yet laid out list gives -1 or a last position below the first, so
        // nothing is reported.
        if (last < first || first < 0) {
            return;
        }
        for (int i = first; i <= last; i++) {
            View child = layoutManager.findViewByPosition(i);
            try {
                // A row that is null or not a ViewGroup throws here and the catch skips it, so the
                // loop moves on to the next position.
                View firstChild = ((ViewGroup) child).getChildAt(0);
                if (firstChild instanceof GuessMemberHeaderCell) {
                    // Math.abs turns a row scrolled 120 px past the top (top of -120) into 120.
                    headerCallback.onSelected(Math.abs(child.getTop()), true, ((GuessMemberHeaderCell) firstChild).getBannerHeight());
                    return;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the status overlay, a vertical list with the adapter and the pay bar; the adapter
     * gets payClickListener so pay buttons inside the list go through the same agreement check.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusView = new StatusLayoutManager((View) findViewById(R.id.rl_root));
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Orientation 1 is the vertical layout, without reversed order.
        layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuessMemberAdapter(getActivity(), showUserInfo, payClickListener, showBanner, fromSource);
        recyclerView.setAdapter(adapter);
        // Runs when the user switches the selected plan or scheme; it reports the chosen period
        // and refreshes the pay bar so its price matches the selection.
        adapter.setSchemeListener(new GuessMemberAdapter.OnSchemeChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onSchemeChanged(boolean switched) {
                if (PatchProxy.proxy(new Object[]{new Byte(switched ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19242, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (adapter != null) {
                    GuessMemberEntity.PayBean selected = adapter.getSelectedPay();
                    if (selected != null) {
                        StatisticsReporter.reportClick("VIP专场", "点击切换开通日期", new StatisticsParams().setTab(selected.text).setFrom((getActivity() != null && (getActivity() instanceof GuessMemberActivity)) ? "专家_VIP专场" : "综合内页_会员"));
                    }
                    // Remembering the new type in defaultVipTab keeps the user's choice when
                    // bindEntity runs again after a reload.
                    if (switched) {
                        String type = getCurrentType();
                        if (!TextUtils.isEmpty(type)) {
                            defaultVipTab = type;
                        }
                    }
                }
                if (payBar != null) {
                    // Called even when the adapter is null, so the pay bar always re-reads its
                    // state.
                    payBar.initViews();
                }
            }
        });
        // The pay bar is found after the adapter is set up, but it receives its data only in
        // bindEntity.
        payBar = (GuessMemberPayBarCell) findViewById(R.id.ly_bottom);
    }

    /**
     * Scrolls the list so the header row sits at the top, but only inside DetailActivity and only
     * when the event's match id equals this fragment's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoVipTop(GuessVipToTopEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 19236, new Class[]{GuessVipToTopEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stamped before the match check, so the 500 ms window in restoreScrollPosition counts
        // from any such event.
        lastScrollTime = System.currentTimeMillis();
        if (TextUtils.equals(event.mMatchId, getMatchId()) && (getActivity() instanceof DetailActivity) && recyclerView != null) {
            if (!isPop) {
                ((DetailActivity) getActivity()).setToolbarState(false, false);
            }
            // A negative header index means the adapter has no header row, so the list scrolls to
            // position 0.
            int headerIndex = adapter.getHeaderIndex();
            if (headerIndex < 0) {
                headerIndex = 0;
            }
            int first = layoutManager.findFirstVisibleItemPosition();
            if (headerIndex >= first && headerIndex <= layoutManager.findLastVisibleItemPosition()) {
                // Example: first visible position 3 and header index 5 give child index 2;
                // scrolling by that child's top puts the header at the list top.
                pendingScroll = false;
                // The adapter position is turned into a child index among the laid-out rows
                // by subtracting the first visible position.
                int top = recyclerView.getChildAt(headerIndex - first).getTop();
                recyclerView.scrollBy(0, top);
                return;
            }
            // Target not laid out yet: jump there and align it on the next scroll callback
            recyclerView.scrollToPosition(headerIndex);
            // restoreScrollPosition completes the alignment if the next scroll callback comes
            // within 500 ms.
            pendingScroll = true;
            pendingPosition = headerIndex;
        }
    }

    /**
     * Prefers the match id from the arguments and falls back to the one in the bound entity; null
     * when neither is set.
     */
    private String getMatchId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19237, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(matchId)) {
            return matchId;
        } else if (guessEntity != null && !TextUtils.isEmpty(guessEntity.match_id)) {
            return guessEntity.match_id;
        } else {
            return null;
        }
    }

    /**
     * Second half of gotoVipTop: once the jump has laid out the header, aligns its top with the
     * list top and clears the request so it runs once.
     */
    private void restoreScrollPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A stale request older than 500 ms is dropped without clearing pendingScroll.
        if (System.currentTimeMillis() - lastScrollTime > 500) {
            return;
        }
        if (pendingScroll) {
            pendingScroll = false;
            int first = layoutManager.findFirstVisibleItemPosition();
            // Example: pendingPosition 7 with first visible 5 gives child 2; positions outside the
            // laid-out children are skipped.
            int index = pendingPosition - first;
            if (index >= 0 && index < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(index).getTop();
                recyclerView.scrollBy(0, top);
            }
        }
    }

    /**
     * Reads the tag that bindEntity stored in the adapter's current config; null when there is no
     * adapter or no config.
     */
    private String getCurrentType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19223, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (adapter != null) {
            GuessMemberEntity.Config config = adapter.getConfig();
            if (config != null) {
                return config.mType;
            }
            return null;
        }
        return null;
    }

    /**
     * Any value above zero places the list above the pay bar; zero or less lets the list extend
     * under it.
     */
    public void applyListBottomRule(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 19228, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        if (recyclerView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // The flag stops repeated scroll callbacks from issuing layout requests when the rule is
        // already in the wanted state.
        if (visibility > 0 && !bottomRuleApplied) {
            bottomRuleApplied = true;
            lp.addRule(RelativeLayout.ABOVE, R.id.ly_bottom);
            recyclerView.setLayoutParams(lp);
        } else if (visibility <= 0 && bottomRuleApplied) {
            bottomRuleApplied = false;
            lp.removeRule(RelativeLayout.ABOVE);
            recyclerView.setLayoutParams(lp);
        }
    }

    /**
     * Shows the pay bar while the list has laid-out rows and hides it otherwise; the list is put
     * above the bar only after the slide-in finishes.
     */
    private void updatePayBarVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (layoutManager == null || payBar == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 only when no row is laid out, so this branch
        // covers every non-empty list.
        if (first >= 0) {
            if (payBar.getVisibility() == View.GONE) {
                payBar.setVisibility(View.VISIBLE);
                // The bar was hidden, so it slides in from its own height below and then gets the
                // ABOVE rule.
                payBarAnimation = createSlideInAnimation();
                payBarAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 19245, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (payBar != null) {
                            // The rule is applied at the end so the list does not shrink before
                            // the bar has arrived.
                            applyListBottomRule(1);
                        }
                        payBarAnimation = null;
                    }
                    
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                payBar.setAnimation(payBarAnimation);
            }
        } else {
            // Hiding the bar cancels a running slide-in and lets the list fill the freed space.
            if (payBar != null) {
                payBar.setVisibility(View.GONE);
            }
            if (payBarAnimation != null) {
                payBarAnimation.cancel();
            }
            applyListBottomRule(0);
        }
    }

    public static TranslateAnimation createSlideInAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19241, new Class[0], TranslateAnimation.class);
        if (result.isSupported) {
            return (TranslateAnimation) result.result;
        }
        // Moves from one full height of the view below its place (1.0 of its own height) up to its
        // place, horizontally fixed, over 500 ms.
        TranslateAnimation translateanimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateanimation.setDuration(500L);
        return translateanimation;
    }
    
    /**
     * Tags each config, fills the adapter and the pay bar, shows the bar and keeps the list above
     * it, adds the scroll listener once, and switches to the wanted tab when it differs.
     */
    private void bindEntity(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19222, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            // The tags must be written before the adapter receives the entity, because
            // getCurrentType reads them back from the adapter's config.
            if (entity.config != null) {
                entity.config.mType = TYPE_EP;
            }
            if (entity.b_config != null) {
                entity.b_config.mType = TYPE_BIG;
            }
            if (entity.na_config != null) {
                entity.na_config.mType = TYPE_NA;
            }
        }
        // The adapter is filled first because payBar.setUp takes the adapter along with the
        // entity.
        adapter.updateEntity(entity);
        payBar.setUp(entity, adapter, payClickListener);
        payBar.setVisibility(View.VISIBLE);
        applyListBottomRule(1);
        if (!scrollListenerAdded) {
            scrollListenerAdded = true;
            recyclerView.addOnScrollListener(scrollListener);
        }
        // No switch when defaultVipTab already matches the current type or is empty; after a
        // reload the tab the user picked last is restored.
        if (!TextUtils.isEmpty(defaultVipTab) && !TextUtils.equals(defaultVipTab, getCurrentType())) {
            adapter.setHeaderTitle(defaultVipTab);
        }
    }
    
    /**
     * Counterpart of stopStatistics: reports entering the page with the same host-dependent
     * source.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof MainActivity) {
            String tab = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.reportPage("主页_专家频道", "进入页面", new StatisticsParams().setFrom(tab).setTab("会员"));
        } else if (getActivity() instanceof FragmentProxyActivity) {
            StatisticsReporter.reportPage(getFromName(), "进入页面", new StatisticsParams().setFrom(fromSource).setTab("会员"));
        }
    }
    
    /**
     * Page name used under FragmentProxyActivity, built from LabelDecoder's prefix and suffix
     * around a fixed word.
     */
    private String getFromName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19240, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return LabelDecoder.getPagePrefix() + "专家" + LabelDecoder.getPageSuffix();
    }
    
    /**
     * Loads the membership data and binds it; extra is the open-status event that started a
     * reload, or null for a plain load or retry.
     */
    private void requestData(final Object extra) {
        if (PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false, 19229, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading is shown before cancelling, so a replaced request never leaves the overlay in an
        // older state.
        statusView.showLoading();
        // Only one request is kept in flight; a new load cancels the previous one, which may also
        // be an order request.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        // The from parameter is sent only when the screen was opened from the VIP channel;
        // otherwise the map stays empty.
        Map<String, Object> params = new HashMap<>(1);
        if (TextUtils.equals(fromModel, "VIP专场")) {
            params.put("from", "center");
        }
        // The call is kept in requestCall so a later load, a pay tap or onDestroyViewLazy can
        // cancel it.
        requestCall = HttpClientProvider.getInstance().url("https://guess.sportsapp.example/api/vip/introV2").params(params).enqueue(new GsonCallback<BaseInfo<GuessMemberEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 19247, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The retry button reloads without an event, so a retried reload does not update
                // the VIP account.
                statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19249, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        requestData(null);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, BaseInfo<GuessMemberEntity> response) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), response}, this, changeQuickRedirect, false, 19246, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Content is shown before the status check; a bad response then puts the retry
                // overlay back.
                statusView.showContent();
                // Only a status of success with non-null data counts; anything else, including a
                // null response, gets the retry view.
                if (response != null && !TextUtils.isEmpty(response.getStatus()) && TextUtils.equals("success", response.getStatus()) && response.getData() != null) {
                    // After a purchase, the VIP account is updated from the same response before
                    // the screen is bound.
                    if (extra instanceof GuessMemberOpenStatusEntity && ((GuessMemberOpenStatusEntity) extra).isVipBuySuccessRefresh) {
                        VipAccountManager.getInstance().updateFromGuessMember(response.getData(), "https://guess.sportsapp.example/api/vip/introV2");
                    }
                    bindEntity(response.getData());
                    return;
                }
                // Same retry handling as a network failure.
                statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19248, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        requestData(null);
                    }
                });
            }
        });
    }

    /**
     * Handles the pay tap: checks fast clicks and login, reports the choice, then either opens the
     * dialog directly for multi-pay plans or first requests an order.
     */
    private void onPayClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19231, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A repeated tap on the same view is ignored.
        if (FastClickGuard.isFastClickView(view)) {
            return;
        }
        
        // Without an auth cookie the user is sent to the login screen and no order is made.
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.show(getContext(), "您还没有登录,请先登录！");
            AccountDialogActivity.open(getContext(), "VIP专场");
            return;
        }
        
        // Nothing happens when no plan is selected.
        GuessMemberEntity.PayBean selected = adapter != null ? adapter.getSelectedPay() : null;
        if (selected == null) {
            return;
        }
        
        GuessMemberEntity.Config config = adapter.getConfig();
        String selectTypeName = selected.text;
        // The config's tab label is put in front of the plan text; tab A with plan B gives AB,
        // used for the report and as the dialog's product name.
        if (config != null && config.vip_info != null && !TextUtils.isEmpty(config.vip_info.tab)) {
            selectTypeName = config.vip_info.tab + selectTypeName;
        }
        StatisticsReporter.reportClick("VIP专场", "点击立即开通",
                new StatisticsParams().setName(selectTypeName).setFrom((getActivity() != null && (
                        getActivity() instanceof GuessMemberActivity)) ? "专家_VIP专场" : "综合内页_会员"));
        // Stored for showPayDialog, which reads both fields to decide dialog mode and coupon
        // price.
        buyType = selected.buy_type;
        productType = selected.type;
        // Captured here and used inside the callback to choose the pay type.
        boolean isVipNoAd = config != null && config.isVipNoAd();
        // Cancels any load still running, so its response cannot rebind the screen behind the
        // dialog.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        
        // Multi-pay plans skip the order request and open the dialog with an empty pay object.
        boolean hasMultiPay = GuessUtils.isNotSingle(buyType);
        if (hasMultiPay) {
            orderParams = null;
            ZbbPayObject multiInfo = new ZbbPayObject();
            multiInfo.type = isVipNoAd ? PayType.VIP_NO_AD : PayType.TYPE_MEMBER;
            showPayDialog(multiInfo, selectTypeName);
            return;
        }
        
        // Holds type, price and os, plus the live flag and match id only when they are non-empty.
        orderParams = new HashMap<>(5);
        orderParams.put("type", selected.type);
        orderParams.put("price", selected.price);
        orderParams.put("os", "android");
        if (!TextUtils.isEmpty(hasLive)) {
            orderParams.put("has_live", hasLive);
        }
        if (!TextUtils.isEmpty(matchId)) {
            orderParams.put("from_saishi_id", matchId);
        }
        
        final String payTypeText = selectTypeName;
        // A copy of the map is sent, and orderParams itself goes on to the dialog; the pay object
        // returned by the server is what the dialog shows.
        requestCall = HttpClientProvider.getInstance().url("https://guess.sportsapp.example/api/vip/applyOrder").params(new HashMap(orderParams)).enqueue(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, BaseMesg<GuessMemberPayEntity> response) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), response}, this, changeQuickRedirect, false, 19251, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // A success status with no pay object shows the server message instead of a
                    // dialog.
                    if (TextUtils.equals(response.getStatus(), "success")) {
                        GuessMemberPayEntity payEntity = response.getData();
                        if (payEntity != null && payEntity.pay != null) {
                            ZbbPayObject zbbObj = payEntity.pay;
                            zbbObj.type = isVipNoAd ? PayType.VIP_NO_AD : PayType.TYPE_MEMBER;
                            showPayDialog(zbbObj, payTypeText);
                        } else {
                            ToastUtils.show(getContext(), response.getMsg());
                        }
                    } else {
                        ToastUtils.show(getContext(), response.getMsg());
                        GuessUtils.reportOrderError(ClickSource.GUESS_MEMBER, "api/vip/applyOrder", null,
                                GsonUtils.toJson(response), null, response.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while handling the response shows a generic retry toast and is
                    // reported as an order error with the response as JSON.
                    e.printStackTrace();
                    ToastUtils.show(getContext(), "请求异常，请重试");
                    GuessUtils.reportOrderError(ClickSource.GUESS_MEMBER, "api/vip/applyOrder", null,
                            GsonUtils.toJson(response), e.toString(), response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 19252, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure shows a toast and reports the error text.
                ToastUtils.show(getContext(), "网络异常！");
                GuessUtils.reportOrderError(ClickSource.GUESS_MEMBER, "api/vip/applyOrder", null, null, null,
                        "onFailure:" + (e != null ? e.toString() : null));
            }
        });
    }

    /**
     * Opens a new pay dialog for the given pay object, labelled with source; multi-pay purchases
     * get a single default method and start paying at once.
     */
    private void showPayDialog(ZbbPayObject data, String source) {
        if (PatchProxy.proxy(new Object[]{data, source}, this, changeQuickRedirect, false, 19232, new Class[]{ZbbPayObject.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing new opens when GuessUtils.shouldContinueDialog reports true for the current
        // dialog.
        if (GuessUtils.shouldContinueDialog(payDialog)) {
            return;
        }
        // Any older dialog is closed before the field is replaced.
        if (payDialog != null) {
            payDialog.closeDialog();
        }
        
        // isNotSingle reads buyType, which onPayClicked set just before, so this method depends on
        // being called from there.
        boolean isSinglePay = !GuessUtils.isNotSingle(buyType);
        if (!isSinglePay) {
            if (data.pay_method == null) {
                data.pay_method = new PayMethod();
            }
            if (data.pay_method.list == null) {
                data.pay_method.list = new ArrayList();
            }
            // For multi-pay the method list is replaced by one enabled default item with id 1,
            // whatever the object held before.
            data.pay_method.list.clear();
            PayMethod.PayItem payItem = new PayMethod.PayItem();
            payItem.id = 1;
            payItem.is_default = true;
            payItem.is_disabled = false;
            data.pay_method.list.add(payItem);
        }
        // Tags the pay object as coming from this screen.
        data.clickSource = ClickSource.GUESS_MEMBER;
        
        // Silent mode is on for multi-pay, and the order endpoint and orderParams are passed as
        // extras (orderParams is null for multi-pay).
        payDialog = new ZbbPayDialog.Builder(getActivity()).setPayObject(data).setExtraTagNum(0).setCouponPrice(productType)
                .setNote(fromSource).setPayNote(buyType).setProductName(source).setExtraParams("https://guess.sportsapp.example/api/vip/applyOrder").setExtraMap(orderParams)
                .setSilentMode(!isSinglePay).build();
        payDialog.setPayResultListener(new ZbbPayDialog.PayResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onPayResult(boolean success, String error, Dialog dialog) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error, dialog}, this, changeQuickRedirect, false, 19253, new Class[]{Boolean.TYPE, String.class, Dialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failed payments are not handled here; only success posts an event.
                if (success) {
                    // The boolean argument is false inside DetailActivity and true elsewhere;
                    // refreshData in each registered fragment receives the event and reloads only
                    // when its needInit is set.
                    GuessMemberOpenStatusEntity event = getActivity() instanceof DetailActivity ? new GuessMemberOpenStatusEntity(false) : new GuessMemberOpenStatusEntity(true);
                    event.setVipReason();
                    EventBus.getDefault().post(event);
                }
            }
        });
        // The dialog must be showing before its pay button can be clicked.
        payDialog.show();
        
        // Multi-pay purchases press the pay button themselves, so no extra tap is needed.
        if (GuessUtils.isNotSingle(buyType)) {
            payDialog.clickPayButton();
        }
    }
    
    /**
     * Listener that updateHeaderOffset reports the header row's offset and banner height to; while
     * it is null no offset is reported.
     */
    public void setHeaderCallback(GuessActionListener listener) {
        headerCallback = listener;
    }

}
