/*
 * Lets the user choose a username to mention, either by tapping an entry in a two-section
 * pinned-header list loaded page by page from the comment/at endpoint or by typing a name and
 * pressing the submit text view. DataSource fetches AtObject pages, ListMvcHelper hands them to
 * AtFriendAdapter.notifyDataChanged, and the state listener then keeps the adapter's merged data
 * in atObject. The text watcher filters that kept object against the typed text and swaps the
 * filtered copy into the adapter. Every exit finishes with RESULT_OK, and only a list tap or a
 * non-empty typed name adds the EXTRA_AT_USERNAME extra.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.at.AtObject;
import com.valrilio.az.ui.adapters.BaseSectionAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class AtFriendActivity extends BaseLightThemeActivity {

    /**
     * Result-intent key under which the chosen username is returned to the caller.
     */
    public static final String EXTRA_AT_USERNAME = "intent_string_at_username";

    private PullToRefreshPinnedHeaderListView listView;
    private ImageButton backButton;
    private EditText atEditText;
    private TextView atTextView;

    /**
     * Full, unfiltered data captured from the adapter after each refresh or load-more; the filter
     * always reads from this, never from the adapter's current (possibly filtered) object.
     */
    private AtObject atObject;
    private ListMvcHelper mvcHelper;
    private AtFriendAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up after the layout is set, and the helper and listeners below use
        // those view fields, so this order matters.
        setContentView(R.layout.activity_at);
        initView();
        initMvcHelper();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is released here to stop its work once the screen is gone.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.hideSoftInput(atEditText);
            // Back leaves with RESULT_OK but no extra, so a caller must treat a missing username
            // as "nothing chosen".
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Statistics onStatistics() {
        // No statistics object is reported for this screen.
        return null;
    }

    private void initView() {
        backButton = (ImageButton) findViewById(R.id.account_back_view);
        listView = (PullToRefreshPinnedHeaderListView) findViewById(R.id.ptrPinnedHeaderListView);
        atEditText = (EditText) findViewById(R.id.at_et);
        atTextView = (TextView) findViewById(R.id.at_tv);
    }

    private void initMvcHelper() {
        mvcHelper = MvcHelperFactory.create(listView);
        // The data source must be set before refresh() runs, since refresh pulls its first page
        // from it.
        mvcHelper.setDataSource(new DataSource());
        adapter = new AtFriendAdapter(this);
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
        mvcHelper.setOnStateChangeListener(stateChangeListener);
    }


    private void bindListeners() {
        atEditText.addTextChangedListener(textWatcher);
        atTextView.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        listView.getRefreshableView().setOnItemClickListener(itemClickListener);
    }

    PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView
            .OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, final SectionedBaseAdapter sectionedBaseAdapter, View view, int section, final int position, long id) {
            // Section and position are relative to the section, so section 0 reads the at list and
            // section 1 the follow list.
            AtObject.AtItem item = ((AtFriendAdapter) sectionedBaseAdapter).getItem
                    (section, position);
            ActivityUtils.hideSoftInput(atEditText);
            Intent data = new Intent();
            data.putExtra(EXTRA_AT_USERNAME, item.username);
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void onSectionClick(AdapterView<?>
                                           adapterView, SectionedBaseAdapter sectionedBaseAdapter, View view, int i, long l) {

        }

    };


    OnStateChangeListener stateChangeListener = new OnStateChangeListener() {
        @Override
        public void onEndLoadMore(IDataAdapter dataAdapter, Object data) {
            // getData returns the adapter's own object, so atObject ends up holding the merged
            // pages after each load.
            atObject = (AtObject) dataAdapter.getData();
        }

        @Override
        public void onEndRefresh(IDataAdapter dataAdapter, Object data) {
            atObject = (AtObject) dataAdapter.getData();
        }

        @Override
        public void onStartLoadMore(IDataAdapter dataAdapter) {
            // Clearing the search box fires onTextChanged with empty text, which puts the full
            // object back into the adapter before new pages are merged, so they are not appended
            // to a filtered copy.
            atEditText.setText("");
        }

        @Override
        public void onStartRefresh(IDataAdapter dataAdapter) {
            atEditText.setText("");
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before,
                                  int count) {
            // Until the first load has finished there is nothing to filter against, so typing does
            // nothing.
            if (atObject == null ||
                    atObject.follow == null || atObject.at == null){
                return;
            }
            // Empty text restores the full data; any other text builds a fresh object holding only
            // matches.
            if (TextUtils.isEmpty(charSequence.toString())) {
                adapter.setData(atObject);
            } else {
                AtObject object = new AtObject();
                // Matching is a case-insensitive substring test on the username, e.g. typing "ab"
                // keeps "Abc" and "xab" but drops "xy"; both sections are filtered the same way.
                for (AtObject.AtItem item : atObject.at.list) {
                    if (item.username.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        object.at.list.add(item);
                    }
                }
                for (AtObject.AtItem item : atObject.follow.list) {
                    if (item.username.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        object.follow.list.add(item);
                    }
                }
                adapter.setData(object);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The text view acts as a submit button that returns the typed text as the username,
            // even if it matches no list entry.
            if (atTextView == view) {
                String atUserName = atEditText.getText().toString();
                // An empty name shows a toast and keeps the screen open instead of returning.
                if (TextUtils.isEmpty(atUserName)) {
                    ToastUtils.showToast(getApplicationContext(), "@用户名为空");
                    return;
                }
                ActivityUtils.hideSoftInput(atEditText);
                Intent data = new Intent();
                data.putExtra(EXTRA_AT_USERNAME, atUserName);
                setResult(RESULT_OK, data);
                finish();
            } else if (view == backButton) {
                ActivityUtils.hideSoftInput(atEditText);
                setResult(RESULT_OK);
                finish();
            }
        }
    };


    /**
     * Page-based source: page holds the last page loaded, and hasMorePages is decided only from
     * the follow section's paging fields.
     */
    public class DataSource implements IDataSource<AtObject> {

        private boolean hasMorePages = false;
        private int page = 1;

        private DataSource() {}

        @Override
        public boolean hasMore() {
            return hasMorePages;
        }

        @Override
        public AtObject loadMore() throws Exception {
            // page is advanced only after execute returns without throwing, so a failed load-more
            // requests the same page again next time.
            int nextPage = page + 1;
            Map<String, Object> params = new HashMap<>();
            params.put("page", nextPage);
            AtObject object = HttpClientProvider.newParamsBuilder()
                    .url("https://api.sportsapp.example/comment/at").params(params)
                    .execute(AtObject.class);
            page = nextPage;

            // If the response or its follow part is null, hasMorePages keeps its previous value.
            if (object != null && object.follow != null) {
                // For example page_max 3 with current_page 1 allows more pages, while 3 with 3
                // stops paging.
                if (object.follow.page_max <= object.follow.current_page) {
                    hasMorePages = false;
                } else {
                    hasMorePages = true;
                }
            }
            return object;
        }

        @Override
        public AtObject refresh() throws Exception {
            // A refresh always restarts from page 1, so a later loadMore asks for page 2.
            page = 1;
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            AtObject object = HttpClientProvider.newParamsBuilder()
                    .url("https://api.sportsapp.example/comment/at").params(params)
                    .execute(AtObject.class);
            if (object != null && object.follow != null) {
                if (object.follow.page_max <= object.follow.current_page) {
                    hasMorePages = false;
                } else {
                    hasMorePages = true;
                }
            }
            return object;
        }
    }


    /**
     * Section 0 lists the at entries and section 1 the follow entries; the field named activity
     * holds the object being shown, which may be the merged data or a filtered copy set by
     * setData.
     */
    public class AtFriendAdapter extends BaseSectionAdapter<AtObject> {

        /**
         * Starts as an empty object so the list can be drawn before the first page arrives.
         */
        private AtObject activity = new AtObject();
        /**
         * The hosting activity, kept for inflating row layouts.
         */
        private Activity activity2;

        public AtFriendAdapter(Activity activity) {
            super(activity);
            activity2 = activity;
        }

        @Override
        public int getCountForSection(int section) {
            if (activity == null) {
                return 0;
            }
            if (section == 0) {
                if (activity.at != null || activity.at.list != null) {
                    return activity.at.list.size();
                }
            }
            if (section == 1) {
                if (activity.follow != null || activity.follow.list != null) {
                    return activity.follow.list.size();
                }
            }
            return 0;
        }

        @Override
        public int getSectionCount() {
            // The count is fixed at two; a section with no entries still gets its header.
            return 2;
        }

        @Override
        public AtObject.AtItem getItem(final int section, final int position) {
            if (section == 0) {
                return activity.at.list.get(position);
            }
            return activity.follow.list.get(position);
        }

        @Override
        public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
            final AtObject.AtItem item = getItem(section, position);
            // Rows are recycled: a new view is inflated only when none is offered for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity2).inflate(R.layout.item_at, parent, false);
            }
            final ImageView authorImageView = (ImageView) convertView.findViewById(R.id.item_at_imageview);
            final TextView nameTextView = (TextView) convertView.findViewById(R.id.item_at_textview);
            // Only the string "1" shows the theme's badge drawable at the right of the name.
            if ("1".equals(item.author_v_auth)) {
                nameTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, ThemeResolver.getAttrResourceId(AtFriendActivity.this, R.attr.iv_user_v), 0);
            } else {
                // The drawable is cleared explicitly because a recycled row may still carry the
                // badge from a previous item.
                nameTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);
            }
            ImageLoader.load(authorImageView.getContext(), authorImageView, item.logo,
                    ImageLoader.defaultOptions(), null, null);
            nameTextView.setText(item.username);
            return convertView;
        }

        @Override
        public String getSelectionText(int section) {
            // Header text for section 0; every other section gets the second header.
            if (section == 0) {
                return "最近联系人";
            }
            return "我的好友";
        }

        @Override
        public void notifyDataChanged(AtObject data, boolean isRefresh) {
            // On refresh both lists are emptied and the at list is replaced, so at entries come
            // only from refresh responses.
            if (isRefresh) {
                activity.follow.list.clear();
                activity.at.list.clear();
                if (data.at != null && data.at.list != null) {
                    activity.at.list.addAll(data.at.list);
                }
            }
            // Follow entries are appended on both refresh and load-more, so later pages only
            // extend the follow section.
            if (data.follow != null && data.follow.list != null) {
                activity.follow.list.addAll(data.follow.list);
            }
            notifyDataSetChanged();
        }

        @Override
        public AtObject getData() {
            return activity;
        }

        /**
         * Replaces the shown object outright without copying, which is how the search filter swaps
         * a filtered copy in and the full data back.
         */
        public void setData(AtObject data) {
            activity = data;
            notifyDataSetChanged();
        }
    }
}
