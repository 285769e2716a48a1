/*
 * Shows one user's guess list in a pull-to-refresh RecyclerView and reports which items the user
 * has seen. newInstance packs the arguments into a Bundle, and onCreateViewLazy unpacks them.
 * onCreateViewLazy then wires a ListMvcHelper to a GuessHomeAdapter and a GuessHomeListDataSource,
 * starts the first refresh and registers on EventBus. After every refresh or load-more ends, the
 * shared RecyclerViewStaticsHelper reports exposure for the rows currently on screen. A
 * GuessRefreshData event reloads the list, and onDestroyViewLazy releases the helper and
 * unregisters from EventBus.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessHomeListDataSource;
import com.valrilio.az.entries.guess.GuessHomeListEntry;
import com.valrilio.az.entries.guess.GuessRefreshData;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.guess.GuessUserCenterEntry;
import com.valrilio.az.ui.adapters.guess.GuessHomeAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessHomeFragment extends LazyFragment {
    /**
     * These keys are shared by newInstance and onCreateViewLazy, so a key renamed on only one side
     * leaves the matching field null.
     */
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_USERCODE = "usercode";
    public static final String KEY_FROM = "from";
    public static final String KEY_UI_MODE = "ui_mode";
    public static final String KEY_SCHEME_STATIC_MODE = "scheme_static_mode";


    private ListMvcHelper<GuessHomeListEntry> mvcHelper;
    private LinearLayoutManager layoutManager;
    private PullToRefreshRecylerview refreshView;
    private GuessUserCenterEntry.DataBean.DataDetail userDetail;
    private GuessHomeAdapter adapter;
    private String userCode;
    private String source;
    private boolean uiMode;
    private String schemeStaticMode;
    private RecyclerViewStaticsHelper staticsHelper;
    private long lastResumeTime;

    /**
     * The detail object goes into the Bundle as a Serializable, so the fragment can rebuild its
     * arguments after the system re-creates it.
     */
    public static GuessHomeFragment newInstance(String userCode, GuessUserCenterEntry.DataBean.DataDetail detail, String source, String unreadNum, String schemeStaticMode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DETAIL, detail);
        bundle.putString(KEY_USERCODE, userCode);
        bundle.putString(KEY_FROM, source);
        // The unreadNum parameter is stored under KEY_UI_MODE, and onCreateViewLazy passes exactly
        // this value to GuessUtils.isFootballType.
        bundle.putString(KEY_UI_MODE, unreadNum);
        bundle.putString(KEY_SCHEME_STATIC_MODE, schemeStaticMode);
        GuessHomeFragment fragment = new GuessHomeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view must be set before findViewById runs below.
        setContentView(R.layout.pulltorefreshrecylerview);
        // With no arguments, every field stays null or false, and those nulls flow into the
        // adapter and the data source.
        if (getArguments() != null) {
            userDetail = (GuessUserCenterEntry.DataBean.DataDetail) getArguments().getSerializable(KEY_DETAIL);
            userCode = getArguments().getString(KEY_USERCODE);
            source = getArguments().getString(KEY_FROM);
            schemeStaticMode = getArguments().getString(KEY_SCHEME_STATIC_MODE);
            // The empty-string default means isFootballType never receives null when the key is
            // absent.
            uiMode = GuessUtils.isFootballType(getArguments().getString(KEY_UI_MODE, ""));
        }

        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        refreshView.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));


        mvcHelper = MvcHelperFactory.create(refreshView, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory() {
            @Override
            public void init(ILoadViewFactory.FootViewAdder footViewAdder, View.OnClickListener tryClickListener) {
                super.init(footViewAdder, tryClickListener);
                FragmentActivity activity = getActivity();

                // The footer is adjusted only when the host is GuessHomeActivity. Its bottom
                // margin is 90 dp while the activity reports its subscribe area visible, and 0
                // otherwise.
                if (activity instanceof GuessHomeActivity) {
                    // footView is the footer view held by the load-more view
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) footView.getLayoutParams();
                    layoutParams.bottomMargin = ((GuessHomeActivity) activity).isEpSubscribeVisible() ? ScreenUtils2.dpToPx(footView.getContext(), 90) : 0;
                }

            }
        });

        adapter = new GuessHomeAdapter(getActivity(), source, userDetail, uiMode, false, schemeStaticMode, null);
        mvcHelper.setAdapter(adapter);
        // The user type comes from the detail object when one was passed, and is null otherwise.
        GuessHomeListDataSource dataSource =
                new GuessHomeListDataSource(userCode, userDetail != null ? userDetail.type : null, null,
                        "https://guess.sportsapp.example/api/users/scheme");
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setOnStateChangeListener(stateChangeListener);
        staticsHelper = new RecyclerViewStaticsHelper(refreshView.getRefreshableView(), null, source, "专家主页");

        staticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                ArrayList<RecyclerViewStaticsHelper.ExposureItem> items = new ArrayList<>();
                // The callback may run before both fields are assigned, so it returns an empty
                // list until they exist.
                if (layoutManager != null && staticsHelper != null) {
                    int start = layoutManager.findFirstVisibleItemPosition();
                    int end = layoutManager.findLastVisibleItemPosition();
                    for (int i = start; i <= end; i++) {
                        // Adapter positions with no GuessSaishiEntry are skipped, so they are
                        // never reported.
                        GuessSaishiEntry item = adapter.getItem(i);
                        if (item == null) {
                            continue;
                        }
                        // 这里必须要存的是真实数据的位置
                        int realPosition = adapter.getRealPosition(i);
                        // An id is marked exposed the first time it is seen, so scrolling it back
                        // into view does not report it again.
                        if (realPosition < adapter.getItemCount()
                                && !staticsHelper.isExposed(item.getId())) {
                            staticsHelper.markExposed(item.getId());
                            RecyclerViewStaticsHelper.ExposureItem exposureItem = new RecyclerViewStaticsHelper.ExposureItem();
                            exposureItem.position = String.valueOf(realPosition + 1);
                            exposureItem.id = item.getId();
                            exposureItem.ab = item.getAb();
                            items.add(exposureItem);
                        }
                    }
                }
                return items;
            }
        });
        // The activity is handed the refresh view as a listener for app bar changes, but only when
        // it is a GuessHomeActivity.
        if (getActivity() != null && getActivity() instanceof GuessHomeActivity) {
            ((GuessHomeActivity) getActivity()).addAppBarLayoutChangedListener(refreshView);
        }
        // The first load starts here. The isRegistered check avoids registering twice, which
        // EventBus rejects, if the view is created again while still registered.
        mvcHelper.refresh();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Exposure is reported only when a refresh or load-more finishes, after the new rows are
     * bound. The start callbacks do nothing.
     */
    OnStateChangeListener stateChangeListener = new OnStateChangeListener() {
        @Override
        public void onEndLoadMore(IDataAdapter iDataAdapter, Object o) {
            if (staticsHelper != null) {
                staticsHelper.reportExposure();
            }
        }

        @Override
        public void onStartRefresh(IDataAdapter iDataAdapter) {

        }

        @Override
        public void onStartLoadMore(IDataAdapter iDataAdapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
            if (staticsHelper != null) {
                staticsHelper.reportExposure();
            }
        }
    };

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mvcHelper != null) {
            // The MVC helper is destroyed when the view goes away. Unregistering pairs with the
            // registration in onCreateViewLazy, so later refresh events do not reach a fragment
            // without a view.
            mvcHelper.destory();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The adapter receives the resume time in whole seconds. For example, 125999 ms becomes
        // "125".
        lastResumeTime = System.currentTimeMillis();
        if (adapter != null) {
            adapter.setFromTime(String.valueOf(lastResumeTime / 1000));
        }
    }

    /**
     * Runs on the main thread because refresh updates views. Each GuessRefreshData event reloads
     * the list from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GuessRefreshData refreshData) {
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }
}
