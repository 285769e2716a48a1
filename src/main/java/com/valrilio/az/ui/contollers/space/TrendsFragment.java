/*
 * Shows one tab of a user's trends as a pull-to-refresh list whose view is built lazily.
 * newInstance packs the tab, uid, form and statistics settings into arguments. onCreateViewLazy
 * reads them back, registers the list with the host activity's app bar, then initAdapter creates
 * the adapter and TrendsDataSource, and setupRefresh hands both to a ListMvcHelper and starts the
 * first load. Each finished refresh builds the header views on first use and updates the total
 * label; picking a type in the indicator changes the data source type and reloads. Enter and exit
 * page events are reported only when the host is SpaceActivity or UserCenterActivity.
 */
package com.valrilio.az.ui.contollers.space;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.follower.TrendsDataSource;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.az.entries.space.TrendsTypeEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.space.TrendsAdapter;
import com.valrilio.az.ui.adapters.space.TrendsTypeAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.space.GuessTrendEmptyHeader;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class TrendsFragment extends LazyFragment {
    /**
     * Argument keys shared by newInstance and onCreateViewLazy; the other keys are declared below.
     */
    public static final String EXTRA_TAB = "intent_string_tab";
    private PullToRefreshRecylerview pullToRefreshView;
    private RecyclerView recyclerView;
    private TrendsAdapter adapter;
    private String tab;
    private String uid;
    private String form;
    private ListMvcHelper<TrendsEntity> mvcHelper;
    private TrendsDataSource dataSource;
    public static final String EXTRA_UID = "intent_string_uid";
    public static final String EXTRA_FORM = "intent_string_form";
    public static final String EXTRA_STATICS_MODEL = "intent_statics_model";
    public static final String EXTRA_STATICS_EP = "intent_statics_ep";
    /**
     * Set each time a refresh starts and used as the start of the stay time in onFragmentStopLazy;
     * it stays 0 if no refresh has begun.
     */
    private long startTime;
    /**
     * At most one of these is set, matching the host activity, and they stay null for other hosts
     * such as GuessHomeActivity; they decide whether statistics are sent and which activity
     * supplies getFrom.
     */
    private SpaceActivity spaceActivity;
    private UserCenterActivity userCenterActivity;
    private String getStatisticsModel() {
        return statisticsModel;
    }

    private String statisticsModel;
    private boolean statisticsEp;
    /**
     * onCreateViewLazy reads these arguments without a null check, so instances should come from
     * here rather than the plain constructor.
     */
    public static TrendsFragment newInstance(String uid, String tab, String form,
                                             String statisticsModel, boolean statisticsEp) {
        TrendsFragment fragment = new TrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAB, tab);
        bundle.putString(EXTRA_UID, uid);
        bundle.putString(EXTRA_FORM, form);
        bundle.putString(EXTRA_STATICS_MODEL, statisticsModel);
        bundle.putBoolean(EXTRA_STATICS_EP, statisticsEp);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_trends);
        pullToRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recyclerView = pullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // When the load views are initialised under GuessHomeActivity, the list gets a 90 dp
        // bottom margin if that activity's subscribe bar is visible, and 0 otherwise.
        mvcHelper = MvcHelperFactory.create(pullToRefreshView, emptyViewFactory,new MvcHelperFactory.DefaultLoadViewFactory(){

            @Override
            public void init(ILoadViewFactory.FootViewAdder footViewAdder, View.OnClickListener onClickListener) {
                super.init(footViewAdder, onClickListener);
                FragmentActivity activity = getActivity();
                if(activity instanceof GuessHomeActivity){
                    ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()) .bottomMargin =
                            ((GuessHomeActivity) activity).isEpSubscribeVisible()? ScreenUtils2.dpToPx(recyclerView.getContext(),90):0;
                }
            }
        });
        // Arguments are read before initAdapter, which passes tab, uid and statisticsEp to the
        // adapter and data source.
        tab = getArguments().getString(EXTRA_TAB);
        uid = getArguments().getString(EXTRA_UID);
        form = getArguments().getString(EXTRA_FORM);
        statisticsModel = getArguments().getString(EXTRA_STATICS_MODEL);
        statisticsEp = getArguments().getBoolean(EXTRA_STATICS_EP);
        // Only SpaceActivity and UserCenterActivity are kept in fields; GuessHomeActivity gets the
        // listener without being stored, so it never triggers statistics.
        FragmentActivity activity = getActivity();
        if (activity instanceof SpaceActivity) {
            spaceActivity = (SpaceActivity) activity;
            spaceActivity.addAppBarLayoutChangedListener(pullToRefreshView);
        }else if (activity instanceof UserCenterActivity){
            userCenterActivity = (UserCenterActivity) activity;
            userCenterActivity.addAppBarLayoutChangedListener(pullToRefreshView);
        }else if(activity instanceof GuessHomeActivity){
            ((GuessHomeActivity)getActivity()).addAppBarLayoutChangedListener(pullToRefreshView);
        }
        // Order matters: setupRefresh uses the adapter and dataSource made by initAdapter and ends
        // by starting the first refresh.
        initAdapter();
        setupRefresh();
    }
    private void initAdapter() {
        // The last argument tells the adapter whether the host is UserCenterActivity.
        adapter = new TrendsAdapter(getContext(), tab,getStatisticsModel(),userCenterActivity != null);
        dataSource = new TrendsDataSource(tab, uid,statisticsEp);
        // Each position change lowers the shown total by one, stopping at 0. For example, total 5
        // on tab 评论 becomes 共4条评论. total starts at -1, so nothing changes until a refresh has set
        // it, and by then initHeaderViews has created totalText.
        adapter.setPositionListener(new TrendsAdapter.PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                if(total>0){
                    total -=1;
                    totalText.setText("共"+total+"条"+ (TextUtils.equals("评论",tab)?"评论":"内容"));
                }
            }
        });
    }


    /**
     * Both null checks cover a destroy that happens before the lazy view was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelRequests();
        }
        if(mvcHelper != null){
            mvcHelper.destory();
        }
    }

    /**
     * 空数据时在空视图中显示头部
     */
    MvcHelperFactory.LoadingViewFactory emptyViewFactory = new MvcHelperFactory.LoadingViewFactory(){
        // After the default empty view appears, ll_other_parent is emptied and given the single
        // emptyHeader, which is created on first use. Emptying first stops the header from being
        // added twice when empty is shown again. ll_normal_parent is stored so onEndRefresh can
        // change its background. Any failure, such as a layout without these ids, is printed and
        // ignored.
        @Override
        public void showEmpty() {
            super.showEmpty();
            try {
                View contentView = getViewHelper().getCurrentLayout();
                if(contentView == null){
                    return;
                }
                ViewGroup otherParent = contentView.findViewById(R.id.ll_other_parent);
                otherParent.removeAllViews();
                if (emptyHeader == null) {
                    emptyHeader = new GuessTrendEmptyHeader(getContext());
                }
                otherParent.addView(emptyHeader,new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                normalParent = contentView.findViewById(R.id.ll_normal_parent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    /**
     * headerLayout stays null until initHeaderViews runs, which onEndRefresh uses as its
     * first-time check.
     */
    private LinearLayout headerLayout;
    private FixedIndicatorView indicatorView;
    private TextView totalText;
    /**
     * emptyHeader lives in the empty view and header is a list header in the adapter; onEndRefresh
     * gives both the same count.
     */
    private GuessTrendEmptyHeader emptyHeader;
    private GuessTrendEmptyHeader header;
    /**
     * Called only from onEndRefresh while header is still null, so the adapter gets this header
     * once.
     */
    private void addEmptyHeader(){
        header = new GuessTrendEmptyHeader(getContext());
        adapter.addHeader(header);
    }

    private View normalParent;
    /**
     * The data source and adapter must be set before refresh is called at the end of this method.
     */
    private void setupRefresh() {
        mvcHelper.setEmptyContent("暂无数据",
                ThemeResolver.getThemeResourceId(getContext(),R.attr.empty));
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setAdapter(adapter);
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<TrendsEntity>() {
            @Override
            public void onStartRefresh(IDataAdapter<TrendsEntity> adapter) {
                // Every refresh start, including reloads after a type change, resets the stay-time
                // start and sends a new enter event.
                startTime = System.currentTimeMillis();
                startStatistics();
            }

            @Override
            public void onEndRefresh(IDataAdapter<TrendsEntity> adapter, TrendsEntity data) {
               try{
                   // Header views and their type listener are built on the first finished refresh
                   // and reused afterwards.
                   if(headerLayout == null){
                       initHeaderViews();
                   }
                   if(header == null){
                       addEmptyHeader();
                   }
                   // A negative data.total leaves the earlier total and label unchanged. For
                   // example, total 12 on tab 微吧 shows 共12条内容.
                   if(data != null){
                       if(data.total >= 0){
                           total = data.total;
                           totalText.setText("共"+data.total+"条"+ (TextUtils.equals("评论",tab)?"评论":"内容"));
                       }
                       header.setUp(data.count);
                       if(emptyHeader != null){
                           emptyHeader.setUp(data.count);
                           // 当显示empty时改空头的背景
                           if(normalParent != null && emptyHeader.getVisibility() == View.VISIBLE){
                               normalParent.setBackgroundResource(ThemeResolver.getThemeResourceId(
                                       getContext(),R.attr.bg_color_ffffff_252525));
                           }
                       }
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        });
        // Pull gestures are turned off; loads come from this call and from onTypeSelected.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        mvcHelper.refresh();
    }

    /**
     * The from value is taken from spaceActivity when it is set, and from userCenterActivity
     * otherwise.
     */
    private void startStatistics() {
        if(spaceActivity != null || userCenterActivity != null){
            Analytics.StatisticsReporter.reportPageEvent(getStatisticsModel(),
                    "进入页面",
                    new StatisticsParams().setUserSpace(spaceActivity!= null?spaceActivity.getFrom():userCenterActivity.getFrom(),
                            uid, tab, null, null));
        }
    }

    /**
     * A value of -1 means no total is known yet; the refresh callback and the position listener
     * keep it matched to totalText.
     */
    private int total = -1;
    /**
     * The header is shown with comment types for tab 评论 and with bar types for 微吧, and is hidden
     * for any other or empty tab.
     */
    public void initHeaderViews() {
        headerLayout = (LinearLayout) findViewById(R.id.ly_header);
        totalText = (TextView) findViewById(R.id.tv_total);
        indicatorView = (FixedIndicatorView) findViewById(R.id.indicator);
        TrendsTypeAdapter trendsTypeAdapter = new TrendsTypeAdapter(getContext());
        trendsTypeAdapter.setTrendsTypeListener(new TrendsTypeAdapter.TrendsTypeListener() {
            @Override
            public void onTypeSelected(TrendsTypeEntity trendsTypeEntity) {
                // Guards a selection that arrives before the adapter or helper exists.
                if(dataSource == null || mvcHelper == null){
                    return;
                }
                // Shows the loading view before refreshing, because pull-to-refresh is disabled
                // and has no indicator of its own.
                dataSource.setType(trendsTypeEntity.type);
                mvcHelper.getLoadView().showLoading();
                mvcHelper.refresh();
            }
        });
        indicatorView.setAdapter(trendsTypeAdapter);
        if(!TextUtils.isEmpty(tab) && TextUtils.equals("评论",tab)){
            headerLayout.setVisibility(View.VISIBLE);
            trendsTypeAdapter.showCommentTypes();
        }else if(!TextUtils.isEmpty(tab) && TextUtils.equals("微吧",tab)){
            headerLayout.setVisibility(View.VISIBLE);
            trendsTypeAdapter.showBarTypes();
        }else{
            headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The stay time runs from the last refresh start to now. SpaceActivity then records this tab
     * as its from value, which the next enter event reads through getFrom.
     */
    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if(spaceActivity != null || userCenterActivity != null){
            String stayTime = Analytics.StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
            Analytics.StatisticsReporter.reportPageEvent(getStatisticsModel(),
                    "退出页面",
                    new StatisticsParams().setUserSpace(spaceActivity!= null?spaceActivity.getFrom():userCenterActivity.getFrom(),
                            uid, tab, null, stayTime));
            if(spaceActivity != null){
                spaceActivity.setFrom(tab);
            }
        }
    }
}
