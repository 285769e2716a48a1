/*
 * Shows a basketball match's forecast detail page: it reads a match id and display flags from its
 * arguments, fetches the detail entity over HTTP and hands it to a header, a live banner, nine
 * content cells and a bottom pay view. The page reloads when the account changes or when an
 * EventBus pay-success event for this page arrives. The request handle is cancelled before each
 * new load and when the view is destroyed. Inside a DetailActivity, with the pay flow allowed, an
 * app bar offset listener keeps the pay view's bottom margin in step with the collapsing bar. Most
 * methods first ask PatchProxy whether a redirect handles the call, and if so return its result
 * instead of running their own body.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessForecastBasketballDetailEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBasketball3dCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBasketballAiCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBasketballFeaturesCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBasketballGuideCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBasketballMulCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBasketballOddsCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBasketballReverseCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBasketballShiliCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBasketballYuceCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBottomPayView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessForecastBasketballDetailFragment extends DetailBaseFragment {
    /**
     * Redirect hook read by the outer class's PatchProxy.proxy calls; when the result reports
     * isSupported, the method returns the proxied result and skips its body. The numeric id passed
     * with each call tells the methods apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument keys. The factories below write the same literal strings, so a changed key must
     * change in both places. Neither factory sets direct_attach_detail_activity, so it stays false
     * unless a caller adds it to the bundle itself.
     */
    public static final String argMatchId = "match_id";
    public static final String argFrom = "from";
    public static final String argUnlock = "unlock";
    public static final String argHasLive = "has_live";
    public static final String argDirectAttachDetailActivity = "direct_attach_detail_activity";
    public static final String argShowBanner = "show_banner";
    public static final String argMayPayFlow = "may_pay_flow";
    public static final String argFromChatRoom = "from_chat_room";

    /**
     * Filled from the arguments in onCreateViewLazy; with no arguments they keep Java defaults,
     * null or false.
     */
    private String from;
    private String matchId;
    private boolean unlock;
    private String hasLive;
    private boolean directAttachDetailActivity;
    private boolean showBanner;
    private boolean fromChatRoom;

    private EpLiveBannerView liveBanner;
    public CommonIndexHeaderLayout headLayout;
    public StatusLayoutManager pageState;
    public GuessForecastBasketballYuceCell yuceCell;
    public GuessForecastBasketballShiliCell shiliCell;
    public GuessForecastBasketball3dCell cell3d;
    public GuessForecastBasketballFeaturesCell featuresCell;
    public GuessForecastBasketballOddsCell oddsCell;
    public GuessForecastBasketballReverseCell reverseCell;
    public GuessForecastBasketballAiCell aiCell;
    public GuessForecastBasketballMulCell mulCell;
    public GuessForecastBasketballGuideCell guideCell;
    public GuessForecastBottomPayView bottomPayView;

    /**
     * Handle of the latest detail call; loadDetail and onDestroyViewLazy cancel it so an older
     * request is not left running.
     */
    public Call request;
    /**
     * Starts true, matching the default used when reading may_pay_flow, so the offset listener is
     * attached in a DetailActivity unless a caller passes false.
     */
    private boolean mayPayFlow = true;

    public GuessForecastBasketballDetailFragment() {
    }

    /**
     * Short form: has_live, show_banner, may_pay_flow and from_chat_room are not written, so the
     * page reads them as null, false, true and false.
     */
    public static GuessForecastBasketballDetailFragment newInstance(String matchId, String from, boolean unlock) {
        // Each boolean is boxed as a Byte, 1 or 0, for the proxy argument array, alongside the
        // declared parameter types.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{matchId, from, new Byte(unlock ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 18810, new Class[]{String.class, String.class, boolean.class}, GuessForecastBasketballDetailFragment.class);
        if (proxyResult.isSupported) {
            return (GuessForecastBasketballDetailFragment) proxyResult.result;
        }
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("match_id", matchId);
        args.putBoolean("unlock", unlock);

        GuessForecastBasketballDetailFragment fragment = new GuessForecastBasketballDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Full form that writes every flag except direct_attach_detail_activity.
     */
    public static GuessForecastBasketballDetailFragment newInstance(String matchId, String from, boolean unlock, String hasLive, boolean showBanner, boolean mayPayFlow, boolean fromChatRoom) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{matchId, from, new Byte(unlock ? (byte) 1 : (byte) 0), hasLive, new Byte(showBanner ? (byte) 1 : (byte) 0), new Byte(mayPayFlow ? (byte) 1 : (byte) 0), new Byte(fromChatRoom ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 18811, new Class[]{String.class, String.class, boolean.class, String.class, boolean.class, boolean.class, boolean.class}, GuessForecastBasketballDetailFragment.class);
        if (proxyResult.isSupported) {
            return (GuessForecastBasketballDetailFragment) proxyResult.result;
        }
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("match_id", matchId);
        args.putBoolean("unlock", unlock);
        args.putString("has_live", hasLive);
        args.putBoolean("show_banner", showBanner);
        args.putBoolean("may_pay_flow", mayPayFlow);
        args.putBoolean("from_chat_room", fromChatRoom);
        GuessForecastBasketballDetailFragment fragment = new GuessForecastBasketballDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the loading state, cancels any earlier call and requests the detail for matchId. A
     * reply with status "success" and data fills every view; any other reply or a failure moves
     * the status layout to empty or retry. It must run after initViews, since the callbacks use
     * pageState and the cells.
     */
    public void loadDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pageState.showLoading();
        // Cancelling first keeps only the newest call live when loads overlap, for example an
        // account change during the first load.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("saishi_id", matchId);
        // unlock adds from=1 to the query; onPaySuccess clears unlock, so the reload after a
        // purchase omits it.
        if (unlock) {
            params.put("from", "1");
        }

        request = HttpClientProvider.newDataRequest()
                .url("https://guess.sports-data.example/api/bd/aiBasketballDetail")
                .params(params)
                .enqueue(new GsonCallback<BaseInfo<GuessForecastBasketballDetailEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, BaseInfo<GuessForecastBasketballDetailEntity> baseInfo) {
                        if (PatchProxy.proxy(new Object[]{statusCode, baseInfo}, this, changeQuickRedirect, false, 18819, new Class[]{int.class, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Content is shown before the reply is checked; the two failing branches
                        // below then replace it with the empty state.
                        pageState.showContent();
                        // All three checks must hold; a null baseInfo, a status other than
                        // "success", or null data falls through to the empty state.
                        if (baseInfo != null && TextUtils.equals("success", baseInfo.getStatus()) && baseInfo.getData() != null) {
                            final GuessForecastBasketballDetailEntity entity = baseInfo.getData();
                            // With showBanner false the banner is set up with null rather than the
                            // entity's banner.
                            liveBanner.setUp(showBanner ? entity.banner : null);
                            // Inside a DetailActivity this page's own header is hidden; anywhere
                            // else it is shown and filled from the entity and the page name.
                            if (null != getActivity() && getActivity() instanceof DetailActivity) {
                                headLayout.setVisibility(View.GONE);
                            } else {
                                headLayout.setVisibility(View.VISIBLE);
                                headLayout.setUp(entity.match_end, entity.saishi_id, entity.num, entity.league, entity.match_time, entity.url, entity.left_team, entity.right_team, entity.show_time, getPageName(), entity.hit_tips);
                            }

                            // Each cell is given the same entity and reads its own part from it.
                            yuceCell.setUp(entity);
                            shiliCell.setUp(entity);
                            cell3d.setUp(entity);
                            featuresCell.setUp(entity);
                            oddsCell.setUp(entity);
                            reverseCell.setUp(entity);
                            aiCell.setUp(entity);
                            mulCell.setUp(entity);
                            guideCell.setUp(entity);

                            // The page key "page_basketball_detail" given here is the value
                            // onPaySuccess checks in the event, so a purchase made from this view
                            // leads back to a reload. matchId fills two argument positions.
                            bottomPayView.setUp(entity.p, matchId, "page_basketball_detail", getPageName(), matchId, hasLive);
                        } else if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getMsg())) {
                            // A server message is toasted before the empty state; with no message
                            // only the empty state shows.
                            ToastUtils.show(getContext(), baseInfo.getMsg());
                            pageState.showEmpty("暂无数据");
                        } else {
                            pageState.showEmpty("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18820, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The retry button reruns the whole loadDetail, including the loading
                        // state and the cancellation of the old call.
                        pageState.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18821, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                loadDetail();
                            }
                        });
                    }
                });
    }

    @Override
    public void onCreateViewLazy(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 18812, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: layout, then arguments, then view binding, then loadDetail, because the
        // success callback writes into the bound views.
        super.onCreateViewLazy(bundle);
        this.setContentView(R.layout.fragment_guess_forecast_basketball_detail);
        // Without arguments every field keeps its Java default, and mayPayFlow keeps its
        // initializer, true.
        if (null != getArguments()) {
            matchId = getArguments().getString("match_id");
            from = getArguments().getString("from");
            unlock = getArguments().getBoolean("unlock", false);
            hasLive = getArguments().getString("has_live");
            directAttachDetailActivity = getArguments().getBoolean("direct_attach_detail_activity", false);
            // No explicit default is given for show_banner, so Bundle's getBoolean default of
            // false applies.
            showBanner = getArguments().getBoolean("show_banner");
            mayPayFlow = getArguments().getBoolean("may_pay_flow", true);
            fromChatRoom = getArguments().getBoolean("from_chat_room", false);
        }
        initViews();
        loadDetail();
        // EventBus throws if the same subscriber registers twice, so the check keeps a recreated
        // view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Account changes reload the page through loginListener; onDestroyViewLazy removes it
        // again.
        AccountManager.addListener(loginListener);
        // The offset listener is attached only inside a DetailActivity, and only when mayPayFlow
        // is true.
        if (mayPayFlow && getActivity() != null && getActivity() instanceof DetailActivity) {
            ((DetailActivity) getActivity()).addOffsetListener(offsetListener);
        }
    }

    /**
     * Binds the status layout and every view field by id; it must run after setContentView and
     * before any setUp call.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pageState = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        // The root view gets a StatusLayoutManager whose loading, content, empty and retry states
        // loadDetail drives.
        pageState.setLayoutType(LayoutType.DETAIL_FIRST_TAB);
        liveBanner = (EpLiveBannerView) findViewById(R.id.live_banner);
        headLayout = (CommonIndexHeaderLayout) findViewById(R.id.head_layout);
        yuceCell = (GuessForecastBasketballYuceCell) findViewById(R.id.mGuessForecastBasketballYuceCell);
        shiliCell = (GuessForecastBasketballShiliCell) findViewById(R.id.mGuessForecastBasketballShiliCell);
        cell3d = (GuessForecastBasketball3dCell) findViewById(R.id.mGuessForecastBasketball3dCell);
        featuresCell = (GuessForecastBasketballFeaturesCell) findViewById(R.id.mGuessForecastBasketballFeaturesCell);
        oddsCell = (GuessForecastBasketballOddsCell) findViewById(R.id.mGuessForecastBasketballOddsCell);
        reverseCell = (GuessForecastBasketballReverseCell) findViewById(R.id.mGuessForecastBasketballReverseCell);
        aiCell = (GuessForecastBasketballAiCell) findViewById(R.id.mGuessForecastBasketballAiCell);
        mulCell = (GuessForecastBasketballMulCell) findViewById(R.id.mGuessForecastBasketballMulCell);
        bottomPayView = (GuessForecastBottomPayView) findViewById(R.id.mGuessForecastBottomPayView);
        guideCell = (GuessForecastBasketballGuideCell) findViewById(R.id.mGuessForecastBasketballGuideCell);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Undoes the setup from onCreateViewLazy: cancels the pending call, unregisters from
        // EventBus and removes the account listener.
        super.onDestroyViewLazy();
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(loginListener);
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Each resume reports an entry event carrying source, match id and tab title.
        StatisticsReporter.report(getPageName(), "进入页面", new StatisticsParams().setFrom(from).setMatchId(matchId).setTag(getTabTitle()));
        // The pay config gets its secondary label only when direct_attach_detail_activity was set
        // in the arguments.
        if (directAttachDetailActivity) {
            GuessPayConfig.setSecondary("综合内页_预测");
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // The exit report carries source and match id but, unlike the entry report, no tab title.
        StatisticsParams params = new StatisticsParams().setFrom(from).setMatchId(matchId);
        StatisticsReporter.report(getPageName(), "退出页面", params);
    }

    /**
     * Delivered on the main thread because a match leads to a reload that touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18818, new Class[]{GuessForecastEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event must have type "ai-basketball", a non-empty matchId and page
        // "page_basketball_detail"; the event's matchId only has to be non-empty.
        if (event != null && TextUtils.equals(event.type, "ai-basketball") && !TextUtils.isEmpty(event.matchId) && TextUtils.equals(event.page, "page_basketball_detail")) {
            // Clearing unlock drops from=1 from the reload's query.
            unlock = false;
            loadDetail();
        }
    }

    /**
     * Every account change reloads the detail so the content follows the new account; onLogout is
     * empty, so logout alone triggers nothing here.
     */
    private final AccountManager.Listener loginListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAccountChanged(String account) {
            if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 18822, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            loadDetail();
        }

        @Override
        public void onLogout() {

        }
    };

    // Keeps the bottom pay view aligned with the collapsing app bar.
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (PatchProxy.proxy(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 18823, new Class[]{AppBarLayout.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Skipped while the pay view is missing or not visible, so a hidden view keeps its old
            // margin.
            if (null != bottomPayView && bottomPayView.getVisibility() == View.VISIBLE) {
                // The cast requires the pay view's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomPayView.getLayoutParams();
                // verticalOffset runs from 0 with the bar expanded to minus the scroll range when
                // collapsed, so the margin shrinks as the bar collapses: with a range of 300 and
                // an offset of -120 the margin is 180, and fully collapsed it is 0.
                layoutParams.bottomMargin = appBarLayout.getTotalScrollRange() + verticalOffset;
                bottomPayView.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Page name used as the statistics page key and passed to the header and the bottom pay view.
     */
    public String getPageName() {
        return "智能篮球预测详情页";
    }
}
