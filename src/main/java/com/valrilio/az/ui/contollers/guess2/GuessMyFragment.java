/*
 * Shows a pull-to-refresh list whose rows come from GuessSubscribeDataSource through a
 * ListMvcHelper into a GuessMyAdapter. The list reloads in several cases: a follow change when
 * tabType is empty, logout or account switch, a GuessRefreshData event, or a subscribe callback
 * from a row. After each refresh or load-more it reports newly visible rows once each through
 * RecyclerViewStaticsHelper. On a resume that follows a pause it also fetches user-center info and
 * hands it to the adapter. Listeners, the EventBus registration and the helper are set up in
 * onCreateViewLazy and released in onDestroyViewLazy, so the two calls must stay paired.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.guess.GuessSubscribeDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessSignEvent;
import com.valrilio.az.entries.guess.GuessDataSourceEntity;
import com.valrilio.az.entries.guess.GuessRefreshData;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.guess.GuessUserInfoEntity;
import com.valrilio.az.ui.adapters.guess.GuessMyAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessMyFragment extends LazyFragment {

    /**
     * Argument keys written by newInstance and read back in onCreateViewLazy; all five values may
     * be null if no arguments were set.
     */
    public static final String TYPE_ARG = "type";
    public static final String ODDS_TYPE_ARG = "odds_type";
    public static final String SUB_TAB_ARG = "sub_tab";
    public static final String FROM_ARG = "from";
    public static final String TAB_MODEL_ARG = "tab_model";


    private String oddsType;
    private String tabType;
    private String subTab;
    private GuessCommendListFragment.TabModel tabModel;

    private String fromPage;

    /**
     * Set in onPauseLazy and cleared on the next resume. This means loadUserCenter runs only on a
     * resume that comes after a pause.
     */
    private boolean paused = false;


    private ListMvcHelper<GuessDataSourceEntity> mvcHelper;
    private GuessMyAdapter adapter;
    private RecyclerViewStaticsHelper staticsHelper;
    private PullToRefreshRecylerview refreshableView;
    private LinearLayoutManager layoutManager;

    /**
     * The in-flight user-center request, kept so that a newer request or view teardown can cancel
     * it before it updates the adapter.
     */
    private Call userCall;

    /**
     * The start callbacks do nothing. When a refresh or load-more finishes, exposure is checked
     * again so newly loaded rows already on screen get reported.
     */
    OnStateChangeListener stateChangeListener = new OnStateChangeListener() {
        @Override
        public void onStartRefresh(IDataAdapter dataAdapter) {

        }

        @Override
        public void onStartLoadMore(IDataAdapter dataAdapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter dataAdapter, Object result) {
            if (staticsHelper != null) {
                staticsHelper.checkExposure();
            }
        }

        @Override
        public void onEndRefresh(IDataAdapter dataAdapter, Object result) {
            if (staticsHelper != null) {
                staticsHelper.checkExposure();
            }
        }
    };

    /**
     * Reloads the list on any follow change, but only for the tab created with an empty tabType;
     * the gid and info values are not used.
     */
    private SubscribeStore.FollowListener loginListener = new SubscribeStore.FollowListener() {
        @Override
        public void onChanged(String gid, String info) {
            if (TextUtils.isEmpty(tabType)) {
                mvcHelper.refresh();
            }
        }
    };

    /**
     * Both account events reload the list; the null checks cover events that arrive before
     * onCreateViewLazy has created mvcHelper.
     */
    private AccountManager.Listener userChangeListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }

        @Override
        public void onAccountChanged(String newAccountId) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    };


    public GuessMyFragment() {
    }

    /**
     * Cancels any pending request first, so only the latest response can reach the adapter. On
     * success the user info is passed to the adapter; failures are dropped without feedback.
     */
    public void loadUserCenter() {

        if (userCall != null && !userCall.isCanceled()) {
            userCall.cancel();
            userCall = null;
        }

        String url = "https://sports.example/api/ep/center";

        userCall = HttpClientProvider.getInstance().newRequest()
                .url(url)
                .enqueue(new GsonCallback<BaseMesg<GuessUserInfoEntity>>() {
                    @Override
                    public void onSuccess(int code, BaseMesg<GuessUserInfoEntity> data) throws Exception {
                        // Only a status exactly equal to "success" with non-null data updates the
                        // adapter; any other status is silently ignored.
                        if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("success")) {
                            if (data.getData() != null && adapter != null) {
                                adapter.setUserInfo(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_commend_list);

        if (getArguments() != null) {
            oddsType = getArguments().getString(ODDS_TYPE_ARG);
            tabType = getArguments().getString(TYPE_ARG);
            subTab = getArguments().getString(SUB_TAB_ARG);
            fromPage = getArguments().getString(FROM_ARG);
            tabModel = (GuessCommendListFragment.TabModel) getArguments().getSerializable(TAB_MODEL_ARG);
        }

        refreshableView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        // The layout manager is also kept in a field, because the exposure provider reads the
        // visible positions from it.
        refreshableView.getRefreshableView().setLayoutManager(layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshableView.getRefreshableView().setBackgroundColor(
                ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));
        refreshableView.getRefreshableView().setItemViewCacheSize(5);

        // Overrides the "no more" footer to pick one of three states, chosen by the adapter's item
        // count and whether its attention list is empty.
        mvcHelper = MvcHelperFactory.create(refreshableView, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory() {
            @Override
            public void showNomore() {
                super.showNomore();

                // Zero items while the attention list is not empty: the footer shows the
                // no-followed-expert-plans message on the light background. For example, a count
                // of 0 with attention entries present lands here.
                if (adapter != null && adapter.getItemCountHF() == 0
                        && !adapter.isAttentionListEmpty()) {
                    footView.setText("暂无关注专家方案");
                    footView.setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));
                    footView.setVisibility(View.VISIBLE);

                } else if (adapter != null && adapter.isAttentionListEmpty()) {
                    footView.setText("");
                    footView.setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212));
                    footView.setVisibility(View.GONE);
                } else {
                    footView.setText("已显示全部内容");
                    footView.setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));

                    footView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter is created after the footer factory, which reads this field lazily and
        // null-checks it in case a callback fires earlier.
        adapter = new GuessMyAdapter(getActivity(), fromPage, oddsType, subTab);

        mvcHelper.setAdapter(adapter);

        mvcHelper.setDataSource(new GuessSubscribeDataSource());
        mvcHelper.setOnStateChangeListener(stateChangeListener);

        // Subscribing from a row reloads the whole list so that the row reflects its new state.
        adapter.setSubscribeListener(new GuessMyAdapter.SubscribeListener() {
            @Override
            public void onSubscribed() {
                if (mvcHelper != null) {
                    mvcHelper.refresh();
                }
            }
        });

        staticsHelper = new RecyclerViewStaticsHelper(refreshableView.getRefreshableView(), null, fromPage, "主页_专家频道");
        // Walks the visible range from first to last and maps each index through getRealPosition
        // to an adapter item. Each entry id is reported only once by checking isExposed and then
        // calling markExposed. The reported position is 1-based, e.g. a real position of 2 is sent
        // as "3".
        staticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                List<RecyclerViewStaticsHelper.ExposureItem> exposureItems = new ArrayList<>();
                // Returns an empty list when the layout manager or helper is not ready yet.
                if (layoutManager == null || staticsHelper == null) {
                    return exposureItems;
                }

                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    int position = adapter.getRealPosition(i);
                    GuessSaishiEntry entry = adapter.getItem(position);
                    if (entry != null && !staticsHelper.isExposed((Object) entry.getId())) {
                        staticsHelper.markExposed((Object) entry.getId());
                        RecyclerViewStaticsHelper.ExposureItem exposureItem = new RecyclerViewStaticsHelper.ExposureItem();
                        exposureItem.position = String.valueOf(position + 1);
                        exposureItem.id = entry.getId();
                        exposureItem.ab = entry.getAb();

                        exposureItems.add(exposureItem);
                    }
                }
                return exposureItems;
            }
        });

        // With no auth cookie and tabType empty or "expert", the empty state becomes a login
        // prompt whose button opens AccountDialogActivity.
        if (!ConfigManager.hasAuthCookie()
                && (TextUtils.isEmpty(tabType) || TextUtils.equals(tabType, "expert")) ) {
            mvcHelper.setEmptyView("你还没有登录", "去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountDialogActivity.open(getActivity(), "主页_专家频道");
                }
            });
        }

        // Initial load; later reloads come from the listeners and events wired below.
        mvcHelper.refresh();

        SubscribeStore.addListener(loginListener);
        AccountManager.addListener(userChangeListener);

        // EventBus throws if the same subscriber registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Undoes everything set up in onCreateViewLazy. It cancels the user-center call so that a late
     * response cannot update the adapter after the view is gone.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        AccountManager.removeListener(userChangeListener);
        SubscribeStore.removeListener(loginListener);

        if (staticsHelper != null) {
            staticsHelper.release();
        }

        if (adapter != null) {
            adapter.stopLoading();
        }

        if (userCall != null && !userCall.isCanceled()) {
            userCall.cancel();
            userCall = null;
        }

    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        paused = true;
    }

    private long lastResumeTime;
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        lastResumeTime = System.currentTimeMillis();
        if (adapter != null) {
            adapter.setFromTime(lastResumeTime);
        }
        if (paused && mvcHelper != null) {
            paused = false;

            loadUserCenter();
        }
    }

    /**
     * Runs on the main thread; only a non-null event with success set marks the adapter as signed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignStatus(GuessSignEvent event) {

        if (event != null && event.success) {
            if (adapter != null) {
                adapter.markSigned();
            }

        }
    }

    /**
     * Any GuessRefreshData event reloads the list, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GuessRefreshData event) {
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }


    /**
     * Packs every value into the arguments bundle, so the fragment can be rebuilt from its
     * arguments alone.
     */
    public static GuessMyFragment newInstance(String type, String oddsType, String subTab, GuessCommendListFragment.TabModel tabModel, String from) {
        Bundle args = new Bundle();
        args.putString(ODDS_TYPE_ARG, oddsType);
        args.putString(TYPE_ARG, type);
        args.putString(SUB_TAB_ARG, subTab);
        args.putString(FROM_ARG, from);
        args.putSerializable(TAB_MODEL_ARG, tabModel);

        GuessMyFragment fragment = new GuessMyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
