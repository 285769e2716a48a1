/*
 * Lets the user pick a match city and returns it to the caller. onCreate sets the layout, runs
 * initView to build the views and listeners, then refreshes the ListMvcHelper. The helper loads
 * cities from MatchCityDataSource into a pinned-header list. A letter index scrolls that list, and
 * typing in the search box swaps it for a RecyclerView of matches. Tapping a city in either list
 * goes through returnCity, which puts the city in the result under EXTRA_CITY with RESULT_OK and
 * finishes.
 */
package com.valrilio.az.ui.contollers.platform;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.platform.MatchCityDataSource;
import com.valrilio.az.entries.platform.MatchCityEntity;
import com.valrilio.az.ui.adapters.platform.MatchCityAdapter;
import com.valrilio.az.ui.adapters.platform.MatchCitySearchAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.space.city.LetterView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ClearEditText;
import com.valrilio.app.utils.ActivityUtils;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 赛事城市选择界面
 */
public class MatchCityActivity extends BaseLightThemeActivity implements View.OnClickListener {

    private RecyclerView searchRecycler;
    private ClearEditText searchEdit;
    private LetterView letterView;
    private ListView listView;
    private MatchCitySearchAdapter searchAdapter;
    private MatchCityAdapter adapter;
    /**
     * Created in initView and refreshed in onCreate; it runs the loading of the city list.
     */
    private ListMvcHelper dataController;
    private PullToRefreshPinnedHeaderListView pullListView;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scrolls the city list to the touched index letter. It reads listView and adapter only when a
     * letter is touched, after initView has set them.
     */
    private LetterView.OnTouchingLetterChangedListener letterListener = new LetterView.OnTouchingLetterChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTouchingLetterChanged(String s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 23872, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // "#" jumps to the first row; any other letter jumps to the position the adapter
            // reports for it.
            if (s.equals("#")) {
                listView.setSelection(0);
                return;
            } else {
                int pos = adapter.getLetterPosition(s);
                listView.setSelection(pos);
            }
        }
    };

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.account_back_view).setOnClickListener(this);
        pullListView = (PullToRefreshPinnedHeaderListView) findViewById(R.id.ptrPinnedHeaderListView);
        // The helper wraps the pull-to-refresh view, and its content view is the
        // PinnedHeaderListView that the letter index scrolls.
        dataController = MvcHelperFactory.create(pullListView);
        dataController.setDataSource(new MatchCityDataSource(this));
        adapter = new MatchCityAdapter(this);
        dataController.setAdapter(adapter);
        listView = (PinnedHeaderListView) dataController.getContentView();
        listView.setDivider(null);

        searchRecycler = (RecyclerView) findViewById(R.id.mRecyclerView_search);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new MatchCitySearchAdapter(this);
        searchRecycler.setAdapter(searchAdapter);
        letterView = (LetterView) findViewById(R.id.MyLetterListView01);
        letterView.setOnTouchingLetterChangedListener(letterListener);
        searchEdit = (ClearEditText) findViewById(R.id.tv_search);

        searchEdit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23868, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                searchEdit.setCursorVisible(true);
            }
        });

        searchEdit.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 23869, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The text is trimmed, so a box holding only spaces counts as empty and brings
                // back the full list and letter index.
                String input = s.toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    // Matches come from MatchCityAdapter.search on the typed text. While a query
                    // is present, the result list replaces the full list and the letter index is
                    // hidden.
                    List<MatchCityEntity.City> itemList = adapter.search(input);
                    searchAdapter.setCities(itemList);
                    searchRecycler.setVisibility(View.VISIBLE);
                    pullListView.setVisibility(View.GONE);
                    letterView.setVisibility(View.GONE);
                } else {
                    searchRecycler.setVisibility(View.GONE);
                    pullListView.setVisibility(View.VISIBLE);
                    letterView.setVisibility(View.VISIBLE);
                }
            }

            // Nothing is done after a change; all switching happens in onTextChanged.
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Picks from the full list and from the search results both end in returnCity, so they
        // behave the same.
        adapter.setOnCityClickListener(new MatchCityAdapter.OnCityClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCityClick(MatchCityEntity.City data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 23870, new Class[]{MatchCityEntity.City.class}, Void.TYPE).isSupported) {
                    return;
                }
                returnCity(data);
            }
        });
        searchAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder,
                                    int position) {
                if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position)}, this, changeQuickRedirect, false, 23871, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The position indexes the search adapter's current result list.
                MatchCityEntity.City data = searchAdapter.getItem(position);
                returnCity(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23866, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the back view is handled. It closes the screen without setting a result, so the
        // caller receives the default cancelled result.
        switch (v.getId()) {
            case R.id.account_back_view:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23864, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_city);
        // initView must run before refresh(), because it creates dataController.
        initView();
        dataController.refresh();
    }

    public void returnCity(MatchCityEntity.City city) {
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 23867, new Class[]{MatchCityEntity.City.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the keyboard opened by the search box before the screen closes.
        ActivityUtils.hideKeyboard(searchEdit);
        Intent data = new Intent();
        // putExtra accepts the city only as Serializable or Parcelable, so MatchCityEntity.City
        // must be one of them.
        data.putExtra(EXTRA_CITY, city);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Key under which returnCity stores the chosen city in the result Intent.
     */
    public static final String EXTRA_CITY = "city";
    public static final int REQUEST_CODE = 0x3df; // 991

}
