/*
 * Hosts a league data screen. start and startWithParams pack the launch extras, and onCreate reads
 * them into fields and registers a foreground listener. initData fetches the league from the url
 * held in extraParams2 and hands it to the binding's root view, which also reports share clicks
 * back here. The selected league and year are held here for the LeagueDataSource interface.
 * leagueName, type, from and tag feed the share title and analytics. tag starts as the enter-page
 * value, switches to the back-from-background value on foreground, and is consumed and cleared by
 * the next applyStatistics call. onDestroy cancels any pending call and removes the listener.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.biz.net.lifecycle.LifecycleListenerUtils;
import com.valrilio.az.databinding.ActivityDataMoreBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.DataShareInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.data.LeagueDataSource;
import com.valrilio.az.ui.contollers.data.view.LeagueCoordinatorLayout;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ShareHelper;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class DataMoreActivity extends BaseExtActivity<ActivityDataMoreBinding> implements
        LeagueDataSource, LeagueCoordinatorLayout.ShareClickListener {
    public static final String MODULE_NAME = "榜单排名";
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusLayoutManager statusView;
    /**
     * The pending league call: cancelled before each new load and on destroy.
     */
    private Call request;
    /**
     * Holds the extra_params2 extra, which initData uses as the league request url.
     */
    private String extraParams2;
    private String extraParams3;
    private String from;
    /**
     * Analytics tag for the next applyStatistics call; it starts as the enter-page value.
     */
    private String tag = "进入页面";
    private String type;
    private String leagueName;
    private DataLeague league;
    private DataLeague.DataYear year;


    private void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A call that is already cancelled stays in the field, and later cancelRequest calls find
        // it cancelled and do nothing.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public DataLeague getSelectedLeague() {
        return league;
    }

    @Override
    public DataLeague.DataYear getSelectedYear() {
        return year;
    }

    public void setFrom(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 7255, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty value is stored unchanged, without the prefix.
        if (!TextUtils.isEmpty(from)) {
            // keep only the part before the first underscore
             String[] froms = from.split("_");
            // For example, 'home_list' becomes '榜单排名_home' and 'home' also becomes '榜单排名_home';
            // String.split drops trailing empty parts, so 'home_' yields one part and becomes
            // '榜单排名_home_'.
            if (froms != null && froms.length > 1) {
                from = froms[0];
            }
            from = "榜单排名_"+from;
        }
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initData uses statusView, so initView must run before initData.
        statusView = new StatusLayoutManager(binding.getRoot());
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.color_00000000).statusBarDarkFont(false).init();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops any earlier call, so a retry or reload never has two responses racing to update
        // the views.
        cancelRequest();
        statusView.showLoading();
        request = HttpClientProvider.getInstance()
                .url(extraParams2)
                .enqueue(new GsonCallback<BaseMesg<DataLeague>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, BaseMesg<DataLeague> leagueData) {
                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), leagueData}, this, changeQuickRedirect, false, 7260, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Content is shown only when the status equals 'success', data is present
                        // and its list is non-empty; any other reply, including a null one, shows
                        // the empty state.
                        if (leagueData != null && TextUtils.equals(leagueData.getStatus(), "success") && leagueData.getData() != null && !CollectionUtils.isEmpty(leagueData.getData().list)) {
                            statusView.showContent();
                            DataLeague selected = leagueData.getData();
                            // The fetched league becomes the value returned by getSelectedLeague,
                            // and its name feeds the share title and analytics.
                            setSelectedLeague(selected);
                            if (selected != null) {
                                leagueName = selected.name;
                            }
                            binding.getRoot().setUp(selected, getSupportFragmentManager());
                        } else {
                            statusView.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7261, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The retry button runs initData again, which cancels any pending call and
                        // shows loading before requesting.
                        statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7262, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                initData();
                            }
                        });
                    }
                });
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.getRoot().setOnShareClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7247, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The extras are read before super.onCreate, so the fields are already set if the base
        // setup uses them.
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        // The extra_params1 extra holds the type; startWithParams fills it from its extraParams2
        // argument.
        type = intent.getStringExtra("extra_params1");
        // This is the only source of the request url that initData uses.
        extraParams2 = intent.getStringExtra("extra_params2");
        extraParams3 = intent.getStringExtra("extra_params3");
        super.onCreate(savedInstanceState);
        // Registers the listener that onDestroy removes.
        ForegroundTracker.getInstance().addListener(foregroundListener);//监听前后台
    }

    /**
     * An instance field initializer, so the listener already exists when onCreate registers it.
     */
    private final ForegroundTracker.ForegroundListener foregroundListener = new ForegroundTracker.ForegroundListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLaunch() {
            LifecycleListenerUtils.notifyLaunch(this);
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void onForeground() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7259, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // After a return from background, the next applyStatistics call gets the
            // back-from-background tag instead of the enter tag.
            tag = "后台进入";
        }


        @Override
        public void setResumeTime(long duration) {
            LifecycleListenerUtils.notifyResumeTime(this, duration);
        }



        @Override
        public void setTag(String name) {
        }

        @Override
        public boolean shouldTrack(Activity activity, boolean visible) {
            return true;
        }
    };

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        cancelRequest();
        // Pairs with the addListener in onCreate, so the singleton tracker no longer holds this
        // destroyed activity's listener.
        ForegroundTracker.getInstance().removeListener(foregroundListener);//监听前后台
    }

    @Override
    public void onShareClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The click is reported before sharing starts; a null share info gives a null share title.
        DataShareInfo shareInfo = ShareHelper.getInstance().buildShareInfo(this);
        trackShareClick(shareInfo);
        ShareHelper.getInstance().share(this, buildShareTitle(shareInfo));
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getType() {
        return type;
    }

    @Override
    public ActivityDataMoreBinding applyTheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7248, new Class[0], ActivityDataMoreBinding.class);
        if (result.isSupported) {
            return (ActivityDataMoreBinding) result.result;
        }
        return ActivityDataMoreBinding.inflate(getLayoutInflater());
    }

    private void trackShareClick(DataShareInfo shareInfo) {
        if (PatchProxy.proxy(new Object[]{shareInfo}, this, changeQuickRedirect, false, 7258, new Class[]{DataShareInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // When a subtab is present it is reported as the tab and the main tab becomes the sidebar;
        // otherwise the main tab is reported as the tab.
        StatisticsParams sp = new StatisticsParams()
                .setName(leagueName)
                .setType(type)
                .setFrom(from);
        if (shareInfo != null) {
            if (!TextUtils.isEmpty(shareInfo.getSubtab())) {
                sp.setTab(shareInfo.getSubtab());
                sp.setSidebar(shareInfo.getTab());
            } else {
                sp.setTab(shareInfo.getTab());
            }
        }
        StatisticsReporter.reportClick(MODULE_NAME, "点击分享", sp);

    }

    public void applyStatistics(StatisticsParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7253, new Class[]{StatisticsParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null params object leaves tag untouched, so the tag is still reported on the next
        // non-null call.
        if (params == null) {
            return;
        }
        params.setType(type)
                .setName(leagueName);
        if (!TextUtils.isEmpty(tag)) {
            params.setTag(tag);
        }
        // Cleared after each non-null call, so a tag is reported only once: after onForeground,
        // the first call gets the back tag and the next one gets none.
        tag = "";
    }

    /** The table being left; reported as the tag of the next applyStatistics call. */
    public void setPageTag(String tag) {
        this.tag = tag;
    }

    public static void start(Context context, String id, String type, String extraParams2, String extraParams3, String from) {
        if (PatchProxy.proxy(new Object[]{context, id, type, extraParams2, extraParams3, from}, null, changeQuickRedirect, true, 7245, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes no fourth extra, so extra_params3 stays absent and extraParams3 reads null in
        // onCreate.
        startWithParams(context, id, type, extraParams2, extraParams3, null, from);
    }

    public static void startWithParams(Context context, String id, String type, String extraParams2, String extraParams3, String extraParams4, String from) {
        if (PatchProxy.proxy(new Object[]{context, id, type, extraParams2, extraParams3, extraParams4, from}, null, changeQuickRedirect, true, 7246, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, DataMoreActivity.class);
        // A non-Activity context needs a new task to start from.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", id);
        intent.putExtra("url", type);
        // Arguments shift by one key: extraParams2 goes to extra_params1 (read as type),
        // extraParams3 to extra_params2 (the request url), and extraParams4 to extra_params3, but
        // only when it is non-empty.
        intent.putExtra("extra_params1", extraParams2);
        intent.putExtra("from", from);
        intent.putExtra("extra_params2", extraParams3);
        if (!TextUtils.isEmpty(extraParams4)) {
            intent.putExtra("extra_params3", extraParams4);
        }
        context.startActivity(intent);
    }

    @Override
    public void setSelectedLeague(DataLeague league) {
        this.league = league;
    }

    @Override
    public void setSelectedYear(DataLeague.DataYear year) {
        this.year = year;
    }

    /**
     * Joins the non-empty parts as leagueName_subtab_tab; for example, league 'A', an empty subtab
     * and tab 'C' give 'A_C'. A null share info or all-empty parts give null.
     */
    private String buildShareTitle(DataShareInfo shareInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareInfo}, this, changeQuickRedirect, false, 7257, new Class[]{DataShareInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (shareInfo == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(leagueName)) {
            sb.append(leagueName).append("_");
        }

        if (!TextUtils.isEmpty(shareInfo.getSubtab())) {
            sb.append(shareInfo.getSubtab()).append("_");
        }

        if (!TextUtils.isEmpty(shareInfo.getTab())) {
            sb.append(shareInfo.getTab()).append("_");
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            // Each appended part ends in '_', so dropping the last character removes only the
            // trailing separator.
            return sb.substring(0, sb.length() - 1);
        }

        return null;
    }
}
