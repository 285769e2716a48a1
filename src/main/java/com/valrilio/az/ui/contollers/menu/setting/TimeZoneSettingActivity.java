/*
 * Lists the available time zones, lets the user search them by name, and applies the one tapped.
 * ListMvcHelper runs TimeZoneDataSource.refresh. The adapter's notifyDataChanged then copies the
 * result into timeZones, which is the source for every search. Tapping an item sets the DateUtils2
 * time zone and stores the entry as JSON together with an offset-differs flag. It then schedules a
 * settings upload and finishes with RESULT_OK, so TimeZoneActivity rebuilds its labels.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.CacheDao;
import com.valrilio.az.entries.menu.TimeZoneEntity;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.menu.SettingsUploader;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ClearEditText;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.StreamUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Response;

public class TimeZoneSettingActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
    private PullToRefreshRecylerview refreshView;
    private ListMvcHelper<List<TimeZoneEntity.Dada.TimeZone>> dataController;
    private TimeZoneAdapter adapter;
    private ClearEditText searchView;
    /**
     * Full unfiltered list, replaced on each refresh; search results are always built from it, so
     * narrowing and then widening the keyword never loses entries.
     */
    private List<TimeZoneEntity.Dada.TimeZone> timeZones = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timezone_setting);
        findViewById(R.id.account_back_view).setOnClickListener(this);
        initView();
    }

    public void initView() {
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pull_to_refresh_recylerview);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataController = MvcHelperFactory.create(refreshView);
        dataController.setAdapter(adapter = new TimeZoneAdapter());
        dataController.setDataSource(new TimeZoneDataSource());
        // Must follow setAdapter and setDataSource, since refresh calls the data source and hands
        // its result to the adapter.
        dataController.refresh();
        searchView = (ClearEditText) findViewById(R.id.tv_search);
        searchView.setOnTextChangedListener(new ClearEditText.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Runs on every text change. Clearing the box returns a copy of the full list,
                // restoring all rows.
                List<TimeZoneEntity.Dada.TimeZone> filterTimeZones = filterTimeZones(keyword);
                adapter.setItems(filterTimeZones);
            }

        });

        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                // Position indexes the adapter's current items, which may be a filtered list, so
                // the entry taken is the one on screen.
                TimeZoneEntity.Dada.TimeZone timeZon = TimeZoneSettingActivity.this.adapter.getItem(position);
                if (timeZon != null) {
                    final TimeZone timeZone = TimeZone.getTimeZone(timeZon.id);
                    // This is the default zone, not the previously active one, so the stored flag
                    // compares the new choice with the default offset. Picking a zone whose raw
                    // offset equals the default's stores false.
                    TimeZone oldTimeZone = DateUtils2.getDefaultTimeZone();
                    if (timeZone != null) {
                        DateUtils2.setTimeZone(timeZone);
                        LocalStorageProvider.settingsStorage()
                                .put("time_zone_boolean_switch", oldTimeZone.getRawOffset() != timeZone.getRawOffset())
                                .put("user_set_time_zone", GsonUtils.toJson(timeZon)).commit();
                        SettingsUploader.scheduleUpload();
                    }
                }
                // The result is set before finish() so TimeZoneActivity's onActivityResult sees
                // RESULT_OK and reloads.
                TimeZoneSettingActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
    }

    public List<TimeZoneEntity.Dada.TimeZone> filterTimeZones(String keyword) {
        List<TimeZoneEntity.Dada.TimeZone> filterTimeZones = new ArrayList<>();
        // An empty keyword returns a copy of the full list. Otherwise it does a
        // case-sensitive substring match on name only, skipping null entries and entries without a
        // name.
        if (TextUtils.isEmpty(keyword)) {
            return new ArrayList<>(timeZones);
        } else {
            for (TimeZoneEntity.Dada.TimeZone timeZon : timeZones) {
                if (timeZon != null && !TextUtils.isEmpty(timeZon.name) && timeZon.name.contains(keyword))
                    filterTimeZones.add(timeZon);
            }
        }
        return filterTimeZones;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.account_back_view) {
            finish();
        }
    }

    public class TimeZoneDataSource implements IDataSource<List<TimeZoneEntity.Dada.TimeZone>> {
        // Bundled asset first, then the local cache, then the server
        @Override
        public List<TimeZoneEntity.Dada.TimeZone> refresh() throws Exception {
            // Version from the remote config. The asset and the cache are used only when their
            // stored version equals it.
            final int currentVersion = ConfigManager.getConfig().timezone.version;

            TimeZoneEntity.Dada result = new TimeZoneEntity.Dada();
            try {
                // Same bundled asset that TimeZoneActivity.getTimeZoneDisplayName reads.
                String text = StreamUtils.readText(getAssets().open("zhibo8/timezone.txt"), "utf-8");
                result = GsonUtils.fromJson(text, TimeZoneEntity.Dada.class);
                if (result != null && result.list != null && currentVersion == result.version) {
                    return result.list;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            CacheDao cacheDao = new CacheDao(TimeZoneSettingActivity.this);
            // The cache holds a whole Dada object, version included, as saved by the network
            // branch below.
            String cache = cacheDao.getCache("key_String_time_zone");
            if (!TextUtils.isEmpty(cache)) {
                TimeZoneEntity.Dada result0 = GsonUtils.fromJson(cache, TimeZoneEntity.Dada.class);
                if (currentVersion == result0.version) {
                    if (result0.list != null) {
                        return result0.list;
                    }
                }
            }

            try {
                // Reached only when neither the asset nor the cache has a list at the current
                // version.
                Response response = HttpClientProvider.newDataRequest().url("https://api.example/timezone/list.php")
                        .setShouldCache(true)
                        .build()
                        .execute();
                String responseBody = response.body().string();
                Gson gson = new Gson();
                TimeZoneEntity mResult = gson.fromJson(responseBody, TimeZoneEntity.class);
                if (mResult != null) {
                    if (mResult.data != null && mResult.data.list != null && mResult.data.list.size() > 0) {
                        // Server data is stamped with the current config version before caching,
                        // so the next refresh with an unchanged config is served from the cache
                        // without a network call.
                        mResult.data.version = currentVersion;
                        // Only a non-empty list is cached; an empty or missing list falls through
                        // to the empty result.
                        cacheDao.putCache("key_String_time_zone", GsonUtils.toJson(gson, mResult.data));
                        return mResult.data.list;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.list != null) {
                    if (currentVersion == result.version) {
                        return result.list;
                    }
                }
            }
            // Empty list when every source fails or has no usable data.
            return new ArrayList<>();
        }

        @Override
        public List<TimeZoneEntity.Dada.TimeZone> loadMore() throws Exception {
            // The list is loaded in a single page, so there is nothing more to load.
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    public class TimeZoneAdapter extends HFAdapter implements IDataAdapter<List<TimeZoneEntity.Dada.TimeZone>> {

        private List<TimeZoneEntity.Dada.TimeZone> items = new ArrayList<>();

        @Override
        public void notifyDataChanged(List<TimeZoneEntity.Dada.TimeZone> datas, boolean isRefresh) {
            // A refresh resets both the shown items and the activity's full list, so searching
            // works on the fresh data.
            if (isRefresh) {
                items.clear();
                TimeZoneSettingActivity.this.timeZones.clear();
                TimeZoneSettingActivity.this.timeZones.addAll(datas);
            }
            // Non-refresh calls only append to the shown items and leave timeZones unchanged.
            items.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        public TimeZoneEntity.Dada.TimeZone getItem(int position) {
            // Throws if position is out of range; there is no null return here.
            return items.get(position);
        }

        @Override
        public int getItemCountHF() {
            return items.size();
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            TimeZoneEntity.Dada.TimeZone item = items.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // One row per entry: the GMT text and the zone name.
            viewHolder.gmtView.setText(item.gmt);
            viewHolder.nameView.setText(item.name);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(TimeZoneSettingActivity.this);
            return new ViewHolder(mInflater.inflate(R.layout.item_timezone, parent, false));
        }

        @Override
        public List<TimeZoneEntity.Dada.TimeZone> getData() {
            return items;
        }

        /**
         * Stores the given reference rather than copying it. filterTimeZones always builds a new
         * list, so the adapter never holds timeZones itself.
         */
        public void setItems(List<TimeZoneEntity.Dada.TimeZone> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, gmtView;

        public ViewHolder(View itemView) {
            super(itemView);
            // tv_timezone holds the name and tv_gmt the offset text.
            nameView = (TextView) itemView.findViewById(R.id.tv_timezone);
            gmtView = (TextView) itemView.findViewById(R.id.tv_gmt);
        }
    }
}
