/*
 * Country calling code picker. It reads a JSON asset into sections keyed by index letter and shows
 * them in a sectioned list with header rows. A letter sidebar jumps to a section, and scrolling
 * flashes the current section letter in an overlay window. Tapping a country puts its name and
 * code into the activity result and finishes the activity. All listeners reach the data through
 * the adapter's map, so section indexes mean the same thing everywhere.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.az.R;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.account.CountryCodeObject;
import com.valrilio.az.entries.account.CountryListObject;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.space.city.LetterOverlayWindow;
import com.valrilio.az.ui.contollers.space.city.LetterView;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * 国家代码选择界面
 */
public class SelectCountryCodeFragment extends LazyFragment {

    /**
     * Result extra keys that the calling screen reads in its activity result.
     */
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_COUNTRY = "country";
    private LetterView letterView;
    private PinnedHeaderListView listView;
    private CountryAdapter adapter;
    private LetterOverlayWindow sectionIndicator;
    private PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, SectionedBaseAdapter adapter, View view, int section, int position, long id) {
            // The section index selects the letter group and the position selects the row within
            // it, both in the adapter's map order.
            List<CountryCodeObject> list = SelectCountryCodeFragment.this.adapter.getData().valueAt(section);
            CountryCodeObject countryCode = list.get(position);
            Activity activity = getActivity();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_COUNTRY, countryCode.country);
            intent.putExtra(EXTRA_CODE, countryCode.code);
            // The host activity is closed, so this fragment cannot be used to pick a second
            // country.
            activity.setResult(Activity.RESULT_OK, intent);

            activity.finish();


        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, SectionedBaseAdapter adapter, View view, int section, long id) {

        }
    };
    private LetterView.OnTouchingLetterChangedListener letterListener = new LetterView.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            sectionIndicator.show(s);
            // The list position is worked out by hand: every earlier section adds its rows plus
            // one header row. With sections of 3 and 5 rows, section 2 starts at (3+1)+(5+1)=10,
            // which lands on its header.
            int section = adapter.getData().indexOfKey(s);
            int positionForSection = 0;
            // each section is preceded by its header row
            for (int i = 0; i < section; i++) {
                positionForSection += adapter.getCountForSection(i) + 1;
            }
            listView.setSelection(positionForSection);
        }
    };


    /**
     * Parses a JSON array of groups, each with a type key and a country list, into a map from key
     * to list. If the asset cannot be read, the IOException is printed and an empty or partly
     * filled map is returned, so the list shows no rows or fewer rows instead of crashing.
     */
    public ArrayMap2<String, List<CountryCodeObject>> loadCountryCodes() {
        ArrayMap2<String, List<CountryCodeObject>> country = new ArrayMap2<>();
        List<CountryCodeObject> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type trueType = new TypeToken<List<CountryListObject>>() {
            }.getType();
            InputStream inputStream = getContext().getAssets().open("zhibo8/country.txt");
            String json = StreamUtils.readToString(inputStream, "utf-8");
            List<CountryListObject> response = gson.fromJson(json, trueType);
            for (CountryListObject countryListObject : response) {
                country.put(countryListObject.type, countryListObject.list);
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        return country;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The adapter is attached before any data is loaded, and the letter listener is set only
        // after the data is in place, so a letter touch always finds loaded sections.
        setContentView(R.layout.fragment_country_code);
        letterView = (LetterView) findViewById(R.id.MyLetterListView);


        listView = (PinnedHeaderListView) findViewById(R.id.pinnedHeaderListView);
        listView.setPinHeaders(false);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(new CountryScrollListener());

        adapter = new CountryAdapter();
        listView.setAdapter(adapter);

        // The overlay is created here and dismissed in onDestroyViewLazy, so it does not outlive
        // the view.
        sectionIndicator = new LetterOverlayWindow(getActivity());

        //加载数据
        adapter.updateData(loadCountryCodes());
        letterView.setOnTouchingLetterChangedListener(letterListener);
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        sectionIndicator.dismiss();
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    public class CountryAdapter extends SectionedBaseAdapter {

        private ArrayMap2<String, List<CountryCodeObject>> data;

        public CountryAdapter() {
            data = new ArrayMap2<>();
        }

        public void updateData(ArrayMap2<String, List<CountryCodeObject>> argData) {
            // Merges the new entries into the existing map instead of replacing it.
            data.putAll(argData);
            notifyDataSetChanged();

        }


        @Override
        public Object getItem(int section, int position) {
            return null;
        }

        @Override
        public long getItemId(int section, int position) {
            return 0;
        }

        @Override
        public int getSectionCount() {
            return data.size();
        }

        @Override
        public int getCountForSection(int section) {
            // Row count excludes the header row; the letter jump adds that row back.
            return data.valueAt(section).size();
        }

        public ArrayMap2<String, List<CountryCodeObject>> getData() {
            return data;
        }

        @Override
        public View getItemView(int section, int position, View view, ViewGroup viewGroup) {
            // Recycled views are reused; only a missing view is inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.item_country, viewGroup, false);
            }
            ((TextView) view.findViewById(R.id.tv_country)).setText(data.valueAt(section).get(position).country);
            ((TextView) view.findViewById(R.id.tv_code)).setText(data.valueAt(section).get(position).code);
            return view;
        }

        @Override
        public View getSectionHeaderView(int section, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_country_head, viewGroup, false);
            }
            ((TextView) view.findViewById(R.id.tv_head)).setText(data.keyAt(section));
            return view;
        }
    }

    /**
     * Shows the section letter only for user driven scrolling; scrolls made by code leave the
     * indicator alone.
     */
    public class CountryScrollListener
            implements AbsListView.OnScrollListener {
        private int scrollState;
        /**
         * Remembers the last letter shown, so the indicator is shown once per section change and
         * not on every scroll callback.
         */
        private String lastSection;

        private CountryScrollListener() {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // scrollState starts as 0 and is updated by onScrollStateChanged, which the list calls
            // whenever the scroll state changes.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                // find the Section of the current first visible position
                int firstVisiblePosition = view.getFirstVisiblePosition();
                int currentSection = adapter.getSectionForPosition(firstVisiblePosition);
                String section = adapter.getData().keyAt(currentSection);

                if (section != null && !section.equals(lastSection)) {
                    sectionIndicator.show(section);
                    lastSection = section;
                }

            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
        }
    }
}
