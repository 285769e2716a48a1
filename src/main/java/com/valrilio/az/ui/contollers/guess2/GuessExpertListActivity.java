/*
 * Shows expert ranking lists as tabs whose titles and types come from a server request. onCreate
 * reads the Intent extras, joins the Indicator and ViewPager through IndicatorViewPager with
 * TabPagerAdapter, and then calls loadTabTypes. That request sends the match type; on a "success"
 * status it sets the page title from data.name, refills tabTypes from data.rank_type_list and
 * notifies the adapter, and otherwise it shows the server's msg as a toast. TabPagerAdapter reads
 * tabTypes for the tab count, each tab label and each page's fragment, so the pager has no pages
 * until a successful response arrives.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuessExpertListActivity extends BaseLightThemeSwipeBackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String USERCODE_EXTRA = "usercode";
    public static final String SELECT_TYPE_EXTRA = "select_type";
    public static final String IS_OWNER_EXTRA = "is_owner";

    public static final String EXTRA_FROM_KEY = "extra_from";

    /**
     * Named page positions; which tab actually sits at each one follows the order of the server's
     * rank_type_list.
     */
    public static final int INDEX_ALL = 0;
    public static final int INDEX_JINGCAI = 1;
    public static final int INDEX_YAPAN = 2;
    public static final int INDEX_DAXIAOPAN = 3;

    private IndicatorViewPager indicatorViewPager;
    private TabPagerAdapter pagerAdapter;

    private String userCode;
    private String selectType;
    private String extraFrom;
    private String matchType;

    /**
     * Filled only by loadTabTypes' response; its order is the tab order, and the adapter reads it
     * for count, labels and fragments.
     */
    private List<String> tabTypes = new ArrayList<>();

    private TextView titleView;
    private boolean isOwner;

    private long timestamp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18727, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_ranking);

        userCode = getIntent().getStringExtra(USERCODE_EXTRA);
        selectType = getIntent().getStringExtra(SELECT_TYPE_EXTRA);
        // Read under an inline key rather than a constant; the value is sent with the tab request
        // and passed to every page fragment.
        matchType = getIntent().getStringExtra("match_type_string");
        extraFrom = getIntent().getStringExtra(EXTRA_FROM_KEY);
        isOwner = getIntent().getBooleanExtra(IS_OWNER_EXTRA, false);


        Indicator indicator_view = (Indicator) findViewById(R.id.op_indicatorView);
        ViewPager viewPager = (ViewPager) findViewById(R.id.op_viewPager);
        // Up to four pages on each side of the current one stay attached, so with five or fewer
        // tabs no page is destroyed when swiping.
        viewPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(indicator_view, viewPager);

        // Created before any data arrives, so getCount is 0 until the response fills tabTypes.
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);

        findViewById(R.id.op_back_view).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18730, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.op_title_textView);
        // The shared ranking layout carries a delete view that this screen hides.
        findViewById(R.id.favorite_delete_view).setVisibility(View.GONE);

        // Called last, so titleView and pagerAdapter are already assigned when the response
        // callback uses them.
        loadTabTypes();
    }

    private void loadTabTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // matchType is sent as the "type" parameter, which decides which rank types the server
        // returns.
        HttpClientProvider.newDataRequest().url("https://guess.api.example/api/expertrank/listType").addCommonParams(true).addParam("type", matchType).build().enqueue(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, String responseBody) throws Exception {
                if (PatchProxy.proxy(new Object[]{statusCode, responseBody}, this, changeQuickRedirect, false, 18731, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A malformed body, or a missing status, data, rank_type_list or name key, throws
                // here or below before the adapter is notified.
                JSONObject object = new JSONObject(responseBody);

                // Cleared before the status check, so each response starts from an empty list
                // instead of appending to the tabs of an earlier one.
                tabTypes.clear();

                if ("success".equals(object.getString("status"))) {

                    JSONObject dataObj = object.getJSONObject("data");

                    JSONArray dataArray = dataObj.getJSONArray("rank_type_list");

                    String title = dataObj.getString("name");

                    titleView.setText(title);
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each element goes through toString, so a numeric entry becomes its text
                        // form.
                        String tabType = dataArray.get(i).toString();
                        tabTypes.add(tabType);
                    }

                    // Makes the indicator and pager read getCount, the tab views and the fragments
                    // again from the refilled list.
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.show(GuessExpertListActivity.this, object.getString("msg"));
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18732, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a NetworkExeption with an HTTP code of 500 or above gets the server-error
                // message; for example 503 does, while 404 or any other throwable gets the network
                // message.
                if (throwable instanceof NetworkExeption && ((NetworkExeption) throwable).getHttpCode() >= 500) {
                    ToastUtils.show(GuessExpertListActivity.this, "服务器开小差了，请反馈给技术小哥");
                } else {
                    ToastUtils.show(GuessExpertListActivity.this, "网络异常！");
                }

            }
        });

    }

    public void selectPage(int pageIndex) {
        if (PatchProxy.proxy(new Object[]{pageIndex}, this, changeQuickRedirect, false, 18728, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // false switches pages without the scroll animation; pageIndex must be between 0 and
        // getCount() - 1.
        indicatorViewPager.setCurrentItem(pageIndex, false);

    }

    /**
     * Inner class, so it reads the activity's tabTypes and matchType directly instead of holding
     * its own copies.
     */
    public final class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        private LayoutInflater inflater;

        public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18733, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return tabTypes.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, container}, this, changeQuickRedirect, false, 18734, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            TextView textView;
            // A recycled tab view is reused as is; the root of tab_search_data_top must be a
            // TextView for either cast to hold.
            if (convertView == null) {
                textView = (TextView) inflater.inflate(R.layout.tab_search_data_top, container, false);
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(tabTypes.get(position));
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 18735, new Class[]{Integer.TYPE}, Fragment.class);
            if (proxyResult.isSupported) {
                return (Fragment) proxyResult.result;
            }
            // Each call builds a new fragment from the tab type at that position together with the
            // activity's matchType.
            return GuessExpertListFragment.newInstance(tabTypes.get(position), matchType);
        }
    }
}
