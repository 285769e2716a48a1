/*
 * Shows a pull-to-refresh list of matches loaded by GuessDigitalDataSource through a
 * ListMvcHelper, under a header with a banner, an HTML title, a VIP expiry line and a horizontal
 * date strip. Tapping a date sets that date on the data source and refreshes. Each refresh stores
 * the response header, which the unlock flow reads to decide between the login screen, the
 * membership prompt, an unlock confirmation or a notice. A successful unlock posts
 * GuessSchemeDataEvent, and this activity's own subscriber refreshes the list. Account changes and
 * GuessMemberOpenStatusEntity events also trigger a refresh.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.guess.GuessDigitalDataSource;
import com.valrilio.az.mvc.creator.DataSourceRequestCreator;
import com.valrilio.az.entries.event.GuessSchemeDataEvent;
import com.valrilio.az.entries.guess.GuessDigitalModelEntity;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.entries.guess.GuessMemberOpenStatusEntity;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.ui.adapters.guess.GuessDigitDateAdapter;
import com.valrilio.az.ui.adapters.guess.GuessDigitalModelAdapter;
import com.valrilio.az.ui.adapters.guess.GuessMemberSpreadAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家分布列表
 */
public class GuessSpreadListActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    private PullToRefreshRecylerview refreshView;
    private ListMvcHelper<GuessDigitalModelEntity> mvcHelper;
    private GuessDigitalModelAdapter matchAdapter;
    private GuessDigitDateAdapter dateAdapter;
    private ImageView topImage;
    private TextView vipDateView;
    private HtmlView titleView;
    private String from;
    /**
     * Read by the adapter's isEmpty override, so the list's empty state follows this flag rather
     * than the adapter's row count.
     */
    private boolean hasContent = false;
    // set once any refresh returned data; later empty refreshes keep the old content
    private boolean hasLoaded;
    private GuessDigitalDataSource dataSource;
    /**
     * Kept so onDestroy can cancel an unlock request that is still running.
     */
    private Call unlockCall;
    /**
     * Last non-null header from a refresh; checkUnlock reads its is_vip and lock_time and does
     * nothing while it is still null.
     */
    private GuessForecastHeaderEntity header;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts, because Android requires that
     * flag when starting an activity from outside an activity.
     */
    public static void open(Context context, String from) {
        Intent intent = new Intent(context, GuessSpreadListActivity.class);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private String getLoginUserId() {
        return com.valrilio.app.biz.VipAccountManager.getInstance().getUserCode();
    }

    private void initIntent() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
    }

    private void initView() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        LabelDecoder.setTextIfTextView(findViewById(R.id.op_title_textView), "专家分布");

        refreshView = findViewById(R.id.pullToRefreshRecylerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        // Anonymous subclass so the row binding can reach this activity's unlock flow, the data
        // source and the statistics name.
        matchAdapter = new GuessDigitalModelAdapter(this, false) {
            @Override
            public void notifyDataChanged(GuessDigitalModelEntity data, boolean isReload) {
                // A reload counts as content when either the match list or the date list is
                // non-empty. For example, an empty list with three dates still reports content, so
                // the header and its date strip stay reachable. Any load-more result always sets
                // content.
                if (isReload) {
                    hasContent = data != null && (!CollectionUtils.isEmpty(data.list) || !CollectionUtils.isEmpty(data.date));
                } else {
                    hasContent = true;
                }
                super.notifyDataChanged(data, isReload);
            }

            @Override
            public boolean isEmpty() {
                return !hasContent;
            }


            @Override
            public void bindExtra(GuessDigitalModelAdapter.MyHolder holder, GuessDigitalModelEntity.ListItem entity) {
                super.bindExtra(holder, entity);

                // The unlock button shows only while a row has no distribution list, so it
                // disappears after a refresh returns the unlocked data.
                TextView unlock = (TextView) holder.findCachedView(R.id.tv_unlock);
                unlock.setText("立即解锁");
                unlock.setVisibility(CollectionUtils.isEmpty(entity.distribution_list) ? View.VISIBLE : View.GONE);

                unlock.setOnClickListener(v -> {
                    checkUnlock(entity);
                });

                View matchView = holder.findCachedView(R.id.ll_match);
                // The URL is stored as the view's tag, and the click handler opens a page only
                // when that tag is a String, so a row with a null url does nothing when tapped.
                matchView.setTag(entity.url);

                matchView.setOnClickListener(v -> {
                    if (v.getTag() instanceof String) {
                        WebToAppPage.openLocalPageWithWeb(v.getContext(), (String) v.getTag(), getStatName());
                    }
                });

                LinearVerticalLayout lyContent = (LinearVerticalLayout) holder.findCachedView(R.id.ly_spread);

                List<GuessMemberDataEntity.SchemeBean> distribution_list = entity.distribution_list;
                // Rows are recycled, so an empty distribution list must hide the container
                // explicitly; otherwise a previous row's spread would still show.
                if (CollectionUtils.isEmpty(distribution_list)) {
                    lyContent.setVisibility(View.GONE);
                    return;
                }

                lyContent.setVisibility(View.VISIBLE);
                // A new adapter is built on every bind and filled with this row's own list.
                LinearAdapter2<GuessMemberDataEntity.SchemeBean> adapter = new GuessMemberSpreadAdapter(GuessSpreadListActivity.this, 15);
                adapter.setList(distribution_list);
                lyContent.setAdapter(adapter);
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.layout_guess_spread_model_item;
            }
        };

        // The header is inflated against the RecyclerView with attachToRoot false, so it gets that
        // parent's layout params but is attached by the adapter's addHeader.
        View matchHeader = LayoutInflater.from(this).inflate(R.layout.layout_guess_single_forecast_header, refreshView.getRefreshableView(), false);
        matchAdapter.addHeader(matchHeader);
        topImage = matchHeader.findViewById(R.id.iv_top);
        vipDateView = matchHeader.findViewById(R.id.tv_vip_date);

        RecyclerView dateList = matchHeader.findViewById(R.id.rv_date);
        dateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dateAdapter = new GuessDigitDateAdapter(this);
        dateList.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                // Each date item carries its date string as the item view's tag.
                Object tag = holder.itemView.getTag();
                if (tag instanceof String) {
                    String dateStr = (String) tag;

                    // Taps are ignored while a request is in flight, so a second date cannot start
                    // a refresh that races the current one.
                    if (!TextUtils.isEmpty(dateStr) && mvcHelper != null && !mvcHelper.isRequesting()) {
                        dataSource.setDate(dateStr);
                        mvcHelper.refresh();
                    }
                }
            }
        });

        titleView = matchHeader.findViewById(R.id.tv_title);
    }


    /**
     * Must run after initView, because it wires the refreshView and matchAdapter that initView
     * creates; onCreate then starts the first refresh.
     */
    private void initMvc() {
        mvcHelper = MvcHelperFactory.create(refreshView);
        mvcHelper.setAdapter(matchAdapter);
        dataSource = new GuessDigitalDataSource("https://guess.example/api/bd/preDistribution");
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setOnStateChangeListener(stateListener);
        mvcHelper.setMvcRequestCreator(new DataSourceRequestCreator<>());
    }

    private OnStateChangeListener<GuessDigitalModelEntity> stateListener = new OnStateChangeListener<GuessDigitalModelEntity>() {
        @Override
        public void onStartRefresh(IDataAdapter<GuessDigitalModelEntity> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<GuessDigitalModelEntity> adapter, GuessDigitalModelEntity data) {
            // A non-null result always updates the header views, whether or not its list has any
            // rows.
            if (data != null) {
                hasLoaded = true;

                GuessForecastHeaderEntity header = data.header;
                // Defaults to an empty URL when the header is missing, which hides the banner
                // image.
                String defUrl = "";
                if (header != null) {
                    defUrl = header.banner;
                }

                ImageLoader.loadImage(topImage, defUrl);
                topImage.setVisibility(TextUtils.isEmpty(defUrl) ? View.GONE : View.VISIBLE);

                titleView.setHtml(data.title);
                titleView.setVisibility(TextUtils.isEmpty(data.title) ? View.GONE : View.VISIBLE);
                dateAdapter.setDateItems(data.date);

                GuessForecastHeaderEntity header2 = data.header;
                // The expiry line shows only when the header exists and has a non-empty
                // expire_date.
                if (header2 == null || TextUtils.isEmpty(header2.expire_date)) {
                    vipDateView.setVisibility(View.GONE);
                } else {
                    vipDateView.setVisibility(View.VISIBLE);
                    vipDateView.setText("数据截止:" + data.header.expire_date + " 到期");
                }

                GuessForecastHeaderEntity h = data.header;
                // A response without a header keeps the previous one, so the unlock flow keeps the
                // last known VIP state and unlock count.
                if (h != null) {
                    GuessSpreadListActivity.this.header = h;
                }
            } else {
                // A failed refresh shows the fail view only if no earlier refresh returned data;
                // otherwise the old content stays.
                if (data == null && !hasLoaded) {
                    mvcHelper.getLoadView().showFail(new Exception());
                }
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<GuessDigitalModelEntity> adapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter<GuessDigitalModelEntity> adapter, GuessDigitalModelEntity data) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            default:
        }
    }

    /**
     * The order matters: the intent extras and views must exist before initMvc, and initMvc must
     * run before the first refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initIntent();

        setContentView(R.layout.activity_guess_single_forecast_model);
        initView();
        initMvc();

        mvcHelper.refresh();

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        AccountManager.addListener(loginListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }

        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(loginListener);

        // Cancelling the pending unlock stops its callback from running after the activity is
        // gone.
        if (unlockCall != null && !unlockCall.isCanceled()) {
            unlockCall.cancel();
            unlockCall = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseTasks();
    }

    private void onPauseTasks() {

    }

    /**
     * Received after unlockMatch succeeds; the refresh fetches the now-available distribution
     * list, which hides that row's unlock button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessSchemeDataEvent info) {
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeTasks();
    }

    private void onResumeTasks() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GuessMemberOpenStatusEntity entity) {
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    /**
     * Login and logout both change what the server returns, such as VIP status and unlock counts,
     * so both refresh the list.
     */
    AccountManager.Listener loginListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String userName) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }

        @Override
        public void onLogout() {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    };

    /**
     * Sends the match id to the unlock endpoint. On success it only posts GuessSchemeDataEvent and
     * leaves the reload to the subscriber. A rejection shows the server message in a
     * non-cancelable dialog, but only when that message is non-empty. A network failure is
     * reported through GuessUtils with the throwable's text.
     */
    private void unlockMatch(String sId) {
        unlockCall = HttpClientProvider.getInstance().newRequest("https://guess.example/api/vip/unlock").addParam("saishi_id", sId).enqueue(new GsonCallback<BaseDataModel<Object>>() {
            @Override
            public void onSuccess(int code, BaseDataModel<Object> entity) throws Exception {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new GuessSchemeDataEvent());
                } else {
                    if (!TextUtils.isEmpty(entity.getMsg())) {
                        OneBtnDialog dialog = new OneBtnDialog(GuessSpreadListActivity.this, null, true);
                        dialog.setCancelable(false);
                        dialog.showDialog(entity.getMsg(), "知道了");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                GuessUtils.reportWalletClick(ClickSource.GUESS_SCHEME, "api/vip/unlock", null, null, null, "onFailure:" + (t != null ? t.toString() : null));
            }
        });
    }

    /**
     * Runs its checks in order: rows that already have data, then login, then header presence,
     * then VIP status, then the remaining unlock count. Each failed check stops the flow.
     */
    private void checkUnlock(GuessDigitalModelEntity.ListItem entity) {
        List<GuessMemberDataEntity.SchemeBean> schemes = entity.distribution_list;
        if (!CollectionUtils.isEmpty(schemes)) {
            return;
        }

        // Without an auth cookie the user is sent to the account dialog before any VIP check.
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(this, getStatName());
            return;
        }

        // Does nothing until a refresh has supplied a header, so taps made before the first
        // successful load have no effect.
        if (header == null) {
            return;
        }

        // Non-members get a confirmation whose right button opens GuessMemberActivity; the left
        // button only closes it.
        if (!header.is_vip) {
            showTwoBtnDialog("需开通会员后查看", "取消", "立即开通", new DialogCallbacks.DualButtonCallback() {
                @Override
                public void onLeft() {

                }

                @Override
                public void onRight() {
                    GuessMemberActivity.open(GuessSpreadListActivity.this, "ep", getStatName());
                }
            });
            return;
        }

        // For example, lock_time 3 shows a count of 3 in the confirmation, and confirming calls
        // unlockMatch with this row's saishi_id. A value of 0 or less shows a one-button notice
        // instead.
        if (header.lock_time > 0) {
            showTwoBtnDialog("今日还剩" + header.lock_time + "次解锁机会，是否解锁本场比赛", "取消", "立即解锁", new DialogCallbacks.DualButtonCallback() {
                @Override
                public void onLeft() {

                }

                @Override
                public void onRight() {
                    unlockMatch(entity.saishi_id);
                }
            });
        } else {
            OneBtnDialog dialog = new OneBtnDialog(this, null, true);
            dialog.setCancelable(false);
            dialog.showDialog("今日暂无解锁次数", "知道了");
        }
    }

    /**
     * Builds a non-cancelable two-button dialog, so the user must choose a button; the cancel text
     * uses a theme color.
     */
    private void showTwoBtnDialog(String content, String cancelText, String confirmText, DialogCallbacks.DualButtonCallback callback) {
        new TwoBtnDialog.Builder(this)
                .setContent(content)
                .setCancelText(cancelText)
                .setCancelTextColor(ThemeResolver.getThemeColor(this, R.attr.text_color_999fac_73ffffff))
                .setConfirmText(confirmText)
                .setClickListener(callback)
                .setCancelable(false)
                .build()
                .show();
    }

    /**
     * Fixed label passed as the source name to the pages opened from here.
     */
    private String getStatName() {
        return "专家分布列表";
    }
}
