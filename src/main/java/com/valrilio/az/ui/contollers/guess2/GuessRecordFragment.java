/*
 * Shows a pull-to-refresh list of guess records for one user and one bet type. newInstance stores
 * the arguments, and onCreateViewLazy reads them back. onCreateViewLazy then builds the list
 * helper, connects SchemeRecordDataSource and GuessRecordAdapter, starts the first refresh and
 * registers an account listener. An account change re-runs refreshData. onDestroyViewLazy
 * unregisters that listener and destroys the helper, so it pairs with the setup done in
 * onCreateViewLazy.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;

import androidx.annotation.StringDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.detail.SchemeRecordDataSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.guess.GuessRecordListEntry;
import com.valrilio.az.ui.adapters.guess.GuessRecordAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ViewLayoutSwitcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class GuessRecordFragment extends LazyFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns at once, with the proxied result if it has one, and the rest of the body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected PullToRefreshRecylerview pullToRefreshView;
    private RecyclerView recyclerView;
    private ListMvcHelper<List<GuessRecordListEntry>> mvcHelper;
    private StatusLayoutManager stateHelper;
    private String type;
    private String selectType;
    private String userCode;
    private boolean isOwner;
    /**
     * Argument keys shared by newInstance, which writes them, and onCreateViewLazy, which reads
     * them; both sides must use these same constants.
     */
    public static final String TYPE_KEY = "type";
    public static final String USER_CODE_KEY = "usercode";
    public static final String IS_OWNER_KEY = "is_owner";
    public static final String SELECT_TYPE_KEY = "select_ype";

    /**
     * Source-retention string enum, so only lint checks callers. NONE is also the fallback type
     * when the arguments carry no type.
     */
    @StringDef(value = {
            BetType.NONE,
            BetType.JINGCAI,//竞彩
            BetType.DAXIAOPAN,//大小盘
            BetType.YAPAN,//亚盘
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BetType {
        String NONE = "";
        String JINGCAI = "jingcai";
        String DAXIAOPAN = "daxiaopan";
        String YAPAN = "yapan";
    }

    /**
     * Packs all four values into the arguments Bundle instead of constructor fields, so they are
     * still there when the system recreates the fragment. isOwner is boxed as a Byte only for the
     * proxy call.
     */
    public static GuessRecordFragment newInstance(@BetType String type, String userCode, boolean isOwner,String selectType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, userCode, new Byte(isOwner ? (byte) 1 : (byte) 0), selectType}, null, changeQuickRedirect, true, 19626, new Class[]{String.class, String.class, boolean.class,String.class}, GuessRecordFragment.class);
        if (result.isSupported) {
            return (GuessRecordFragment) result.result;
        }

        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putString(USER_CODE_KEY, userCode);
        args.putBoolean(IS_OWNER_KEY, isOwner);
        args.putString(SELECT_TYPE_KEY,selectType);
        GuessRecordFragment fragment = new GuessRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * Does nothing until onCreateViewLazy has created mvcHelper. It is also the path the login
     * listener uses to reload the list.
     */
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19628, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19627, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Reads the arguments without a null check, so the fragment must be created through
        // newInstance. Missing keys fall back to BetType.NONE, empty strings and false.
        type = getArguments().getString(TYPE_KEY, BetType.NONE);
        userCode = getArguments().getString(USER_CODE_KEY, "");
        selectType = getArguments().getString(SELECT_TYPE_KEY,"");
        isOwner = getArguments().getBoolean(IS_OWNER_KEY, false);

        // The layout is inflated first only so findViewById can reach the pull-to-refresh view.
        // The content is then reset to that view itself further down.
        setContentView(R.layout.pulltorefreshrecylerview);
        pullToRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);

        // Keeps the default load-view behaviour but replaces the footer text each time the normal
        // state is shown, after super has run.
        mvcHelper = MvcHelperFactory.create(pullToRefreshView, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory() {

            @Override
            public void showNormal() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19630, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                super.showNormal();
                this.footView.setText("点击或上拉加载更多");
            }
        });

        // The background colour comes from a theme attribute, so it follows whichever theme the
        // activity uses.
        int themeResourceId = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212);
        setContentView(pullToRefreshView);
        recyclerView = pullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setBackgroundColor(themeResourceId);
        // The data source receives the same three argument values, so the list content depends on
        // type, user code and select type together.
        mvcHelper.setDataSource(new SchemeRecordDataSource(type, userCode,selectType));
        // The status manager wraps the RecyclerView and is also handed to the adapter, so both
        // this fragment and the adapter can switch the list's displayed state.
        stateHelper = new StatusLayoutManager(new ViewLayoutSwitcher(recyclerView));
        mvcHelper.setAdapter(new GuessRecordAdapter(getActivity(), userCode, isOwner, stateHelper));
        mvcHelper.setEmptyText(LabelDecoder.getLabel7() + "记录为空", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty));
        // The load is started before the loading state is shown, and the helper replaces that
        // state once data or an error arrives.
        mvcHelper.refresh();
        stateHelper.showLoading();
        // Registered only after mvcHelper exists, so a callback can always reach refreshData; the
        // matching removal is in onDestroyViewLazy.
        AccountManager.addListener(loginListener);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19629, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroyViewLazy();
        // The listener is removed before the helper is destroyed, so a late account change cannot
        // trigger a refresh on a destroyed helper.
        AccountManager.removeListener(loginListener);
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }

    /**
     * Reloads the list with the current arguments on every account change; logout is deliberately
     * left without any action.
     */
    AccountManager.Listener loginListener = new AccountManager.Listener() {

        @Override
        public void onAccountChanged(String newUserCode) {
            if (PatchProxy.proxy(new Object[]{newUserCode}, this, changeQuickRedirect, false, 19631, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            refreshData();
        }

        @Override
        public void onLogout() {
        }
    };

}
