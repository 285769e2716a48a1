/*
 * Runs a screen built around a pull-to-refresh list with pinned section headers, fed by
 * GuessKingDataSource and topped by a profile header and a tab strip. On creation it builds the
 * views and requests the home JSON, and bindData then fills the header, the two ranking buttons
 * and the tab list. Two copies of the tab strip exist, one inside the list header and one pinned
 * copy shown once the header scrolls away. Choosing a tab in either copy pushes that tab's type
 * into the data source and refreshes the list. Clicks open rankings, login or profile, a rules
 * page or detail pages, and page enter, exit and clicks are reported to statistics.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedTowHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.detail.GuessKingDataSource;
import com.valrilio.az.entries.guess.GuessKingHomeEntry;
import com.valrilio.az.entries.guess.GuessKingListEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessKingListAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * 竞猜王首页
 */
public class GuessKingHomeActivity extends BaseLightThemeSwipeBackActivity {

    /**
     * Intent extra keys; onCreate reads the user code and the from label through the first two,
     * and from is passed on to detail pages and to the statistics calls.
     */
    public static final String EXTRA_USER_CODE = "usercode";
    public static final String EXTRA_FROM = "from";

    public static final String EXTRA_MATCH_TYPE = "match_type";

    /**
     * Static hook handed to each PatchProxy.proxy call in this class; when PatchProxy reports a
     * call as supported, the method returns its result and skips its own body. Each inner class
     * declares its own hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One adapter shared by both tab strips. Its tab count and titles come from the outer tabList,
     * so whoever replaces that list must call notifyDataSetChanged, as bindData does.
     */
    public class HomePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private HashMap<String, Fragment> fragmentCache = new HashMap<>();

        public HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Called from onDestroy; empties the cache map and then drops the reference to it.
         */
        public void releaseFragments() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19126, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            fragmentCache.clear();
            fragmentCache = null;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19123, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Zero until bindData has copied tab_list from the home response, so both strips start
            // empty.
            return tabList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 19124, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            TextView textView;
            // Reuses the given tab view when there is one, otherwise inflates a fresh TextView for
            // the title.
            if (convertView == null) {
                textView = (TextView) getLayoutInflater().inflate(R.layout.tab_search_data_top, container, false);
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(tabList.get(position).title);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19125, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // A page request is also treated as a tab switch: the page's type goes into the data
            // source and the list reloads, but only when it differs from the current type, so
            // repeated requests for the same page do not refresh again. Positions at or past the
            // end of tabList are ignored.
            if (tabList.size() > position) {
                String saishi = tabList.get(position).type;
                if (!TextUtils.equals(dataSource.getSaishiType(), saishi)) {
                    dataSource.setSaishiType(saishi);
                    listController.refresh();
                }
            }
            // Each page is an empty fragment; the visible content is the outer list, which changes
            // through the data source above.
            return new Fragment();
        }
    }

    private String userCode;
    private String from;

    private View topView;
    private ImageView headImageView;
    private TextView nameTextView;
    private TextView winTipsTextView;
    private TextView footballTipsTextView;
    private TextView footballTitleTextView;
    private TextView basketTipsTextView;
    private TextView basketTitleTextView;

    private View bottomView;

    private HomePagerAdapter pagerAdapter;
    /**
     * The two IndicatorViewPagers built by createBottomView, stored in creation order; a selection
     * in either one is mirrored to both.
     */
    private IndicatorViewPager[] pagers = new IndicatorViewPager[2];
    /**
     * Shared by the pager adapter, the tab listeners and bindData; cleared and refilled on each
     * home response.
     */
    private List<GuessKingHomeEntry.TabListBean> tabList = new ArrayList<>();
    /**
     * Address of the rules page taken from the home response; the help view does nothing while it
     * is empty.
     */
    private String ruleUrl;

    private GuessKingDataSource dataSource;
    private PullToRefreshPinnedTowHeaderListView listView;
    private GuessKingListAdapter listAdapter;
    private ListMvcHelper<GuessKingListEntry> listController;

    /**
     * Set in onResume and read in onPause to compute how long the page was shown.
     */
    private long startTime;
    /**
     * Pinned container holding the second copy of the tab strip, visible only after the list has
     * scrolled past its two header views.
     */
    private LinearLayout headLayout;

    /**
     * Opens the detail page for a tapped row, carrying the from label; rows for which the adapter
     * returns an empty URL are ignored.
     */
    private PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int section, int position, long id) {
            if (PatchProxy.proxy(new Object[]{parent, adapter, view, new Integer(section), new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19117, new Class[]{AdapterView.class, SectionedBaseAdapter.class, View.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            String url = listAdapter.getItemUrl(section, position);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            DetailParam detail = new DetailParam(url);
            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                    .setContext(GuessKingHomeActivity.this)
                    .setDetailParam(detail)
                    .setFrom(from)
                    .build());
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, SectionedBaseAdapter sectionedBaseAdapter, View view, int section, long id) {
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19106, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_king_home);
        LabelDecoder.setTextIfTextView(findViewById(R.id.fragmentProxy_title_textView),
                "盘王" + LabelDecoder.getGuessLabel());
        listView = (PullToRefreshPinnedTowHeaderListView) findViewById(R.id.ptrPinnedHeaderListView);
        headLayout = (LinearLayout) findViewById(R.id.ll_headView);
        // The pinned copy is built first, so this call creates the shared pagerAdapter and stores
        // its strip in pagers[0].
        headLayout.addView(createBottomView());
        headLayout.setVisibility(View.GONE);
        // initTopView also starts the home request, whose bindData calls
        // pagerAdapter.notifyDataSetChanged; the line above makes sure the adapter already exists.
        initTopView();

        // The helper wraps the pull-to-refresh view; its data source and adapter are attached
        // further down, and refresh() reloads rows through them.
        listController = MvcHelperFactory.create(listView);
        userCode = getIntent().getStringExtra(EXTRA_USER_CODE);
        from = getIntent().getStringExtra(EXTRA_FROM);


        findViewById(R.id.favorite_delete_view).setOnClickListener(clickListener);

        findViewById(R.id.fragmentProxy_back_view).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19115, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        // Registered here and removed in onDestroy; an account change restyles the header and
        // reloads the home data.
        AccountManager.addListener(themeListener);

        // Built with an empty string argument; the list is refreshed whenever bindData or a tab
        // selection sets a type that differs from getSaishiType.
        dataSource = new GuessKingDataSource("");
        listController.setDataSource(dataSource);
        listAdapter = new GuessKingListAdapter(this);
        listController.setAdapter(listAdapter);
        // Header order matters: the profile header sits at position 0 and the in-list tab strip at
        // position 1, which the scroll listener below relies on. The second createBottomView call
        // stores its strip in pagers[1].
        listView.getRefreshableView().addHeaderView(topView);
        listView.getRefreshableView().addHeaderView(createBottomView());

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 19116, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Positions 0 and 1 are the two header views. At firstVisibleItem 0 or 1 the
                // in-list strip can still be on screen, so the pinned copy is hidden; at 2 or
                // more, for example 2, it has scrolled off and the pinned copy is shown.
                headLayout.setVisibility(firstVisibleItem <= 1 ? View.GONE : View.VISIBLE);
            }
        });


        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // pagerAdapter is only null if createBottomView never ran.
        if (pagerAdapter != null) {
            pagerAdapter.releaseFragments();
        }
        // Balances the addListener call in onCreate, so the account manager stops holding this
        // activity's listener.
        AccountManager.removeListener(themeListener);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Measures the time from the startTime set in onResume to now and sends it with the exit
        // event.
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.reportPage(getPageTitle(), "退出" + getPageTitle(), new StatisticsParams(null, from, duration));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Reset on every resume, so each pause reports only the latest visible stretch.
        startTime = System.currentTimeMillis();
        StatisticsReporter.reportPage(getPageTitle(), "进入" + getPageTitle(), new StatisticsParams(null, from, null));
    }

    private void initTopView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        topView = LayoutInflater.from(this).inflate(R.layout.view_guess_king_home_top, null, false);
        headImageView = (ImageView) topView.findViewById(R.id.guess_home_head_iv);
        nameTextView = (TextView) topView.findViewById(R.id.guess_home_name_tv);
        winTipsTextView = (TextView) topView.findViewById(R.id.guess_home_tips_tv);
        footballTipsTextView = (TextView) topView.findViewById(R.id.guess_football_tips_tv);
        footballTitleTextView = (TextView) topView.findViewById(R.id.guess_football_title_tv);
        basketTipsTextView = (TextView) topView.findViewById(R.id.guess_basket_tips_tv);
        basketTitleTextView = (TextView) topView.findViewById(R.id.guess_basket_title_tv);

        topView.findViewById(R.id.guess_basket_tips_ll).setOnClickListener(clickListener);//篮球排行榜
        topView.findViewById(R.id.guess_football_tips_ll).setOnClickListener(clickListener);//足球排行榜
        topView.findViewById(R.id.guess_home_user_top).setOnClickListener(clickListener);

        // Without an auth cookie the name view becomes a login prompt in the primary color and the
        // win line is hidden. bindData overwrites the name only when the response carries a user
        // code.
        if (!ConfigManager.hasAuthCookie()) {
            nameTextView.setText("去登录");
            nameTextView.setTextColor(ThemeResolver.getThemeColor(this, R.attr.primary_color_f44236_ac3830));
            winTipsTextView.setVisibility(View.GONE);
        } else {
            winTipsTextView.setVisibility(View.VISIBLE);
            nameTextView.setTextColor(ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff));
        }
        loadHomeData();
    }

    private void loadHomeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requested with caching enabled. The body is read as JSON with status, msg and data
        // fields.
        HttpClientProvider.newDataRequest().url("https://guess.example/api/index/home").setCache(true).build().execute(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int httpCode, String bodyStr) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(httpCode), bodyStr}, this, changeQuickRedirect, false, 19119, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(bodyStr);
                String msg = jsonObject.getString("msg");
                // Only a status of exactly "success" leads to parsing data into
                // GuessKingHomeEntry; any other status shows msg as a toast.
                if ("success".equals(jsonObject.getString("status"))) {
                    GuessKingHomeEntry result = new Gson().fromJson(jsonObject.getString("data"), GuessKingHomeEntry.class);
                    bindData(result);
                } else {
                    ToastUtils.showToast(GuessKingHomeActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 19120, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A NetworkExeption with an HTTP code of 500 or more gets the server-error toast.
                // Any other failure, including 4xx codes and throwables of other types, gets the
                // generic network toast.
                if ((throwable instanceof NetworkExeption) && ((NetworkExeption) throwable).getHttpCode() >= 500) {
                    ToastUtils.showToast(GuessKingHomeActivity.this, "服务器开小差了，请反馈给技术小哥");
                } else {
                    ToastUtils.showToast(GuessKingHomeActivity.this, "网络异常！");
                }
            }
        });
    }

    private void bindData(GuessKingHomeEntry data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19110, new Class[]{GuessKingHomeEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        ruleUrl = data.rule_url;
        // Profile fields are filled only when usercode is non-empty; otherwise the logged-out
        // prompt set by initTopView stays.
        if (!TextUtils.isEmpty(data.user.usercode)) {
            nameTextView.setText(data.user.username);
            // Picks one of two highlight colors from the stored night mode flag, using the day
            // color when the flag is unset.
            String colorHexString = LocalStorageProvider.get().get("setting_boolean_nightmode_value", false).booleanValue() ? "#af2d2d" : "#e62e2e";
            // Html.fromHtml renders the font tags, so the longest streak and the recent status
            // appear in the highlight color inside the fixed text.
            winTipsTextView.setText(Html.fromHtml(String.format("历史最长 <font color='%s'>%s</font>" + " | 近期状态 <font color='%s'>%s</font>", colorHexString, data.user.long_win, colorHexString, data.user.near_status)));
            ImageLoader.loadImage(headImageView.getContext(), headImageView, data.user.logo, ImageLoader.getThemeSetting(), null, null);
        }

        // Buttons are bound only when exactly two arrive: index 0 goes to the football ranking
        // view and index 1 to the basketball one. Each bean is stored as its view's tag, which
        // clickListener needs; with any other count the tags stay unset and taps on those views do
        // nothing.
        if (data.btn_list.size() == 2) {
            footballTipsTextView.setText(data.btn_list.get(0).desc);
            footballTitleTextView.setText(data.btn_list.get(0).title);
            topView.findViewById(R.id.guess_football_tips_ll).setTag(data.btn_list.get(0));

            basketTipsTextView.setText(data.btn_list.get(1).desc);
            basketTitleTextView.setText(data.btn_list.get(1).title);
            topView.findViewById(R.id.guess_basket_tips_ll).setTag(data.btn_list.get(1));
        }

        // Replaces the tabs and notifies the shared adapter so both strips redraw. The list
        // reloads for the first tab's type only when that type differs from the current one, so a
        // later response with the same first tab causes no extra refresh.
        tabList.clear();
        tabList.addAll(data.tab_list);
        pagerAdapter.notifyDataSetChanged();
        if (tabList.size() > 0) {
            String saishi = tabList.get(0).type;
            if (!TextUtils.equals(dataSource.getSaishiType(), saishi)) {
                dataSource.setSaishiType(saishi);
                listController.refresh();
            }
        }
    }

    /**
     * Called twice from onCreate, once for the pinned strip and once for the list header. Each
     * call inflates a new strip with its own ViewPager, but the adapter is created only on the
     * first call and then shared. The bottomView field ends up pointing at the last strip built.
     */
    private View createBottomView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19108, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        bottomView = LayoutInflater.from(this).inflate(R.layout.view_guess_king_home_bottom, null, false);
        FixedIndicatorView indicatorView = (FixedIndicatorView) bottomView.findViewById(R.id.indicatorView);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, new ViewPager(this));
        if (pagerAdapter == null) {
            pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        }
        indicatorViewPager.setAdapter(pagerAdapter);
        // Starts every new strip on the first tab without animation.
        indicatorViewPager.setCurrentItem(0, false);
        indicatorViewPager.setOnIndicatorItemSelectedListener(new IndicatorViewPager.OnIndicatorItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(View view, int position, int prePosition) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), new Integer(prePosition)}, this, changeQuickRedirect, false, 19118, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Mirrors the selected position into both stored strips so the pinned and in-list
                // bars show the same tab; empty slots are skipped.
                for (IndicatorViewPager forTab : pagers) {
                    if (forTab != null) {
                        forTab.setCurrentItem(position, false);
                    }
                }
                // Same rule as in getFragmentForPage: the list refreshes only when the selected
                // tab's type differs from the current one and the position lies within tabList.
                if (tabList.size() > position) {
                    String saishi = tabList.get(position).type;
                    if (!TextUtils.equals(dataSource.getSaishiType(), saishi)) {
                        dataSource.setSaishiType(saishi);
                        listController.refresh();
                    }
                }
            }
        });
        // Fills the slots in order; a third call would build a strip that is never stored and so
        // never mirrored.
        if (pagers[0] == null) {
            pagers[0] = indicatorViewPager;
        } else if (pagers[1] == null) {
            pagers[1] = indicatorViewPager;
        }
        return bottomView;
    }


    private String getPageTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19111, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Used as the page name for every statistics call and passed as the from value to the
        // ranking, account and home screens.
        return "盘王" + LabelDecoder.getGuessLabel();
    }


    private AccountManager.Listener themeListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Applies the logged-in style, shows the win line and reloads the home data, so bindData
        // can fill in the new user's profile.
        @Override
        public void onAccountChanged(String currentUserId) {
            if (PatchProxy.proxy(new Object[]{currentUserId}, this, changeQuickRedirect, false, 19122, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            nameTextView.setTextColor(ThemeResolver.getThemeColor(GuessKingHomeActivity.this, R.attr.text_color_333333_d9ffffff));
            winTipsTextView.setVisibility(View.VISIBLE);
            loadHomeData();
        }

        @Override
        public void onLogout() {

        }
    };
    /**
     * Shared by the two ranking buttons, the profile header and the help view. It branches on the
     * view id to navigate, then reports a click event for the ranking and help views.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        Intent rankIntent;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19121, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            rankIntent = new Intent(GuessKingHomeActivity.this, GuessRankingListActivity.class);
            int id = v.getId();
            if (id == R.id.guess_basket_tips_ll || id == R.id.guess_football_tips_ll) {
                // The tag is set only by bindData. A bean with a non-empty pop_text shows that
                // text as a toast instead of opening the ranking list; otherwise its type and the
                // page title are passed to GuessRankingListActivity.
                if (v.getTag() != null && v.getTag() instanceof GuessKingHomeEntry.BtnListBean) {
                    GuessKingHomeEntry.BtnListBean bean = (GuessKingHomeEntry.BtnListBean) v.getTag();
                    if (TextUtils.isEmpty(bean.pop_text)) {
                        rankIntent.putExtra("match_type_string", bean.type);
                        rankIntent.putExtra("from", getPageTitle());
                        startActivity(rankIntent);
                    } else {
                        ToastUtils.showToast(GuessKingHomeActivity.this, bean.pop_text);
                    }
                }
            } else if (id == R.id.guess_home_user_top) {
                // Users without an auth cookie get the account dialog, and others go to
                // GuessHomeActivity; the click is reported in both cases.
                if (!ConfigManager.hasAuthCookie()) {
                    AccountDialogActivity.open(GuessKingHomeActivity.this, getPageTitle());
                } else {
                    GuessHomeActivity.start(GuessKingHomeActivity.this, getPageTitle(), null, false);
                }
                StatisticsReporter.reportClick(getPageTitle(), "点击" + LabelDecoder.getGuessLabel() + "主页", null);
            } else if (id == R.id.favorite_delete_view) {
                // Returning here also skips the help click statistic at the end of the method.
                if (TextUtils.isEmpty(ruleUrl)) {
                    return;
                }
                // Opens the rules page in WebActivity with statistics and the toolbar turned off,
                // titled with the guess label.
                WebParameter param = new WebParameter(ruleUrl);
                param.setSupportStatistics(false);
                param.setShowToolBar(false);
                param.setTitle(LabelDecoder.getGuessLabel() + "规则");
                Intent intent = new Intent(GuessKingHomeActivity.this, WebActivity.class);
                intent.putExtra("web_parameter", param);
                startActivity(intent);
            }

            //数据统计;
            if (id == R.id.guess_basket_tips_ll) {
                // Ranking clicks are reported even when pop_text stopped navigation or the tag was
                // missing, because this block runs after every branch above.
                StatisticsReporter.reportClick(getPageTitle(), "点击篮球排行", null);
            } else if (id == R.id.guess_football_tips_ll) {
                StatisticsReporter.reportClick(getPageTitle(), "点击足球排行", null);
            } else if (id == R.id.favorite_delete_view) {
                StatisticsReporter.reportClick(getPageTitle(), "点击帮助", null);
            }
        }
    };
}
