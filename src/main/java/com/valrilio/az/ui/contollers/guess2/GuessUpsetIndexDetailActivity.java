/*
 * Screen that shows upset-index details for one match: a header with match info, a progress list
 * and an odds selector, followed by a list of history entries. onCreate reads the match and source
 * from the intent, builds the views, wires a ListMvcHelper to an UpsetIndexDetailDataSource and
 * starts the first refresh. The state listener fills the header from the first result. Picking an
 * odd key triggers another refresh for that key. If the pick arrives while a load is running, the
 * reload waits until that load ends. onResume and onPause send enter and exit statistics events.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.UpsetIndexDetailDataSource;
import com.valrilio.az.entries.guess.GuessUpsetIndexDetailEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessUpsetIndexDetailAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.guess.GuessUpsetIndexOddView;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

public class GuessUpsetIndexDetailActivity extends BaseLightThemeSwipeBackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String match;
    private String from;
    private ListMvcHelper<GuessUpsetIndexDetailEntity> listController;
    private PullToRefreshRecylerview pullToRefreshList;
    private GuessUpsetIndexDetailAdapter adapter;
    private CommonIndexHeaderLayout headerLayout;
    private UpsetIndexProgressListView progressListView;
    private GuessUpsetIndexOddView oddView;
    private UpsetIndexDetailDataSource dataSource;
    /**
     * The key last picked in the odds view. Stays null until the user picks one.
     */
    private String selectedKey;
    /**
     * The key the current or last request used, copied from selectedKey in onStartRefresh. It is
     * null only for loads started before any pick, which is how onEndRefresh tells a first load
     * from a per-key reload.
     */
    private String requestedKey;
    /**
     * Becomes true once a full header has been shown. After that, a failed load no longer shows
     * the fail view.
     */
    private boolean headerLoaded;
    /**
     * The current odds from the first load. They are reused on every later setUp call, so per-key
     * reloads refresh only the history stats.
     */
    private List<GuessUpsetIndexDetailEntity.Odd> currentOdds;
    private OnStateChangeListener<GuessUpsetIndexDetailEntity> stateChangeListener = new OnStateChangeListener<GuessUpsetIndexDetailEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEndRefresh(IDataAdapter<GuessUpsetIndexDetailEntity> adapter, GuessUpsetIndexDetailEntity data) {
            if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 19777, new Class[]{IDataAdapter.class, GuessUpsetIndexDetailEntity.class}, Void.TYPE).isSupported) {
                return;
            }

            // With requestedKey null this is an initial load, so the whole header is populated and
            // currentOdds is cached.
            if (data != null && requestedKey == null) {
                headerLoaded = true;
                headerLayout.setUp(data.match_end, data.saishi_id, data.num, data.league,
                        data.match_time, data.url,
                        data.left_team, data.right_team, data.show_time, getPageTitle(), null);
                progressListView.setData(data.match_data);
                oddView.setUp(currentOdds = data.detail_current_odds, data.history_odds_stat);
            } else if (data != null && requestedKey != null) {
                oddView.setUp(currentOdds, data.history_odds_stat);
            } else if (data == null && !headerLoaded) {
                listController.getLoadView().showFail(new Exception());
            }

            // 未在加载且选中的key已变化时，按新的key重新请求
            if (!listController.isLoadingData() && !TextUtils.equals(requestedKey, selectedKey)) {
                // Passing null history hides the old stats while the reload for the new key runs.
                oddView.setUp(currentOdds, null);
                GuessUpsetIndexDetailActivity.this.adapter.clearHistory();
                listController.refresh();
            }
        }

        @Override
        public void onStartRefresh(IDataAdapter<GuessUpsetIndexDetailEntity> adapter) {
            if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 19776, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                return;
            }
            // Copying selectedKey to requestedKey here pins the key for this request. A later pick
            // shows up as a mismatch in onEndRefresh.
            GuessUpsetIndexDetailActivity.this.adapter.setLoaded();
            requestedKey = selectedKey;
            dataSource.setSelected(requestedKey);
        }

        @Override
        public void onEndLoadMore(IDataAdapter<GuessUpsetIndexDetailEntity> adapter, GuessUpsetIndexDetailEntity data) {

        }

        @Override
        public void onStartLoadMore(IDataAdapter<GuessUpsetIndexDetailEntity> adapter) {

        }
    };

    private void initController() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19767, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        listController = MvcHelperFactory.create(pullToRefreshList,
                new MvcHelperFactory.LoadingViewFactory(),
                new MvcHelperFactory.DefaultLoadViewFactory() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void showNomore() {
                        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19775, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.showNomore();
                        // When the adapter's count is zero, the standard no-more footer text is
                        // replaced with a no-history message.
                        if (adapter.getItemCountHF() == 0) {
                            footView.setText("暂无历史数据");
                        }
                    }
                });
        // Pull gestures are disabled, so loads start only from onCreate, a key pick or the
        // mismatch check in onEndRefresh.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        listController.setAdapter(adapter);
        // The data source is built with the match id from the intent, so initIntent must run
        // before this. The field is kept so onStartRefresh can push the selected key into it.
        listController.setDataSource(dataSource = new UpsetIndexDetailDataSource(match));
        listController.setOnStateChangeListener(stateChangeListener);
    }

    private void initIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        match = intent.getStringExtra("match");
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19773, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        ((TextView) findViewById(R.id.op_title_textView)).setText("异动详情");
        pullToRefreshList = ((PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview));
        pullToRefreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuessUpsetIndexDetailAdapter(this);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_guess_upset_index_header, pullToRefreshList.getRefreshableView(), false);
        headerLayout = (CommonIndexHeaderLayout) headerView.findViewById(R.id.head_layout);
        progressListView = (UpsetIndexProgressListView) headerView.findViewById(R.id.progress_list);
        oddView = (GuessUpsetIndexOddView) headerView.findViewById(R.id.odd_game_list);
        oddView.setListener(new GuessUpsetIndexOddView.OnOddSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOddSelected(String key) {
                if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 19774, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                selectedKey = key;
                // While a load is in progress only selectedKey is updated, and onEndRefresh starts
                // the catch-up refresh.
                if (!listController.isLoadingData()) {
                    oddView.setUp(currentOdds, null);
                    adapter.clearHistory();
                    listController.refresh();
                }
            }
        });
        // The header view is placed inside the list adapter, so it scrolls with the history
        // entries.
        adapter.addHeader(headerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19764, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The order matters: the intent extras feed the data source, and initView creates the list
        // and adapter that initController wires together. Only then can the first refresh run.
        initIntent();
        setContentView(R.layout.activity_guess_digital_model);
        initView();
        initController();
        listController.refresh();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Releases the list helper when the activity is destroyed.
        listController.destory();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // An enter event is sent on every resume, not once per instance, paired with an exit event
        // on every pause.
        logPageEnter();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        logPageExit();
    }

    private void logPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.onEvent(getPageTitle(), "进入页面", new StatisticsParams().setFrom(from).setMatchId(match));
    }

    private void logPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The exit event is sent with null params, unlike the enter event, which carries from and
        // the match id.
        StatisticsReporter.onEvent(getPageTitle(), "退出页面", null);
    }

    private String getPageTitle() {
        return "异动详情";
    }

    public static void start(Context context, String match, String from) {
        if (PatchProxy.proxy(new Object[]{context, match, from}, null, changeQuickRedirect, true, 19763, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GuessUpsetIndexDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("match", match);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
